/*
 * Checks QuranDataManager's mapping between playback time and aya, the sura and aya ranges of a
 * page, and how searchAyas reads a query, all on the single instance from getInstance. The timing
 * case writes a timecode file for RECITER, selects that reciter in AppSettings and calls
 * resetAyaTimings before reading any timing. It then switches to another reciter and resets again.
 * ranges() and search() turn results into compact strings, so each case is a single comparison.
 */
package unnamed;

import static com.dranonor.muslim.qibla.quran.QuranTestSupport.RECITER;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.writeTimings;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.SparseArray;

import com.dranonor.muslim.qibla.quran.model.AyaBookmarkModel;
import com.dranonor.muslim.qibla.quran.model.ChapterAyaRangeModel;
import com.dranonor.muslim.qibla.quran.model.PageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under reading, following the recitation and searching: aya timings, page ranges, search input. */
@RunWith(RobolectricTestRunner.class)
public class QuranDataManagerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final QuranDataManager data = QuranDataManager.getInstance(app);

    @Test
    public void ayaTimingsMapPlaybackPositionsToAyasAndBack() {
        // Sura 112's four ayas start at 0, 5, 10 and 15; the checks below read these as seconds
        // against millisecond positions.
        writeTimings(QuranDataManager.getTimecodeFile(RECITER), Map.of(112, new double[]{0, 5, 10, 15}));
        AppSettings.getInstance().setAudioRecitation(RECITER);
        data.resetAyaTimings(app);
        // Playing from an aya seeks to its start, and the aya followed there must be that aya.
        for (int aya = 1; aya <= 4; aya++) {
            assertEquals(aya, data.getAyaForTime(app, 112, data.getAyaTimeMillis(app, 112, aya)));
        }
        // 4,900 ms is just before aya 2's start at 5 s, so it is still aya 1; 12,000 lies between
        // 10 s and 15 s, which is aya 3; 19,000 is past the last start, which is aya 4.
        assertEquals(1, data.getAyaForTime(app, 112, 4_900));
        assertEquals(3, data.getAyaForTime(app, 112, 12_000));
        assertEquals(4, data.getAyaForTime(app, 112, 19_000));
        // An aya past the sura's timings plays from its last aya.
        assertEquals(data.getAyaTimeMillis(app, 112, 4), data.getAyaTimeMillis(app, 112, 9));

        // The default reciter's shipped timings are empty: the whole sura is aya 1, played from 0.
        AppSettings.getInstance().setAudioRecitation("saad-al-ghamdi");
        data.resetAyaTimings(app);
        assertEquals(1, data.getAyaForTime(app, 112, 12_000));
        assertEquals(0, data.getAyaTimeMillis(app, 112, 3));
    }

    @Test
    public void aPageSplitsIntoTheAyaRangesOfItsSuras() {
        // Page 604 holds three whole suras and page 42 lies inside sura 2. Page 106 ends sura 4
        // with aya 176 and opens sura 5. Ranges come out in ascending sura order, the order in
        // which SparseArray keeps its keys.
        assertEquals("112:1-4 113:1-5 114:1-6", ranges(data.getPage(604)));
        assertEquals("2:253-256", ranges(data.getPage(42)));
        assertEquals("4:176-176 5:1-2", ranges(data.getPage(106)));
        assertEquals("1:1-7", ranges(data.getPage(1)));
    }

    @Test
    public void searchTakesSuraAndAyaInItsFormsAndTextInEachTable() {
        // A bare sura number returns every aya of that sura, and a space or a dot between sura and
        // aya picks one aya, while "2:1" is expected to find nothing.
        assertEquals(List.of("112:1", "112:2", "112:3", "112:4"), search("112"));
        assertEquals(List.of("2:255"), search("2 255"));
        assertEquals(List.of("113:1"), search("113.1"));
        assertEquals(List.of(), search("2:1"));
        // Arabic without diacritics, the transliteration and the translation.
        assertEquals(List.of("1:1", "1:3"), search("\u0627\u0644\u0631\u062d\u064a\u0645"));
        assertEquals(List.of("1:1"), search("Bismi"));
        assertEquals(List.of("1:1", "1:3"), search("merciful"));
    }

    private List<String> search(String query) {
        List<String> found = new ArrayList<>();
        for (AyaBookmarkModel aya : data.searchAyas(app, query)) {
            found.add(aya.getSura() + ":" + aya.getAya());
        }
        return found;
    }

    private static String ranges(PageModel page) {
        SparseArray<ChapterAyaRangeModel> ranges = page.getAyaRanges();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < ranges.size(); i++) {
            out.append(i == 0 ? "" : " ").append(ranges.keyAt(i)).append(':')
                    .append(ranges.valueAt(i).getStart()).append('-').append(ranges.valueAt(i).getEnd());
        }
        return out.toString();
    }
}
