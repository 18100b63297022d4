/*
 * Supplies pager pages from two parallel lists, fragments and titles, filled through addFragment.
 * Position i returns fragments[i] and titles[i], and the page count is the fragment list's size.
 */
package com.brivaza.angel.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Adding the title and the fragment together keeps both lists the same length and aligned by
     * index. Pages added after the pager is attached appear only after notifyDataSetChanged.
     */
    public void addFragment(String title, Fragment fragment) {
        this.titles.add(title);
        this.fragments.add(fragment);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
