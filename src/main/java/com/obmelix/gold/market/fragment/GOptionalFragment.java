/*
 * Shows the user's watch list with live quotes. showStockSelection loads the stocks through
 * PriceUtil, copies each market and label into the parallel MARKET and LABELS arrays, and requests
 * quotes with code 36868. The reply comes through handleMessages to disPlayInterest, which
 * rebuilds the adapter by index against MARKET and stocks. While visible, a RefreshTimer repeats
 * the request; going invisible detaches the handler and stops the timer, and quote-page bus events
 * drive the same two paths. When the stored flag for the user id is true, three default
 * instruments are added first.
 */
package com.obmelix.gold.market.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zenratra.library.util.CollectionUtil;
import com.zenratra.library.util.DialogManager;
import com.zenratra.library.utils.SortHelper;
import com.zenratra.library.util.ViewUtils;
import com.zenratra.library.widget.MyTitleBar;
import com.zenratra.library.widget.PullableListView;
import com.obmelix.AppSession;
import com.obmelix.gold.R;
import com.obmelix.gold.market.activity.KOptionManageActivity;
import com.obmelix.gold.market.adapter.StockAdapter;
import com.obmelix.gold.market.event.MainThreadBus;
import com.obmelix.gold.market.dll.DllCallFactory;
import com.obmelix.gold.market.data.RefreshTimer;
import com.obmelix.gold.market.moden.AddStocks;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.moden.DynaDataRes;
import com.obmelix.gold.market.moden.Stock;
import com.obmelix.gold.market.netSocket.interfaces.DllCallInterface;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.helper.BusEvents;
import com.obmelix.helper.SettingsStore;
import com.obmelix.model.BaseEvent;
import com.obmelix.util.Logger;
import com.obmelix.util.PriceUtil;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 自选股Fragment
 */
public class GOptionalFragment extends BaseRefreshFragment
		implements MyTitleBar.LeftBtnClickListener, MyTitleBar.RightBtnClickListener {
	/**
	 * Byte event value that opens the manage screen through onChanged(byte).
	 */
	public static int GOTO_STOCK_MANAGE = 1;
	/**
	 * newInstance hands back this one object every time, so stocks, the timer and other fields
	 * carry over between uses.
	 */
	private static GOptionalFragment instance;
	/**
	 * Rebuilt on each request: index i matches stocks.get(i) and entry i of the quote reply.
	 */
	private String[] LABELS;
	private short[] MARKET;
	protected static final float FLIP_DISTANCE = 50f;
	@Bind(android.R.id.list)
	ListView list;
	StockAdapter adapter;
	@Bind(R.id.progressBar3)
	ProgressBar progressBar3;
	@Bind(R.id.empty)
	TextView mEmpty;
	RefreshTimer refreshDataUtil;
	DllCallInterface callInterface;
	List<Stock> stocks;
	GestureDetector mDetector;
	
	public static Fragment newInstance() {
		// 单例模式
		if (instance == null) {
			instance = new GOptionalFragment();
		}
		return instance;
	}
	
	/**
	 * The list tag holds the last quote list from disPlayInterest, so taps before any reply do
	 * nothing. Header rows are subtracted: with one header, tapping position 3 opens item 2.
	 */
	@OnItemClick(android.R.id.list) public void onListItemClick(AdapterView<?> listView, View view, int position, long id) {
		if(list.getTag() != null) {
			DynaDataRes data = new DynaDataRes();
			data.setPos(0);
			data.setNum(adapter.getCount());
			data.setObjects((List<DynaData>) list.getTag());
			PriceUtil.showDetail(getContext(), data, position - list.getHeaderViewsCount(), (byte) 1);
		}
	}
	
	@Override
	protected int getLayout() {
		return R.layout.gfragment_my_selected;
	}
	
	@Override
	protected void init() {
		Logger.debug("stock", "--------------init--------------");
		adapter = new StockAdapter(getContext());
		// Quote replies are delivered to this handler; onUserVisible attaches it again after
		// onUserInvisible removes it.
		callInterface = DllCallFactory.create(handler);
		callInterface.setHandler(handler);
	}
	
	/**
	 * The flag is keyed by the user id string and saved false once the defaults are in, so
	 * defaults are added once per user.
	 */
	private void isFirstUse() {
		if(SettingsStore.getInstance().getBoolean(String.valueOf(AppSession.getInstance().getUserId()))) {
			setDefaultStock();
			SettingsStore.getInstance().saveBoolean(String.valueOf(AppSession.getInstance().getUserId()), false);
		}
	}
	
	@Override
	protected void initEvent(Bundle savedInstanceState) {
		super.initEvent(savedInstanceState);
		MainThreadBus.getInstance().register(this);
		// Pull-up is off because the list shows every stock at once and never pages.
		getListView().setCanPullUp(false);
		list.setAdapter(adapter);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Quotes for the whole list are requested again each time scrolling stops.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					ViewUtils.setVisible(progressBar3, false);
					getData();
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// Here page holds the first visible row rather than a page index.
				page = firstVisibleItem;
			}
		});
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Paired with the register call in initEvent.
		MainThreadBus.getInstance().unregister(this);
	}
	
	@Override
	public void onFirstUserVisible() {
		super.onFirstUserVisible();
		Logger.debug("stock", "--------------onFirstUserVisible--------------");
	}
	
	/**
	 * Inside a parent, the timer is prepared only while the parent is visible to the user.
	 */
	@Override
	protected void lazyLoad() {
		isFirstUse();
		if(getParentFragment() != null) {
			com.obmelix.util.Logger.debug(getClass().getSimpleName(), "has getParentFragment...........");
			if(getParentFragment().getUserVisibleHint()) requestData();
		} else {
			com.obmelix.util.Logger.debug(getClass().getSimpleName(), "no getParentFragment...........");
			requestData();
		}
	}
	
	private void requestData() {
		// Only creates the timer and its callback; onUserVisible starts it.
		refreshDataUtil = new RefreshTimer();
		refreshDataUtil.setListener(new RefreshTimer.RefreshListener() {
			@Override
			public void onRefresh() {
				showStockSelection();
			}
		});
	}
	
	private void setDefaultStock() {
		// All three share market 18259, and each is added only when findStockIndex gives -1, so
		// running this again adds no duplicates.
		short[] DEFAULT_MARKETS = new short[]{18259,18259,18259};
		String[] DEFAULT_LABELS = new String[]{"AuT+D", "AgT+D", "mAuT+D"};
		String[] DEFAULT_NAMES = new String[]{"黄金T+D", "白银T+D", "m黄金T+D"};
		//自选股设置
		for(int i=0;i<DEFAULT_MARKETS.length;i++){
			int index = PriceUtil.findStockIndex(getActivity(), DEFAULT_MARKETS[i], DEFAULT_LABELS[i]);
			if(index == -1){
				PriceUtil.addStock(getActivity(), DEFAULT_NAMES[i],DEFAULT_MARKETS[i], DEFAULT_LABELS[i]);
			}
		}
	}
	
	private void showStockSelection() {
		Logger.debug("stock", "--------------showStockSelection2--------------");
		// A null result keeps the previous stocks, so the last loaded list stays in use.
		AddStocks stockObj = PriceUtil.loadStocks(getContext());
		if(stockObj != null) stocks = stockObj.getStocks();
		if (CollectionUtil.isNotEmpty(stocks)) {
			ViewUtils.setVisible(mEmpty, true);
			MARKET = new short[stocks.size()];
			LABELS = new String[stocks.size()];
			for (int i = 0; i < stocks.size(); i++) {
				Stock stock = stocks.get(i);
				MARKET[i] = stock.getMarket();
				LABELS[i] = stock.getLabel();
			}
			// Code 36868 is what handleMessages matches to send the reply to disPlayInterest.
			callInterface.typeInterestAsk(false, MARKET, LABELS, 36868);
		} else {
			// With no stocks nothing is requested, and clearing removes stale quotes.
			adapter.clear();
			ViewUtils.setVisible(mEmpty, false);
		}
		ViewUtils.setVisible(progressBar3, true);
	}
	
	@Override
	protected void getData() {
		com.obmelix.util.Logger.debug("stock", "--------------getData--------------");
		showStockSelection();
	}
	
	@Override
	public void onUserVisible() {
		super.onUserVisible();
		com.obmelix.util.Logger.debug("stock", "--------------onUserVisible--------------");
		// Attaches the handler again after onUserInvisible removed it, so replies reach
		// handleMessages.
		callInterface.setHandler(handler);
		isFirstUse();
		showStockSelection();
		// lazyLoad skips creating the timer when the parent is hidden, so it may still be missing
		// here.
		if (refreshDataUtil == null) requestData();
		refreshDataUtil.start(3000, 3000);
	}
	
	@Override
	public void onUserInvisible() {
		super.onUserInvisible();
		com.obmelix.util.Logger.debug("stock", "--------------onUserInvisible--------------");
		// With the handler removed, quote replies are not delivered while hidden.
		if (callInterface != null) callInterface.removeHandler(handler);
		if(refreshDataUtil != null) refreshDataUtil.stop();
	}
	
	/**
	 * Kept so that EVENT_QUOTE_PAGE_SHOWN resumes refreshing only while the fragment is shown.
	 */
	private boolean isVisibleToUser = false;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisibleToUser = isVisibleToUser;
	}
	
	@Override
	public void onBack(View view) {
		// 跳到管理
		Bundle bundle = new Bundle();
		// Passes the current list as the "data" extra; it is null if no list has loaded yet.
		bundle.putSerializable("data", (Serializable) stocks);
		showItemActivity(bundle, KOptionManageActivity.class);
	}
	
	@Override
	public void onRightBtnClicked(View view) {}
	
	@OnClick(R.id.add_myselected) public void onAddstockClick(View view) {
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void handleMessages(Message msg) {
		// The base call runs first and treats any what other than 0 as success, so each 36868
		// reply also ends a pull-to-refresh and stores a new refresh time.
		super.handleMessages(msg);
		ViewUtils.setVisible(progressBar3, true);
		switch (msg.what) {
			case 36868:
				Logger.debug("stock", "handleMessages--------------Consts.ZX_INTEREST--------------");
				DialogManager.getInstance().dismissDialog();
				disPlayInterest(msg.obj);
				break;
			case 36869:
				disPlayHuShenInterest(msg.obj);
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void createTestData() {
	
	}
	
	private void disPlayHuShenInterest(Object object) {
		if(object != null) {
			SparseArray<DynaData> dynaData = (SparseArray<DynaData>) object;
			if(dynaData != null) {
				DynaData data = dynaData.get(0);
			}
		}
	}
	
	/**
	 * Entry i of the reply is paired with MARKET[i] and stocks.get(i), and null entries are
	 * skipped but still use up their index. With 3 stocks and entry 1 null, rows 0 and 2 are shown
	 * with MARKET[0] and MARKET[2]. If the loop throws, the exception is printed and the adapter
	 * stays cleared until the next reply.
	 */
	private void disPlayInterest(Object object) {
		if (object != null) try {
			List<DynaData> dynaDatas = new ArrayList<DynaData>();
			final SparseArray<DynaData> dynaData = (SparseArray<DynaData>) object;
			if (dynaData != null) {
				adapter.clear();
				for (int i = 0; i < dynaData.size(); i++) {
					final DynaData data = dynaData.get(i);
					if (data != null) {
						data.setMarket(MARKET[i]);
						dynaDatas.add(data);
						// Names are refreshed from the quote's static data, so the list sent to
						// the manage screen carries them.
						stocks.get(i).setStockName(data.getSec_static().utf8Name);
					}
				}
				adapter.addAll(dynaDatas);
				// onListItemClick reads this tag to build the detail data.
				if(list != null) list.setTag(dynaDatas);
			}
		} catch(NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Percent change against the previous close. With m_nPriceDigit 2, x is 100, so m_dwNew 10250
	 * gives 102.50; a close of 100.00 then gives (102.5 - 100) / 100 * 100 = 2.5. The result is 0
	 * for null data or when either price normalizes to 0, which also avoids dividing by zero.
	 */
	public static double formatZf(DynaData data) {
		double zf = 00.00;
		if(data != null) {
			final NetDll.NetInterface.SEC_STATIC sec_static = data.getSec_static();
			final NetDll.NetInterface.SEC_DYNA sec_dyna = data.getSec_dyna();
			final double x = Math.pow(10, sec_static.m_nPriceDigit);
			double zs = PriceUtil.getPreClose(sec_static, x);
			double new_v = sec_dyna.m_dwNew / x;
			if(SortHelper.getInstance().normalize(new_v) != 0 && SortHelper.getInstance().normalize(zs) != 0) {
				zf = (new_v - zs) / zs * 100;
			}
		}
		return zf;
	}
	
	private PullableListView getListView() {
		return (PullableListView) list;
	}

	@Subscribe
	public void onChanged(Boolean isChange) {
		Logger.log("自选列表有变更, 对应OptionalFragment界面刷新");
		this.isChange = isChange;
	}
	
	boolean isChange = false;
	
	@Subscribe
	public void onChanged(byte user) {
		// 0 marks newly synced data, GOTO_STOCK_MANAGE opens the manage screen, and other values
		// are ignored.
		if (user == 0) {
			Logger.log("有新数据从服务器同步下来,对应OptionalFragment界面刷新");
			isChange = true;
		} else if(user == GOTO_STOCK_MANAGE) {
			onBack(null);
		}
	}
	
	/**
	 * Otto matches subscribers by the posted object's class, so a posted Byte arrives here and is
	 * passed on to the byte overload.
	 */
	@Subscribe
	public void onChangedBoxed(Byte user) {
		onChanged(user.byteValue());
	}
	
	/**
	 * Runs on the main thread. The shown event resumes refreshing only while this fragment's
	 * visibility hint is true, while the hidden event always stops it.
	 */
	@org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
	@Override
	public void onEventMainThread(BaseEvent e) {
		super.onEventMainThread(e);
		if (e.getEvent() == BusEvents.EVENT_QUOTE_PAGE_SHOWN) {
			com.obmelix.util.Logger.debug("stock", "--------------onEventMainThread--------------");
			if (isVisibleToUser) onUserVisible();
		} else if (e.getEvent() == BusEvents.EVENT_QUOTE_PAGE_HIDDEN) {
			onUserInvisible();
		}
	}

	/**
	 * Any posted String opens the manage screen, whatever its content.
	 */
	@Subscribe public void onChanged(String nullback) {
		onBack(null);
	}
	
}
