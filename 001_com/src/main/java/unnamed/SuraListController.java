/*
 * Drives a RecyclerView that lists a chapter's rows. Construction adds a transparent divider and a
 * linear layout manager, attaches a SuraListAdapter bound to the view model, and starts tracking
 * scroll. updateSuras pushes the selected-only flag, the current chapter and new rows into the
 * adapter, then performs any scroll requested through setPendingScrollPosition. scrollToSura and
 * refreshScrollPosition look up a row through findPositionOfAya, using the view model's chapter
 * index, and bring that row to the top.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltezo.divider.RecyclerViewDivider;
import com.dranonor.muslim.qibla.R$color;
import com.dranonor.muslim.qibla.R$dimen;
import com.dranonor.muslim.qibla.quran.detail.SuraListAdapter;
import com.dranonor.muslim.qibla.quran.model.ChapterAyaListItemModel;
import com.dranonor.muslim.qibla.quran.viewmodel.QuranViewModel;

import java.util.List;

public class SuraListController extends BaseDetailController {

  public boolean selectedOnly;
  public int pendingScrollPosition;

  public SuraListController(Context context, RecyclerView recyclerView,
                            QuranViewModel viewModel) {
    this.context = context;
    this.recyclerView = recyclerView;
    this.viewModel = viewModel;

    // setupList reads context, recyclerView and viewModel, so they must be assigned before it
    // runs.
    setupList();
  }

  private void setupList() {
    RecyclerViewDivider.builder(context)
            .size(context.getResources().getDimensionPixelSize(R$dimen.dp_15))
            .color(context.getResources().getColor(R$color.transparent))
            .build()
            .addTo(recyclerView);

    adapter = new SuraListAdapter(context, null, null);
    adapter.setViewModel(viewModel);

    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);

    recyclerView.setAdapter(adapter);
    // The first aya in view is the reading position, kept as recently read when the screen is
    // left; a header at the top keeps none.
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView view, int dx, int dy) {
        int first = layoutManager.findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no row is laid
        // out. The upper bound also rejects an index beyond the adapter's current data.
        if (first >= 0 && first < adapter.getItemCount()) {
          // Every adapter row is assumed to be a ChapterAyaListItemModel; any other type fails
          // this cast.
          ChapterAyaListItemModel item = (ChapterAyaListItemModel) adapter.getItem(first);
          viewModel.setSavedAya(item.isAyaItem() ? item.getAya().getAya() : 0);
        }
      }
    });
  }

  @Override
  public void scrollToSura(int position) {
    // A negative index means no matching row, and the list stays where it is. Offset 0 puts the
    // found row at the top edge.
    int targetIndex = adapter.findPositionOfAya(viewModel.getChapterIndex(), position);
    if (targetIndex >= 0) {
      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      layoutManager.scrollToPositionWithOffset(targetIndex, 0);
    }
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  public void refreshScrollPosition(int lastSelectedPosition) {
    int targetIndex = adapter.findPositionOfAya(viewModel.getChapterIndex(), lastSelectedPosition);
    // The jump happens only when a row is found and the auto-scroll setting is on.
    if (targetIndex >= 0 && AppSettings.getInstance().isAutoScroll()) {
      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      layoutManager.scrollToPositionWithOffset(targetIndex, 0);
    }
    // All rows are rebound whether or not the list moved.
    adapter.notifyDataSetChanged();
  }

  public void setPendingScrollPosition(int position) {
    this.pendingScrollPosition = position;
  }

  /**
   * Takes effect only at the next updateSuras, which hands it to the adapter.
   */
  public void setSelectedOnly(boolean selectedOnly) {
    this.selectedOnly = selectedOnly;
  }

  public void updateSuras(List chapters) {
    // The flag and chapter are set before the data, so the new rows are bound with them.
    adapter.setSelectedOnly(selectedOnly);
    adapter.setChapter(this.viewModel.getCurrentChapterModel());
    adapter.setData(chapters);
    adapter.notifyDataSetChanged();
    // Values below 1 mean no pending scroll. The request is used once and reset, so later updates
    // keep the user's place. For example, pending 5 scrolls via scrollToSura(5), then becomes 0.
    if (pendingScrollPosition >= 1) {
      scrollToSura(pendingScrollPosition);
      pendingScrollPosition = 0;
    }
  }
}
