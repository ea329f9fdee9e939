/*
 * Static, stateless helpers that convert dp and sp to pixels, look up resource ids by name, read
 * screen, status bar and toolbar sizes, show or hide the soft keyboard, and set single margins on
 * a view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.muslim.prayertimes.qibla.app.R;

/**
 * 资源维度工具
 */

public abstract class DimensionUtils {

    public static int getDimenPx(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static int dpToPx(Context c, float dpValue) {
        float scale = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int spToPx(Context context, int spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Truncates without rounding: 14 sp at scaled density 2.5 gives 35 px, and 15 sp gives 37
        // px, not 38.
        return (int) (spValue * fontScale);
    }

    /**
     * Returns 0 both for a null context and when no resource of that name exists, so callers must
     * treat 0 as not found; the drawable and string lookups behave the same way.
     */
    public static int getArrayId(Context context, String array) {
        if (context != null) {
            return context.getResources().getIdentifier(array, "array", context.getPackageName());
        }
        return 0;
    }

    public static int getDrawableId(Context context, String drawable) {
        if (context != null) {
            return context.getResources().getIdentifier(drawable, "drawable", context.getPackageName());
        }
        return 0;
    }
    public static int getStringId(Context context, String string) {
        if (context != null) {
            return context.getResources().getIdentifier(string, "string", context.getPackageName());
        }
        return 0;
    }

    public static int getScreenHeight(Activity context) {
        final DisplayMetrics metrics = new DisplayMetrics();
        // Reads the metrics of the window manager's default display into a new DisplayMetrics;
        // getScreenWidth does the same and returns the width.
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        return screenHeight;
    }

    public static int getScreenWidth(Activity context) {
        final DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        return width;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // When the platform exposes no status_bar_height resource, the app's own status_bar_offset
        // dimension is used instead.
        if (resourceId <= 0) {
            resourceId = R.dimen.status_bar_offset;
        }
        return resources.getDimensionPixelOffset(resourceId);
    }

    public static int getToolbarHeight(Context context) {
        int statusBarHeight = getStatusBarHeight(context);
        Resources resources = context.getResources();
        int toolbarSize = resources.getDimensionPixelOffset(R.dimen.tool_bar_size);
        int topOffset = resources.getDimensionPixelOffset(R.dimen.dp_11);
        // The toolbar height is the status bar, the tool_bar_size dimension and the dp_11
        // dimension added together; getContentTopOffset is the same sum without the toolbar.
        return statusBarHeight + toolbarSize + topOffset;
    }

    public static int getContentTopOffset(Context context) {
        int statusBarHeight = getStatusBarHeight(context);
        Resources resources = context.getResources();
        int topOffset = resources.getDimensionPixelOffset(R.dimen.dp_11);
        return statusBarHeight + topOffset;
    }

    public static void hideKeyboard(final View focus) {
        InputMethodManager imm = (InputMethodManager) focus.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token selects the window, so the view must be attached. A missing
        // input service leaves the keyboard as it is.
        if (imm != null)
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0); // 隐藏键盘
    }

    public static void showKeyboard(final View focus) {
        InputMethodManager imm = (InputMethodManager) focus.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view takes focus first so that the shown keyboard sends its input to it.
            focus.requestFocus();
            imm.showSoftInput(focus, 0);
        }
    }

    public static void setRightMargin(View view, int right) {
        // Changes the view's existing params object in place. The view must already have
        // MarginLayoutParams, otherwise the cast throws; setTopMargin and setBottomMargin share
        // this requirement.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.rightMargin = right;
    }

    public static void setTopMargin(View view, int top) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = top;
    }

    public static void setBottomMargin(View view, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = bottom;
    }
}
