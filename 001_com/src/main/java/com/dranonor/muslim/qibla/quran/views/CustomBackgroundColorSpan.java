package com.dranonor.muslim.qibla.quran.views;

import android.graphics.Color;
import android.text.style.BackgroundColorSpan;

/**
 * Background colour span for verse highlights, with a helper that fades a colour.
 */
public class CustomBackgroundColorSpan extends BackgroundColorSpan {

    public CustomBackgroundColorSpan(int color) {
        super(color);
    }

    /**
     * The colour with its alpha scaled by alpha (0..1); 0xFF336699 with 0.5 gives 0x7F336699.
     */
    public static int withAlpha(int color, float alpha) {
        // The cast truncates rather than rounds: 255 × 0.5 = 127.5 becomes 127 (0x7F). Red, green
        // and blue are kept unchanged.
        return Color.argb((int) (Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }
}
