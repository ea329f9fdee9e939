// Stand-in for com.hjq:titlebar (JitPack only, not served here): taps on a TitleBar.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}
