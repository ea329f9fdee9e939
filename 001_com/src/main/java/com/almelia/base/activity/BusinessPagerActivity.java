package com.almelia.base.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of tabbed pages: once its layout is in place it collects the pages from addFragments,
 * shows them in getViewPager() and names the tabs of getTabLayout() with getTitles(), in the same
 * order.
 */
public abstract class BusinessPagerActivity extends BusinessActivity {
    public final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initContentView() {
        // The screen's layout is inflated first, so the pager and tabs exist when getViewPager and
        // getTabLayout are called.
        super.initContentView();
        addFragments(fragments);
        final String[] titles = getTitles();
        // This runs before ButterKnife binds the screen, so getViewPager and getTabLayout must
        // find their views themselves, not return bound fields.
        ViewPager viewPager = getViewPager();
        // Only the visible page is resumed. The other pages stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // getTitles() must hold at least as many entries as there are fragments.
                return titles[position];
            }
        });
        getTabLayout().setupWithViewPager(viewPager);
    }

    public abstract ViewPager getViewPager();

    public abstract TabLayout getTabLayout();

    public abstract void addFragments(List<Fragment> fragments);

    public abstract String[] getTitles();
}
