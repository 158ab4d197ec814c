/*
 * Sorts three users with RoomUserComparator.userComparator and checks that flagged users come
 * first, with the higher VIP leading among them, even when the unflagged user has the highest VIP.
 */
package com.obmelix.helper;

import static org.junit.Assert.assertEquals;

import com.obmelix.protocol.jni.CommonroomMessage.RoomUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The room's user list order: users with state bit 1 first, then by VIP level, highest first. */
public class RoomUserComparatorTest {

    @Test
    public void flaggedUsersFirstAndAmongThemTheHigherVip() {
        RoomUserInfo flaggedVip5 = user(1, 5, 1);
        RoomUserInfo flaggedVip1 = user(2, 1, 1);
        RoomUserInfo plainVip9 = user(3, 9, 0);
        // The plain VIP 9 user starts first, so the sort must move it behind both flagged users.
        List<RoomUserInfo> users = new ArrayList<>(Arrays.asList(plainVip9, flaggedVip5, flaggedVip1));
        users.sort(RoomUserComparator.userComparator);
        assertEquals(Arrays.asList(flaggedVip5, flaggedVip1, plainVip9), users);
    }

    private static RoomUserInfo user(int id, int vipLevel, int state) {
        RoomUserInfo user = new RoomUserInfo();
        user.userid = id;
        user.viplevel = vipLevel;
        user.userstate = state;
        return user;
    }
}
