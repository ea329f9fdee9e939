/*
 * Shows the 604 mushaf pages in a ViewPager, building each page as a RecyclerView with its own
 * SuraPageAdapter filled from the QuranViewModel. Pager positions and page numbers run in opposite
 * directions and are converted through toPage and toPosition. Weak references to each built page's
 * adapter and list, keyed by pager position, let page selection, offset scrolling and ayah
 * highlighting reach those pages, while currentAdapter and currentView track the page on screen.
 */
package com.dranonor.muslim.qibla.quran.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.qibla.quran.model.PageModel;
import com.dranonor.muslim.qibla.quran.viewmodel.QuranViewModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseDetailController;
import unnamed.DebugLog;
import unnamed.DimensionUtils;
import unnamed.QuranInfo;

public class PageDisplayController extends BaseDetailController {

    public ViewPager viewPager;
    /**
     * Keyed by pager position, not page number; values are weak, so a present key can still give
     * null from get().
     */
    public Map<Integer, WeakReference<SuraBaseAdapter>> adapterRefs = new HashMap<>();
    public Map<Integer, WeakReference<RecyclerView>> viewRefs = new HashMap<>();

    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {

            // Fixed page count: positions 0 to 603 map through toPage to pages 604 down to 1.
            return 604;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView recyclerView = new RecyclerView(context);
            container.addView(recyclerView,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            SuraBaseAdapter adapter = new SuraPageAdapter(context, null, viewModel);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);

            // Only the page the view model points at becomes current here; any other page becomes
            // current later in onPageSelected.
            if (viewModel.getPage() == toPage(position)) { // Current page
                currentAdapter = adapter;
                currentView = recyclerView;
            }

            adapterRefs.put(position, new WeakReference<>(adapter));
            viewRefs.put(position, new WeakReference<>(recyclerView));

            adapter.setViewModel(viewModel);
            // The view model is set first because populateAdapter hands the adapter data fetched
            // from it.
            bindPage(adapter, position);
            DebugLog.log("position--------"+ position);
            return recyclerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    };

    public PageDisplayController(Context context, ViewPager pager, QuranViewModel viewModel) {
        this.context = context;
        this.viewPager = pager;
        this.viewModel = viewModel;

        setupPager();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setupPager() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only pages already built are in the map; the juz update below runs either way.
                if (adapterRefs.containsKey(position)) {
                    currentAdapter = adapterRefs.get(position).get();
                    currentView = viewRefs.get(position).get();
                    refreshCurrentPage();

                    restoreScroll(scrollState);
                }

                // Update juz
                int page = toPage(position);
                int juz = QuranInfo.getInstance().getJuz(page);
                viewModel.setCurrentJuz(juz);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Keeps up to two pages on each side of the visible one built, so their adapters stay
        // reachable through adapterRefs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        // Restore current item
        viewPager.setCurrentItem(toPosition(viewModel.getPage()));
    }

    public final void bindPage(SuraBaseAdapter adapter, int position) {
        // first holds the PageModel and second the verse list; the casts in the next line rely on
        // that order.
        Pair data = viewModel.getPageWithItems(toPage(position));
        populateAdapter(adapter, (List) data.second, (PageModel) data.first);
    }

    public void saveState(Bundle outState) {
        if (currentAdapter != null) {

            // Save sura page state
            currentAdapter.saveState(outState);
        }
    }

    public void scrollToOffset(Pair startOffsets) {
        int currentItem = toPosition(viewModel.getPage());
        if (viewRefs.containsKey(currentItem)) {
            WeakReference<RecyclerView> ref = viewRefs.get(currentItem);
            if (ref != null) {
                RecyclerView recyclerView = ref.get();
                if (recyclerView == null) {
                    return;
                }
                // Worked example: screen width 1080 gives sb 540; a start offset of 700 gives
                // offset 160, so the aya row is placed 160 px above the list top.
                int sb = DimensionUtils.getScreenWidth((Activity) context) / 2;
                float offset = ((Float) startOffsets.first - sb);
                // Looks up the aya in currentAdapter, not in the adapter of the page found above.
                int position = currentAdapter.findPositionOfAya(viewModel.getChapterIndex(), viewModel.getCurrentAya());
                ((LinearLayoutManager)recyclerView.getLayoutManager())
                        .scrollToPositionWithOffset(position, -(int)offset);
            }
        }
    }

    public void scrollToPage(int selectedAyah) {
        int currentItem = toPosition(viewModel.getPage());

        // The pager is not on the view model's page: ayah 0 goes to the page being left, the pager
        // jumps without animation, and this method runs again 100 ms later with the current aya.
        if (viewPager.getCurrentItem() != currentItem) {
            WeakReference<SuraBaseAdapter> ref =  adapterRefs.get(viewPager.getCurrentItem());
            if (ref != null) {
                SuraPageAdapter adapter = (SuraPageAdapter) ref.get();

                if (adapter != null) {
                    adapter.highlightAyah(viewModel.getChapterIndex(), 0);
                }
            }

            viewPager.setCurrentItem(currentItem, false);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToPage(viewModel.getCurrentAya());
                }
            }, 100);
        }

        // Highlights only on a page that is already built and only for an ayah above 0.
        if (adapterRefs.containsKey(currentItem) && selectedAyah > 0) {
            WeakReference<SuraBaseAdapter> ref = adapterRefs.get(currentItem);

            if (ref != null) {
                SuraPageAdapter adapter = (SuraPageAdapter) ref.get();

                if (adapter != null) {
                    adapter.highlightAyah(viewModel.getChapterIndex(), selectedAyah);
                }
            }
        }
    }

    /**
     * Translate position from data source to viewpager's position.
     */
    public int toPosition(int position) {
        // Page 1 gives position 603 and page 604 gives position 0; toPage uses the same formula,
        // so each undoes the other.
        return 604 - position;
    }

    /**
     * Translate position from viewpager's position to data source.
     */
    public int toPage(int position) {
        return 604 - position;
    }

    public void showPosition(int page) {
        viewPager.setCurrentItem(toPosition(page), false);
    }

    public final void populateAdapter(SuraBaseAdapter adapter, List verses, PageModel model) {

        // Without page data, the adapter is left unfilled and no scroll is scheduled.
        if (model == null) {
            return;
        }
        adapter.setChapter(viewModel.getChapterModel(model.getStartChapter()));
        adapter.setVerses(verses);
        adapter.setPageModel(model);
        adapter.notifyDataSetChanged();

        // Scroll to sura page
        if (model.getPage() == viewModel.getPage()) {
            // Only the view model's own page schedules the scroll, run 100 ms after the
            // notifyDataSetChanged call above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToPage(viewModel.getCurrentAya());
                }
            }, 100);
        }
    }
}
