/*
 * Hosts the duas screen as two pager tabs: categories and favourite duas. The base pager activity
 * gets the pager, tab layout, fragments and titles through these overrides. getTitles returns the
 * tab names in the same order that addFragments adds the fragments.
 */
package com.dranonor.muslim.qibla.doa;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.almelia.base.activity.BusinessPagerActivity;
import com.google.android.material.tabs.TabLayout;
import com.muslim.prayertimes.qibla.app.R;

import java.util.List;

public class DuasActivity extends BusinessPagerActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DuasActivity.class));
    }


    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }
    @Override
    public void addFragments(List viewpagerList) {
        viewpagerList.add(new DuasCategoryFragment());
        viewpagerList.add(new DuasMyFragment());
        // Both this method and initTitleBar look up the views, so the pager and tab fields are
        // filled whichever of the two runs first.
        initViews();
    }

    @Override
    public TabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public String[] getTitles() {
        // Titles are returned in the same order the fragments are added, with categories first and
        // favourites second.
        String[] titleStrings = new String[]{getString(R.string.Categories), getString(R.string.duas_favourite)};
        return titleStrings;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(R.string.duas);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_duas;
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

}
