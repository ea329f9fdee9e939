package com.caltezo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.muslim.prayertimes.qibla.app.R;

/**
 * A settings row: a title with an optional summary line under it (the current value) and, for a
 * toggle row, a switch at the end. Layouts set them with li_title, li_summary and li_switch; the
 * screen updates them with setTitle, setSummary and setChecked. The whole row takes the click.
 */
public class ListItemLayout extends LinearLayout {
    private final TextView titleView;
    private final TextView summaryView;
    private final SwitchCompat switchView;

    public ListItemLayout(Context context) {
        this(context, null);
    }

    public ListItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Inflated with this row as the parent, so the title, summary and switch become its
        // children.
        inflate(context, R.layout.base_list_item_layout, this);
        titleView = findViewById(R.id.base_li_title);
        summaryView = findViewById(R.id.base_li_summary);
        switchView = findViewById(R.id.base_li_switch);
        // The row handles the click, so the switch only shows the state.
        switchView.setClickable(false);
        switchView.setFocusable(false);

        // With null attrs, as from the one-argument constructor, every value falls back to its
        // default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListItemLayout);
        setTitle(a.getText(R.styleable.ListItemLayout_li_title));
        setSummary(a.getText(R.styleable.ListItemLayout_li_summary));
        // The switch is hidden unless the layout sets li_switch to true.
        switchView.setVisibility(a.getBoolean(R.styleable.ListItemLayout_li_switch, false) ? VISIBLE : GONE);
        // The TypedArray must be recycled once read and not used after this.
        a.recycle();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * An empty summary hides the line.
     */
    public void setSummary(CharSequence summary) {
        summaryView.setText(summary);
        // TextUtils.isEmpty treats both null and an empty string as no summary.
        summaryView.setVisibility(TextUtils.isEmpty(summary) ? GONE : VISIBLE);
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public boolean isChecked() {
        // Since the switch ignores touches, this returns the value last given to setChecked.
        return switchView.isChecked();
    }
}
