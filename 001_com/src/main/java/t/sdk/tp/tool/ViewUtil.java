package t.sdk.tp.tool;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * View helpers of the full-screen ad screens and ad containers.
 */
public abstract class ViewUtil {

    /**
     * Sticky immersive mode: bars swiped in hide again by themselves. The LAYOUT flags keep the
     * content laid out as if the bars were hidden, so it does not jump.
     */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Shows the layout full screen, without the status bar.
     */
    public static void setContentLayout(Activity activity, int layoutId) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setContentView(layoutId);
    }

    /**
     * Hides the system bars again each time the window regains focus.
     */
    public static void setWindowFocus(Activity activity, boolean hasFocus) {
        if (hasFocus) {
            activity.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
        }
    }

    /**
     * 0 when the platform has no navigation bar dimension.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looked up by name because the dimension is not public API; getIdentifier gives 0 when it
        // is absent.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static void removeFromParent(View view) {
        // A null view or a view without a parent is left as is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
