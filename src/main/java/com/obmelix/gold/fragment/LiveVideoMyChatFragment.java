/*
 * Shows the chat messages that involve the current user in a ListView backed by ChatListAdapter.
 * Messages that arrive before the fragment is added are kept in mTextRoomChat and shown when
 * initData runs. setChatMessages filters a batch by sender and recipient. ReceiveMessages appends
 * one message unfiltered. Both end in refreshAdapter, which creates the adapter on the first
 * non-empty list and afterwards notifies it and keeps the view pinned to the bottom. Tapping a
 * user in a row is forwarded to the RoomActionListener as onReply.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.obmelix.AccountManager;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.LiveRoomActivity;
import com.obmelix.gold.adapter.ChatListAdapter;
import com.obmelix.protocol.jni.VideoroomMessage;

import java.util.ArrayList;

public class LiveVideoMyChatFragment extends BaseFragment {

	/**
	 * 参数定义
	 */
	private String TAG = "LiveVideoMyChatFragment";

	/**
	 * 公聊
	 */
	// 聊天列表
	private ListView mListView;
	// 聊天消息
	private ChatListAdapter chatListAdapter;
	/**
	 * The same list instance is handed to the adapter, so later adds and clears here change what
	 * the adapter was given.
	 */
	private ArrayList<VideoroomMessage.RoomChatMsg> mTextRoomChat = new ArrayList<VideoroomMessage.RoomChatMsg>();
	private LiveRoomActivity.RoomActionListener mListener;
	/**
	 * Set when a refresh was skipped because the fragment was not yet added.
	 */
	private boolean needRefreshAdapter = false;

	public LiveVideoMyChatFragment() {
	}

	public void setOnSendMessgeListener(LiveRoomActivity.RoomActionListener mListener) {
		this.mListener = mListener;
	}

	@Override
	protected int setContentLayout() {
		return R.layout.fragment_mine_chat_view;
	}

	@Override
	protected void initView() {
		mListView = (ListView) $(R.id.live_chat_list);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Shows any messages buffered before the fragment was added.
		refreshAdapter();
	}

	public void cleanMessage() {
		mTextRoomChat.clear();
		// Notifying here empties the visible rows, because refreshAdapter does nothing once the
		// list is empty.
		if (chatListAdapter != null) {
			chatListAdapter.notifyDataSetChanged();
		}
		refreshAdapter();
	}

	public void setChatMessages(ArrayList<VideoroomMessage.RoomChatMsg> chatMessages) {
		if (chatMessages != null && chatMessages.size() > 0) {
			for (int i = 0; i < chatMessages.size(); i++) {
				// 判断是否是为我，是我发的或者发给我的
				boolean toMe = chatMessages.get(i).toid == AccountManager.getInstance()
						.getLastUserId();
				// With current user id 42: srcid 7, toid 42 is kept through toMe; srcid 42, toid 5
				// is kept through meTo; srcid 42, toid 0 is skipped.
				boolean meTo = chatMessages.get(i).srcid == AccountManager.getInstance()
						.getLastUserId()
						&& chatMessages.get(i).toid != 0;
				if (!toMe && !meTo) {
					continue;
				}
				mTextRoomChat.add(chatMessages.get(i));
			}
			refreshAdapter();
		}
	}

	public void ReceiveMessages(VideoroomMessage.RoomChatMsg roomChatMsg) {

		if (mTextRoomChat == null) {
			mTextRoomChat = new ArrayList<>();
		}
		// Appended as-is, without the sender and recipient filter that setChatMessages applies.
		mTextRoomChat.add(roomChatMsg);
		refreshAdapter();
	}

	private void refreshAdapter() {
		if (!isAdded()) {
			needRefreshAdapter = true;
		} else {
			needRefreshAdapter = false;
			// An empty list leaves both the adapter and the list visibility untouched.
			if (mTextRoomChat.size() != 0) {
				if (chatListAdapter == null) {
					chatListAdapter = new ChatListAdapter(getActivity(), 0,
							mTextRoomChat, 0);
					chatListAdapter
							.setUserListener(new ChatListAdapter.UserClickListener() {

								@Override
								public void onUserClick(int userId, int vipLevel, String nick) {
									if (mListener != null) {
										mListener.onReply(
												userId, vipLevel, nick);
									}
								}
							});
					mListView.setAdapter(chatListAdapter);
					if (mTextRoomChat.size() > 0) {
						mListView.setVisibility(View.VISIBLE);
					}
				} else {
					// Jump to the newest row only when the last visible position equals the final
					// index shown before this update.
					boolean autoScroll = mListView.getLastVisiblePosition() == mListView
							.getCount() - 1;
					// autoScroll is read before the notify because the count changes afterwards.
					// For example, with 10 rows and last visible position 9, one new message
					// selects index 10; if the user has scrolled up, the position is kept.
					chatListAdapter.notifyDataSetChanged();
					if (autoScroll) {
						mListView.setSelection(mTextRoomChat.size() - 1);
					}

				}
			}
		}
	}
}
