/*
 * A response model for the rooms the user follows: a BaseModel with a list of Data entries. Each
 * entry holds the room id, name, online count, picture, the user id on the mic, the teacher id and
 * the password. All of these are text except onmic_userid, which is an int.
 */
package com.obmelix.gold.model;

import com.obmelix.model.BaseModel;

import java.util.List;

/**
 * 我关注的直播间: data 为房间列表
 */
public class LiveSubcribeModel extends BaseModel {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * nvcbid (room id) and ncount (online count) arrive as text; password is "0" for a room
     * without one.
     */
    public static class Data {
        private String nvcbid;
        private String cname;
        /**
         * The count is text, so a value such as "120" must be parsed before counts can be compared
         * or sorted numerically.
         */
        private String ncount;
        private String croompic;
        /**
         * The only numeric field in the entry; it reads as 0 when unset.
         */
        private int onmic_userid;
        private String teacherid;
        /**
         * Compare this against the string "0" rather than a number, since the value is kept as
         * text. It is null when absent, and null is not equal to "0".
         */
        private String password;

        public String getNvcbid() {
            return nvcbid;
        }

        public void setNvcbid(String nvcbid) {
            this.nvcbid = nvcbid;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getNcount() {
            return ncount;
        }

        public void setNcount(String ncount) {
            this.ncount = ncount;
        }

        public String getCroompic() {
            return croompic;
        }

        public void setCroompic(String croompic) {
            this.croompic = croompic;
        }

        public int getOnmic_userid() {
            return onmic_userid;
        }

        public void setOnmic_userid(int onmic_userid) {
            this.onmic_userid = onmic_userid;
        }

        public String getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(String teacherid) {
            this.teacherid = teacherid;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
