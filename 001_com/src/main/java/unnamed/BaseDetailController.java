package unnamed;

import android.content.Context;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.qibla.quran.detail.SuraBaseAdapter;
import com.dranonor.muslim.qibla.quran.viewmodel.QuranViewModel;

/**
 * Base of the two ways the sura screen shows the Quran: the aya list (SuraListController, one
 * recyclerView and adapter) and the Mushaf pages (PageDisplayController, one list per page, of
 * which currentView and currentAdapter are the page on screen). scrollState is a list position
 * saved for the page on screen; restoreScroll applies it once.
 */
public abstract class BaseDetailController {
    public Context context;
    public QuranViewModel viewModel;
    public RecyclerView recyclerView;
    public SuraBaseAdapter adapter;
    public RecyclerView currentView;
    public SuraBaseAdapter currentAdapter;
    public Parcelable scrollState;

    /**
     * Brings the row of aya position of the view model's chapter to the top of the page on
     * screen.
     */
    public void scrollToSura(int position) {
        // Nothing scrolls before a page is on screen.
        if (currentAdapter == null || currentView == null) {
            return;
        }
        int target = currentAdapter.findPositionOfAya(viewModel.getChapterIndex(), position);
        // A negative result is skipped. Offset 0 puts the row at the top edge, not merely into
        // view.
        if (target >= 0) {
            ((LinearLayoutManager) currentView.getLayoutManager()).scrollToPositionWithOffset(target, 0);
        }
    }

    public void refreshCurrentPage() {
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
    }

    public void restoreScroll(Parcelable state) {
        if (state != null && currentView != null) {
            currentView.getLayoutManager().onRestoreInstanceState(state);
            // Cleared only when a state was applied, so a saved state is used at most once.
            scrollState = null;
        }
    }
}
