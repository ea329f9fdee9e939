/*
 * Spins the image endlessly around its own center, one full turn every rotateSpeed milliseconds.
 * The period comes from the rotateSpeed XML attribute and defaults to 3000. Rotation starts from
 * the constructor, so any instance, from XML or code, is already animating.
 */
package tp.ai.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.muslim.prayertimes.qibla.app.R;

public class AutoRotateImage extends AppCompatImageView {
  public long rotateSpeed;

  public AutoRotateImage(Context context) {
    this(context, null);
  }

  public AutoRotateImage(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AutoRotateImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoRotateImage);
    // The value is the duration of one full 0 to 360 turn, so a larger number means slower
    // spinning.
    rotateSpeed = typedArray.getInteger(R.styleable.AutoRotateImage_rotateSpeed, 3000);

    startRotation();
  }

  public final void startRotation() {
    new StringBuilder().append("PlayAnim: ").append(rotateSpeed);

    // The RELATIVE_TO_SELF pivots at 0.5 place the pivot at the view's own center, whatever its
    // size.
    RotateAnimation animation = new RotateAnimation(0, 360,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    animation.setDuration(this.rotateSpeed);
    // INFINITE repeats, paired with a linear interpolator, give a constant angular speed with no
    // easing where one turn meets the next.
    animation.setRepeatCount(Animation.INFINITE);
    animation.setInterpolator(new LinearInterpolator());
    startAnimation(animation);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

}
