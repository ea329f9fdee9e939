/*
 * Reads one float from the view's styled attributes when the view is built. While measuring, it
 * turns the width the parent offers into an exact width and a derived exact height, then lets the
 * ImageView measure with those two specs.
 */
package com.caltezo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.muslim.prayertimes.qibla.app.R;

/**
 * An ImageView whose height follows its width: height = width * sizeRatio (XML attribute). With
 * no ratio it measures like a plain ImageView.
 */
public class SizeRatioImageView extends AppCompatImageView {
    private final float ratio;

    public SizeRatioImageView(Context context) {
        this(context, null);
    }

    public SizeRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SizeRatioImageView);
        // A missing attribute gives 0, which onMeasure takes as having no ratio; a negative value
        // falls into the same case.
        ratio = a.getFloat(R.styleable.SizeRatioImageView_sizeRatio, 0f);
        // The TypedArray is released once its value has been copied into the final field.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The spec's size is used whatever its mode, so an AT_MOST limit is taken as the final
        // width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 300 with a ratio of 0.75 gives a height of 225, and 0.5 px
        // fractions round up.
        int height = Math.round(width * ratio);
        // Both specs are EXACTLY, so the drawable's own size and the parent's height spec no
        // longer change the result.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
