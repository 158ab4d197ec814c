// Stand-in for FlycoTabLayout's listener.OnTabSelectListener: told when a tab is tapped, either a
// new tab (onTabSelect) or the one already selected (onTabReselect).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
