package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.muslim.prayertimes.qibla.app.R;

/**
 * The title bar that the base screens put above their content: a back button, a title (or a
 * custom view in its place) and a row of menu icons on the end side.
 */
public class TitleBar extends LinearLayout {
    private final ImageView backView;
    private final TextView titleView;
    private final FrameLayout customContainer;
    private final LinearLayout menuLayout;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The layout is inflated into this bar itself, so the ids below are found among its
        // children.
        inflate(context, R.layout.base_title_bar, this);
        backView = findViewById(R.id.base_title_back);
        titleView = findViewById(R.id.base_title_text);
        customContainer = findViewById(R.id.base_title_custom);
        menuLayout = findViewById(R.id.base_title_menu);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleVisible(boolean visible) {
        // INVISIBLE keeps the title's space in the row. GONE would let the menu row shift.
        titleView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setBackVisible(boolean visible) {
        backView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    /**
     * Shows the view in the title's place, e.g. a search box.
     */
    public void setCustomView(View view) {
        // Only one custom view is held at a time. A second call replaces the first.
        customContainer.removeAllViews();
        customContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customContainer.setVisibility(VISIBLE);
        // setTitle still sets the hidden title afterwards. setTitleVisible(true) would show it
        // again next to the custom view.
        titleView.setVisibility(GONE);
    }

    /**
     * Adds an icon at the end of the menu row; getMenuView(i) returns the i-th added icon.
     */
    public void addMenuIcon(int iconRes, View.OnClickListener listener) {
        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.CENTER);
        icon.setImageResource(iconRes);
        icon.setOnClickListener(listener);
        // Icons take the back button's layout width, so that width must be a fixed size.
        // WRAP_CONTENT or MATCH_PARENT would be passed on unchanged.
        int size = backView.getLayoutParams().width;
        menuLayout.addView(icon, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getMenuView(int index) {
        // Returns null when index is past the last added icon.
        return menuLayout.getChildAt(index);
    }

    /**
     * Grows the bar by the status bar height and keeps its items below it, for screens drawn
     * under a transparent status bar.
     */
    public void fitStatusBar() {
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // Layout params exist only once the bar is in a parent. The height must be fixed, since
        // the negative WRAP_CONTENT or MATCH_PARENT constants cannot take an addition.
        ViewGroup.LayoutParams params = getLayoutParams();
        // Call this once, because each call adds the status bar height again. For example, 56 + 24
        // gives 80.
        params.height += statusBarHeight;
        setLayoutParams(params);
        // The extra top padding pushes the items below the status bar, on top of any padding
        // already set.
        setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
    }
}
