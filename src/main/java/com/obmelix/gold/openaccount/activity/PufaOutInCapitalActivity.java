/*
 * Keeps a segment tab bar and a pager of three fragments in step, so tapping a tab moves the pager
 * and any page change moves the tab highlight. The launch intent carries the login model and a
 * gold id. The login model is handed to the screens that the title-bar popup menu opens. The
 * refresh icon reloads the first two pages. initView has to run before initData, because
 * initData's last step sets the tab view bound in initView.
 */
package com.obmelix.gold.openaccount.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenratra.library.util.DensityUtil;
import com.zenratra.library.util.StringUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.LoadingBaseActivity;
import com.obmelix.gold.adapter.TabPagerAdapter;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.openaccount.fragment.PufaTransferInFragment;
import com.obmelix.gold.openaccount.fragment.PufaTransferInOutQueryFrament;
import com.obmelix.gold.openaccount.fragment.PufaTransferOutFragment;
import com.obmelix.util.DisplayUtils;
import com.obmelix.view.NoScrollViewPager;
import com.obmelix.view.TitleBar;

/**
 *浦发汇金资金转入，转出，查询界面
 */
public class PufaOutInCapitalActivity  extends LoadingBaseActivity
        implements ViewPager.OnPageChangeListener,OnTabSelectListener

{
    @Bind(R.id.stl_capital) SegmentTabLayout mTabView;
    @Bind(R.id.vp_capital)  NoScrollViewPager mViewPage;
    @Bind(R.id.activity_capital) LinearLayout mContentLayout;

    private PufaTransferInFragment  transferInFragment;
    private PufaTransferOutFragment transferOutFragment;
    private PufaTransferInOutQueryFrament queryFragment;

    private String[] tabTitles;
    private PopupWindow popupWindow;
    private PufaLoginModel loginModel;

    private double amount;


    /**
     * Each item dismisses the popup first. The first item opens PufaCapitalActivity with
     * loginModel, the second only closes the menu, and the third opens PufalogoutActivity.
     */
    private View.OnClickListener popupItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_trade_pupup_1:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    PufaCapitalActivity.start(PufaOutInCapitalActivity.this,loginModel);
                    break;
                case R.id.tv_trade_pupup_2:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    break;
                case R.id.tv_trade_pupup_3:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    PufalogoutActivity.start(PufaOutInCapitalActivity.this,loginModel);
                    break;
            }

        }
    };



    /**
     * PufaCapitalActivity passes its goldTransNo as goldId, which may still be empty; initData
     * reads both extras back under the same keys.
     */
    public static void start(Context context, PufaLoginModel pufaLoginModel, String goldId)
    {
        Intent intent = new Intent(context, PufaOutInCapitalActivity.class);
        intent.putExtra("PARAM_CAPITAL",pufaLoginModel);
        intent.putExtra("PARAM_GOLDID",goldId);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        // Uses the same layout as PufaCapitalActivity, which is why the same three ids are bound.
        return R.layout.activity_pufa_capital;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tabTitles = new String[]{getString(R.string.pufatrade_capital_in),getString(R.string.pufatrade_capital_out),getString(R.string.pufatrade_capital_query)};
        mTabView.setTabData(tabTitles);
        mTabView.setOnTabSelectListener(this);

        // Fixes each tab at 160 dp converted to pixels for the screen density, about 320 pixels at
        // a density of 2.
        mTabView.setTabWidth(DensityUtil.dip2px(this,160.0F));

        getTitleBar().setFirstRightIcon(R.drawable.pufa_refresh);
        getTitleBar().setFirstRightIconOnClickListener(refreshClickListener);
        getTitleBar().setRightIcon(R.drawable.trade_add1_n);
        getTitleBar().setRightIconOnClickListener(titleMenuClickListener);
    }

    @Override
    protected void initData(Bundle bundle)
    {
        transferInFragment = PufaTransferInFragment.newInstance();
        transferOutFragment = PufaTransferOutFragment.newInstance();
        queryFragment = PufaTransferInOutQueryFrament.newInstance();

        // The page order (in, out, query) matches tabTitles, so tab index i selects page i.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),transferInFragment,transferOutFragment,queryFragment);
        pagerAdapter.setPageTitles(getString(R.string.pufatrade_capital_in),
                getString(R.string.pufatrade_capital_out),getString(R.string.pufatrade_capital_query));
        mViewPage.setAdapter(pagerAdapter);
        mViewPage.addOnPageChangeListener(this);


        // Null when the intent lacks this extra; the popup actions then pass null on.
        loginModel = (PufaLoginModel) getIntent().getSerializableExtra("PARAM_CAPITAL");

       String goldId = getIntent().getStringExtra("PARAM_GOLDID");

        setTitle(getString(R.string.trade_menu_item_1));

        if(StringUtils.isNotEmpty(goldId) || (loginModel == null))
        {
        }

        Intent i = getIntent();
        amount = i.getDoubleExtra("PARAM_CAPITAL",0.0);
        // start never sets PARAM_INDEX, so this normally selects tab 0; only the tab highlight
        // changes, not the pager.
        onPageSelected(i.getIntExtra("PARAM_INDEX",0));

    }

    /**
     * setCurrentItem fires onPageSelected, which re-selects this same tab, so the two stay in
     * step.
     */
    @Override
    public void onTabSelect(int position) {
        mViewPage.setCurrentItem(position, true);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * The query page is not reloaded. Both fields come from initData, so this needs initData to
     * have run.
     */
    public void refreshFragments()
    {
        transferInFragment.refreshData();
        transferOutFragment.refresh();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mTabView.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefreshClick();
        }
    };

    private View.OnClickListener titleMenuClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            showPopupMenu(getTitleBar());
        }
    };

    public void onRefreshClick()
    {
        refreshFragments();
    }

    /**
     * Builds the popup once and reuses it, showing it only when hidden, below the title bar and
     * offset right by the screen width. The item listeners are attached again each time it is
     * shown.
     */
    public void showPopupMenu(TitleBar titleBar)
    {
        if (popupWindow == null)
        {
            View view = LayoutInflater.from(this).inflate(R.layout.view_pufatrade_popup, null);
            popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        }
        if (!popupWindow.isShowing())
        {
            popupWindow.showAsDropDown(titleBar,DisplayUtils.getScreenSize()[0],0);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);


            popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_1).setOnClickListener(popupItemClickListener);
            popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_2).setOnClickListener(popupItemClickListener);
            popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_3).setOnClickListener(popupItemClickListener);

            // Only touches not consumed by an item reach this listener; finger-up closes the popup
            // and marks the event as handled.
            popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean result = false;
                    if(event.getAction() == MotionEvent.ACTION_UP) {

                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        result = true;
                    }

                    return  result;
                }
            });
        }
    }

    /**
     * Null before initData runs or when the intent carried no login model.
     */
    public PufaLoginModel getLoginModel() {
        return loginModel;
    }
}
