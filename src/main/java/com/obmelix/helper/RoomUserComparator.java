/*
 * Shared comparator that sorts room users by bit 0 of userstate first, then by higher viplevel,
 * higher roomlevel and higher userid.
 */
package com.obmelix.helper;

import com.obmelix.protocol.jni.CommonroomMessage.RoomUserInfo;

import java.util.Comparator;

public class RoomUserComparator {
	public static Comparator<RoomUserInfo> userComparator = new Comparator <RoomUserInfo>()
			{
				@Override
				public int compare(RoomUserInfo o1, RoomUserInfo o2)
				{
					return compareUserInfo(o1, o2);
				}
				
				public int compareUserInfo(RoomUserInfo lhs, RoomUserInfo rhs) {
			        // Example: userstate 1 against 2 puts lhs first; 3 against 1 has the bit set
			        // on both, so viplevel decides.
			        if ((lhs.getUserstate() & 1) != 0 && (rhs.getUserstate() & 1) == 0) {
			            return -1;
			        }
			        
			        if ((rhs.getUserstate() & 1) != 0 && (lhs.getUserstate() & 1) == 0) {
			            return 1;
			        }
			        
			        if (lhs.viplevel != rhs.viplevel) {
			            return rhs.viplevel - lhs.viplevel;
			        }
			        
			        if (lhs.getRoomlevel() != rhs.getRoomlevel()) {
			            return rhs.getRoomlevel() - lhs.getRoomlevel();
			        }
			        
			        // Larger ids sort first; ints are subtracted without overflow checks.
			        return rhs.userid - lhs.userid;
			    }
			};
}
