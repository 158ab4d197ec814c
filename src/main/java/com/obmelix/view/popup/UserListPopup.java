/*
 * A bottom-anchored popup that lists room members in a ListView fixed at half the screen height.
 * setUsers builds a MemberAdapter from the users, mic states and room info. It also wires item
 * taps to report the member's id, VIP level and alias to the OnUserClickListener, then dismisses.
 * updateMicState pushes new mic states into the existing adapter and does nothing until setUsers
 * has run. The popup slides in through createTranslateAnimation.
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
import com.obmelix.gold.adapter.MemberAdapter;
import com.obmelix.protocol.jni.CommonroomMessage;
import com.obmelix.protocol.jni.VideoroomMessage;

import java.util.List;

/**
 *
 * 聊天室用户列表菜单
 *
 */
public class UserListPopup extends BasePopupWindow {
    private OnUserClickListener userClickListener;
    private ListView listView;
    private MemberAdapter adapter;
    public UserListPopup(Activity activity, int width, int height) {
        super(activity, width, height);
        this.gravity = Gravity.BOTTOM;
        // Called only after gravity is set. It reads contentView, which must already be inflated
        // at this point.
        initView(activity);
    }

    @Override
    protected void initView(Activity activity) {
        listView = (ListView) contentView.findViewById(R.id.popup_lv_list);

        // The cast requires popup_lv_list's parent in popup_list to be a RelativeLayout.
        android.widget.RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) listView.getLayoutParams();

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, a 1920 px tall display gives a 960 px list. Integer division drops the
        // extra pixel on odd heights.
        p.height = metrics.heightPixels / 2;
        listView.setLayoutParams(p);
    }

    public void setUsers(Context context, List<CommonroomMessage.RoomUserInfo> users, List<VideoroomMessage.RoomPubMicState> states, CommonroomMessage.JoinRoomResp mRoomInfo) {
        // Each call builds a new adapter that replaces the previous one, so updateMicState affects
        // only the latest list.
        adapter = new MemberAdapter(
            context,
            0,
            users
        );
        adapter.setData(states, mRoomInfo);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter field is read at tap time, so the click uses the most recent
                // adapter. The popup dismisses even when no listener is set.
                if(userClickListener != null) {
                    CommonroomMessage.RoomUserInfo item = adapter.getMember(position);
                    userClickListener.onUserClick(item.getUserid(),item.getViplevel(),item.getUseralias());
                }
                dismiss();
            }
        });
    }

    public void updateMicState(List<VideoroomMessage.RoomPubMicState> states, CommonroomMessage.JoinRoomResp mRoomInfo){
        if(adapter !=null){
            // Only the mic states and room info change. The member list stays as setUsers gave it,
            // and notifyDataSetChanged redraws the rows.
            adapter.setData(states, mRoomInfo);
            adapter.notifyDataSetChanged();
        }
    }

    public void setUserClickListener(OnUserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    @Override
    protected Animation createShowAnimation() {
        return createTranslateAnimation(500, 0, 200);
    }

    @Override
    protected View getDismissView() {
		// No dismiss view is provided.
		return null;
    }

    @Override
	public View createContentView() {
		return createView(R.layout.popup_list);
	}

    @Override
	public View getAnimatedView() {
		return contentView;
	}

    public static interface OnUserClickListener {
        public void onUserClick(int userid, int level, String username);
    }


}
