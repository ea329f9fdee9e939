/*
 * Drives QuranActionRepository's static store by saving, toggling and removing entries, then reads
 * back its lists and lookups as "sura:aya" strings through ayas(). clearMyQuran() runs before each
 * test, so counts and orders depend only on that test's own calls. The last check writes a raw
 * string under "note_list" in the prefs and reads it back through findAction and getNotes.
 */
package unnamed;

import static com.dranonor.muslim.qibla.quran.QuranTestSupport.clearMyQuran;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.almelia.business.entity.QuranActionModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What My Quran lists: recently read, notes and favourites, as stored. */
@RunWith(RobolectricTestRunner.class)
public class QuranActionRepositoryTest {

    @Before
    public void empty() {
        clearMyQuran();
    }

    @Test
    public void recentlyReadKeepsTheThreeNewestFirst() {
        QuranActionRepository.saveRemark(new QuranActionModel(1, 1));
        QuranActionRepository.saveRemark(new QuranActionModel(2, 255));
        QuranActionRepository.saveRemark(new QuranActionModel(112, 1));
        // Four saves where the list holds three: the oldest, 1:1, falls off and the newest comes
        // first.
        QuranActionRepository.saveRemark(new QuranActionModel(113, 2));
        assertEquals(List.of("113:2", "112:1", "2:255"), ayas(QuranActionRepository.getRemarks()));
        // Reading one again moves it first, once.
        QuranActionRepository.saveRemark(new QuranActionModel(2, 255));
        // 2:255 is not listed twice, so the list stays at three and 112:1 is now last.
        assertEquals(List.of("2:255", "113:2", "112:1"), ayas(QuranActionRepository.getRemarks()));
    }

    @Test
    public void anAyaHasOneNoteAndOneFavourite() {
        QuranActionRepository.save(note(112, 2, "first"));
        // A second save on the same aya replaces the note instead of adding one, so the count
        // stays 1 and the text is the later one.
        QuranActionRepository.save(note(112, 2, "second"));
        assertEquals(1, QuranActionRepository.getNotes().size());
        assertEquals("second", QuranActionRepository.findAction(112, 2).getContent());
        QuranActionRepository.removeNote(new QuranActionModel(112, 2));
        assertNull(QuranActionRepository.findAction(112, 2));

        QuranActionRepository.toggle(new QuranActionModel(112, 2));
        QuranActionRepository.toggle(new QuranActionModel(113, 1));
        // Toggling 112:2 a second time removes it again, which leaves only 113:1.
        QuranActionRepository.toggle(new QuranActionModel(112, 2));
        assertEquals(List.of("113:1"), ayas(QuranActionRepository.getFavorites()));

        // Lists kept by older versions in the compact form are still read; an entry without its aya is dropped.
        QuranActionRepository.getQuranPrefs().put("note_list", "[{\"a\":114,\"b\":1,\"c\":\"old\"},{\"a\":2}]");
        // The keys a, b and c hold the sura, the aya and the text, as shown by findAction(114, 1)
        // returning "old".
        assertEquals("old", QuranActionRepository.findAction(114, 1).getContent());
        // One note remains, because the 112:2 note was removed above.
        assertEquals(1, QuranActionRepository.getNotes().size());
    }

    private static QuranActionModel note(int sura, int aya, String text) {
        QuranActionModel note = new QuranActionModel(sura, aya);
        note.setContent(text);
        return note;
    }

    private static List<String> ayas(List<QuranActionModel> actions) {
        List<String> out = new ArrayList<>();
        for (QuranActionModel action : actions) {
            out.add(action.getChapterId() + ":" + action.getAya());
        }
        return out;
    }
}
