/*
 * Holds a list of room groups, where each group has an id, a name, an int group type and its own
 * list of rooms, and each room has a name, a picture string and a set of int codes and counts. The
 * structure nests one way: the model owns the group list, and each group owns its room list. No
 * class here computes or checks anything, so every value comes back exactly as it was set.
 * References are stored and returned as the same object, so a caller that edits a list after
 * setting it also changes the model.
 */
package com.obmelix.gold.model;

import com.obmelix.model.BaseModel;

import java.util.List;

public class RoomGroupModel extends BaseModel {
    /**
     * This field is public and is also reached through getData and setData, so code can read or
     * replace the list either way. Both paths touch this one field, which stays null until it is
     * assigned.
     */
    public List<RoomGroup> data;

    public List<RoomGroup> getData() {
        return this.data;
    }

    public void setData(List<RoomGroup> data) {
        this.data = data;
    }


    public static class RoomGroup {
        private String nid;

        private String cname;

        private int ngrouptype;

        /**
         * Holds the rooms of this group. It is null until set, and an empty list is stored as it
         * is given, not replaced.
         */
        private List<Room999> list;

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public int getNgrouptype() {
            return ngrouptype;
        }

        public void setNgrouptype(int ngrouptype) {
            this.ngrouptype = ngrouptype;
        }

        public List<Room999> getList() {
            return list;
        }

        public void setList(List<Room999> list) {
            this.list = list;
        }

        /**
         * Because it is nested inside RoomGroup, outside code names it
         * RoomGroupModel.RoomGroup.Room999. Its int fields start at 0, so a value that was never
         * set cannot be told apart from one set to 0; for example, ncount reads 0 in both cases.
         */
        public static class Room999 {
            private String cname;

            private String croompic;

            private int livetype;

            private int ncount;

            private int teacherid;

            private String calias;

            private int nusepwd;

            private int ngroupid;

            private int nvcbid;

            private int onmic_userid;

            private int roomtype;

            public int getOnmic_userid() {
                return onmic_userid;
            }

            public void setOnmic_userid(int onmic_userid) {
                this.onmic_userid = onmic_userid;
            }

            public int getNvcbid() {
                return nvcbid;
            }

            public void setNvcbid(int nvcbid) {
                this.nvcbid = nvcbid;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getCroompic() {
                return croompic;
            }

            public void setCroompic(String croompic) {
                this.croompic = croompic;
            }

            public int getLivetype() {
                return livetype;
            }

            public void setLivetype(int livetype) {
                this.livetype = livetype;
            }

            public int getNcount() {
                return ncount;
            }

            public void setNcount(int ncount) {
                this.ncount = ncount;
            }

            public int getTeacherid() {
                return teacherid;
            }

            public void setTeacherid(int teacherid) {
                this.teacherid = teacherid;
            }

            public String getCalias() {
                return calias;
            }

            public void setCalias(String calias) {
                this.calias = calias;
            }

            public int getNusepwd() {
                return nusepwd;
            }

            public void setNusepwd(int nusepwd) {
                this.nusepwd = nusepwd;
            }

            public int getNgroupid() {
                return ngroupid;
            }

            public void setNgroupid(int ngroupid) {
                this.ngroupid = ngroupid;
            }

            public int getRoomtype() {
                return roomtype;
            }

            public void setRoomtype(int roomtype) {
                this.roomtype = roomtype;
            }

        }
    }
}
