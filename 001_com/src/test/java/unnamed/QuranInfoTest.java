/*
 * Checks QuranInfo's tables against each other and against known positions: aya counts, page
 * bounds, the page of an aya, juz and their start pages, quarter starts and the Meccan flag.
 * getPageBounds returns {first sura, first aya, last sura, last aya}, as the checks on page 1 and
 * page 604 show. The first test walks every page to show that each one begins right after the one
 * before it and that both of its ends map back to it.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The Madani mushaf tables that pages, juz and the sura list are built on. */
public class QuranInfoTest {
    private final QuranInfo quran = QuranInfo.getInstance();

    @Test
    public void the604PagesFollowOneAnotherWithoutGapOrOverlap() {
        int ayas = 0;
        for (int sura = 1; sura <= 114; sura++) {
            ayas += quran.getAyaCount(sura);
        }
        // 6236 is the total number of ayas over all 114 suras.
        assertEquals(6236, ayas);
        assertArrayEquals(new int[]{1, 1, 1, 7}, quran.getPageBounds(1));
        for (int page = 1; page < 604; page++) {
            int[] bounds = quran.getPageBounds(page);
            int[] next = quran.getPageBounds(page + 1);
            boolean lastOfSura = bounds[3] == quran.getAyaCount(bounds[2]);
            String at = "page " + page;
            // Worked: page 1 ends at 1:7 and sura 1 has 7 ayas, so page 2 must start at 2:1;
            // otherwise the next page starts one aya later in the same sura.
            assertArrayEquals(at, lastOfSura ? new int[]{bounds[2] + 1, 1} : new int[]{bounds[2], bounds[3] + 1},
                    new int[]{next[0], next[1]});
            assertEquals(at, page, quran.getPageNumber(bounds[0], bounds[1]));
            assertEquals(at, page, quran.getPageNumber(bounds[2], bounds[3]));
        }
        assertArrayEquals(new int[]{112, 1, 114, 6}, quran.getPageBounds(604));
    }

    @Test
    public void juzQuartersAndSurasStartWhereTheMushafHasThem() {
        assertEquals(42, quran.getPageNumber(2, 255));
        assertEquals(3, quran.getJuz(42));
        assertEquals(22, quran.getJuzStartPage(2));
        assertEquals(293, quran.getPageNumber(18, 1));
        assertEquals(582, quran.getJuzStartPage(30));
        assertEquals(30, quran.getJuz(604));
        // Every eighth quarter opens a juz, and the quarters go forward through the text.
        int[][] juz = quran.getJuzStarts();
        // There are 240 quarters, eight for each of the 30 juz, so for example quarter 16 must
        // equal the start of juz index 2.
        for (int i = 0; i < 240; i++) {
            int[] start = quran.getQuarterStart(i);
            if (i % 8 == 0) {
                assertArrayEquals("quarter " + i, juz[i / 8], start);
            }
            if (i > 0) {
                int[] previous = quran.getQuarterStart(i - 1);
                // Each later quarter starts in a later sura, or in the same sura at a later aya.
                assertTrue("quarter " + i, start[0] > previous[0] || start[0] == previous[0] && start[1] > previous[1]);
            }
        }
        assertTrue(quran.isMeccan(1));
        assertFalse(quran.isMeccan(2));
        assertTrue(quran.isMeccan(114));
    }
}
