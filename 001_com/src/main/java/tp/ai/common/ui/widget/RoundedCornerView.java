/*
 * View whose own onDraw content is clipped to a rounded rectangle of its current size, with the
 * corner radius in pixels set through setRadius.
 */
package tp.ai.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundedCornerView extends View {

  public Path clipPath = new Path();
  public RectF bounds = new RectF();
  public float radius;

  public RoundedCornerView(Context context) {
    super(context);
    init();
  }

  public RoundedCornerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // 使用软件绘制层
    setLayerType(LAYER_TYPE_SOFTWARE, null);
  }

  @Override
  public void onDraw(Canvas canvas) {
    clipPath.reset();
    bounds.set(0, 0, getWidth(), getHeight());
    clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    // The clip covers only what onDraw paints. The background is drawn before onDraw, so it stays
    // unclipped.
    canvas.clipPath(clipPath);
    // 绘制内容（如果有的话）
    super.onDraw(canvas);
  }

  public void setRadius(float radius) {
    this.radius = radius;
    invalidate(); // 重新绘制视图
  }
}
