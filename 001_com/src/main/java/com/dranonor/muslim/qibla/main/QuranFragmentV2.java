/*
 * Builds the Quran tab: initView gives the view pager a FragmentPagerAdapter whose pages follow
 * PAGE_TITLES and binds the tab strip to it, and initListener wires the two toolbar icons. The
 * reload of My Quran on resume looks through the child fragment manager rather than holding a
 * reference, because the pager creates and keeps its page fragments itself.
 */
package com.dranonor.muslim.qibla.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.almelia.base.fragment.BusinessFragment;
import com.dranonor.muslim.qibla.quran.chapter.ChapterListFragment;
import com.dranonor.muslim.qibla.quran.juz.JuzListFragment;
import com.dranonor.muslim.qibla.quran.myquran.MyQuranFragment;
import com.dranonor.muslim.qibla.quran.search.SearchAyaListActivity;
import com.dranonor.muslim.qibla.quran.setting.QuranSettingActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.muslim.prayertimes.qibla.app.R;

/**
 * The Quran tab: a toolbar with search and the Quran settings, and three pages: the suras, the
 * juz and hizb index, and My Quran (recently read, daily verses, notes, favourites). My Quran is
 * loaded again whenever the tab comes back, so what was read, noted or marked meanwhile shows.
 */
public class QuranFragmentV2 extends BusinessFragment {
    /**
     * The order here fixes the page positions that getItem uses: 0 suras, 1 juz, 2 My Quran. Its
     * length is the page count, so adding a page means adding a title here and a case in getItem.
     */
    public static final int[] PAGE_TITLES = {R.string.quran_sura, R.string.quran_juz, R.string.quran_myquran};

    public AppBarLayout appBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public RelativeLayout rlToolbar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quran_main;
    }

    @Override
    public void initTitleBar() {
        // The tab has its own toolbar row.
        getTitleBar().setVisible(false);
    }

    @Override
    public void initView(View view) {
        // With this behaviour only the page on screen reaches the resumed state; the other pages
        // stop at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it has no fragment for that
                // position yet, so each page is built once and then reused. Position 0 and any
                // unexpected position fall to the default, the sura list.
                switch (position) {
                    case 1:
                        return new JuzListFragment();
                    case 2:
                        return new MyQuranFragment();
                    default:
                        return ChapterListFragment.newInstance(false);
                }
            }

            @Override
            public int getCount() {
                return PAGE_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(PAGE_TITLES[position]);
            }
        });
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so it comes after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initListener(View view) {
        view.findViewById(R.id.quranui_search).setOnClickListener(v -> SearchAyaListActivity.launch(getActivity()));
        view.findViewById(R.id.quranui_setting).setOnClickListener(v -> QuranSettingActivity.start(getContext()));
    }

    @Override
    public void onFragmentResume() {
        // getFragments holds only the pages already added, so a My Quran page that was never
        // opened is skipped. The view check also skips one whose view is not created.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof MyQuranFragment && fragment.getView() != null) {
                ((MyQuranFragment) fragment).loadData();
            }
        }
    }
}
