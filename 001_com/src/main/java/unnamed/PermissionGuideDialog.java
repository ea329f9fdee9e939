/*
 * First-run dialog showing a message, a policy text with up to two bracketed links, an agree
 * checkbox, and locate and skip buttons. The constructor inflates the layout and must run
 * bindViews before setupPolicyAndAgree, which uses the views bindViews stores. Unchecking the box
 * disables both buttons. While it is checked, either button logs an analytics event, dismisses the
 * dialog, clears the first-open flag and calls the hosting MainActivity's onGuideFinished. show
 * stretches the window to full width once it is displayed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.affiliate.ProductDetailsActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PermissionGuideDialog extends Dialog {
    public MainActivity activity;

    public TextView messageView;
    public CheckBox agreeCheck;
    public TextView policyView;
    public Button locateButton;
    public TextView skipView;

    public PermissionGuideDialog(Context context) {
        super(context);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The context must be a MainActivity; any other context fails this cast with
        // ClassCastException.
        activity = (MainActivity) context;
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_permission_guide_dlg, null));
        bindViews();
        setupPolicyAndAgree();
    }

    /**
     * Turns up to two [bracketed] phrases into clickable spans and strips their brackets; a third
     * pair stays as plain text. Both links log the same analytics event and open the bundled
     * policy page, the second at its policy anchor.
     */
    public static SpannableString createPolicyText(final Context context, String text) {
        Pattern pattern = Pattern.compile("\\[(.+?)\\]");
        Matcher matcher = pattern.matcher(text);
        int firstStart = 0;
        int firstEnd = 0;
        ClickableSpan firstSpan = null;
        if (matcher.find()) {
            // Offsets shift as the brackets are removed from the text
            firstStart = matcher.start();
            // For "Read [Terms] and [Policy]" the match is 5..12; minus 2 gives 5..10, exactly
            // "Terms" once both brackets are gone.
            firstEnd = matcher.end() - 2;
            firstSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Analytics.getInstance().event("e_home_guide_policy_click").send();
                    ProductDetailsActivity.start(context, "", "file:///android_asset/policy.html");
                }
            };
            // Reassigning text does not affect matcher, which keeps scanning the original string,
            // so the next match's offsets still count these two brackets.
            text = text.replaceFirst("\\[", "").replaceFirst("\\]", "");
        }
        ClickableSpan secondSpan = null;
        int secondStart = 0;
        int secondEnd = 0;
        if (matcher.find()) {
            // The second match 17..25 in the original string loses the two earlier brackets from
            // its start and four from its end, becoming 15..21, "Policy" in "Read Terms and
            // Policy".
            secondStart = matcher.start() - 2;
            secondEnd = matcher.end() - 4;
            secondSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Analytics.getInstance().event("e_home_guide_policy_click").send();
                    ProductDetailsActivity.start(context, "", "file:///android_asset/policy.html#policy");
                }
            };
            text = text.replaceFirst("\\[", "").replaceFirst("\\]", "");
        }
        SpannableString spannableString = new SpannableString(text);
        if (firstSpan != null) {
            // 0x21 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
            // span stays outside the link.
            spannableString.setSpan(firstSpan, firstStart, firstEnd, 0x21);
        }
        if (secondSpan != null) {
            spannableString.setSpan(secondSpan, secondStart, secondEnd, 0x21);
        }
        return spannableString;
    }

    /**
     * Every id must exist in the inflated layout, or findViewById returns null and setting the
     * listeners throws NullPointerException.
     */
    public final void bindViews() {
        messageView = (TextView) findViewById(R.id.tv_message);
        agreeCheck = (CheckBox) findViewById(R.id.cb_agree);
        policyView = (TextView) findViewById(R.id.tv_policy);
        locateButton = (Button) findViewById(R.id.tv_locate_for_me);
        skipView = (TextView) findViewById(R.id.tv_skip);

        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLocateClicked();
            }
        });
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipClicked();
            }
        });
    }

    public final void setupPolicyAndAgree() {
        policyView.setText(createPolicyText(getContext(), getContext().getString(R.string.comm_policy_message)));
        // Without LinkMovementMethod the ClickableSpans never receive taps.
        policyView.setMovementMethod(LinkMovementMethod.getInstance());

        // Checked before the listener is attached, so this initial state enables nothing and logs
        // no event; the buttons keep their layout-defined enabled state.
        agreeCheck.setChecked(true);
        agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                locateButton.setEnabled(isChecked);
                skipView.setEnabled(isChecked);
                Analytics.getInstance().event("e_home_guide_policy_check").send();
            }
        });
    }

    public void onLocateClicked() {
        // Does nothing unless the agreement box is checked.
        if (agreeCheck.isChecked()) {
            Analytics.getInstance().event("e_home_guide_location_request_click").send();
            dismiss();
            AppSettingsCache.getInstance().setFirstOpen(false);
            activity.onGuideFinished(true);
        }
    }

    public void onSkipClicked() {
        if (agreeCheck.isChecked()) {
            Analytics.getInstance().event("e_home_guide_skip_location").send();
            dismiss();
            // Same completion steps as onLocateClicked, including passing true to the activity;
            // only the analytics event differs.
            AppSettingsCache.getInstance().setFirstOpen(false);
            activity.onGuideFinished(true);
        }
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show(), once the window is showing, so the dialog
        // spans the screen width and fits its content height.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }
}
