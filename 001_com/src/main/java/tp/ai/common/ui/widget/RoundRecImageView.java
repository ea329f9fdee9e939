/*
 * Draws its drawable as a center-cropped image, clipped to a circle or a rounded rectangle, with
 * an optional border. onDraw turns the drawable into a bitmap. cropToSize takes the largest
 * centered square from it and scales that to the content size minus twice the border width. onDraw
 * then paints the border shape in borderColor, shifts the canvas by the border width and fills a
 * shape with a shader of the scaled bitmap. The attributes come from the CircleImageView
 * styleable. By default there is no radius and no border, the shape is not a circle and the border
 * color is white.
 */
package tp.ai.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.muslim.prayertimes.qibla.app.R;

public class RoundRecImageView extends AppCompatImageView {
  public float radius;
  public Paint bitmapPaint;
  public Paint borderPaint;
  public boolean circle;
  public int borderColor;
  public int borderWidth;

  public RoundRecImageView(Context context) {
    this(context, null);
  }

  public RoundRecImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundRecImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    setScaleType(ScaleType.FIT_XY);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
    radius = a.getDimensionPixelSize(R.styleable.CircleImageView_radius, 0);
    circle = a.getBoolean(R.styleable.CircleImageView_circle, false);
    borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.WHITE);
    borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
    a.recycle();

    bitmapPaint = new Paint();
    bitmapPaint.setAntiAlias(true);

    borderPaint = new Paint();
    borderPaint.setAntiAlias(true);

  }

  /**
   * A non-bitmap drawable is rendered into a new bitmap at its intrinsic size, so it needs a
   * positive intrinsic width and height for createBitmap to work.
   */
  public final Bitmap drawableToBitmap(Drawable drawable) {
    if (drawable == null) {
      return null;
    } else if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    }

    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return bitmap;
  }

  public final Bitmap cropToSize(Bitmap bitmap, int width, int height) {
    int bitmapWidth = bitmap.getWidth();
    int bitmapHeight = bitmap.getHeight();

    // 计算居中裁剪的起始位置
    int xOffset, yOffset;
    // The crop is centered on the longer side. For example, a 400x300 bitmap gives xOffset 50 and
    // yOffset 0, and a 300x300 square is taken.
    if (bitmapWidth > bitmapHeight) {
      xOffset = (bitmapWidth - bitmapHeight) / 2;
      yOffset = 0;
    } else {
      xOffset = 0;
      yOffset = (bitmapHeight - bitmapWidth) / 2;
    }

    // 裁剪原始图片
    int cropSize = Math.min(bitmapWidth, bitmapHeight);
    Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, xOffset, yOffset, cropSize, cropSize);

    // 获取新的宽高
    int newWidth = croppedBitmap.getWidth();
    int newHeight = croppedBitmap.getHeight();

    // The border width is subtracted here and again below, so the target is smaller by twice the
    // border. For example, a width of 200 with a border of 10 gives 180, and a 300px crop scales
    // by 0.6.
    int deductWidth = width - borderWidth;
    int deductHeight = height - borderWidth;
    // 计算缩放比例
    float scaleWidth = ((float) deductWidth - borderWidth) / newWidth;
    float scaleHeight = ((float) deductHeight - borderWidth) / newHeight;

    // 进行缩放
    Matrix matrix = new Matrix();
    // The two scale factors are independent, so a non-square view stretches the square crop to the
    // content's aspect ratio.
    matrix.postScale(scaleWidth, scaleHeight);
    Bitmap scaledBitmap = Bitmap.createBitmap(croppedBitmap, 0, 0, newWidth, newHeight, matrix, true);

    return scaledBitmap;
  }

  @Override
  public void onDraw(Canvas canvas) {
    // The content size excludes padding and is used as the drawing area for the border and the
    // image.
    int min = canvas.getWidth() - getPaddingLeft() - getPaddingRight();
    int h = canvas.getHeight() - getPaddingTop() - getPaddingBottom();

    // 1. drawable -> bitmap
    Bitmap bitmap = drawableToBitmap(getDrawable());
    if (bitmap == null) {
      return;
    }
    // 2. 居中裁剪并缩放 bitmap
    Bitmap scaledBitmap = cropToSize(bitmap, min, h);
    int newW = scaledBitmap.getWidth();
    int newH = scaledBitmap.getHeight();

    borderPaint.setColor(borderColor);
    borderPaint.setStrokeWidth(borderWidth);
    // FILL_AND_STROKE fills the whole border shape with borderColor, not just its outline.
    // Transparent image pixels therefore show the border color.
    borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    if (circle) {
      // 绘制边框
      canvas.drawCircle(min / 2, h / 2, Math.min(min, h) / 2 - borderWidth/2, borderPaint);

      BitmapShader bitmapShader = new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
      bitmapPaint.setShader(bitmapShader);

      // The scaled image is smaller by twice the border width, so shifting by one border width
      // centers it inside the border.
      canvas.translate(borderWidth, borderWidth);

      // The radius comes from the smaller side of the scaled bitmap, which can be non-square after
      // the independent scaling.
      canvas.drawCircle(newW / 2, newH / 2, Math.min(newW, newH) / 2, bitmapPaint);

    } else {
      // 绘制边框
      RectF borderRect = new RectF(borderWidth / 2, borderWidth / 2, min - borderWidth / 2, h - borderWidth / 2);
      canvas.drawRoundRect(borderRect, radius, radius, borderPaint);

      BitmapShader bitmapShader = new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
      bitmapPaint.setShader(bitmapShader);

      RectF imgRect = new RectF(0, 0, newW, newH);
      // When there is a border, the image is drawn with square corners and only the border shape
      // beneath it is rounded. Without a border, the image itself gets the rounded corners.
      float cornerRadius = borderWidth == 0 ? radius : 0;
      canvas.translate(borderWidth, borderWidth);
      canvas.drawRoundRect(imgRect, cornerRadius, cornerRadius, bitmapPaint);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The spec sizes are taken whatever their mode, so wrap_content fills whatever size the parent
    // offers.
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(width, height);
  }
}
