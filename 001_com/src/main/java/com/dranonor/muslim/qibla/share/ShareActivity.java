/*
 * Shows up to four text parts of a dua or a Quran verse and shares them as plain text. The public
 * start overloads take the parts from a DuasAyaModel or an AyaModel and pass them as intent
 * extras. initParams reads the extras back into fields, and initView fills the views, hiding each
 * empty part. share then builds one text from the same fields, so the extras must be read in
 * initParams before initView runs.
 */
package com.dranonor.muslim.qibla.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.almelia.base.activity.BusinessActivity;
import com.dranonor.muslim.qibla.doa.model.DuasAyaModel;
import com.dranonor.muslim.qibla.quran.model.AyaModel;
import com.dranonor.muslim.qibla.widget.CustomTextView;
import com.muslim.prayertimes.qibla.app.R;

/**
 * Shows a dua or a verse as a card (Arabic, transliteration, translation, reference) and shares
 * its text through the system share sheet.
 */
public class ShareActivity extends BusinessActivity {
    /**
     * Extra keys written by the private start and read in initParams; both sides must use these
     * same constants.
     */
    public static final String EXTRA_ARABIC = "arabic";
    public static final String EXTRA_TRANS = "trans";
    public static final String EXTRA_LOCAL = "local";
    public static final String EXTRA_REF = "ref";

    public CustomTextView arabicText;
    public TextView transText;
    public TextView localText;
    public TextView refText;

    public String arabic;
    public String trans;
    public String local;
    public String ref;

    public static void start(Context context, DuasAyaModel aya) {
        start(context, aya.getArabText(), aya.getTrans(), aya.getLocal(), aya.getRef());
    }

    public static void start(Context context, AyaModel aya) {
        // AyaModel supplies no reference, so ref arrives as null and its view is hidden.
        start(context, aya.getArab(), aya.getTransliteration(), aya.getTranslation(), null);
    }

    private static void start(Context context, String arabic, String trans, String local, String ref) {
        context.startActivity(new Intent(context, ShareActivity.class)
                .putExtra(EXTRA_ARABIC, arabic)
                .putExtra(EXTRA_TRANS, trans)
                .putExtra(EXTRA_LOCAL, local)
                .putExtra(EXTRA_REF, ref));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        // getStringExtra returns null for a missing key, which showText and getShareText both
        // treat as empty.
        arabic = getIntent().getStringExtra(EXTRA_ARABIC);
        trans = getIntent().getStringExtra(EXTRA_TRANS);
        local = getIntent().getStringExtra(EXTRA_LOCAL);
        ref = getIntent().getStringExtra(EXTRA_REF);
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(R.string.comm_share);
    }

    @Override
    public void initView() {
        arabicText = findViewById(R.id.tv_islamic);
        transText = findViewById(R.id.tv_trans);
        localText = findViewById(R.id.tv_local);
        refText = findViewById(R.id.tv_ref);
        // Relies on the fields set in initParams, which must have run before this.
        showText(arabicText, arabic);
        showText(transText, trans);
        showText(localText, local);
        showText(refText, ref);
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * Hides the view for null or empty text; otherwise it keeps the layout's visibility and only
     * sets the text.
     */
    private static void showText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
    }

    /**
     * The shared text: the non-empty parts one per line, then the app name.
     */
    public String getShareText() {
        StringBuilder builder = new StringBuilder();
        // Same order as the card. E.g. arabic "A", trans "", local "L" and ref null give A, a
        // blank line, L, a blank line, then the app name.
        for (String part : new String[]{arabic, trans, local, ref}) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part).append("\n\n");
            }
        }
        return builder.append(getString(R.string.app_name)).toString();
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getShareText());
        // Wrapping the intent in a chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(send, getString(R.string.comm_share)));
    }
}
