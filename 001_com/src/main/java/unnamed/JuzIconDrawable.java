/*
 * Draws a round icon with an intrinsic size of 36 dp whose filled share shows its type: a full
 * disc for TYPE_HIZB, or a pie slice of one, two or three quarters. The constructor turns sizes
 * and colours into three paints once. draw() fits the circle into the current bounds, fills it,
 * strokes the outline over the fill and centres the optional text. Alpha and colour filters are
 * applied to all three paints alike.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dranonor.muslim.qibla.quran.views.CustomBackgroundColorSpan;
import com.muslim.prayertimes.qibla.app.R;

/**
 * Round icon of a juz quarter row: type 1 (the first quarter of a hizb) is a full disc, types 2,
 * 3 and 4 fill a quarter, a half and three quarters of the circle. The overlay text (the hizb
 * number or the quarter mark) is written in the middle.
 */
public class JuzIconDrawable extends Drawable {
    /**
     * The type values also set the slice size: draw() sweeps (type - 1) quarters, so 2 gives 90°,
     * 3 gives 180° and 4 gives 270°.
     */
    public static final int TYPE_HIZB = 1;
    public static final int TYPE_QUARTER = 2;
    public static final int TYPE_HALF = 3;
    public static final int TYPE_THREE_QUARTERS = 4;

    private final int type;
    private final String overlayText;
    private final int size;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();

    public JuzIconDrawable(Context context, int type, String overlayText) {
        this.type = type;
        this.overlayText = overlayText;
        size = DimensionUtils.dpToPx(context, 36);
        int color = context.getResources().getColor(R.color.colorPrimary);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DimensionUtils.dpToPx(context, 1.5f));
        strokePaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(CustomBackgroundColorSpan.withAlpha(color, type == TYPE_HIZB ? 1f : 0.35f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DimensionUtils.dpToPx(context, 12));
        // White text goes only on the full disc, which uses fill factor 1f; the lighter 0.35f
        // slices get the ordinary text colour.
        textPaint.setColor(type == TYPE_HIZB ? context.getResources().getColor(R.color.color_white)
                : context.getResources().getColor(R.color.common_text));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float inset = strokePaint.getStrokeWidth();
        // The circle is inset by the full stroke width on each side so the outline stays inside
        // the bounds; for example, 36 px bounds with a 3 px stroke give a 30 px circle.
        float diameter = Math.min(bounds.width(), bounds.height()) - 2 * inset;
        float left = bounds.exactCenterX() - diameter / 2;
        float top = bounds.exactCenterY() - diameter / 2;
        circle.set(left, top, left + diameter, top + diameter);
        if (type == TYPE_HIZB) {
            canvas.drawOval(circle, fillPaint);
        } else {
            // Quarters are filled clockwise from twelve o'clock.
            canvas.drawArc(circle, -90, (type - 1) * 90, true, fillPaint);
        }
        // The outline is drawn after the fill so it stays visible over the filled part.
        canvas.drawOval(circle, strokePaint);
        if (!TextUtils.isEmpty(overlayText)) {
            // Subtracting half of ascent plus descent centres the glyphs vertically. Ascent is
            // negative, so with ascent -11 and descent 3 the baseline sits 4 px below the centre.
            float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(overlayText, bounds.exactCenterX(), baseline, textPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is a fixed square, but draw() still adapts to whatever bounds are
        // set.
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        strokePaint.setAlpha(alpha);
        fillPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        strokePaint.setColorFilter(colorFilter);
        fillPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because nothing is drawn outside the circle.
        return PixelFormat.TRANSLUCENT;
    }
}
