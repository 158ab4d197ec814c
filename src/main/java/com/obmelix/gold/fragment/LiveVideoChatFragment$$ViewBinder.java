/*
 * Looks up the chat fragment's five action buttons and its floating action menu by id in the
 * source view, and stores each one in the matching field of the target fragment. Clicks on the
 * five buttons all go to the fragment's single onClick, which tells them apart by view id. The
 * menu itself gets no click listener. unbind sets the same six fields back to null, so fragment
 * code that runs afterwards must check those fields for null.
 */
package com.obmelix.gold.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;

public class LiveVideoChatFragment$$ViewBinder<T extends LiveVideoChatFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description in its message when an id is missing
   * from the layout, so a layout that lacks any of these six ids cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_live_chat_activity, "field 'mBtnLiveChatMessage' and method 'onClick'");
    target.mBtnLiveChatMessage = finder.castView(view, R.id.btn_live_chat_activity, "field 'mBtnLiveChatMessage'");
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick, so a quick double
    // tap reaches the fragment's onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_live_chat_service, "field 'mBtnLiveChatService' and method 'onClick'");
    target.mBtnLiveChatService = finder.castView(view, R.id.btn_live_chat_service, "field 'mBtnLiveChatService'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_live_chat_account, "field 'mBtnLiveChatAccount' and method 'onClick'");
    target.mBtnLiveChatAccount = finder.castView(view, R.id.btn_live_chat_account, "field 'mBtnLiveChatAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_live_chat_present, "field 'mBtnLiveChatPresent' and method 'onClick'");
    target.mBtnLiveChatPresent = finder.castView(view, R.id.btn_live_chat_present, "field 'mBtnLiveChatPresent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_live_chat_follow, "field 'mBtnLiveChatFollow' and method 'onClick'");
    target.mBtnLiveChatFollow = finder.castView(view, R.id.btn_live_chat_follow, "field 'mBtnLiveChatFollow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The menu is only stored here; unlike the buttons above, it is given no click handler.
    target.mFabLiveChat = finder.castView((View) finder.findRequiredView(source, R.id.fab_live_chat, "field 'mFabLiveChat'"), R.id.fab_live_chat, "field 'mFabLiveChat'");
  }

  /**
   * Clears exactly the fields set in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mBtnLiveChatMessage = null;
    target.mBtnLiveChatService = null;
    target.mBtnLiveChatAccount = null;
    target.mBtnLiveChatPresent = null;
    target.mBtnLiveChatFollow = null;
    target.mFabLiveChat = null;
  }
}
