/*
 * Pager adapter that serves fragments from its own list in the order they were added; position n
 * returns the n-th fragment added.
 */
package com.obmelix.gold.market.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenratra.library.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = new ArrayList<Fragment>();
    }

    /**
     * Appends without notifying the pager, so getCount and the pager disagree until
     * notifyDataSetChanged is called.
     */
    public void addFragments(Collection<? extends Fragment> ts) {
        this.fragments.addAll(ts);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return CollectionUtil.size(fragments);
    }

}
