/*
 * Maps a numeric role code to a drawable, choosing the room icon when bRoom is true and the member
 * icon otherwise.
 */
package com.obmelix.helper;

import com.obmelix.gold.R;

public class RoleIcons {
    public static int getRoleIconRes(int role, boolean bRoom) {
        int resInt = 0;

        switch (role) {
            case 25:
                resInt = bRoom ? R.drawable.video_room_zhuan_icon : R.drawable.video_member_zhuan;
                break;
            case 6:
                resInt = bRoom ? R.drawable.video_room_guan_2_icon : R.drawable.video_member_guan_2;
                break;
            case 3:
                resInt = bRoom ? R.drawable.video_room_ke_icon : R.drawable.video_member_ke;
                break;
            case 7:
                resInt = bRoom ? R.drawable.video_room_yun_icon : R.drawable.video_member_yun;
                break;
            case 4:
                resInt = bRoom ? R.drawable.video_room_zhu_icon : R.drawable.video_member_zhu;
                break;
            case 5:
                resInt = bRoom ? R.drawable.video_room_jiang_icon : R.drawable.video_member_jiang;
                break;
        }

        // Roles not listed return 0, which is not a valid resource id; getDefaultRoleIcon supplies
        // a separate member icon and is not applied here.
        return resInt;
    }

    public static int getDefaultRoleIcon() {
        return R.drawable.video_member_fang;
    }
}
