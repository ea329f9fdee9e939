package com.dranonor.muslim.qibla.quran.detail;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import com.dranonor.muslim.qibla.quran.views.CustomBackgroundColorSpan;

/**
 * Custom version of {@link ForegroundColorSpan} which updates the foreground color state
 * by using an alpha.
 */
class CustomForegroundColorSpan extends ForegroundColorSpan {

    /** Alpha value between 0-255 ({@code 0x00} to {@code 0xFF}). */
    public int alpha;

    @Override
    public int getForegroundColor() {
        // The stored color is scaled by alpha / 255, so alpha 255 keeps it unchanged and 0 makes
        // it fully transparent.
        return CustomBackgroundColorSpan.withAlpha(super.getForegroundColor(), alpha / 255.0F);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(getForegroundColor());
    }

    protected CustomForegroundColorSpan() {
        // The base color starts as 0 and only the alpha field changes the drawn result.
        super(0);
    }
}
