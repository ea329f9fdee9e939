/*
 * Text span that forces a given typeface and color, and optionally a fixed text size, onto the
 * text it covers. The drawing paint and the measuring paint get the same settings, so the width
 * measured for a line matches the glyphs that are drawn.
 */
package com.dranonor.muslim.qibla.quran;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class ArabicTypefaceSpan extends TypefaceSpan {
    public Typeface typeface;
    public int color;
    public int alpha;
    public float textSize;

    public ArabicTypefaceSpan(String family, Typeface typeface, int color, float textSize) {
        // Delegates with alpha 255, the fully opaque value.
        this(family, typeface, color, 255, textSize);
    }

    public ArabicTypefaceSpan(String family, Typeface typeface, int color, int alpha, float textSize) {
        super(family);
        this.typeface = typeface;
        this.color = color;
        this.alpha = alpha;
        this.textSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setTypeface(typeface);
        textPaint.setColor(color);
        // -1 keeps the paint's own text size
        if (textSize != -1) {
            textPaint.setTextSize(textSize);
        }
    }

    /**
     * Repeats the typeface and size from updateDrawState; without it, lines would be measured with
     * the paint's original font and size.
     */
    @Override
    public void updateMeasureState(TextPaint textPaint) {
        super.updateMeasureState(textPaint);
        textPaint.setTypeface(typeface);
        textPaint.setColor(color);
        if (textSize != -1) {
            textPaint.setTextSize(textSize);
        }
    }
}
