/*
 * Binds room chat messages to list rows, each showing the sender's alias and level badge, an
 * optional recipient alias and badge, and rich-text content. Rows are recycled through a view
 * holder stored in the row's tag, so every bind resets each text and visibility it uses. Tapping a
 * sender or recipient name passes that user's id, level and alias to the UserClickListener set
 * through setUserListener.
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

import com.obmelix.gold.R;
import com.obmelix.helper.DrawableHelper;
import com.obmelix.protocol.jni.VideoroomMessage.RoomChatMsg;
import com.obmelix.view.RichTextView;

import java.util.List;

public class ChatListAdapter extends ArrayAdapter<RoomChatMsg> {

    private LayoutInflater mInflater = null;
    private UserClickListener mListener;
    /**
     * Right padding, applied to each row when it is first inflated.
     */
    private int padding = 0;

    public ChatListAdapter(Context context, int resource, List<RoomChatMsg> itemList,
                           int padding) {
        super(context, resource, itemList);
        this.mInflater = LayoutInflater.from(context);
        this.padding = padding;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and looked up. Recycled rows reuse the views kept in the tag,
        // along with the padding set here.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.item_liveroom_chat, null);
            holder = new ViewHolder();
            holder.fromImageView = (ImageView) convertView.findViewById(R.id.textroom_chat_iv_from);
            holder.fromTextView = (TextView) convertView.findViewById(R.id.textroom_chat_tv_from);
            holder.toImageView = (ImageView) convertView.findViewById(R.id.textroom_chat_iv_to);
            holder.toView = convertView.findViewById(R.id.textroom_chat_ll_to);
            holder.toImageView = (ImageView) convertView.findViewById(R.id.textroom_chat_iv_to);
            holder.toTextView = (TextView) convertView.findViewById(R.id.textroom_chat_tv_to);
            holder.contentTextView = (RichTextView) convertView.findViewById(R.id.textroom_chat_tv_content);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.chat_layout);
            convertView.setPadding(0, 0, padding, 0);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RoomChatMsg item = getItem(position);
        if (!TextUtils.isEmpty(item.getSrcalias())) {
            holder.fromTextView.setText(item.getSrcalias());
        } else {
            holder.fromTextView.setText("");
        }
        // A resource id of zero or less means no badge, so the image is hidden rather than left
        // showing a recycled row's badge.
        int resId = DrawableHelper.getRoomStatusResId(item.getSrcviplevel(), true);
        if (resId > 0) {
            holder.fromImageView.setVisibility(View.VISIBLE);
            holder.fromImageView.setImageResource(resId);
        } else {
            holder.fromImageView.setVisibility(View.GONE);
        }
        // A non-zero toid marks a message to one user. The colon then follows the recipient, and
        // otherwise it follows the sender. For example, "Ann" to "Bob" shows "Ann" then "Bob:",
        // while a message with toid 0 shows "Ann:".
        if (item.toid != 0) {
            holder.toTextView.setText(item.getToalias() + ":");
            holder.toView.setVisibility(View.VISIBLE);
            resId = DrawableHelper.getRoomStatusResId(item.getToviplevel(), true);
            if (resId > 0) {
                holder.toImageView.setVisibility(View.VISIBLE);
                holder.toImageView.setImageResource(resId);
            } else {
                holder.toImageView.setVisibility(View.GONE);
            }
        } else {
            holder.toView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getSrcalias())) {
                holder.fromTextView.setText(item.getSrcalias() + ":");
            }
        }
        // With no recipient and both aliases empty, the whole name header is hidden, so only the
        // content shows.
        if (item.toid == 0 && TextUtils.isEmpty(item.getToalias())
                && TextUtils.isEmpty(item.getSrcalias())) {
            holder.linearLayout.setVisibility(View.GONE);
        } else {
            holder.linearLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(item.getContent())) {
            holder.contentTextView.setRichText(item.getContent());
        } else {
            holder.contentTextView.setRichText("");
        }
        // Listeners are set on every bind so they capture the current item and not the message the
        // recycled row showed before.
        holder.fromTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Clicks are ignored until setUserListener has supplied a listener.
                    mListener.onUserClick(item.getSrcid(), item.getSrcviplevel(), item.getSrcalias());
                }
            }
        });

        holder.toTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onUserClick(item.getToid(), item.getToviplevel(), item.getToalias());
                }
            }
        });
        return convertView;
    }

    @Override
    public RoomChatMsg getItem(int position) {
        return super.getItem(position);
    }

    private class ViewHolder {
        private ImageView fromImageView;
        private TextView fromTextView;
        private View toView;
        private ImageView toImageView;
        private TextView toTextView;
        private RichTextView contentTextView;
        private LinearLayout linearLayout;
    }

    public void setUserListener(UserClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Callback for taps on a user name in a chat row.
     */
    public interface UserClickListener {
        public void onUserClick(int uid, int viplevel, String userAlias);
    }
}
