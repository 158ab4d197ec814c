/*
 * Feeds a fixed set of fragments, with optional titles, to a pager through FragmentPagerAdapter.
 * Fragments come from a list or from varargs. Titles come from a constructor or from setTitles,
 * and setPageTitles simply calls setTitles.
 */
package com.obmelix.gold.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Tab页面适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * 页面列表
     */
    private ArrayList<Fragment> fragments = null;
    /**
     * 标题列表
     */
    private ArrayList<String> titles;

    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Copies the varargs into a new list. Titles stay null until set.
     */
    public TabPagerAdapter(FragmentManager fm, Fragment... values) {
        super(fm);
        this.fragments = new ArrayList<>();
        for (Fragment value : values) {
            fragments.add(value);
        }
    }

    public void setTitles(String... values) {
        titles = new ArrayList<>();
        for (String value : values) {
            titles.add(value);
        }
    }

    public void setPageTitles(String... values) {
        setTitles(values);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If there are no titles, or the position is beyond the title list, the result is null
        // rather than an exception.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the end gives null instead of an IndexOutOfBoundsException.
        return fragments.size() > position ? fragments.get(position) : null;
    }
}
