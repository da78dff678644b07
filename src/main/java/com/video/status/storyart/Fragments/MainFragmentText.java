/*
 * Hosts a scrollable tab strip over a pager of five text-category fragments and gives each tab its
 * own rounded background, with a distinct selected look for the current one. onCreateView builds
 * the pager, links the tabs to it, then setDefault paints every tab in its normal style before tab
 * 0 gets its selected style. onPageSelected, registered as the pager's listener, repeats that
 * reset and highlights the new position, and also raises the counter held on Home.
 */
package com.video.status.storyart.Fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.video.status.storyart.Activity.Home;
import com.video.status.storyart.R;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentText extends BaseFragment implements ViewPager.OnPageChangeListener {
    public int[] tabIcons = {
            R.drawable.ic_love_tab,
            R.drawable.ic_sad,
            R.drawable.ic_perspective,
            R.drawable.ic_funny,
            R.drawable.ic_sunset
    };
    /**
     * The tab strip's first child, which holds one view per tab in page order; setDefault and
     * onPageSelected index it by page position.
     */
    ViewGroup vg;
    TabLayout tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_video, container, false);
        ViewPager viewPager = rootView.findViewById(R.id.pager);
        setupViewPager(viewPager);
        tabs = rootView.findViewById(R.id.tabs);
        // The tabs are built from the adapter's page titles, so this must follow setupViewPager;
        // otherwise the strip would have no tab views for setDefault to style.
        tabs.setupWithViewPager(viewPager);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setDefault addresses children 0 to 4 directly, so the pager must have at least five
        // pages when this runs.
        vg = (ViewGroup) tabs.getChildAt(0);
        setDefault();
        vg.getChildAt(0).setBackgroundResource(R.drawable.round_cornertab_seleted0);


        return rootView;
    }

    /**
     * Resets tabs 0 to 4 to their numbered unselected backgrounds and gives every tab 5 px left
     * and right and 7 px top and bottom margins; the cast requires the tab views to carry
     * MarginLayoutParams.
     */
    private void setDefault() {

        vg.getChildAt(0).setBackgroundResource(R.drawable.round_cornertab0);
        vg.getChildAt(1).setBackgroundResource(R.drawable.round_cornertab1);
        vg.getChildAt(2).setBackgroundResource(R.drawable.round_cornertab2);
        vg.getChildAt(3).setBackgroundResource(R.drawable.round_cornertab3);
        vg.getChildAt(4).setBackgroundResource(R.drawable.round_cornertab4);

        for (int i = 0; i < tabs.getTabCount(); i++) {

            // Reads the same strip child as vg on each pass.
            ViewGroup vgTab = (ViewGroup) tabs.getChildAt(0);
            View tabViewChild = vgTab.getChildAt(i);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) tabViewChild.getLayoutParams();
            mlp.setMargins(5, 7, 5, 7);
            tabViewChild.requestLayout();
        }
    }

    /**
     * The order here fixes the index every other method uses: 0 Love, 1 Sad, 2 Attitude, 3 Funny,
     * 4 GM & GN, each matching the drawables with the same number.
     */
    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager makes the five pages belong to this fragment rather than to
        // the activity.
        Adapter adapter = new Adapter(getChildFragmentManager());
        adapter.addFragment(new TextLove(), "Love");
        adapter.addFragment(new TextSad(), "Sad");
        adapter.addFragment(new TextAttitude(), "Attitude");
        adapter.addFragment(new TextFunny(), "Funny");
        adapter.addFragment(new TextGMN(), "GM & GN");
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int adPosition) {
        // The shared counter rises on every page change.
        Home.adConter++;

        setDefault();
        if (adPosition == 0) {
            vg.getChildAt(adPosition).setBackgroundResource(R.drawable.round_cornertab_seleted0);
        } else if (adPosition == 1) {
            vg.getChildAt(adPosition).setBackgroundResource(R.drawable.round_cornertab_seleted1);
        } else if (adPosition == 2) {
            vg.getChildAt(adPosition).setBackgroundResource(R.drawable.round_cornertab_seleted2);
        } else if (adPosition == 3) {
            vg.getChildAt(adPosition).setBackgroundResource(R.drawable.round_cornertab_seleted3);
        } else if (adPosition == 4) {
            vg.getChildAt(adPosition).setBackgroundResource(R.drawable.round_cornertab_seleted4);
        }

    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * Holds fragments and titles in two parallel lists filled together by addFragment, so index n
     * of each belongs to the same page; FragmentPagerAdapter calls getItem only for pages it has
     * not already created.
     */
    public static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public Adapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
