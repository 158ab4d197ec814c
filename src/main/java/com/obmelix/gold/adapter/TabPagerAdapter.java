package com.obmelix.gold.adapter;

import android.support.v4.app.n;
import android.support.v4.app.s;
import android.support.v4.app.v;

import java.util.ArrayList;

/**
 * Tab页面适配器
 */
public class TabPagerAdapter extends v {
    /**
     * 页面列表
     */
    private ArrayList<n> fragments = null;
    /**
     * 标题列表
     */
    private ArrayList<String> titles;

    public TabPagerAdapter(s fm, ArrayList<n> fragments) {
        super(fm);
        // The list is stored as given, so later changes to it change the pages.
        this.fragments = fragments;
    }

    public TabPagerAdapter(s fm, ArrayList<n> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public TabPagerAdapter(s fm, n... values) {
        super(fm);
        this.fragments = new ArrayList<>();
        for (n value : values) {
            fragments.add(value);
        }
    }

    public void setTitles(String... values) {
        titles = new ArrayList<>();
        for (String value : values) {
            titles.add(value);
        }
    }

    @Override
    public int b() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        // Missing titles, or positions past the end of the title list, give null.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }

    @Override
    public n a(int position) {
        // Positions past the end give null.
        return fragments.size() > position ? fragments.get(position) : null;
    }
}
