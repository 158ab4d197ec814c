/*
 * Bottom-anchored room member list. The constructor sizes the list to half the screen height;
 * initMemberList then builds a RoomMemberAdapter from the members, gives it the mic states and
 * join response, and on a row tap reports that member's id, VIP level and alias to
 * MemberSelectListener before dismissing. updateMemberList refreshes the mic states on the
 * existing adapter and redraws the list.
 */
package com.obmelix.view.popup;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.obmelix.gold.R;
import com.obmelix.gold.adapter.RoomMemberAdapter;
import com.obmelix.protocol.jni.CommonroomMessage;
import com.obmelix.protocol.jni.VideoroomMessage;

import java.util.List;

public class MemberPopup extends BasePopupWindow {
	private ListView mListView;
	private RoomMemberAdapter mAdapter;

	private MemberSelectListener mListener;

	public MemberPopup(Activity context) {
		super(context);
		mGravity = Gravity.BOTTOM;

		initView(context);
	}

	private void initView(Context context) {
		mListView = (ListView) mPopupView.findViewById(R.id.popup_lv_list);
		// The cast requires the list's parent in popup_list to be a RelativeLayout; any other
		// parent type throws ClassCastException.
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mListView.getLayoutParams();
		// Reads the display metrics through the Activity's window manager; the height below uses
		// integer division, so 1920 px gives 960 and 1081 gives 540.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// List takes half the screen height
		linearParams.height = dm.heightPixels / 2;
		mListView.setLayoutParams(linearParams);
	}

	public void initMemberList(Context context, List<CommonroomMessage.RoomUserInfo> memberList,
							   List<VideoroomMessage.RoomPubMicState> pubmicStateList, CommonroomMessage.JoinRoomResp JoinRoomResp) {
		// A new adapter replaces any earlier one on each call.
		mAdapter = new RoomMemberAdapter(context, 0, memberList);
		mAdapter.setPubMicStateList(pubmicStateList, JoinRoomResp);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With no listener set, a tap only dismisses the popup.
				if (mListener != null) {
					CommonroomMessage.RoomUserInfo userInfo = mAdapter.getItem(position);
					mListener.onMemberSelected(userInfo.getUserid(), userInfo.getViplevel(), userInfo.getUseralias());
				}

				dismiss();
			}
		});
	}

	public void updateMemberList(List<VideoroomMessage.RoomPubMicState> pubmicStateList,
								 CommonroomMessage.JoinRoomResp JoinRoomResp) {
		// Does nothing until initMemberList has created the adapter.
		if (mAdapter != null) {
			mAdapter.setPubMicStateList(pubmicStateList, JoinRoomResp);
			mAdapter.notifyDataSetChanged();
		}
	}

	public void setMemberSelectListener(MemberSelectListener listener) {
		mListener = listener;
	}

	@Override
	protected Animation getShowAnimation() {
		return getTranslateAnimation(500, 0, 200);
	}

	@Override
	protected View getClickToDismissView() {
		return null;
	}

	@Override
	public View getPopupView() {
		return getPopupViewById(R.layout.popup_list);
	}

	@Override
	public View getAnimaView() {
		return mPopupView;
	}

	public interface MemberSelectListener {

		void onMemberSelected(int userId, int vipLevel, String nickName);
	}
}
