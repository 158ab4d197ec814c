/*
 * Binds room members to list rows showing avatar, an "alias(id)" label, a mic icon and a status
 * badge. Whether a member is on the mic or is the room creator comes from the mic-state list and
 * room info passed to setPubMicStateList. Until that call, no member shows the mic icon or the
 * creator badge.
 */
package com.obmelix.gold.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.helper.DrawableHelper;
import com.obmelix.helper.ImageLoader;
import com.obmelix.protocol.jni.CommonroomMessage.JoinRoomResp;
import com.obmelix.protocol.jni.CommonroomMessage.RoomUserInfo;
import com.obmelix.protocol.jni.VideoroomMessage.RoomPubMicState;
import com.obmelix.util.StringUtils;
import com.obmelix.view.RoundImageView;

import java.util.List;

public class RoomMemberAdapter extends ArrayAdapter<RoomUserInfo> {
    private List<RoomPubMicState> pubMicStateList;
    private JoinRoomResp roomInfo;
    private LayoutInflater mInflater = null;
    private Context mContext;

    public RoomMemberAdapter(Context context, int resource, List<RoomUserInfo> objects) {
        super(context, resource, objects);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the references. Rows reflect them when next bound, for example after
     * notifyDataSetChanged.
     */
    public void setPubMicStateList(List<RoomPubMicState> pubMicStateList, JoinRoomResp roomInfo) {
        this.pubMicStateList = pubMicStateList;
        this.roomInfo = roomInfo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_member, null);
            holder = new ViewHolder();
            holder.avatar = (RoundImageView) convertView
                    .findViewById(R.id.member_civ_avatar);
            holder.nick = (TextView) convertView
                    .findViewById(R.id.member_tv_nick);
            holder.mic = (ImageView) convertView
                    .findViewById(R.id.member_iv_mic);
            holder.status = (ImageView) convertView
                    .findViewById(R.id.member_iv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RoomUserInfo userInfo = getItem(position);
        // Level 5 differs from other members only in the placeholder drawable handed to the image
        // loader.
        if (userInfo.getViplevel() == 5) {
            ImageLoader.getInstance().loadImage(
                    StringUtils.headIconUrl(userInfo.headicon),
                    holder.avatar, R.drawable.personal_user_head);
        } else {
            ImageLoader.getInstance().loadImage(
                    StringUtils.headIconUrl(userInfo.headicon),
                    holder.avatar, R.drawable.default_user_head);
        }
        // A member with alias "Tom" and id 1024 is shown as "Tom(1024)".
        holder.nick.setText(userInfo.useralias+"("+userInfo.userid+")");
        if (isOnMic(userInfo)) {
            holder.mic.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space reserved in the row layout.
            holder.mic.setVisibility(View.INVISIBLE);
        }
        // The creator badge replaces the level badge for the creator.
        if (isCreator(userInfo)) {
            holder.status.setImageResource(DrawableHelper.getRoomCreatorResId());
        } else {
            holder.status.setImageResource(DrawableHelper.getRoomStatusResId(userInfo.getViplevel(), false));
        }
        return convertView;
    }

    private boolean isCreator(RoomUserInfo user) {
        // Returns false until room info is set; otherwise it compares the creator id with this
        // member's id.
        return user != null && roomInfo != null && roomInfo.getCreatorid() == user.getUserid();
    }

    /**
     * Scans the mic-state list and stops at the first entry with a matching user id; a null user
     * or null list gives false.
     */
    private boolean isOnMic(RoomUserInfo user) {
        boolean flag = false;
        if (user != null) {
            int userId = user.userid;
            if (pubMicStateList != null) {
                for (RoomPubMicState micState : pubMicStateList) {
                    if (micState.userid == userId) {
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }

    private class ViewHolder {
        private RoundImageView avatar;
        private TextView nick;
        private TextView sign;
        private ImageView mic;
        private ImageView status;
    }

    @Override
    public RoomUserInfo getItem(int position) {
        return super.getItem(position);
    }
}
