/*
 * Shows gifts as pages of up to ten in a ViewPager of GridViews, tracks one selected gift id and a
 * chosen quantity, and reports give and recharge taps to an OnGiftGiveClickListener. setGifts
 * slices the list into pages, builds one GiftGridAdapter per page in gridAdapters and one dot per
 * page in indicatorLayout, so page position, adapter index and dot index line up. selectedGiftId
 * is shared by every page's adapter, which highlights the matching cell whenever it redraws. The
 * quantity comes from GiftNumberPopup, which showGiftPopup must create before the quantity area is
 * tapped.
 */
package com.obmelix.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.gold.model.Gift;
import com.obmelix.helper.GiftHelper;
import com.obmelix.view.popup.GiftNumberPopup;

import java.util.ArrayList;
import java.util.List;

public class GiftWidget extends LinearLayout implements
		View.OnClickListener, GiftNumberPopup.OnNumberSelectedListener {
	private Context context;
	private ViewPager viewPager;
	private Button giveButton;
	private TextView numberText;
	private TextView balanceText;
	private LinearLayout indicatorLayout;
	private int indicatorPadding = 5;
	private View numberLayout;
	/**
	 * Kept across setGifts calls and only filled from the first gift while still null, so an
	 * earlier selection survives a reload.
	 */
	private String selectedGiftId;

	/**
	 * 当前选择数量
	 */
	private int giftNumber;
	private GiftNumberPopup giftPopup;
	private TextView rechargeText;
	/**
	 * Null until setOnGiftGiveClickListener is called; onClick then ignores recharge and give
	 * taps.
	 */
	private OnGiftGiveClickListener giveClickListener;

	public interface OnGiftGiveClickListener{

		/**
		 * 充值点击事件
		 */
		public void onRecharge();

		/**
		 * 赠送点击事件
		 *
		 * @param id
		 *            礼物id
		 * @param number
		 *            数量
		 */
		public void onGiveGift(int id, int number);
	}

	public GiftWidget(Context context) {
		super(context);
		if(context instanceof Activity)
			((Activity) context).getLayoutInflater().inflate(
					R.layout.widget_gift, this);
		else
			inflate(context, R.layout.widget_gift, this);
		initViews(context);
	}

	public GiftWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(context instanceof Activity)
			((Activity) context).getLayoutInflater().inflate(
					R.layout.widget_gift, this);
		else
			inflate(context, R.layout.widget_gift, this);
		initViews(context);
	}

	/**
	 * Must run after inflation, since each findViewById searches the inflated children; the widget
	 * handles clicks on the quantity area, give button and recharge text itself.
	 */
	private void initViews(Context context) {
		this.context = context;
		viewPager = (ViewPager) findViewById(R.id.gift_vp_pager);
		giveButton = (Button) findViewById(R.id.gift_bt_give);
		numberLayout = findViewById(R.id.gift_ll_number);
		balanceText = (TextView) findViewById(R.id.gift_tv_balance);
		numberText = (TextView) findViewById(R.id.gift_tv_number);
		indicatorLayout = (LinearLayout) findViewById(R.id.gift_ll_indicator);
		rechargeText = (TextView) findViewById(R.id.gift_tv_balance_cz);
		/** 设置点击事件 */
		numberLayout.setOnClickListener(this);
		giveButton.setOnClickListener(this);
		rechargeText.setOnClickListener(this);
	}

	/**
	 * A grid attached anew (the panel shown again) marks its data changed and drops taps until it
	 * is laid out, which a reused panel of the same size would not ask for.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only pages currently attached to the pager are its children, so detached pages are not
		// touched here.
		for (int i = 0; i < viewPager.getChildCount(); i++)
			viewPager.getChildAt(i).requestLayout();
	}

	/**
	 * 添加礼物数据，每页最多10个
	 *
	 * @param gifts
	 */
	public void setGifts(List<Gift> gifts) {
		// A null list leaves pages, dots and selection as they were; an empty list rebuilds to
		// zero pages and zero dots.
		if (gifts == null)
			return;
		// Cleared first because createGridPage appends, which keeps each adapter's index equal to
		// its page position.
		gridAdapters.clear();
		if (gifts.size() > 0 && selectedGiftId == null)
			selectedGiftId = gifts.get(0).getId();
		List<View> views = new ArrayList<>();
		int numPerIndex = 0;
		// numPerIndex is both the page size and the loop step, e.g. 23 gifts take 10 at i=0, 10 at
		// i=10 and 3 at i=20, then i=23 ends the loop with pages of 10, 10 and 3.
		for (int i = 0; i < gifts.size(); i += numPerIndex) {
			numPerIndex = (gifts.size() - i) > 10 ? 10 : gifts.size() - i;
			List<Gift> list = gifts.subList(i, i + numPerIndex);
			View view = createGridPage(list);
			views.add(view);
		}
		/** 建立指示器 */
		buildIndicators(views.size());
		/** 视图适配器 */
		viewPager.setAdapter(new GiftPageAdapter(views));
		viewPager
				.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						selectIndicator(position);
						/** 用于刷新视图，更新选中状态 */
						if (gridAdapters.size() > position)
							gridAdapters.get(position).notifyDataSetChanged();
					}
				});
		// Marks the first dot to match the new adapter's starting page.
		selectIndicator(0);
	}

	/**
	 * 建立指示器
	 *
	 * @param count
	 */
	private void buildIndicators(int count) {
		indicatorLayout.removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView indicator = new ImageView(getContext());
			indicator.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			indicator.setPadding(indicatorPadding, indicatorPadding,
					indicatorPadding, indicatorPadding);
			indicator.setImageResource(R.drawable.icon_indicator);
			indicatorLayout.addView(indicator);
		}
	}

	/**
	 * 选择指示
	 *
	 * @param index
	 */
	private void selectIndicator(int index) {
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			ImageView indicator = (ImageView) indicatorLayout.getChildAt(i);
			indicator.setSelected(i == index);
		}
	}

	private List<GiftGridAdapter> gridAdapters = new ArrayList<>();

	/**
	 * 创建页视图
	 *
	 * @param gifts
	 * @return
	 */
	private View createGridPage(List<Gift> gifts) {
		final GiftGridAdapter adapter = new GiftGridAdapter(getContext(), 0,
				gifts);
		gridAdapters.add(adapter);
		GridView gridView = (GridView) LayoutInflater.from(getContext())
				.inflate(R.layout.layout_gift_grid, null);
		gridView.setAdapter(adapter);
		gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Gift gift = adapter.getItem(position);
				selectedGiftId = gift.getId();
				adapter.notifyDataSetChanged();
			}
		});
		return gridView;
	}

	/**
	 * 礼物网格适配器
	 */
	private class GiftGridAdapter extends ArrayAdapter<Gift> {

		public GiftGridAdapter(Context context, int resource, List<Gift> gifts) {
			super(context, resource, gifts);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Item views are recycled through the holder in their tag, so every field is set on
			// each call, including both divider branches and both selection branches.
			GiftItemHolder holder;
			if (convertView == null) {
				if(getContext() instanceof Activity)
					convertView = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.item_gift, null);
				else
					convertView = View.inflate(getContext(), R.layout.item_gift, null);
				holder = new GiftItemHolder();
				holder.itemRoot = convertView
						.findViewById(R.id.gift_item_ll_root);
				holder.giftImage = (ImageView) convertView
						.findViewById(R.id.gift_item_iv_gift);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.gift_item_tv_name);
				holder.priceText = (TextView) convertView
						.findViewById(R.id.gift_item_tv_price);
				holder.divider = convertView.findViewById(R.id.line);
				convertView.setTag(holder);
			} else {
				holder = (GiftItemHolder) convertView.getTag();
			}
			// Positions 0 to 4 show the line view and 5 and up hide it; with at most ten gifts per
			// page this splits a page into its first and last five.
			if(position > 4) {
				holder.divider.setVisibility(View.GONE);
			}
			else
				holder.divider.setVisibility(View.VISIBLE);
			Gift gift = getItem(position);
			// An exception from image loading or text setting is printed and skipped, so one bad
			// gift does not break the grid's drawing.
			try {
				GiftHelper.getInstance().setPngImage(holder.giftImage, gift);
				holder.nameText.setText(gift.getName());
				holder.priceText.setText(gift.getPrice());
			} catch (Exception e) {
				e.printStackTrace();
			}

			// getId() must not be null here; a null selectedGiftId just means no cell is
			// highlighted.
			if (gift.getId().equals(selectedGiftId))
				holder.itemRoot.setSelected(true);
			else
				holder.itemRoot.setSelected(false);
			return convertView;

		}

		private class GiftItemHolder {
			View divider;
			View itemRoot;
			ImageView giftImage;
			TextView nameText;
			TextView priceText;
		}

	}

	/**
	 * 礼物页适配器
	 *
	 */
	public class GiftPageAdapter extends PagerAdapter {
		/**
		 * Prebuilt pages kept for the adapter's lifetime: instantiateItem adds a page to the pager
		 * and destroyItem removes it without dropping it, so a page and its grid adapter are
		 * reused, never rebuilt.
		 */
		private List<View> views;

		public GiftPageAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}
	}

	/**
	 * 初始化赠送数量弹出窗
	 *
	 * @param activity
	 */
	public void showGiftPopup(Activity activity) {
		// Creates the popup only once and registers this widget for its number callback; every
		// call resets the quantity to 1 but does not display the popup.
		if (giftPopup == null) {
			giftPopup = new GiftNumberPopup(activity);
			/** 监听数字选中 */
			giftPopup.setOnNumberSelectedListener(this);
		}
		/** 设置默认数量 */
		setGiftNumber(1);
	}

	private void showPopupAt(View target) {
		giftPopup.show(target);
	}

	/**
	 * 关闭礼物数量弹出窗
	 */
	public void dismissGiftPopup() {
		giftPopup.dismiss();
	}

	/**
	 * 设置余额
	 *
	 * @param balance
	 */
	public void setBalance(String balance) {
		balanceText.setText(balance);

	}

	/**
	 * 设置数量
	 *
	 * @param number
	 */
	private void setGiftNumber(int number) {
		// Keeps the field and the shown text in step; giftNumber stays 0 until showGiftPopup or
		// the popup sets it.
		this.giftNumber = number;
		numberText.setText(String.valueOf(number));
	}

	/**
	 * 设置赠送事件
	 *
	 * @param listener
	 */
	public void setGiveGift(OnClickListener listener) {
		// Replaces this widget as the give button's click listener, so onClick's give branch and
		// onGiveGift no longer run for that button.
		this.giveButton.setOnClickListener(listener);
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		/** 点击数量值 */
		case R.id.gift_ll_number:
			showPopupAt(view);
			break;
		/** 点击充值 */
		case R.id.gift_tv_balance_cz:
			if (null != giveClickListener)
				giveClickListener.onRecharge();
			break;
		/** 点击准备赠送礼物 */
		case R.id.gift_bt_give:
			// Needs both a listener and a selection; the id string is parsed as a decimal int, so
			// a non-numeric id throws NumberFormatException.
			if(null != giveClickListener && null != selectedGiftId)
				giveClickListener.onGiveGift(Integer.parseInt(selectedGiftId), giftNumber);
			break;
		}
	}

	/**
	 * 点中赠送数量事件
	 *
	 * @param number
	 */
	@Override
	public void onNumberSelected(int number) {
		setGiftNumber(number);
	}

	public void setOnGiftGiveClickListener(OnGiftGiveClickListener giveClickListener){
		this.giveClickListener = giveClickListener;
	}
}
