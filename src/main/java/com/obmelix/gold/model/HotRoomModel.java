/*
 * A response model for the home page's hot live rooms: BaseModel plus a list of Data entries. Each
 * entry carries the room id, name and number as text, a picture reference, and two int flags,
 * isLive and if_lock, with the meanings described beside the class.
 */
package com.obmelix.gold.model;

import com.obmelix.model.BaseModel;

import java.util.List;

/**
 * 首页热门直播间: data 为房间列表
 */
public class HotRoomModel extends BaseModel {

    private List<Data> data;

    /**
     * Null until the response sets it, so callers need to check it before iterating.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * roomId and roomNum arrive as text; isLive is 0 while the room rests, and if_lock is 0 for a
     * room without a password.
     */
    public static class Data {
        private String roomId;
        private String roomName;
        /**
         * The room number is text, so turning it into a number needs parsing, and a non-numeric
         * value would fail there.
         */
        private String roomNum;
        private String roomPic;
        /**
         * Unset ints read as 0, so a missing isLive looks like a resting room and a missing
         * if_lock looks like a room without a password.
         */
        private int isLive;
        private int if_lock;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomNum() {
            return roomNum;
        }

        public void setRoomNum(String roomNum) {
            this.roomNum = roomNum;
        }

        public String getRoomPic() {
            return roomPic;
        }

        public void setRoomPic(String roomPic) {
            this.roomPic = roomPic;
        }

        public int getIsLive() {
            return isLive;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public int getIf_lock() {
            return if_lock;
        }

        public void setIf_lock(int if_lock) {
            this.if_lock = if_lock;
        }
    }
}
