/*
 * Shows the spot-account opening channels as a grid of names and icons, then trims that grid using
 * a server list. initData builds channelNames and channelIcons from the two resource arrays in the
 * same order, passes both lists to TradeChannelAdapter and starts loadChannels; pulling the header
 * down runs loadChannels again. On success, each server entry whose is_show is "0" removes the
 * matching name and icon from both lists, the adapter is told to redraw, and the grid gets its
 * click handler. A click looks up the name at that position and, for the Guangxi and Pufa
 * channels, goes through login checks to the next screen.
 */
package com.obmelix.gold.openaccount.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmelix.AppSession;
import com.obmelix.fragment.BaseFragment;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.LoginActivity;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.activity.TradeLoginActivity;
import com.obmelix.gold.model.PufaAccountChannelModel;
import com.obmelix.gold.openaccount.EntrustTabs;
import com.obmelix.gold.openaccount.activity.GuangxiTradeActivity;
import com.obmelix.gold.openaccount.adapter.TradeChannelAdapter;
import com.obmelix.helper.ApiUrls;
import com.obmelix.http.HttpCallBack;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseModel;
import com.obmelix.view.pullview.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 现货开户选择开户渠道
 */
public class SelectTradeChannelFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener {

    @Bind(R.id.prv_trade_channel)
    PullToRefreshView prvTradeChannel;
    @Bind(R.id.gridview)
    GridView gridview;

    private TradeChannelAdapter adapter;
    /**
     * These are mutable copies that the adapter displays, and requestSuccess removes entries from
     * them in place. Index i in both lists must keep naming the same channel.
     */
    private ArrayList<String> channelNames;
    private ArrayList<Integer> channelIcons;

    /**
     * 开户渠道资源
     */
    private String[] channelNameRes = {
            "浦发银行",
            "平安银行",
            "宁波通商银行",
            "广西金融电子结算中心",
    };

    /**
     * Index i here pairs with index i of channelNameRes. The removal and click code compare
     * against the same names and icon ids as literals, so a changed entry must be changed there
     * too.
     */
    private int[] channelIconRes = {
            R.mipmap.channel_pufa,
            R.mipmap.channel_pingan,
            R.mipmap.channel_ningbo,
            R.mipmap.channel_guangxi,
    };


    @Override
    protected int setContentLayout() {
        return R.layout.activity_trade_select_channel;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, getContentView());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //默认开户渠道显示
        loadChannels();

        // The response handler edits these lists, so they must exist by the time it runs.
        channelNames = new ArrayList<>();
        for (int i = 0; i < channelNameRes.length; i++) {
            channelNames.add(channelNameRes[i]);
        }
        channelIcons = new ArrayList<>();
        for (int i = 0; i < channelIconRes.length; i++) {
            channelIcons.add(channelIconRes[i]);
        }
        adapter = new TradeChannelAdapter(getContext(), channelIcons, channelNames);
        gridview.setAdapter(adapter);

        // Each pull-to-refresh runs loadChannels again against these same lists, which are never
        // rebuilt, so a channel removed once stays removed.
        prvTradeChannel.setOnHeaderRefreshListener(this);
    }

    /**
     * 获取选择开户渠道数据
     */
    private void loadChannels() {

        RequestTask.get(ApiUrls.getTransactionListUrl())
                .model(PufaAccountChannelModel.class)
                .call(new HttpCallBack() {
                    @Override
                    public void requestSuccess(String url, BaseModel model) {
                        // Ends the refresh state before the lifecycle check so it ends even when
                        // the result is dropped. The null check covers a response that arrives
                        // after onDestroy has unbound the views.
                        if (prvTradeChannel != null) {
                            prvTradeChannel.finishRefresh();
                        }

                        // Drops the result when the fragment is detached or hidden, or its
                        // activity is missing or finishing, so no list or view is changed.
                        if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        if (model instanceof PufaAccountChannelModel) {
                            PufaAccountChannelModel tempModel = (PufaAccountChannelModel) model;

                            List<PufaAccountChannelModel.Data> data = tempModel.getData();

                            if (CollectionUtil.isNotEmpty(data)) {
                                for (int i = 0; i < data.size(); i++) {
                                    PufaAccountChannelModel.Data tempdData =  data.get(i);
                                    // Only an is_show of "0" hides a channel, and enname picks
                                    // which one. For example, {enname: "PAB", is_show: "0"}
                                    // removes "平安银行" and channel_pingan, while an unknown enname
                                    // changes nothing.
                                    if ("0".equals(tempdData.getIs_show())) {
                                        if ("NBCB".equals(tempdData.getEnname())) {
                                            removeChannelName(channelNames,"宁波通商银行");
                                            removeChannelIcon(channelIcons,R.mipmap.channel_ningbo);
                                        } else if ("SPDB".equals(tempdData.getEnname())) {
                                            removeChannelName(channelNames,"浦发银行");
                                            removeChannelIcon(channelIcons,R.mipmap.channel_pufa);
                                        } else if ("PAB".equals(tempdData.getEnname())) {
                                            removeChannelName(channelNames,"平安银行");
                                            removeChannelIcon(channelIcons,R.mipmap.channel_pingan);
                                        } else if("FESSC".equals(tempdData.getEnname())){
                                            removeChannelName(channelNames,"广西金融电子结算中心");
                                            removeChannelIcon(channelIcons,R.mipmap.channel_guangxi);
                                        }
                                    }

                                }
                            }

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            // A new listener is set on every successful load, replacing the last
                            // one, so the grid has no click handler until the first success.
                            if (gridview != null) {
                                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (!CollectionUtil.isEmpty(channelNames)) {
                                            // position indexes channelNames, which stays in line
                                            // with what the adapter shows because each name and
                                            // its icon are removed together.
                                            String tempChannelName = channelNames.get(position);
                                            if ("广西金融电子结算中心".equals(tempChannelName)) {//广西金融电子结算中心
                                                openTradeChannel();
                                            }else if ("浦发银行".equals(tempChannelName)) {//浦发银行
                                                // A session that is logged in with a model goes
                                                // straight to MainActivity with 5. Otherwise, a
                                                // required login opens LoginActivity; if no login is
                                                // required, the entrust tab is set and MainActivity
                                                // opens with 2.
                                                if(AppSession.loggedIn && AppSession.loginModel != null) {
                                                    MainActivity.startWithLogin(getContext(), 5, AppSession.loginModel);
                                                }else{
                                                    if(AppSession.getInstance().needLogin()){
                                                        LoginActivity.start(getActivity());
                                                    }else {
                                                        // Leaves selectedTab at 1 when it is already 1; any
                                                        // other value becomes 5.
                                                        if (EntrustTabs.selectedTab != 1) {
                                                            EntrustTabs.selectedTab = 5;
                                                        }
                                                        MainActivity.startWithSelect(getContext(), 2);
                                                    }
                                                }
                                            }
                                    }
                                }
                                });
                            }

                        }

                    }

                    @Override
                    public void requestException(String url, int errorCode, BaseModel model) {
                        // The failure paths only end the refresh state; the lists and the click
                        // handler stay as they were.
                        if (prvTradeChannel != null) {
                            prvTradeChannel.finishRefresh();
                        }
                    }

                    @Override
                    public void requestError(String url, int errorCode) {
                        if (prvTradeChannel != null) {
                            prvTradeChannel.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 开户或登录
     */
    public boolean openTradeChannel() {

            // Checks app login first, then trade login, then opens GuangxiTradeActivity. Only that
            // last case returns true, and the click handler that calls this ignores the result.
            if (AppSession.getInstance().needLogin()) {
                LoginActivity.start(getActivity());
            } else if (!AppSession.getInstance().isTradeLoggedIn()) {
                TradeLoginActivity.launch(getActivity());
            } else {
                GuangxiTradeActivity.start(getActivity());
                return true;
            }

        return false;
    }

    /**
     * 删除集合中对应的元素
     */
    public void removeChannelName(List<String> lst,String type) {
        // Walks backwards so that removals don't shift entries still to be visited. remove(Object)
        // drops the first equal string, which is not always the one at i, but every equal entry
        // goes in the end: [A, B, A] with A ends as [B].
        for (int i=lst.size()-1;i>=0;i--) {
            String tempStr =lst.get(i);
            if (type.equals(tempStr)) {
                lst.remove(tempStr);
            }
        }
    }
    /**
     * 删除集合中对应的元素
     */
    public void removeChannelIcon(List<Integer> lst,int type) {
        // lst.get(i) is unboxed for the == compare, and remove(int) removes by index, so every
        // occurrence of the icon id is dropped.
        for (int i=lst.size()-1;i>=0;i--) {
            if (type==lst.get(i)) {
                lst.remove(i);
            }
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadChannels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls both view fields, which is the case the null checks in the request
        // callbacks guard against.
        ButterKnife.unbind(this);
    }
}
