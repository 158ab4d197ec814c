/*
 * Hosts the market-quotes tabs: a ViewPager of four titled child fragments, the last a web page,
 * driven by a sliding tab strip set to four columns. A separate option button also jumps to page
 * 0. Page selection reaches this class two ways. The listener registered with the tab strip calls
 * onPageSelected, which restyles the option tab and posts a bus event, while the binder's pager
 * listener calls onPageChange, which sends an analytics event for each position. Visibility
 * changes from the lazy-fragment callbacks are rebroadcast as bus visible and invisible events.
 */
package com.obmelix.gold.market.fragment;

import com.zenratra.library.util.DensityUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnPageChange;

import com.zenratra.library.widget.TabBar;
import com.obmelix.gold.R;
import com.obmelix.gold.fragment.LazyFragment;
import com.obmelix.gold.market.activity.TypeManageDialog;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.BusEvents;
import com.obmelix.util.Logger;
import com.obmelix.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GHQFragment extends LazyFragment implements ViewPager.OnPageChangeListener
{
    @Bind(R.id.tabBar)
    TabBar tabBar;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tabLayout)
    PagerSlidingTabStrip mTabLayout;
    @Bind(R.id.optionBtn)
    RelativeLayout mOptionBtn;
    @Bind(R.id.optionTx)
    TextView optionTx;
    @Bind(R.id.optionLine)
    View optionLine;
    private int screenWidth;
    private TypeManageDialog typeDialog;
    /**
     * Starts at -1, a value outside the valid page range.
     */
    private int currentPage=-1;

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Keeps fragments and titles in two parallel lists indexed by page position; addPage appends
     * to both, so they always have the same length.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter
    {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // Returns the stored instance, so a position always maps to the same fragment object.
            return fragments.get(position);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        public void addPage(String title, Fragment fragment)
        {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return titles.get(position);
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_hq;
    }

    @Override
    protected void initView() {
        // Keeps one quarter of the screen width; for example, 1080 px becomes 270.
        screenWidth= DensityUtil.getScreenWidth(getActivity());
        screenWidth/=4;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.addPage("自选",GOptionalFragment.newInstance());
        adapter.addPage("上海黄金",GHQListFragment.newInstance());
        adapter.addPage("国际黄金",GJGHQListFragment.newInstance());
        // The fourth page loads the site base URL plus a fixed path.
        adapter.addPage("递延方向",HQWebFragment.newInstance(ApiUrls.getWebsiteUrl() + "goldapp/list1.html"));
        viewpager.setAdapter(adapter);
        mTabLayout.setViewPager(viewpager);
        mTabLayout.setColumns(4);
        // Routes page changes to this class's onPageSelected, which handles the option tab styling
        // and posts the bus event.
        mTabLayout.setOnPageChangeListener(this);
        mTabLayout.updateTabStyles();

        // Selects page 0 and restyles the option tab at once, without waiting for the selection
        // callback.
        mOptionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(0);
                resetOptionTab();

            }
        });
    }

    /**
     * Scrolls the strip to its first tab and applies the highlight colour to the option label and
     * underline; only the strip is null-checked, so the option views must already be bound.
     */
    private void resetOptionTab(){
        if (mTabLayout != null){
            mTabLayout.scrollToChild(0,0);
            mTabLayout.updateTabStyles();
        }

        optionTx.setTextColor(getContext().getResources().getColor(R.color.btn_room_more_press));
        optionLine.setBackgroundResource(R.color.btn_room_more_press);
    }

    /**
     * Called from the binder's pager listener. Positions 3 and 4 send the same event, and with the
     * four pages added in initData, only positions 0 to 3 arise.
     */
    @OnPageChange(R.id.viewpager)
    void onPageChange(int position){
        Logger.log("position="+position);
        switch (position){
            case 0:
                MobclickAgent.onEvent(getActivity(),"hqzxg");
                break;
            case 1:
                MobclickAgent.onEvent(getActivity(),"hqshhj");
                break;
            case 2:
                MobclickAgent.onEvent(getActivity(),"hqgjhj");
                break;
            case 3:
                MobclickAgent.onEvent(getActivity(),"hqdyfx");
                break;
            case 4:
                MobclickAgent.onEvent(getActivity(),"hqdyfx");
                break;
            case 5:
                MobclickAgent.onEvent(getActivity(),"hqetfcc");
                break;
            default:
                break;
        }
    }

    /**
     * First visibility posts the visible event and creates the type dialog, so typeDialog stays
     * null until the fragment has been shown once.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        Logger.d(TAG, "haha onFirstUserVisible==============");
        BusEvents.postVisible();
        typeDialog = new TypeManageDialog(getContext());
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        BusEvents.postVisible();
    }

    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        BusEvents.postInvisible();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        BusEvents.postInvisible();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.d(TAG, "onPageScrolled............." + position+"   positionOffset="+positionOffset+"    positionOffsetPixels="+positionOffsetPixels);
    }

    /**
     * Any position above 0 sets the indicator colour, makes the pager visible, turns the option
     * label black with a transparent line, and posts the position. Position 0 restores the option
     * highlight instead and posts nothing.
     */
    @Override
    public void onPageSelected(int position) {
        Logger.d(TAG, "onPageSelected............." + position);
        if(position>0) {
            BusEvents.postPageSelected(position);
            viewpager.setVisibility(View.VISIBLE);
            if (mTabLayout != null) {
                mTabLayout.setIndicatorColorResource(R.color.btn_room_more_press);
            }

            optionTx.setTextColor(getContext().getResources().getColor(R.color.black));
            optionLine.setBackgroundResource(R.color.transparent);
        }else if(position == 0){
            resetOptionTab();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.d(TAG, "onPageSelected............." + state);
    }

}
