/*
 * Image view that plays a frame-by-frame AnimationDrawable. Each constructor posts a start request
 * so an XML-supplied drawable begins once the message queue runs it. setImageResource starts the
 * new drawable at once.
 */
package tp.ai.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.ResourceUtils;

public class FrameAnimView extends AppCompatImageView {
  public FrameAnimView(Context context) {
    super(context);
    initAnimation();
  }

  public FrameAnimView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAnimation();
  }

  public FrameAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAnimation();
  }


  public final void initAnimation() {
    // 在View准备好之后开始动画
    post(this::startFrameAnimation);
  }

  public final void startFrameAnimation() {
    // 获取AnimationDrawable对象
    AnimationDrawable animationDrawable = (AnimationDrawable) getDrawable();

    // 开始动画
    if (animationDrawable != null)
      animationDrawable.start();
  }

  @Override
  public void setImageResource(int resId) {
    // The start is called here because the posted start from construction runs only once and would
    // not cover a drawable set later.
    setImageDrawable(ResourceUtils.getDrawable(resId));
    startFrameAnimation();
  }
}
