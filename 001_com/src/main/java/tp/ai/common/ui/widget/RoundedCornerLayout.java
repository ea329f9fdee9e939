/*
 * ViewGroup that stacks every child centered on top of the others and clips their drawing to a
 * rounded rectangle the size of the layout. The radius starts at 0, which means no rounding, until
 * setRadius changes it and asks for a redraw.
 */
package tp.ai.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RoundedCornerLayout extends ViewGroup {

  public Path clipPath = new Path();
  public RectF bounds = new RectF();
  public float radius;

  public RoundedCornerLayout(Context context) {
    super(context);
  }

  public RoundedCornerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    // The path is rebuilt on every draw so that it follows the layout's current size.
    clipPath.reset();
    bounds.set(0, 0, getWidth(), getHeight());
    clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    // The clip is set before children are dispatched, so it applies to them. The layout's own
    // background is drawn before dispatchDraw and is not clipped.
    canvas.clipPath(clipPath);
    super.dispatchDraw(canvas);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int count = getChildCount();
    int parentWidth = right - left;
    int parentHeight = bottom - top;

    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      int childWidth = child.getMeasuredWidth();
      int childHeight = child.getMeasuredHeight();

      // Each child is centered. For example, a 200px child in a 300px parent gets left 50. A child
      // larger than the parent gets a negative offset and overflows equally on both sides.
      int childLeft = (parentWidth - childWidth) / 2;
      int childTop = (parentHeight - childHeight) / 2;
      int childRight = childLeft + childWidth;
      int childBottom = childTop + childHeight;

      child.layout(childLeft, childTop, childRight, childBottom);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int count = getChildCount();
    int maxWidth = 0;
    int maxHeight = 0;

    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      // Children are measured with the layout's own specs, so each is offered the full space.
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
      maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
    }

    // The size is that of the largest child in each direction, and 0x0 when there are no children.
    setMeasuredDimension(maxWidth, maxHeight);
  }



  public void setRadius(float radius) {
    this.radius = radius;
    invalidate();
  }
}
