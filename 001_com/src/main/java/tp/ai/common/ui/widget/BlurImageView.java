/*
 * Shows an image that can be blurred with a RenderScript Gaussian blur while the unblurred
 * drawable is kept aside. Every image path ends in setImageDrawable. It stores the original and
 * hands the base class either that drawable or a blurred copy. setBlurEnabled stores the flag and
 * calls refreshBlur, which blurs the stored original again only when blur is on. Blurring needs a
 * BitmapDrawable, because the bitmap is read straight from it.
 */
package tp.ai.common.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BlurImageView extends AppCompatImageView {
  public RenderScript renderScript;
  public ScriptIntrinsicBlur blurScript;
  public boolean blurEnabled;
  private Drawable originalDrawable;

  public BlurImageView(Context context) {
    super(context);
    initRenderScript();
  }

  public BlurImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initRenderScript();
  }

  public BlurImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initRenderScript();
  }

  /**
   * Each constructor calls this, so every view gets its own RenderScript context and blur script,
   * with blur off to start.
   */
  public final void initRenderScript() {
    renderScript = RenderScript.create(getContext());
    blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    blurEnabled = false;
  }

  public void setBlurEnabled(boolean enabled) {
    blurEnabled = enabled;
    refreshBlur();
  }

  public final void refreshBlur() {
    Drawable drawable = originalDrawable;
    if (drawable != null && blurEnabled) {
      // The cast needs a BitmapDrawable. Any other drawable type throws ClassCastException here.
      Bitmap originalBitmap = ((BitmapDrawable) drawable).getBitmap();
      Bitmap blurredBitmap = blurBitmap(originalBitmap);
      // The base setter is called directly so that originalDrawable keeps the unblurred source and
      // is not overwritten by the blurred copy.
      super.setImageDrawable(new BitmapDrawable(getResources(), blurredBitmap));
    }
  }

  @Override
  public void setImageBitmap(Bitmap bitmap) {
    // The base class passes the bitmap on to setImageDrawable, which blurs it when blur is on.
    super.setImageBitmap(bitmap);
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    // The original is stored before any blurring, so later calls to setBlurEnabled always start
    // from the sharp image.
    originalDrawable = drawable;
    if (blurEnabled && drawable != null) {
      Bitmap originalBitmap = ((BitmapDrawable) drawable).getBitmap();
      Bitmap blurredBitmap = blurBitmap(originalBitmap);
      super.setImageDrawable(new BitmapDrawable(getResources(), blurredBitmap));
    } else {
      super.setImageDrawable(drawable);
    }
  }

  @Override
  public void setImageResource(int resId) {
    // The resource goes through this class's setImageDrawable, so it gets the same blur handling
    // as a drawable set directly.
    Drawable drawable = getResources().getDrawable(resId);
    setImageDrawable(drawable);
  }

  public final Bitmap blurBitmap(Bitmap bmp) {
    // The output is a new ARGB_8888 bitmap of the same size, which matches the 4-byte U8_4
    // elements the script was created with.
    Bitmap outputBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
    Allocation input = Allocation.createFromBitmap(renderScript, bmp, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
    Allocation output = Allocation.createFromBitmap(renderScript, outputBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);

    blurScript.setInput(input);
    // 25 is the largest radius ScriptIntrinsicBlur accepts, so this is the strongest blur one pass
    // can give.
    blurScript.setRadius(25f); // 设置高斯模糊的半径
    blurScript.forEach(output);
    output.copyTo(outputBitmap);

    return outputBitmap;
  }

}
