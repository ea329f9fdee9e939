// Stand-in for com.hjq:titlebar (JitPack only, not served here): a title bar with a back arrow, a title and a right slot.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Left text (a back arrow), centred title and right text; taps on each go to the
 * OnTitleBarListener.
 */
public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        // The attrs only reach FrameLayout. Unlike the library's TitleBar, this stub reads no
        // title, icon or colour attributes from layout XML, so those must be set in code.
        super(context, attrs);
        leftView = addText(context, Gravity.START | Gravity.CENTER_VERTICAL);
        leftView.setText("\u2190");
        titleView = addText(context, Gravity.CENTER);
        rightView = addText(context, Gravity.END | Gravity.CENTER_VERTICAL);
        leftView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick(v);
            }
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTitleClick(v);
            }
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick(v);
            }
        });
    }

    private TextView addText(Context context, int gravity) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TitleBar setLeftColor(int color) {
        leftView.setTextColor(color);
        return this;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }
}
