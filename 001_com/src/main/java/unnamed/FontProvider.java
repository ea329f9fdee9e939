package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.muslim.prayertimes.qibla.app.R;

/**
 * The app's typefaces: its own sans family (res/font) for the interface, and the typeface for
 * Arabic verse text. No Arabic font ships with the app, so verse text uses the system typeface,
 * whose fallback fonts carry the Arabic glyphs.
 */
public abstract class FontProvider {

    /**
     * Interface text uses the bundled sans family from res/font.
     */
    public static Typeface getAppTypeface(Context context) {
        return ResourcesCompat.getFont(context, R.font.sans_family);
    }

    /**
     * Verse, Arabic and aya-number text all get the system default typeface; the context argument
     * is not read.
     */
    public static Typeface getVerseTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getArabicTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getAyaNumberTypeface(Context context) {
        return Typeface.DEFAULT;
    }
}
