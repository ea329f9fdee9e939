package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours tajweed rules in the Arabic text of an aya: ghunnah (nun or mim carrying a shadda) and
 * qalqalah (qaf, ta, ba, jim or dal carrying a sukun, or ending the aya, where the reader stops).
 * The aya's tajweed index (quran_simple.md5, the MD5 of the aya's text) only marks that the aya
 * has tajweed; the rules are read from the letters and their marks.
 */
public class TajweedRenderer {
    /**
     * These colours are ARGB with full alpha. The top byte 0xFF makes them opaque.
     */
    public static final int GHUNNAH_COLOR = 0xFFFF7E1E;
    public static final int QALQALAH_COLOR = 0xFF169777;

    private static final char SHADDA = '\u0651';
    private static final char SUKUN = '\u0652';
    /**
     * The small high sukun of the Uthmani script.
     */
    private static final char QURANIC_SUKUN = '\u06E1';
    private static final String GHUNNAH_LETTERS = "\u0646\u0645";
    private static final String QALQALAH_LETTERS = "\u0642\u0637\u0628\u062C\u062F";

    public static TajweedRenderer instance;

    public static synchronized TajweedRenderer getInstance() {
        if (instance == null) {
            instance = new TajweedRenderer();
        }
        return instance;
    }

    /**
     * Adds the colour spans to builder, where the aya text arab starts at offset.
     */
    public void renderTajweed(int sura, int aya, SpannableStringBuilder builder, int offset, String arab, String tajweedIndex) {
        int length = arab.length();
        int i = 0;
        // i always lands on a base letter, because each step jumps past the letter's marks. Each
        // step moves at least one char, so the loop ends.
        while (i < length) {
            char letter = arab.charAt(i);
            // The letter's marks are the combining characters that follow it.
            int end = i + 1;
            // Marks are Unicode non-spacing marks, a class that both sukun forms and the shadda
            // belong to.
            while (end < length && Character.getType(arab.charAt(end)) == Character.NON_SPACING_MARK) {
                end++;
            }
            String marks = arab.substring(i + 1, end);
            if (GHUNNAH_LETTERS.indexOf(letter) >= 0 && marks.indexOf(SHADDA) >= 0) {
                // The span covers the letter and its marks, shifted into builder. For example,
                // offset 10 with a letter at 2 and one mark gives span 12..14.
                colour(builder, offset + i, offset + end, GHUNNAH_COLOR);
            } else if (QALQALAH_LETTERS.indexOf(letter) >= 0
                    && (marks.indexOf(SUKUN) >= 0 || marks.indexOf(QURANIC_SUKUN) >= 0 || arab.substring(end).trim().isEmpty())) {
                colour(builder, offset + i, offset + end, QALQALAH_COLOR);
            }
            i = end;
        }
    }

    private static void colour(SpannableStringBuilder builder, int start, int end, int color) {
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
