/*
 * Keeps a segment tab bar and a pager of three fragments in step: tab taps move the pager, and
 * page changes move the tab highlight. The login model from the launch intent drives a request for
 * a gold transaction number. That number arrives later through onResult and is passed on with the
 * login model when the user picks the second or third popup-menu entry. The title-bar refresh icon
 * reloads two of the three pages. initView has to run before initData, because initData's last
 * step sets the tab view that initView binds.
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

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.LoadingBaseActivity;
import com.obmelix.gold.adapter.TabPagerAdapter;
import com.obmelix.gold.model.GoldIdModel;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.openaccount.OpenAccountJsonBuilder;
import com.obmelix.gold.openaccount.OpenAccountRequest;
import com.obmelix.gold.openaccount.ResultCallback;
import com.obmelix.gold.openaccount.fragment.ExchangeFragment;
import com.obmelix.gold.openaccount.fragment.PufaChangeCardFragment;
import com.obmelix.gold.openaccount.fragment.PufaWithdrawFragment;
import com.obmelix.helper.ApiUrls;
import com.obmelix.util.DisplayUtils;
import com.obmelix.util.Logger;
import com.obmelix.view.NoScrollViewPager;
import com.obmelix.view.TitleBar;

public class PufaCapitalActivity extends LoadingBaseActivity implements ViewPager.OnPageChangeListener,OnTabSelectListener,ResultCallback
{
    /**
     * Logger tag taken from the runtime class, so a subclass would log under its own simple name.
     */
    private final  String tag = this.getClass().getSimpleName();
    @Bind(R.id.stl_capital) SegmentTabLayout mTabView;
    @Bind(R.id.vp_capital)  NoScrollViewPager mViewPage;
    @Bind(R.id.activity_capital) LinearLayout mContentLayout;

    private  PufaChangeCardFragment changeCardFragment;
    private PufaWithdrawFragment withdrawFragment;
    private PopupWindow popupWindow;
    private PufaLoginModel loginModel;
    /**
     * Stays empty until onResult receives a successful "10003" reply, so a popup action chosen
     * before then passes the empty string to the next screen.
     */
    private  String    goldTransNo = "";
    private String[] tabTitles;


    /**
     * Every item dismisses the popup first; the null checks cover a click before showPopupMenu has
     * built it. The first item only closes the menu. The second opens PufaOutInCapitalActivity and
     * the third opens PufalogoutActivity, both with loginModel and goldTransNo.
     */
    private View.OnClickListener popupItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_trade_pupup_1:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    break;
                case R.id.tv_trade_pupup_2:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    PufaOutInCapitalActivity.start(PufaCapitalActivity.this,loginModel,goldTransNo);
                    break;
                case R.id.tv_trade_pupup_3:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    PufalogoutActivity.startWithGoldId(PufaCapitalActivity.this,loginModel,goldTransNo);
                    break;
            }

        }
    };




    /**
     * The login model is put under "PARAM_CAPITAL", and initData reads it back from that key as a
     * Serializable extra. No page index is added, so the screen opens with the first tab selected.
     */
    public static void start(Context context, PufaLoginModel pufaLoginModel)
    {
        Intent intent = new Intent(context, PufaCapitalActivity.class);
        intent.putExtra("PARAM_CAPITAL",pufaLoginModel);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_pufa_capital;
    }

    @Override
    protected void initView() {
        // Binding must come first, because it fills mTabView, mViewPage and mContentLayout through
        // the generated ViewBinder and the following lines use mTabView.
        ButterKnife.bind(this);
        // There is one title per pager page, in the same order as the fragments given to the
        // adapter in initData, so tab index i selects page i.
        tabTitles = new String[]{getString(R.string.pufatrade_exchange_tab),getString(R.string.pufatrade_withdraws_tab),
                getString(R.string.pufatrade_bank_tab)};
        mTabView.setTabData(tabTitles);
        mTabView.setOnTabSelectListener(this);

        getTitleBar().setFirstRightIcon(R.drawable.pufa_refresh);

        getTitleBar().setFirstRightIconOnClickListener(refreshClickListener);
        getTitleBar().setRightIcon(R.drawable.trade_add1_n);
        getTitleBar().setRightIconOnClickListener(titleMenuClickListener);
        getTitleBar().finishSetup();

    }

    @Override
    protected void initData(Bundle bundle)
    {
        // Only these two fragments are kept in fields, because refreshFragments calls them; the
        // exchange fragment is created inline and is never refreshed.
        changeCardFragment = PufaChangeCardFragment.newInstance();
        withdrawFragment =  PufaWithdrawFragment.newInstance();

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),ExchangeFragment.newInstance(),withdrawFragment, changeCardFragment);
        pagerAdapter.setPageTitles(getString(R.string.trade_list_tab_position),getString(R.string.trade_list_tab_entrust),getString(R.string.trade_list_tab_deal));
        mViewPage.setAdapter(pagerAdapter);
        // With this activity registered, any page change, including setCurrentItem from
        // onTabSelect, updates the tab highlight through onPageSelected.
        mViewPage.addOnPageChangeListener(this);


        // Without this extra, loginModel stays null, no gold id request is sent and goldTransNo
        // keeps its empty value.
        loginModel = (PufaLoginModel) getIntent().getSerializableExtra("PARAM_CAPITAL");
        if(loginModel != null)
            requestGoldId(loginModel.getIdNo());

        setTitle(getString(R.string.pufatrade_popmenu_exchange));
        // Calling the listener directly only moves the tab highlight; the pager itself stays on
        // its current item.
        onPageSelected(getIntent().getIntExtra("PARAM_INDEX", 0));
    }

    /**
     * Sends an empty JSON body, with any "%2F" turned back into "/", to signInfoUrl with the id
     * number appended. The reply is parsed as GoldIdModel and comes back through onResult tagged
     * "10003". Nothing is sent when the body is empty.
     */
    private  void requestGoldId( String idNo )
    {
        OpenAccountRequest openAccountRequest = new OpenAccountRequest(this);
        String jsonStr = OpenAccountJsonBuilder.buildEmptyJson().replaceAll("%2F", "/");

        String url = ApiUrls.signInfoUrl+idNo;

        Logger.d(tag,"url="+url);

        Logger.d( tag ,"json="+jsonStr);

        if( jsonStr != null && jsonStr.length() > 0 )
        {
            openAccountRequest.postJson(url,jsonStr,GoldIdModel.class,"10003");
        }
    }


    /**
     * Only the "10003" reply is handled, and the cast relies on requestGoldId having asked for
     * GoldIdModel. goldTransNo is overwritten only when the return code equals "AAAAAAA"; any
     * other code leaves the earlier value in place.
     */
    @Override
    public void onResult(Object o,String flag) {

        if("10003".equals(flag))
        {
            GoldIdModel idModel = (GoldIdModel)o;
            if("AAAAAAA".equals(idModel.getReturnCode())) {
                goldTransNo = idModel.getGoldTransNo();
            }
        }
    }

    /**
     * Failures are ignored, so after an error goldTransNo keeps whatever value it already had.
     */
    @Override
    public void onError(String errorMsg,String flag) {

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

    @Override
    public void onTabSelect(int position) {
        mViewPage.setCurrentItem(position, true);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Reaches only the withdraw and change-card pages; both fields are set in initData, so this
     * must not run before it.
     */
    public void refreshFragments()
    {
        withdrawFragment.refresh();
        changeCardFragment.reload();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Mirrors onTabSelect in the other direction. A tab tap moves the pager, which calls back here
     * and re-selects the same tab.
     */
    @Override
    public void onPageSelected(int position) {
        mTabView.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void onRefreshClick() {

        refreshFragments();

    }



   /**
    * The popup is inflated once from view_pufatrade_popup and then reused, and the constructor's
    * last argument makes it focusable. It is shown only when not already visible: below the title
    * bar, with an x offset of the full screen width that pushes it toward the right edge. The item
    * listeners are attached again each time it is shown.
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
            popupWindow.showAsDropDown(titleBar, DisplayUtils.getScreenSize()[0], 0);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);

            popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_1).setOnClickListener(popupItemClickListener);
            popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_2).setOnClickListener(popupItemClickListener);
            popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_3).setOnClickListener(popupItemClickListener);

            // Clickable items consume their own touches, so only touches elsewhere on the popup
            // content reach this listener; on finger-up it closes the popup and reports the event
            // as handled.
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

                    return result;
                }

            });
        }
    }

    /**
     * Returns the model read in initData; it is null before initData runs or when the intent
     * carried no "PARAM_CAPITAL" extra.
     */
    public PufaLoginModel getLoginModel()
    {
        return loginModel;
    }
}
