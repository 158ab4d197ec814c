/*
 * Turns room members into list rows showing avatar, alias, mic, role and device indicators.
 * setData supplies shared state that getView checks for every row through isOnMic and isCreator:
 * the current mic states and the join-room response. Until setData is called, both are null, so no
 * member shows as on mic or as creator. setData only stores the values, so rows change only the
 * next time getView runs for them.
 */
package com.obmelix.gold.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelix.util.StringUtils;
import com.obmelix.gold.R;
import com.obmelix.helper.ImageLoader;
import com.obmelix.helper.RoleIcons;
import com.obmelix.protocol.jni.CommonroomMessage;
import com.obmelix.protocol.jni.VideoroomMessage;
import com.obmelix.view.RoundImageView;

import java.util.List;

/**
 * 成员列表适配器
 */
public class MemberAdapter extends ArrayAdapter {

    private Context context;
    private LayoutInflater inflater = null;

    /**
     * Matched against each member by user id. A null list means nobody is on mic.
     */
    private List<VideoroomMessage.RoomPubMicState> micStates;
    private CommonroomMessage.JoinRoomResp joinResp;

    public MemberAdapter(Context context, int resource, List datas) {
        super(context, resource, datas);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        return getMember(position);
    }

    /**
     * Either argument may be null. Both helpers treat null as "no match".
     */
    public void setData(List<VideoroomMessage.RoomPubMicState> micStates, CommonroomMessage.JoinRoomResp joinResp) {
        this.micStates = micStates;
        this.joinResp = joinResp;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_member, null);
            holder = new MemberViewHolder();
            holder.avatar = (RoundImageView) convertView.findViewById(R.id.member_civ_avatar);
            holder.nick = (TextView) convertView.findViewById(R.id.member_tv_nick);
            holder.micIcon = (ImageView) convertView.findViewById(R.id.member_iv_mic);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.member_iv_status);
            holder.deviceLogo = (ImageView) convertView.findViewById(R.id.device_logo);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }
        CommonroomMessage.RoomUserInfo member = getMember(position);
        if (member.getViplevel() == 5) {
            // The avatar URL is built from the member's head-icon field, with a default head as
            // placeholder.
            ImageLoader.getInstance().load(StringUtils.headIconUrl(member.headicon), holder.avatar, R.drawable.default_user_head);
        } else {
            ImageLoader.getInstance().load(StringUtils.headIconUrl(member.headicon), holder.avatar, R.drawable.default_user_head);
        }
        holder.nick.setText(member.useralias);
        //设置上麦mic图标
        if (isOnMic(member)) {
            holder.micIcon.setVisibility(View.VISIBLE);
        } else {
            holder.micIcon.setVisibility(View.INVISIBLE);
        }
        //StatusIcon设置
        if (isCreator(member)) {
            // The creator is found by comparing the join response's creator id with the member's
            // id and gets the default role icon. Every other member gets the icon for their level.
            holder.statusIcon.setImageResource(RoleIcons.getDefaultRoleIcon());
        } else {
            holder.statusIcon.setImageResource(RoleIcons.getRoleIconRes(member.getViplevel(), false));
        }
        // This check runs after the role icon is set, so room level 3 overrides both the creator
        // icon and the level icon.
        if (member.roomlevel == 3) {
            holder.statusIcon.setImageResource(R.drawable.video_member_guan_2);
        }
        //设备figure
        if (member.flags != 0 && member.flags != 2) {
            // The device logo shows for any flags value other than 0 and 2. For example, 1 shows
            // it and 2 hides it.
            holder.deviceLogo.setVisibility(View.VISIBLE);
        } else {
            holder.deviceLogo.setVisibility(View.GONE);
        }
        return convertView;
    }

    public CommonroomMessage.RoomUserInfo getMember(int position) {
        return (CommonroomMessage.RoomUserInfo) super.getItem(position);
    }

    private boolean isCreator(CommonroomMessage.RoomUserInfo item) {
        // Returns false when either the member or the join response is null.
        return item != null && this.joinResp != null && this.joinResp.getCreatorid() == item.getUserid();
    }

    private boolean isOnMic(CommonroomMessage.RoomUserInfo user) {
        if (user == null) {
            return false;
        }
        int id = user.userid;
        if (this.micStates != null) {
            // Linear scan that returns on the first matching user id, so duplicate entries have no
            // effect.
            for (VideoroomMessage.RoomPubMicState micState : this.micStates) {
                if (micState.userid == id) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Per-row cache of child views, stored as the row's tag.
     */
    private class MemberViewHolder {
        private RoundImageView avatar;
        private TextView nick;
        private ImageView micIcon;
        private ImageView statusIcon;
        //设备图标
        private ImageView deviceLogo;
    }
}
