package com.obmelix.view.dialog;

/**
 * Callbacks of the chat reply prompt.
 */
public class ReplyHelper {

    /**
     * Called when the user chooses to reply to a chat member.
     */
    public interface OnReplyListener {
        void onReply(int toUserId, int toVipLevel, String toUserName);
    }
}
