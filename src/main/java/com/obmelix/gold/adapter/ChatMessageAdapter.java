/*
 * Turns video-room chat messages into list rows, reusing each row's child views through a holder
 * kept in the view tag. getView takes the message from getMessage and fills in the sender name and
 * role icon, the optional addressee section, the rich-text content and the avatar. It also sets
 * the click handlers. Name taps go to the one UserClickListener set through
 * setOnUserClickListener. Taps before a listener is set are ignored.
 */
package com.obmelix.gold.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvaro.LoginManager;
import com.obmelix.activity.ImageBrowserActivity;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.util.StringUtils;
import com.obmelix.gold.R;
import com.obmelix.helper.ImageLoader;
import com.obmelix.helper.RoleIcons;
import com.obmelix.protocol.jni.VideoroomMessage;
import com.obmelix.view.RichTextView;

import java.util.List;

/**
 * 聊天消息适配器
 */
public class ChatMessageAdapter extends ArrayAdapter {

    private LayoutInflater inflater = null;
    /**
     * This listener is shared by every row and is checked for null only when a click happens, so
     * it can be set or replaced after rows are bound.
     */
    private UserClickListener clickListener;

    /**
     * Every element of the list must be a RoomChatMsg, because getMessage casts each item to that
     * type.
     */
    public ChatMessageAdapter(Context context, int resource, List datas) {
        super(context, resource, datas);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    /**
     * <p>返回这个View对象将作为ListView中position位置的一个项目表示</p>
     * 注意，第二个参数:convertView。这个旧view可以用来重用?
     * 系统会为 ListView 提供一些从前的view对象让你重用。
     * 尤其是 getView() 方法的第二个参数 convertView 。该参数就是被重用的视图对象。
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // children are looked up once. Otherwise the cached holder is reused, so every field below
        // must be rewritten on each bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_liveroom_chat, null);
            holder = new ChatViewHolder();
            holder.fromLevelIcon = (ImageView) convertView.findViewById(R.id.textroom_chat_iv_from);
            holder.fromName = (TextView) convertView.findViewById(R.id.textroom_chat_tv_from);
            holder.toLevelIcon = (ImageView) convertView.findViewById(R.id.textroom_chat_iv_to);
            holder.toLayout = convertView.findViewById(R.id.textroom_chat_ll_to);
            holder.toLevelIcon = (ImageView) convertView.findViewById(R.id.textroom_chat_iv_to);
            holder.toName = (TextView) convertView.findViewById(R.id.textroom_chat_tv_to);
            holder.contentView = (RichTextView) convertView.findViewById(R.id.textroom_chat_tv_content);
            holder.chatLayout = (LinearLayout) convertView.findViewById(R.id.chat_layout);
            holder.avatar = (ImageView) convertView.findViewById(R.id.civ_chat_item_icon);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }

        final VideoroomMessage.RoomChatMsg message = getMessage(position);
        //用户名
        if (!TextUtils.isEmpty(message.getSrcalias())) {
            holder.fromName.setText(message.getSrcalias());
        } else {
            // Cleared explicitly so a recycled row does not keep showing the previous message's
            // name.
            holder.fromName.setText("");
        }
        // A resource id of zero or less means no icon, so the view is set to GONE and takes no
        // space in the row.
        int levelIconRes = RoleIcons.getRoleIconRes(message.getSrcviplevel(), true);
        if (levelIconRes > 0) {
            holder.fromLevelIcon.setVisibility(View.VISIBLE);
            holder.fromLevelIcon.setImageResource(levelIconRes);
        } else {
            holder.fromLevelIcon.setVisibility(View.GONE);
        }
        //@某人
        if (message.toid != 0) {
            //@自己
            if (message.toid == LoginManager.getInstance().getUserId()) {
                // When the addressee id equals the logged-in user's id, a fixed label replaces the
                // addressee alias.
                holder.toName.setText("你:");
            } else {
                holder.toName.setText(message.getToalias() + ":");
            }
            holder.toLayout.setVisibility(View.VISIBLE);
            int levelIconRes2 = RoleIcons.getRoleIconRes(message.getToviplevel(), true);
            if (levelIconRes2 > 0) {
                holder.toLevelIcon.setVisibility(View.VISIBLE);
                holder.toLevelIcon.setImageResource(levelIconRes2);
            } else {
                holder.toLevelIcon.setVisibility(View.GONE);
            }
        } else {
            // Without an addressee, the colon goes on the sender name, so alias "Tom" shows as
            // "Tom:". With an addressee, the colon follows the addressee name instead.
            holder.toLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(message.getSrcalias())) {
                holder.fromName.setText(message.getSrcalias() + ":");
            }
        }
        //设置聊天View的显示与隐藏
        if (message.toid == 0 && TextUtils.isEmpty(message.getToalias()) && TextUtils.isEmpty(message.getSrcalias())) {
            // The name line is hidden only when there is no addressee id and both aliases are
            // empty.
            holder.chatLayout.setVisibility(View.GONE);
        } else {
            holder.chatLayout.setVisibility(View.VISIBLE);
        }
        //聊天内容
        if (!TextUtils.isEmpty(message.getContent())) {
            // Set again on every bind so the listener belongs to the message now in this row.
            holder.contentView.setOnImageClickListener(new RichTextView.ImageClickListener() {
                @Override
                public void onImageClick(List<String> imgList, int position) {
                    if (!CollectionUtil.isEmpty(imgList)) {
                        // For images ["a","b"], the browser gets "a" and "b". For a single image
                        // it gets "a" and null.
                        String src = null;
                        if (imgList.size() > 1) {
                            src = imgList.get(1);
                        }
                        ImageBrowserActivity.start(getContext(), imgList.get(0), src);
                    }
                }
            });
            holder.contentView.setRichText(message.getContent());
        } else {
            // Removes the listener a recycled row may still hold from an earlier message.
            holder.contentView.setOnImageClickListener(null);
            holder.contentView.setRichText("");
        }
        //设置用户名点击事件
        holder.fromName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onUserClick(message.getSrcid(), message.getSrcviplevel(), message.getSrcalias());
                }
            }
        });

        holder.toName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onUserClick(message.getToid(), message.getToviplevel(), message.getToalias());
                }
            }
        });
        // A sender id of zero hides the avatar. Otherwise the head-icon URL is built from the
        // sender id and loaded with a default placeholder.
        if (message.srcid == 0) {
            holder.avatar.setVisibility(View.GONE);
        } else {
            holder.avatar.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(StringUtils.headIconUrl(message.srcid), holder.avatar, R.drawable.default_user_head);
        }
        return convertView;
    }

    /**
     * Casts the raw ArrayAdapter item. It throws ClassCastException if the list holds some other
     * type.
     */
    public VideoroomMessage.RoomChatMsg getMessage(int position) {
        return (VideoroomMessage.RoomChatMsg) super.getItem(position);
    }

    /**
     * Caches a row's child views. It is stored as the row's tag, so findViewById runs only once
     * per inflated row.
     */
    private class ChatViewHolder {
        private ImageView fromLevelIcon;
        private TextView fromName;
        private ImageView toLevelIcon;
        private TextView toName;
        private RichTextView contentView;
        private ImageView avatar;
        private View toLayout;
        private LinearLayout chatLayout;
    }

    public interface UserClickListener {
        void onUserClick(int userId, int userLevel, String userName);
    }

    public void setOnUserClickListener(UserClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
