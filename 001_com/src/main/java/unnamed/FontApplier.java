package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sets a typeface on every TextView of an inflated view tree, keeping each view's bold/italic
 * style.
 */
public abstract class FontApplier {

    public static void applyTypeface(View view, Typeface typeface) {
        // Subclasses of TextView, such as Button and EditText, get the typeface too.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Typeface current = textView.getTypeface();
            // Passing the old style keeps bold or italic; a view with no typeface yet gets NORMAL.
            textView.setTypeface(typeface, current == null ? Typeface.NORMAL : current.getStyle());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i), typeface);
            }
        }
    }
}
