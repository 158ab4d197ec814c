/*
 * Keeps the chat messages that involve the current user and shows them in a list whose adapter
 * wraps the messages list directly. addMessages filters a batch by sender and target ids,
 * addMessage appends one message without filtering and scrolls to it, and both go through
 * refreshList. refreshList waits until the fragment is added and creates the adapter on the first
 * non-empty refresh. After that it notifies the adapter and follows the bottom only when the user
 * was already there.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.LiveRoomActivity;
import com.obmelix.gold.adapter.ChatMessageAdapter;
import com.obmelix.protocol.jni.VideoroomMessage;

import java.util.ArrayList;

public class LiveMineChatFragment extends ProgressFragment {

    private String TAG = "LiveVideoMyChatFragment";

    private ListView listView;
    private ArrayList<VideoroomMessage.RoomChatMsg> messages = new ArrayList<>();
    private ChatMessageAdapter adapter;

    /**
     * Receives reply requests when a user in a message is clicked; while it is null, clicks do
     * nothing.
     */
    private LiveRoomActivity.RoomActionListener listener;
    /**
     * Set when refreshList is called before the fragment is added, and cleared on the next refresh
     * that runs.
     */
    private boolean pendingRefresh = false;

    public void setListener(LiveRoomActivity.RoomActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_mine_chat_view;
    }

    @Override
    protected void initView() {
        listView = (ListView) $(R.id.lv_mine_chat);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshList();
    }

    public void addMessages(ArrayList<VideoroomMessage.RoomChatMsg> chatMsgs) {

        if (chatMsgs != null && chatMsgs.size() > 0) {

            for (int i = 0; i < chatMsgs.size(); i++) {
                // With user id 42: toid 42 is kept, srcid 42 with toid 7 is kept, srcid 42 with
                // toid 0 is dropped, and a message between two other users is dropped.
                boolean diff = false;

                if (chatMsgs.get(i).toid == LoginManager.getInstance().getUserId()) {
                    diff = true;
                } else if (chatMsgs.get(i).srcid == LoginManager.getInstance().getUserId()) {
                    if (chatMsgs.get(i).toid != 0) {
                        diff = true;
                    }
                }

                if (diff) {
                    messages.add(chatMsgs.get(i));
                }
            }
            refreshList();
        }
    }

    public void addMessage(VideoroomMessage.RoomChatMsg chatMsg) {
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.add(chatMsg);
        refreshList();
        if (listView != null) {
            listView.setSelection(messages.size() - 1);
        }
    }

    private void refreshList() {
        if (!isAdded()) {
            pendingRefresh = true;
            return;
        } else {
            pendingRefresh = false;
        }

        // With no messages the adapter is not created yet, so the list stays as the layout set it.
        if (messages.size() == 0) {
            return;
        }

        if (adapter == null) {
            // The adapter wraps the messages list itself, so later additions appear after
            // notifyDataSetChanged.
            adapter = new ChatMessageAdapter(getActivity(), 0, messages);
            adapter.setOnUserClickListener(
                    new ChatMessageAdapter.UserClickListener() {
                        @Override
                        public void onUserClick(int userId,int infoId, String nickName) {
                            if (listener != null) {
                                listener.onReply(userId,infoId, nickName);
                            }
                        }
                    });
            listView.setAdapter(adapter);
            if (messages.size() > 0) {
                listView.setVisibility(View.VISIBLE);
            }
        } else {
            // Scrolls only if the last visible position was the last index before the update, so a
            // user reading older lines is not moved.
            boolean scrollAble = listView.getLastVisiblePosition() == listView.getCount() - 1;
            adapter.notifyDataSetChanged();
            if (scrollAble) {
                listView.setSelection(messages.size() - 1);
            }
        }
    }
}
