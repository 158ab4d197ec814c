/*
 * Groups many plain data holders as static nested classes of one outer class. Each holds the
 * public int, long, float and String fields of one message kind and exposes them both directly and
 * through matching get/set pairs. No method computes anything: a setter stores its argument as
 * given and a getter returns the stored value, so both paths read and write the same slot with no
 * checks, ranges or conversions. Every nested class implements Serializable and has a log method
 * that writes a header line naming the class, then labelled field values, to standard output.
 * Fresh instances hold Java defaults (0 for numbers, null for strings), and nothing here
 * synchronizes, so sharing one instance across threads needs outside coordination.
 */
package com.obmelix.protocol.jni;

import java.io.Serializable;

/**
 * Serves only as an enclosing namespace: it declares no fields and does not itself implement
 * Serializable. Every nested type is static, so code creates one as new
 * VideoroomMessage.PushBuyVipNoty() without any outer instance. Java serialization of a nested
 * object writes only that object's own fields, never an enclosing instance.
 */
public class VideoroomMessage {

    /**
     * Sets nothing, because the outer class has no state. The nested types never need an instance
     * of it, so calling this constructor is only needed when a caller wants a VideoroomMessage
     * object for its own sake.
     */
    public VideoroomMessage(){}


    /**
     * Holds two int slots, userid and potential_viplevel, which both start at 0. No
     * serialVersionUID is declared, so Java derives one from the class shape, including its fields
     * and methods. Adding, removing or renaming any member here therefore changes that ID, and
     * bytes serialized before the change then fail to deserialize with InvalidClassException. The
     * same holds for every nested class in this file.
     */
    public static class  PotentialVIPNoty implements Serializable {
        public int userid;
        public int potential_viplevel;


        public int getUserid() {
            return userid;
        }

        /**
         * Because userid is also public, a write such as obj.userid = 5 skips this setter. The two
         * are equivalent only while setters do nothing but assign, so any check added to a setter
         * would not run for direct field writes elsewhere.
         */
        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getPotential_viplevel() {
            return potential_viplevel;
        }

        public void setPotential_viplevel(int potential_viplevel) {
            this.potential_viplevel = potential_viplevel;
        }
        /**
         * Prints three lines, header first. For a new instance where only setUserid(42) was
         * called, the output is the header, then "userid = 42", then "potential_viplevel = 0".
         * Each println is a separate call with no lock spanning them, so two threads logging at
         * once can interleave their lines.
         */
        public void log() {
        System.out.println("--------Receive message JAVA: PotentialVIPNoty---------");
            System.out.println("userid = " + userid);
            System.out.println("potential_viplevel = " + potential_viplevel);
        }

    }

    /**
     * Holds seven fields: five ints and the two strings teamalias and useralias. The strings start
     * null and stay null until set. Java string concatenation renders null as the text null, so
     * logging an untouched instance prints "teamalias = null" rather than throwing.
     */
    public static class  PushBuyVipNoty implements Serializable {
        public int roomid;
        public int teamid;
        public String teamalias;
        public int userid;
        public String useralias;
        public int viplevel;
        public int viptotal;


        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }
        public int getTeamid() {
            return teamid;
        }

        public void setTeamid(int teamid) {
            this.teamid = teamid;
        }
        public String getTeamalias() {
            return teamalias;
        }

        public void setTeamalias(String teamalias) {
            this.teamalias = teamalias;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        /**
         * Returns the stored reference itself. Strings are immutable, so a caller cannot alter the
         * held alias through the returned value; it can only replace the alias by calling the
         * setter.
         */
        public String  getUseralias() {
            return useralias;
        }

        public void setUseralias(String useralias) {
            this.useralias = useralias;
        }
        public int getViplevel() {
            return viplevel;
        }

        public void setViplevel(int viplevel) {
            this.viplevel = viplevel;
        }
        public int getViptotal() {
            return viptotal;
        }

        public void setViptotal(int viptotal) {
            this.viptotal = viptotal;
        }
        /**
         * Prints in declaration order: roomid, teamid, teamalias, userid, useralias, viplevel,
         * viptotal. With roomid set to 7, useralias set to "guest" and the rest untouched, the
         * lines read roomid = 7, teamid = 0, teamalias = null, userid = 0, useralias = guest,
         * viplevel = 0, viptotal = 0. No toString is overridden, so printing the object itself
         * gives only something like VideoroomMessage$PushBuyVipNoty@ plus a hash.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: PushBuyVipNoty---------");
            System.out.println("roomid = " + roomid);
            System.out.println("teamid = " + teamid);
            System.out.println("teamalias = " + teamalias);
            System.out.println("userid = " + userid);
            System.out.println("useralias = " + useralias);
            System.out.println("viplevel = " + viplevel);
            System.out.println("viptotal = " + viptotal);
        }

    }

    /**
     * Has the same roomid, userid, useralias, viplevel and viptotal fields as PushBuyVipNoty but
     * lacks the team pair. The two classes share no supertype, so one cannot be passed where the
     * other is expected, and copying values between them means calling each setter in turn.
     */
    public static class  VipPresenceNoty implements Serializable {
        public int roomid;
        public int userid;
        public String useralias;
        public int viplevel;
        public int viptotal;


        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public String  getUseralias() {
            return useralias;
        }

        public void setUseralias(String useralias) {
            this.useralias = useralias;
        }
        public int getViplevel() {
            return viplevel;
        }

        public void setViplevel(int viplevel) {
            this.viplevel = viplevel;
        }
        public int getViptotal() {
            return viptotal;
        }

        public void setViptotal(int viptotal) {
            this.viptotal = viptotal;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: VipPresenceNoty---------");
            System.out.println("roomid = " + roomid);
            System.out.println("userid = " + userid);
            System.out.println("useralias = " + useralias);
            System.out.println("viplevel = " + viplevel);
            System.out.println("viptotal = " + viptotal);
        }

    }

    /**
     * Pairs a userid with a courseid, both int; BuyPtCourseReq has exactly the same two fields. No
     * equals or hashCode is overridden, so equality is identity: two instances holding userid 1
     * and courseid 2 are not equal, and a HashSet keeps both.
     */
    public static class  NewPtCourseReq implements Serializable {
        public int userid;
        public int courseid;


        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getCourseid() {
            return courseid;
        }

        public void setCourseid(int courseid) {
            this.courseid = courseid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: NewPtCourseReq---------");
            System.out.println("userid = " + userid);
            System.out.println("courseid = " + courseid);
        }

    }

    /**
     * Carries a single int, courseid. An unset instance reports 0, which looks the same as an
     * explicit setCourseid(0), so the holder cannot tell "never set" from zero.
     */
    public static class  NewPtCourseNoty implements Serializable {
        public int courseid;


        public int getCourseid() {
            return courseid;
        }

        public void setCourseid(int courseid) {
            this.courseid = courseid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: NewPtCourseNoty---------");
            System.out.println("courseid = " + courseid);
        }

    }

    /**
     * Holds four ints: courseid, state, isfull and studentnum. isfull is an int, not a boolean, so
     * any number can be stored and nothing limits it to 0 or 1. A test written as == 1 and one
     * written as != 0 give different answers for a value such as 2.
     */
    public static class  PtCourseStateNoty implements Serializable {
        public int courseid;
        public int state;
        public int isfull;
        public int studentnum;


        public int getCourseid() {
            return courseid;
        }

        public void setCourseid(int courseid) {
            this.courseid = courseid;
        }
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
        public int getIsfull() {
            return isfull;
        }

        public void setIsfull(int isfull) {
            this.isfull = isfull;
        }
        public int getStudentnum() {
            return studentnum;
        }

        public void setStudentnum(int studentnum) {
            this.studentnum = studentnum;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: PtCourseStateNoty---------");
            System.out.println("courseid = " + courseid);
            System.out.println("state = " + state);
            System.out.println("isfull = " + isfull);
            System.out.println("studentnum = " + studentnum);
        }

    }

    /**
     * The widest course record here, with seventeen fields: three ids, a topic, begintime and
     * endtime, the isbuy, isfull and state ints, a teacheralias, studentlimit, studentnum and
     * courseprice, the wechatid and QRcode strings, and a textlen/content pair. All int fields run
     * from -2147483648 to 2147483647, with no narrower range enforced.
     */
    public static class  PtCourseNoty implements Serializable {
        public int courseid;
        public int roomid;
        public int teamid;
        public String topic;
        /**
         * Is an int like endtime. Nothing here orders the two, so a begintime greater than endtime
         * is stored without complaint.
         */
        public int begintime;
        public int endtime;
        public int isbuy;
        public int isfull;
        public int state;
        public String teacheralias;
        /**
         * Is not compared with studentnum anywhere in this class, so studentnum above studentlimit
         * is storable. Any fullness rule lives in whoever sets isfull, not here.
         */
        public int studentlimit;
        public int studentnum;
        /**
         * Is an int, so it holds whole numbers only, and the setter performs no rounding or
         * conversion.
         */
        public int courseprice;
        public String wechatid;
        /**
         * The field name starts with two capitals, but its accessors are getQrcode and setQrcode.
         * Bean tools that go through java.beans.Introspector therefore see a property named
         * qrcode, while direct field access and reflection on fields use QRcode.
         */
        public String QRcode;
        /**
         * Is stored apart from content: setContent leaves textlen untouched and setTextlen leaves
         * content untouched. Code that replaces one must update the other itself; for example,
         * calling setContent with a new string keeps the old textlen.
         */
        public int textlen;
        public String content;


        public int getCourseid() {
            return courseid;
        }

        public void setCourseid(int courseid) {
            this.courseid = courseid;
        }
        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }
        public int getTeamid() {
            return teamid;
        }

        public void setTeamid(int teamid) {
            this.teamid = teamid;
        }
        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }
        public int getBegintime() {
            return begintime;
        }

        public void setBegintime(int begintime) {
            this.begintime = begintime;
        }
        public int getEndtime() {
            return endtime;
        }

        public void setEndtime(int endtime) {
            this.endtime = endtime;
        }
        public int getIsbuy() {
            return isbuy;
        }

        public void setIsbuy(int isbuy) {
            this.isbuy = isbuy;
        }
        public int getIsfull() {
            return isfull;
        }

        public void setIsfull(int isfull) {
            this.isfull = isfull;
        }
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
        public String getTeacheralias() {
            return teacheralias;
        }

        public void setTeacheralias(String teacheralias) {
            this.teacheralias = teacheralias;
        }
        public int getStudentlimit() {
            return studentlimit;
        }

        public void setStudentlimit(int studentlimit) {
            this.studentlimit = studentlimit;
        }
        public int getStudentnum() {
            return studentnum;
        }

        public void setStudentnum(int studentnum) {
            this.studentnum = studentnum;
        }
        public int getCourseprice() {
            return courseprice;
        }

        public void setCourseprice(int courseprice) {
            this.courseprice = courseprice;
        }
        public String getWechatid() {
            return wechatid;
        }

        public void setWechatid(String wechatid) {
            this.wechatid = wechatid;
        }
        public String getQrcode() {
            return QRcode;
        }

        public void setQrcode(String QRcode) {
            this.QRcode = QRcode;
        }
        public int getTextlen() {
            return textlen;
        }

        public void setTextlen(int textlen) {
            this.textlen = textlen;
        }
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
        /**
         * Prints seventeen lines after the header in declaration order. The QRcode field appears
         * under the lower-case label qrcode, so a search of the output for QRcode finds nothing.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: PtCourseNoty---------");
            System.out.println("courseid = " + courseid);
            System.out.println("roomid = " + roomid);
            System.out.println("teamid = " + teamid);
            System.out.println("topic = " + topic);
            System.out.println("begintime = " + begintime);
            System.out.println("endtime = " + endtime);
            System.out.println("isbuy = " + isbuy);
            System.out.println("isfull = " + isfull);
            System.out.println("state = " + state);
            System.out.println("teacheralias = " + teacheralias);
            System.out.println("studentlimit = " + studentlimit);
            System.out.println("studentnum = " + studentnum);
            System.out.println("courseprice = " + courseprice);
            System.out.println("wechatid = " + wechatid);
            System.out.println("qrcode = " + QRcode);
            System.out.println("textlen = " + textlen);
            System.out.println("content = " + content);
        }

    }

    /**
     * Holds userid, useralias, topic and the begintime/endtime pair. Unlike PtCourseNoty it
     * carries no courseid field, so an instance holds no course id at all.
     */
    public static class  BuyPtCourseNoty implements Serializable {
        public int userid;
        public String useralias;
        public String topic;
        public int begintime;
        public int endtime;


        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public String  getUseralias() {
            return useralias;
        }

        public void setUseralias(String useralias) {
            this.useralias = useralias;
        }
        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }
        public int getBegintime() {
            return begintime;
        }

        public void setBegintime(int begintime) {
            this.begintime = begintime;
        }
        public int getEndtime() {
            return endtime;
        }

        public void setEndtime(int endtime) {
            this.endtime = endtime;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: BuyPtCourseNoty---------");
            System.out.println("userid = " + userid);
            System.out.println("useralias = " + useralias);
            System.out.println("topic = " + topic);
            System.out.println("begintime = " + begintime);
            System.out.println("endtime = " + endtime);
        }

    }

    /**
     * Holds errid, startlimitbuy, userid and courseid as ints and nk as a 64-bit long. Assigning
     * an int expression to nk widens silently. Narrowing getNk() back to int needs a cast and
     * keeps only the low 32 bits: (int) 4294967297L yields 1.
     */
    public static class  BuyPtCourseResp implements Serializable {
        /**
         * Is a bare int. This class attaches no meaning to any value, including 0, and performs no
         * lookup or check on it.
         */
        public int errid;
        public int startlimitbuy;
        public int userid;
        public int courseid;
        public long nk;


        public int getErrid() {
            return errid;
        }

        public void setErrid(int errid) {
            this.errid = errid;
        }
        public int getStartlimitbuy() {
            return startlimitbuy;
        }

        public void setStartlimitbuy(int startlimitbuy) {
            this.startlimitbuy = startlimitbuy;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getCourseid() {
            return courseid;
        }

        public void setCourseid(int courseid) {
            this.courseid = courseid;
        }
        public long getNk() {
            return nk;
        }

        public void setNk(long nk) {
            this.nk = nk;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: BuyPtCourseResp---------");
            System.out.println("errid = " + errid);
            System.out.println("startlimitbuy = " + startlimitbuy);
            System.out.println("userid = " + userid);
            System.out.println("courseid = " + courseid);
            System.out.println("nk = " + nk);
        }

    }

    /**
     * Has the same userid and courseid pair as NewPtCourseReq; only the class tells the two apart,
     * never the content.
     */
    public static class  BuyPtCourseReq implements Serializable {
        public int userid;
        public int courseid;


        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getCourseid() {
            return courseid;
        }

        public void setCourseid(int courseid) {
            this.courseid = courseid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: BuyPtCourseReq---------");
            System.out.println("userid = " + userid);
            System.out.println("courseid = " + courseid);
        }

    }

    /**
     * Holds userid, roomid and ismobile, all plain ints. ismobile is printed as a number, so log
     * shows for example "ismobile = 1", never true or false.
     */
    public static class  PrivateMsgStart implements Serializable {
        public int userid;
        public int roomid;
        public int ismobile;


        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }
        public int getIsmobile() {
            return ismobile;
        }

        public void setIsmobile(int ismobile) {
            this.ismobile = ismobile;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: PrivateMsgStart---------");
            System.out.println("userid = " + userid);
            System.out.println("roomid = " + roomid);
            System.out.println("ismobile = " + ismobile);
        }

    }

    /**
     * Has seven fields: four ints (userid, roomid, assid, ismobile) and three strings (wechatid,
     * QRcode, msg). As in PtCourseNoty, QRcode is reached through getQrcode/setQrcode and logged
     * under the label qrcode.
     */
    public static class  GetRoomAssistantResp implements Serializable {
        public int userid;
        public int roomid;
        public int assid;
        public int ismobile;
        public String wechatid;
        public String QRcode;
        public String msg;


        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }
        public int getAssid() {
            return assid;
        }

        public void setAssid(int assid) {
            this.assid = assid;
        }
        public int getIsmobile() {
            return ismobile;
        }

        public void setIsmobile(int ismobile) {
            this.ismobile = ismobile;
        }
        public String getWechatid() {
            return wechatid;
        }

        public void setWechatid(String wechatid) {
            this.wechatid = wechatid;
        }
        public String getQrcode() {
            return QRcode;
        }

        public void setQrcode(String QRcode) {
            this.QRcode = QRcode;
        }
        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: GetRoomAssistantResp---------");
            System.out.println("userid = " + userid);
            System.out.println("roomid = " + roomid);
            System.out.println("assid = " + assid);
            System.out.println("ismobile = " + ismobile);
            System.out.println("wechatid = " + wechatid);
            System.out.println("qrcode = " + QRcode);
            System.out.println("msg = " + msg);
        }

    }

    /**
     * Carries the userid and roomid that also open GetRoomAssistantResp. Neither class copies
     * values into the other.
     */
    public static class  GetRoomAssistantReq implements Serializable {
        public int userid;
        public int roomid;


        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: GetRoomAssistantReq---------");
            System.out.println("userid = " + userid);
            System.out.println("roomid = " + roomid);
        }

    }

    /**
     * Has nine fields: userid and useralias, teacherid and teacheralias, a long ndatetime, a stock
     * string, two int lengths nquestlength and nanswerlength, and one content string. The lengths
     * are stored as given and nothing ties them to content. String.length() counts UTF-16 code
     * units, so comparing it with either length is only sound if the values were counted in the
     * same units.
     */
    public static class  QuestionAnswerItem implements Serializable {
        public int userid;
        public String useralias;
        public int teacherid;
        public String teacheralias;
        /**
         * Is a long, so values beyond the int range, such as 3000000000, fit here. Copying it into
         * an int elsewhere needs an explicit cast, which would change such a value.
         */
        public long ndatetime;
        public String stock;
        public int nquestlength;
        public int nanswerlength;
        public String content;


        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public String  getUseralias() {
            return useralias;
        }

        public void setUseralias(String useralias) {
            this.useralias = useralias;
        }
        public int getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }
        public String getTeacheralias() {
            return teacheralias;
        }

        public void setTeacheralias(String teacheralias) {
            this.teacheralias = teacheralias;
        }
        public long getNdatetime() {
            return ndatetime;
        }

        public void setNdatetime(long ndatetime) {
            this.ndatetime = ndatetime;
        }
        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
        public int getNquestlength() {
            return nquestlength;
        }

        public void setNquestlength(int nquestlength) {
            this.nquestlength = nquestlength;
        }
        public int getNanswerlength() {
            return nanswerlength;
        }

        public void setNanswerlength(int nanswerlength) {
            this.nanswerlength = nanswerlength;
        }
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: QuestionAnswerItem---------");
            System.out.println("userid = " + userid);
            System.out.println("useralias = " + useralias);
            System.out.println("teacherid = " + teacherid);
            System.out.println("teacheralias = " + teacheralias);
            System.out.println("ndatetime = " + ndatetime);
            System.out.println("stock = " + stock);
            System.out.println("nquestlength = " + nquestlength);
            System.out.println("nanswerlength = " + nanswerlength);
            System.out.println("content = " + content);
        }

    }

    /**
     * Holds stockid and stock, yield and timelen. yield is an int and holds whole numbers only.
     * stock is a String and stockid an int, and nothing here checks that they refer to the same
     * thing.
     */
    public static class  HistoricalRecord implements Serializable {
        public int stockid;
        public String stock;
        public int yield;
        public int timelen;


        public int getStockid() {
            return stockid;
        }

        public void setStockid(int stockid) {
            this.stockid = stockid;
        }
        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
        public int getYield() {
            return yield;
        }

        public void setYield(int yield) {
            this.yield = yield;
        }
        public int getTimelen() {
            return timelen;
        }

        public void setTimelen(int timelen) {
            this.timelen = timelen;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: HistoricalRecord---------");
            System.out.println("stockid = " + stockid);
            System.out.println("stock = " + stock);
            System.out.println("yield = " + yield);
            System.out.println("timelen = " + timelen);
        }

    }

    /**
     * Carries only a userid. Its log prints a header and one line, and an unset instance shows
     * "userid = 0".
     */
    public static class  GetAskOpportunity implements Serializable {
        public int userid;


        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: GetAskOpportunity---------");
            System.out.println("userid = " + userid);
        }

    }

    /**
     * Holds userid, teacherid and viplevel as three independent ints. The class places no relation
     * on them; for example, userid equal to teacherid is storable.
     */
    public static class  VipUserNoty implements Serializable {
        public int userid;
        public int teacherid;
        public int viplevel;


        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }
        public int getViplevel() {
            return viplevel;
        }

        public void setViplevel(int viplevel) {
            this.viplevel = viplevel;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: VipUserNoty---------");
            System.out.println("userid = " + userid);
            System.out.println("teacherid = " + teacherid);
            System.out.println("viplevel = " + viplevel);
        }

    }

    /**
     * Holds vcbid, userid, headid and alias. headid is an int here, while MobZhuboInfo carries a
     * headurl String instead, so the two cannot be copied field for field.
     */
    public static class  UserAliasState implements Serializable {
        public int vcbid;
        public int userid;
        public int headid;
        public String alias;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getHeadid() {
            return headid;
        }

        public void setHeadid(int headid) {
            this.headid = headid;
        }
        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: UserAliasState---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("userid = " + userid);
            System.out.println("headid = " + headid);
            System.out.println("alias = " + alias);
        }

    }

    /**
     * Holds one entry: vcbid, teamname and a long giftmoney. Each instance holds a single
     * name/amount pair, so several rows take several instances. giftmoney is printed as a plain
     * decimal long, with no grouping or scaling.
     */
    public static class  TeamTopNResp implements Serializable {
        public int vcbid;
        public String teamname;
        public long giftmoney;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public String getTeamname() {
            return teamname;
        }

        public void setTeamname(String teamname) {
            this.teamname = teamname;
        }
        public long getGiftmoney() {
            return giftmoney;
        }

        public void setGiftmoney(long giftmoney) {
            this.giftmoney = giftmoney;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: TeamTopNResp---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("teamname = " + teamname);
            System.out.println("giftmoney = " + giftmoney);
        }

    }

    /**
     * Holds userid and vcbid. These match the first field of TeamTopNResp only by name, and the
     * response class carries no userid.
     */
    public static class  TeamTopNReq implements Serializable {
        public int userid;
        public int vcbid;


        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: TeamTopNReq---------");
            System.out.println("userid = " + userid);
            System.out.println("vcbid = " + vcbid);
        }

    }

    /**
     * Has fourteen fields. ExpertNewViewNoty, ExpertNewViewNotyExt and ExpertNewViewNotyExt2
     * between them hold every field here except roomid and titlelen, with ExpertNewViewNoty using
     * nvcbid where this class has roomid. The classes share no supertype or reference, so moving
     * data between them means copying each field.
     */
    public static class  InvestNewViewNoty implements Serializable {
        public int roomid;
        public int nmessageid;
        public int teamid;
        /**
         * Is a camelCase field whose getter is spelled getSname. Introspector derives the property
         * sname from that getter, and log uses the label sname, so the spelling sName appears in
         * neither. The same pattern applies to sIcon, sPublicTime, sThumbnail and sImage.
         */
        public String sName;
        public String sIcon;
        public String sPublicTime;
        /**
         * Is an int with no floor, so a negative count is stored as given. The same holds for
         * nLikeCnt and nFlowerCnt.
         */
        public int nCommentCnt;
        public int nLikeCnt;
        public int nFlowerCnt;
        public String sThumbnail;
        public String sImage;
        /**
         * titlelen and contlen are two lengths beside a single content string. Nothing here splits
         * content by them or checks that either matches content.length().
         */
        public int titlelen;
        public int contlen;
        public String content;


        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }
        public int getNmessageid() {
            return nmessageid;
        }

        public void setNmessageid(int nmessageid) {
            this.nmessageid = nmessageid;
        }
        public int getTeamid() {
            return teamid;
        }

        public void setTeamid(int teamid) {
            this.teamid = teamid;
        }
        public String getSname() {
            return sName;
        }

        public void setSname(String sName) {
            this.sName = sName;
        }
        public String getSicon() {
            return sIcon;
        }

        public void setSicon(String sIcon) {
            this.sIcon = sIcon;
        }
        public String getSpublictime() {
            return sPublicTime;
        }

        public void setSpublictime(String sPublicTime) {
            this.sPublicTime = sPublicTime;
        }
        public int getNcommentcnt() {
            return nCommentCnt;
        }

        public void setNcommentcnt(int nCommentCnt) {
            this.nCommentCnt = nCommentCnt;
        }
        public int getNlikecnt() {
            return nLikeCnt;
        }

        public void setNlikecnt(int nLikeCnt) {
            this.nLikeCnt = nLikeCnt;
        }
        public int getNflowercnt() {
            return nFlowerCnt;
        }

        public void setNflowercnt(int nFlowerCnt) {
            this.nFlowerCnt = nFlowerCnt;
        }
        public String getSthumbnail() {
            return sThumbnail;
        }

        public void setSthumbnail(String sThumbnail) {
            this.sThumbnail = sThumbnail;
        }
        public String getSimage() {
            return sImage;
        }

        public void setSimage(String sImage) {
            this.sImage = sImage;
        }
        public int getTitlelen() {
            return titlelen;
        }

        public void setTitlelen(int titlelen) {
            this.titlelen = titlelen;
        }
        public int getContlen() {
            return contlen;
        }

        public void setContlen(int contlen) {
            this.contlen = contlen;
        }
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
        /**
         * Prints fourteen lines after the header. The labels lower-case every camelCase name, for
         * example ncommentcnt for nCommentCnt, which matters when searching logs by field name.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: InvestNewViewNoty---------");
            System.out.println("roomid = " + roomid);
            System.out.println("nmessageid = " + nmessageid);
            System.out.println("teamid = " + teamid);
            System.out.println("sname = " + sName);
            System.out.println("sicon = " + sIcon);
            System.out.println("spublictime = " + sPublicTime);
            System.out.println("ncommentcnt = " + nCommentCnt);
            System.out.println("nlikecnt = " + nLikeCnt);
            System.out.println("nflowercnt = " + nFlowerCnt);
            System.out.println("sthumbnail = " + sThumbnail);
            System.out.println("simage = " + sImage);
            System.out.println("titlelen = " + titlelen);
            System.out.println("contlen = " + contlen);
            System.out.println("content = " + content);
        }

    }

    /**
     * Holds a single string, sThumbnail, and logs it under the label sthumbnail. An unset instance
     * prints "sthumbnail = null".
     */
    public static class  ExpertNewViewNotyExt2 implements Serializable {
        public String sThumbnail;


        public String getSthumbnail() {
            return sThumbnail;
        }

        public void setSthumbnail(String sThumbnail) {
            this.sThumbnail = sThumbnail;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: ExpertNewViewNotyExt2---------");
            System.out.println("sthumbnail = " + sThumbnail);
        }

    }

    /**
     * Holds nKeypoint, sImage, urllen and content. urllen is stored apart from content and sImage
     * and is never derived from either, so changing content does not change urllen.
     */
    public static class  ExpertNewViewNotyExt implements Serializable {
        public int nKeypoint;
        public String sImage;
        public int urllen;
        public String content;


        public int getNkeypoint() {
            return nKeypoint;
        }

        public void setNkeypoint(int nKeypoint) {
            this.nKeypoint = nKeypoint;
        }
        public String getSimage() {
            return sImage;
        }

        public void setSimage(String sImage) {
            this.sImage = sImage;
        }
        public int getUrllen() {
            return urllen;
        }

        public void setUrllen(int urllen) {
            this.urllen = urllen;
        }
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: ExpertNewViewNotyExt---------");
            System.out.println("nkeypoint = " + nKeypoint);
            System.out.println("simage = " + sImage);
            System.out.println("urllen = " + urllen);
            System.out.println("content = " + content);
        }

    }

    /**
     * Has eleven fields, including the same three int counters and the contlen/content pair as
     * InvestNewViewNoty. Unlike that class it has no titlelen, sThumbnail or sImage.
     */
    public static class  ExpertNewViewNoty implements Serializable {
        public int nmessageid;
        /**
         * Holds the room-level id that InvestNewViewNoty calls roomid and other classes call
         * vcbid. It is spelled nvcbid here, so code mapping by name has to use this spelling.
         */
        public int nvcbid;
        public int teamid;
        public String sName;
        public String sIcon;
        public String sPublicTime;
        public int nCommentCnt;
        public int nLikeCnt;
        public int nFlowerCnt;
        public int contlen;
        public String content;


        public int getNmessageid() {
            return nmessageid;
        }

        public void setNmessageid(int nmessageid) {
            this.nmessageid = nmessageid;
        }
        public int getNvcbid() {
            return nvcbid;
        }

        public void setNvcbid(int nvcbid) {
            this.nvcbid = nvcbid;
        }
        public int getTeamid() {
            return teamid;
        }

        public void setTeamid(int teamid) {
            this.teamid = teamid;
        }
        public String getSname() {
            return sName;
        }

        public void setSname(String sName) {
            this.sName = sName;
        }
        public String getSicon() {
            return sIcon;
        }

        public void setSicon(String sIcon) {
            this.sIcon = sIcon;
        }
        public String getSpublictime() {
            return sPublicTime;
        }

        public void setSpublictime(String sPublicTime) {
            this.sPublicTime = sPublicTime;
        }
        public int getNcommentcnt() {
            return nCommentCnt;
        }

        public void setNcommentcnt(int nCommentCnt) {
            this.nCommentCnt = nCommentCnt;
        }
        public int getNlikecnt() {
            return nLikeCnt;
        }

        public void setNlikecnt(int nLikeCnt) {
            this.nLikeCnt = nLikeCnt;
        }
        public int getNflowercnt() {
            return nFlowerCnt;
        }

        public void setNflowercnt(int nFlowerCnt) {
            this.nFlowerCnt = nFlowerCnt;
        }
        public int getContlen() {
            return contlen;
        }

        public void setContlen(int contlen) {
            this.contlen = contlen;
        }
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: ExpertNewViewNoty---------");
            System.out.println("nmessageid = " + nmessageid);
            System.out.println("nvcbid = " + nvcbid);
            System.out.println("teamid = " + teamid);
            System.out.println("sname = " + sName);
            System.out.println("sicon = " + sIcon);
            System.out.println("spublictime = " + sPublicTime);
            System.out.println("ncommentcnt = " + nCommentCnt);
            System.out.println("nlikecnt = " + nLikeCnt);
            System.out.println("nflowercnt = " + nFlowerCnt);
            System.out.println("contlen = " + contlen);
            System.out.println("content = " + content);
        }

    }

    /**
     * Holds nmask, userid and state. It carries no teacherid, so among the fields here only nmask
     * and userid are shared with TeacherSubscriptionStateQueryReq.
     */
    public static class  TeacherSubscriptionStateQueryResp implements Serializable {
        /**
         * Is a signed 32-bit int. If its bits are used as flags, setting bit 31 makes the value
         * negative when printed: 0x80000000 logs as -2147483648.
         */
        public int nmask;
        public int userid;
        public int state;


        public int getNmask() {
            return nmask;
        }

        public void setNmask(int nmask) {
            this.nmask = nmask;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: TeacherSubscriptionStateQueryResp---------");
            System.out.println("nmask = " + nmask);
            System.out.println("userid = " + userid);
            System.out.println("state = " + state);
        }

    }

    /**
     * Holds nmask, userid and teacherid. It shares nmask and userid with the response class, which
     * has state in place of teacherid.
     */
    public static class  TeacherSubscriptionStateQueryReq implements Serializable {
        public int nmask;
        public int userid;
        public int teacherid;


        public int getNmask() {
            return nmask;
        }

        public void setNmask(int nmask) {
            this.nmask = nmask;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: TeacherSubscriptionStateQueryReq---------");
            System.out.println("nmask = " + nmask);
            System.out.println("userid = " + userid);
            System.out.println("teacherid = " + teacherid);
        }

    }

    /**
     * Holds vcbid, userid, name, srcid and actionid. name is the only String, so it is the only
     * field that can be null. actionid is a free int with no set of allowed values here.
     */
    public static class  MgrRefreshList implements Serializable {
        public int vcbid;
        public int userid;
        public String name;
        public int srcid;
        public int actionid;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        public int getSrcid() {
            return srcid;
        }

        public void setSrcid(int srcid) {
            this.srcid = srcid;
        }
        public int getActionid() {
            return actionid;
        }

        public void setActionid(int actionid) {
            this.actionid = actionid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: MgrRefreshList---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("userid = " + userid);
            System.out.println("name = " + name);
            System.out.println("srcid = " + srcid);
            System.out.println("actionid = " + actionid);
        }

    }

    /**
     * Holds nscopeid, vcbid, runnerid, toid and isRelieve. isRelieve is an int, so its getter is
     * getIsrelieve rather than a boolean-style isRelieve(). Introspector then reports the property
     * as isrelieve, which is also the label log prints.
     */
    public static class  RelieveUserInfo implements Serializable {
        public int nscopeid;
        public int vcbid;
        public int runnerid;
        public int toid;
        public int isRelieve;


        public int getNscopeid() {
            return nscopeid;
        }

        public void setNscopeid(int nscopeid) {
            this.nscopeid = nscopeid;
        }
        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getRunnerid() {
            return runnerid;
        }

        public void setRunnerid(int runnerid) {
            this.runnerid = runnerid;
        }
        public int getToid() {
            return toid;
        }

        public void setToid(int toid) {
            this.toid = toid;
        }
        public int getIsrelieve() {
            return isRelieve;
        }

        public void setIsrelieve(int isRelieve) {
            this.isRelieve = isRelieve;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: RelieveUserInfo---------");
            System.out.println("nscopeid = " + nscopeid);
            System.out.println("vcbid = " + vcbid);
            System.out.println("runnerid = " + runnerid);
            System.out.println("toid = " + toid);
            System.out.println("isrelieve = " + isRelieve);
        }

    }

    /**
     * Holds newType, a long nid, title and content. The accessors are getNewtype/setNewtype and
     * the log label is newtype, so only direct field access uses the spelling newType. This class
     * is separate from SysCastNotice, which has a different field set.
     */
    public static class  Syscast implements Serializable {
        public int newType;
        /**
         * Is the only long here. A value above 2147483647 needs a long on the caller's side too,
         * and a caller that reads it into an int keeps only the low 32 bits.
         */
        public long nid;
        public String title;
        public String content;


        public int getNewtype() {
            return newType;
        }

        public void setNewtype(int newType) {
            this.newType = newType;
        }
        public long getNid() {
            return nid;
        }

        public void setNid(long nid) {
            this.nid = nid;
        }
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: Syscast---------");
            System.out.println("newtype = " + newType);
            System.out.println("nid = " + nid);
            System.out.println("title = " + title);
            System.out.println("content = " + content);
        }

    }

    /**
     * Holds userid and m_ntype. The underscore survives into the accessor names
     * getM_ntype/setM_ntype and into the log label. Both fields are int, and unset values print as
     * 0.
     */
    public static class  ClientExistNoty implements Serializable {
        public int userid;
        public int m_ntype;


        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getM_ntype() {
            return m_ntype;
        }

        public void setM_ntype(int m_ntype) {
            this.m_ntype = m_ntype;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: ClientExistNoty---------");
            System.out.println("userid = " + userid);
            System.out.println("m_ntype = " + m_ntype);
        }

    }

    /**
     * Holds m_userid, m_bmobile and m_logontime, all int. The m_ prefix is kept in every accessor,
     * so the bean property names are m_userid and so on. m_logontime is an int, so it cannot
     * exceed 2147483647.
     */
    public static class  LogonClientInf implements Serializable {
        public int m_userid;
        public int m_bmobile;
        public int m_logontime;


        public int getM_userid() {
            return m_userid;
        }

        public void setM_userid(int m_userid) {
            this.m_userid = m_userid;
        }
        public int getM_bmobile() {
            return m_bmobile;
        }

        public void setM_bmobile(int m_bmobile) {
            this.m_bmobile = m_bmobile;
        }
        public int getM_logontime() {
            return m_logontime;
        }

        public void setM_logontime(int m_logontime) {
            this.m_logontime = m_logontime;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: LogonClientInf---------");
            System.out.println("m_userid = " + m_userid);
            System.out.println("m_bmobile = " + m_bmobile);
            System.out.println("m_logontime = " + m_logontime);
        }

    }

    /**
     * Holds userid, device_type and cIpAddr. The String field is reached through
     * getCipaddr/setCipaddr and logged as cipaddr. No format check is applied, so any text, or
     * null, is stored as given.
     */
    public static class  LogonStasticsReq implements Serializable {
        public int userid;
        public int device_type;
        public String cIpAddr;


        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getDevice_type() {
            return device_type;
        }

        public void setDevice_type(int device_type) {
            this.device_type = device_type;
        }
        public String getCipaddr() {
            return cIpAddr;
        }

        public void setCipaddr(String cIpAddr) {
            this.cIpAddr = cIpAddr;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: LogonStasticsReq---------");
            System.out.println("userid = " + userid);
            System.out.println("device_type = " + device_type);
            System.out.println("cipaddr = " + cIpAddr);
        }

    }

    /**
     * Holds userid, sessionid and devicetype. The name devicetype here differs from device_type in
     * LogonStasticsReq, so copying by field name between the two does not line up.
     */
    public static class  UserOnlineBaseInfoNoty implements Serializable {
        public int userid;
        public int sessionid;
        public int devicetype;


        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getSessionid() {
            return sessionid;
        }

        public void setSessionid(int sessionid) {
            this.sessionid = sessionid;
        }
        public int getDevicetype() {
            return devicetype;
        }

        public void setDevicetype(int devicetype) {
            this.devicetype = devicetype;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: UserOnlineBaseInfoNoty---------");
            System.out.println("userid = " + userid);
            System.out.println("sessionid = " + sessionid);
            System.out.println("devicetype = " + devicetype);
        }

    }

    /**
     * Holds only vcbid and userid. Several other classes, such as HitGoldEggWebNoty and
     * UserExceptExitRoomInfo, hold the same pair, and only the class distinguishes them.
     */
    public static class  ResetConnInfo implements Serializable {
        public int vcbid;
        public int userid;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: ResetConnInfo---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("userid = " + userid);
        }

    }

    /**
     * Holds vcbid, teacherid, score and userid. userid is declared last and log prints it last.
     * score is an int with no range check.
     */
    public static class  UserScoreNoty implements Serializable {
        public int vcbid;
        public int teacherid;
        public int score;
        public int userid;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }
        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: UserScoreNoty---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("teacherid = " + teacherid);
            System.out.println("score = " + score);
            System.out.println("userid = " + userid);
        }

    }

    /**
     * Holds vcbid and userid. It is structurally identical to ResetConnInfo and to GateJoinRoomReq
     * apart from field order.
     */
    public static class  HitGoldEggWebNoty implements Serializable {
        public int vcbid;
        public int userid;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: HitGoldEggWebNoty---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("userid = " + userid);
        }

    }

    /**
     * Holds svrid, gateid, vcbid, userid, codis_ip, codis_port and action. codis_ip is the only
     * String and is stored as given, with no parsing.
     */
    public static class  RoomsvrNotify implements Serializable {
        public int svrid;
        public int gateid;
        public int vcbid;
        public int userid;
        public String codis_ip;
        /**
         * Is a plain int with no range check. Any value from -2147483648 to 2147483647 is stored
         * and printed unchanged.
         */
        public int codis_port;
        public int action;


        public int getSvrid() {
            return svrid;
        }

        public void setSvrid(int svrid) {
            this.svrid = svrid;
        }
        public int getGateid() {
            return gateid;
        }

        public void setGateid(int gateid) {
            this.gateid = gateid;
        }
        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public String getCodis_ip() {
            return codis_ip;
        }

        public void setCodis_ip(String codis_ip) {
            this.codis_ip = codis_ip;
        }
        public int getCodis_port() {
            return codis_port;
        }

        public void setCodis_port(int codis_port) {
            this.codis_port = codis_port;
        }
        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: RoomsvrNotify---------");
            System.out.println("svrid = " + svrid);
            System.out.println("gateid = " + gateid);
            System.out.println("vcbid = " + vcbid);
            System.out.println("userid = " + userid);
            System.out.println("codis_ip = " + codis_ip);
            System.out.println("codis_port = " + codis_port);
            System.out.println("action = " + action);
        }

    }

    /**
     * Holds teacherid, roomid, a float avarage_score, a String data1 and an int data2. It is the
     * only class here with a float field.
     */
    public static class  TeacherAvarageScoreNoty implements Serializable {
        public int teacherid;
        public int roomid;
        public float avarage_score;
        public String data1;
        public int data2;


        public int getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }
        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }
        public float getAvarage_score() {
            return avarage_score;
        }

        /**
         * An int argument widens to float implicitly, and precision can be lost. For example,
         * setAvarage_score(16777217) stores 16777216, and log prints it as 1.6777216E7 because
         * Float.toString switches to exponent form at 10 to the power 7.
         */
        public void setAvarage_score(float avarage_score) {
            this.avarage_score = avarage_score;
        }
        public String getData1() {
            return data1;
        }

        public void setData1(String data1) {
            this.data1 = data1;
        }
        public int getData2() {
            return data2;
        }

        public void setData2(int data2) {
            this.data2 = data2;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: TeacherAvarageScoreNoty---------");
            System.out.println("teacherid = " + teacherid);
            System.out.println("roomid = " + roomid);
            System.out.println("avarage_score = " + avarage_score);
            System.out.println("data1 = " + data1);
            System.out.println("data2 = " + data2);
        }

    }

    /**
     * Holds roomid and subroomid, two independent ints. Nothing requires them to differ or relate
     * in any way.
     */
    public static class  RoomAndSubRoomIdNoty implements Serializable {
        public int roomid;
        public int subroomid;


        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }
        public int getSubroomid() {
            return subroomid;
        }

        public void setSubroomid(int subroomid) {
            this.subroomid = subroomid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: RoomAndSubRoomIdNoty---------");
            System.out.println("roomid = " + roomid);
            System.out.println("subroomid = " + subroomid);
        }

    }

    /**
     * Holds one row: seqid, vcbid, teacherid, useralias, a long t_num and usericon. A list of rows
     * takes one instance per row, and seqid is stored as given, with no ordering or uniqueness
     * check across instances.
     */
    public static class  TeacherGiftListResp implements Serializable {
        public int seqid;
        public int vcbid;
        public int teacherid;
        public String useralias;
        public long t_num;
        public String usericon;


        public int getSeqid() {
            return seqid;
        }

        public void setSeqid(int seqid) {
            this.seqid = seqid;
        }
        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }
        public String  getUseralias() {
            return useralias;
        }

        public void setUseralias(String useralias) {
            this.useralias = useralias;
        }
        public long getT_num() {
            return t_num;
        }

        public void setT_num(long t_num) {
            this.t_num = t_num;
        }
        public String getUsericon() {
            return usericon;
        }

        public void setUsericon(String usericon) {
            this.usericon = usericon;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: TeacherGiftListResp---------");
            System.out.println("seqid = " + seqid);
            System.out.println("vcbid = " + vcbid);
            System.out.println("teacherid = " + teacherid);
            System.out.println("useralias = " + useralias);
            System.out.println("t_num = " + t_num);
            System.out.println("usericon = " + usericon);
        }

    }

    /**
     * Holds vcbid and teacherid. Both also appear in TeacherGiftListResp, which adds the row
     * fields.
     */
    public static class  TeacherGiftListReq implements Serializable {
        public int vcbid;
        public int teacherid;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: TeacherGiftListReq---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("teacherid = " + teacherid);
        }

    }

    /**
     * Holds vcbid, roborid, teacherid and teacheralias. The name roborid is used as it stands in
     * its accessors and log label.
     */
    public static class  RobotTeacherIdNoty implements Serializable {
        public int vcbid;
        public int roborid;
        public int teacherid;
        public String teacheralias;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getRoborid() {
            return roborid;
        }

        public void setRoborid(int roborid) {
            this.roborid = roborid;
        }
        public int getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }
        public String getTeacheralias() {
            return teacheralias;
        }

        public void setTeacheralias(String teacheralias) {
            this.teacheralias = teacheralias;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: RobotTeacherIdNoty---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("roborid = " + roborid);
            System.out.println("teacherid = " + teacherid);
            System.out.println("teacheralias = " + teacheralias);
        }

    }

    /**
     * Holds teacher_userid, teacheralias and type. type is a free int, and the class attaches no
     * meaning to any value.
     */
    public static class  TeacherScoreRecordResp implements Serializable {
        public int teacher_userid;
        public String teacheralias;
        public int type;


        public int getTeacher_userid() {
            return teacher_userid;
        }

        public void setTeacher_userid(int teacher_userid) {
            this.teacher_userid = teacher_userid;
        }
        public String getTeacheralias() {
            return teacheralias;
        }

        public void setTeacheralias(String teacheralias) {
            this.teacheralias = teacheralias;
        }
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: TeacherScoreRecordResp---------");
            System.out.println("teacher_userid = " + teacher_userid);
            System.out.println("teacheralias = " + teacheralias);
            System.out.println("type = " + type);
        }

    }

    /**
     * The widest teacher-score record, with thirteen fields: ids, aliases, usertype, score, a
     * String logtime, vcbid, the longs data1 to data3 and the Strings data4 and data5. All of them
     * are printed by log in declaration order.
     */
    public static class  TeacherScoreRecordReq implements Serializable {
        public int teacher_userid;
        public String teacheralias;
        public int userid;
        public String alias;
        public int usertype;
        public int score;
        /**
         * Is a String, so no parsing or format check happens. Whatever text is set is stored and
         * logged verbatim, and null prints as null.
         */
        public String logtime;
        public int vcbid;
        /**
         * data1, data2 and data3 are longs here, while TeacherScoreReq has data1 as a long but
         * data2 as a String, and TeacherAvarageScoreNoty has data1 as a String and data2 as an
         * int. Code that copies by the name dataN must check the type in each class.
         */
        public long data1;
        public long data2;
        public long data3;
        public String data4;
        public String data5;


        public int getTeacher_userid() {
            return teacher_userid;
        }

        public void setTeacher_userid(int teacher_userid) {
            this.teacher_userid = teacher_userid;
        }
        public String getTeacheralias() {
            return teacheralias;
        }

        public void setTeacheralias(String teacheralias) {
            this.teacheralias = teacheralias;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
        public int getUsertype() {
            return usertype;
        }

        public void setUsertype(int usertype) {
            this.usertype = usertype;
        }
        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
        public String getLogtime() {
            return logtime;
        }

        public void setLogtime(String logtime) {
            this.logtime = logtime;
        }
        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public long getData1() {
            return data1;
        }

        public void setData1(long data1) {
            this.data1 = data1;
        }
        public long getData2() {
            return data2;
        }

        public void setData2(long data2) {
            this.data2 = data2;
        }
        public long getData3() {
            return data3;
        }

        public void setData3(long data3) {
            this.data3 = data3;
        }
        public String getData4() {
            return data4;
        }

        public void setData4(String data4) {
            this.data4 = data4;
        }

        public String getData5() {
            return data5;
        }

        public void setData5(String data5) {
            this.data5 = data5;
        }

        public void log() {
            System.out.println("--------Receive message JAVA: TeacherScoreRecordReq---------");
            System.out.println("teacher_userid = " + teacher_userid);
            System.out.println("teacheralias = " + teacheralias);
            System.out.println("userid = " + userid);
            System.out.println("alias = " + alias);
            System.out.println("usertype = " + usertype);
            System.out.println("score = " + score);
            System.out.println("logtime = " + logtime);
            System.out.println("vcbid = " + vcbid);
            System.out.println("data1 = " + data1);
            System.out.println("data2 = " + data2);
            System.out.println("data3 = " + data3);
            System.out.println("data4 = " + data4);
            System.out.println("data5 = " + data5);
        }

    }

    /**
     * Declares teacher_userid, teacheralias, vcbid and type in that order, but its accessors and
     * log start with type. Default serialization matches fields by name, not position, so this
     * difference in order has no effect on round trips.
     */
    public static class  TeacherScoreResp implements Serializable {
        public int teacher_userid;
        public String teacheralias;
        public int vcbid;
        public int type;


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
        public int getTeacher_userid() {
            return teacher_userid;
        }

        public void setTeacher_userid(int teacher_userid) {
            this.teacher_userid = teacher_userid;
        }
        public String getTeacheralias() {
            return teacheralias;
        }

        public void setTeacheralias(String teacheralias) {
            this.teacheralias = teacheralias;
        }
        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: TeacherScoreResp---------");
            System.out.println("type = " + type);
            System.out.println("teacher_userid = " + teacher_userid);
            System.out.println("teacheralias = " + teacheralias);
            System.out.println("vcbid = " + vcbid);
        }

    }

    /**
     * Holds teacher_userid, teacheralias, vcbid, a long data1 and a String data2. The log prints
     * them in declaration order, and an unset data2 appears as null.
     */
    public static class  TeacherScoreReq implements Serializable {
        public int teacher_userid;
        public String teacheralias;
        public int vcbid;
        public long data1;
        public String data2;

        public int getTeacher_userid() {
            return teacher_userid;
        }

        public void setTeacher_userid(int teacher_userid) {
            this.teacher_userid = teacher_userid;
        }

        public String getTeacheralias() {
            return teacheralias;
        }

        public void setTeacheralias(String teacheralias) {
            this.teacheralias = teacheralias;
        }

        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }

        public long getData1() {
            return data1;
        }

        public void setData1(long data1) {
            this.data1 = data1;
        }

        public String getData2() {
            return data2;
        }

        public void setData2(String data2) {
            this.data2 = data2;
        }

        public void log() {
            System.out.println("--------Receive message JAVA: TeacherScoreReq---------");
            System.out.println("teacher_userid = " + teacher_userid);
            System.out.println("teacheralias = " + teacheralias);
            System.out.println("vcbid = " + vcbid);
            System.out.println("data1 = " + data1);
            System.out.println("data2 = " + data2);
        }

    }

    /**
     * Holds naction, ntype, nrunerid, createtime and keyword. createtime is a String, so no date
     * parsing takes place. nrunerid is spelled this way in the field, its accessors and the log
     * label.
     */
    public static class  AdKeywordInfo implements Serializable {
        public int naction;
        public int ntype;
        public int nrunerid;
        public String createtime;
        public String keyword;


        public int getNaction() {
            return naction;
        }

        public void setNaction(int naction) {
            this.naction = naction;
        }
        public int getNtype() {
            return ntype;
        }

        public void setNtype(int ntype) {
            this.ntype = ntype;
        }
        public int getNrunerid() {
            return nrunerid;
        }

        public void setNrunerid(int nrunerid) {
            this.nrunerid = nrunerid;
        }
        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: AdKeywordInfo---------");
            System.out.println("naction = " + naction);
            System.out.println("ntype = " + ntype);
            System.out.println("nrunerid = " + nrunerid);
            System.out.println("createtime = " + createtime);
            System.out.println("keyword = " + keyword);
        }

    }

    /**
     * Holds userid, vcbid and hidestate. hidestate is an int, so values other than 0 and 1 are
     * storable.
     */
    public static class  SetUserHideStateReq implements Serializable {
        public int userid;
        public int vcbid;
        public int hidestate;


        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getHidestate() {
            return hidestate;
        }

        public void setHidestate(int hidestate) {
            this.hidestate = hidestate;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: SetUserHideStateReq---------");
            System.out.println("userid = " + userid);
            System.out.println("vcbid = " + vcbid);
            System.out.println("hidestate = " + hidestate);
        }

    }

    /**
     * Holds vcbid and closereason. closereason is free text stored as given, and null prints as
     * null.
     */
    public static class  CloseRoomNoty implements Serializable {
        public int vcbid;
        public String closereason;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public String getClosereason() {
            return closereason;
        }

        public void setClosereason(String closereason) {
            this.closereason = closereason;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: CloseRoomNoty---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("closereason = " + closereason);
        }

    }

    /**
     * Holds two longs named object and objectid. Java identifiers are case-sensitive, so a field
     * named object does not clash with java.lang.Object. getObject returns a primitive long, not
     * an Object.
     */
    public static class  CloseGateObjectReq implements Serializable {
        public long object;
        public long objectid;


        public long getObject() {
            return object;
        }

        public void setObject(long object) {
            this.object = object;
        }
        public long getObjectid() {
            return objectid;
        }

        public void setObjectid(long objectid) {
            this.objectid = objectid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: CloseGateObjectReq---------");
            System.out.println("object = " + object);
            System.out.println("objectid = " + objectid);
        }

    }

    /**
     * Holds six ints: userid, vcbid and four level or grade values. The four are independent; the
     * class computes none of them from the others.
     */
    public static class  UserCaifuCostLevelInfo implements Serializable {
        public int userid;
        public int vcbid;
        public int ncaifulevel;
        public int nlastmonthcostlevel;
        public int nthismonthcostlevel;
        public int nthismonthcostgrade;


        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getNcaifulevel() {
            return ncaifulevel;
        }

        public void setNcaifulevel(int ncaifulevel) {
            this.ncaifulevel = ncaifulevel;
        }
        public int getNlastmonthcostlevel() {
            return nlastmonthcostlevel;
        }

        public void setNlastmonthcostlevel(int nlastmonthcostlevel) {
            this.nlastmonthcostlevel = nlastmonthcostlevel;
        }
        public int getNthismonthcostlevel() {
            return nthismonthcostlevel;
        }

        public void setNthismonthcostlevel(int nthismonthcostlevel) {
            this.nthismonthcostlevel = nthismonthcostlevel;
        }
        public int getNthismonthcostgrade() {
            return nthismonthcostgrade;
        }

        public void setNthismonthcostgrade(int nthismonthcostgrade) {
            this.nthismonthcostgrade = nthismonthcostgrade;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: UserCaifuCostLevelInfo---------");
            System.out.println("userid = " + userid);
            System.out.println("vcbid = " + vcbid);
            System.out.println("ncaifulevel = " + ncaifulevel);
            System.out.println("nlastmonthcostlevel = " + nlastmonthcostlevel);
            System.out.println("nthismonthcostlevel = " + nthismonthcostlevel);
            System.out.println("nthismonthcostgrade = " + nthismonthcostgrade);
        }

    }

    /**
     * Holds vcbid, userid, alias and headurl. headurl is a String stored as given, with no URL
     * parsing or validation.
     */
    public static class  MobZhuboInfo implements Serializable {
        public int vcbid;
        public int userid;
        public String alias;
        public String headurl;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
        public String getHeadurl() {
            return headurl;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: MobZhuboInfo---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("userid = " + userid);
            System.out.println("alias = " + alias);
            System.out.println("headurl = " + headurl);
        }

    }

    /**
     * Declares userid before vcbid, but its accessors and log list vcbid first. Since only names
     * matter to serialization and reflection by field name, this order has no effect.
     * openresult_type keeps its underscore in the accessor names.
     */
    public static class  OpenChestReq implements Serializable {
        public int userid;
        public int vcbid;
        public int openresult_type;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getOpenresult_type() {
            return openresult_type;
        }

        public void setOpenresult_type(int openresult_type) {
            this.openresult_type = openresult_type;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: OpenChestReq---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("userid = " + userid);
            System.out.println("openresult_type = " + openresult_type);
        }

    }

    /**
     * Has eight fields: the four from QueryUserExistReq (vcbid, userid, queryuserid, specvcbid)
     * plus errorid, queryuserviplevel, cqueryuseralias and cspecvcbname. Nothing copies the
     * request fields into it.
     */
    public static class  QueryUserExistResp implements Serializable {
        public int errorid;
        public int userid;
        public int vcbid;
        public int queryuserid;
        public int queryuserviplevel;
        public String cqueryuseralias;
        public int specvcbid;
        public String cspecvcbname;


        public int getErrorid() {
            return errorid;
        }

        public void setErrorid(int errorid) {
            this.errorid = errorid;
        }
        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getQueryuserid() {
            return queryuserid;
        }

        public void setQueryuserid(int queryuserid) {
            this.queryuserid = queryuserid;
        }
        public int getSpecvcbid() {
            return specvcbid;
        }

        public void setSpecvcbid(int specvcbid) {
            this.specvcbid = specvcbid;
        }
        public int getQueryuserviplevel() {
            return queryuserviplevel;
        }

        public void setQueryuserviplevel(int queryuserviplevel) {
            this.queryuserviplevel = queryuserviplevel;
        }
        public String getCspecvcbname() {
            return cspecvcbname;
        }

        public void setCspecvcbname(String cspecvcbname) {
            this.cspecvcbname = cspecvcbname;
        }
        public String getCqueryuseralias() {
            return cqueryuseralias;
        }

        public void setCqueryuseralias(String cqueryuseralias) {
            this.cqueryuseralias = cqueryuseralias;
        }
        /**
         * Prints in an order that differs from the field declarations: specvcbid and
         * queryuserviplevel come before the two strings, and cspecvcbname comes before
         * cqueryuseralias.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: QueryUserExistResp---------");
            System.out.println("errorid = " + errorid);
            System.out.println("vcbid = " + vcbid);
            System.out.println("userid = " + userid);
            System.out.println("queryuserid = " + queryuserid);
            System.out.println("specvcbid = " + specvcbid);
            System.out.println("queryuserviplevel = " + queryuserviplevel);
            System.out.println("cspecvcbname = " + cspecvcbname);
            System.out.println("cqueryuseralias = " + cqueryuseralias);
        }

    }

    /**
     * Holds vcbid, userid, queryuserid and specvcbid. All four reappear by name in
     * QueryUserExistResp.
     */
    public static class  QueryUserExistReq implements Serializable {
        public int vcbid;
        public int userid;
        public int queryuserid;
        public int specvcbid;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getQueryuserid() {
            return queryuserid;
        }

        public void setQueryuserid(int queryuserid) {
            this.queryuserid = queryuserid;
        }
        public int getSpecvcbid() {
            return specvcbid;
        }

        public void setSpecvcbid(int specvcbid) {
            this.specvcbid = specvcbid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: QueryUserExistReq---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("userid = " + userid);
            System.out.println("queryuserid = " + queryuserid);
            System.out.println("specvcbid = " + specvcbid);
        }

    }

    /**
     * Holds errorid, vcbid, userid, queryvcbid and cqueryvcbname. It repeats the three ints of
     * QueryVcbExistReq by name and adds errorid and the name string.
     */
    public static class  QueryVcbExistResp implements Serializable {
        public int errorid;
        public int vcbid;
        public int userid;
        public int queryvcbid;
        public String cqueryvcbname;


        public int getErrorid() {
            return errorid;
        }

        public void setErrorid(int errorid) {
            this.errorid = errorid;
        }
        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getQueryvcbid() {
            return queryvcbid;
        }

        public void setQueryvcbid(int queryvcbid) {
            this.queryvcbid = queryvcbid;
        }
        public String getCqueryvcbname() {
            return cqueryvcbname;
        }

        public void setCqueryvcbname(String cqueryvcbname) {
            this.cqueryvcbname = cqueryvcbname;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: QueryVcbExistResp---------");
            System.out.println("errorid = " + errorid);
            System.out.println("vcbid = " + vcbid);
            System.out.println("userid = " + userid);
            System.out.println("queryvcbid = " + queryvcbid);
            System.out.println("cqueryvcbname = " + cqueryvcbname);
        }

    }

    /**
     * Holds vcbid, userid and queryvcbid. Its log prints them in that order.
     */
    public static class  QueryVcbExistReq implements Serializable {
        public int vcbid;
        public int userid;
        public int queryvcbid;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getQueryvcbid() {
            return queryvcbid;
        }

        public void setQueryvcbid(int queryvcbid) {
            this.queryvcbid = queryvcbid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: QueryVcbExistReq---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("userid = " + userid);
            System.out.println("queryvcbid = " + queryvcbid);
        }

    }

    /**
     * Holds two ints, nTaskType and nArg. Their accessors are getNtasktype and getNarg, so the
     * bean property names are lower-cased after the first letter.
     */
    public static class  PropsFlashPlayTaskItem implements Serializable {
        public int nTaskType;
        public int nArg;


        public int getNtasktype() {
            return nTaskType;
        }

        public void setNtasktype(int nTaskType) {
            this.nTaskType = nTaskType;
        }
        public int getNarg() {
            return nArg;
        }

        public void setNarg(int nArg) {
            this.nArg = nArg;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: PropsFlashPlayTaskItem---------");
            System.out.println("ntasktype = " + nTaskType);
            System.out.println("narg = " + nArg);
        }

    }

    /**
     * Holds only vcbid and errorid. It is structurally identical to SetRoomOPStatusResp and
     * LootUserMicResp, so only the class distinguishes these replies.
     */
    public static class  SetRoomNoticeResp implements Serializable {
        public int vcbid;
        public int errorid;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getErrorid() {
            return errorid;
        }

        public void setErrorid(int errorid) {
            this.errorid = errorid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: SetRoomNoticeResp---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("errorid = " + errorid);
        }

    }

    /**
     * Holds vcbid, ruunerid, index, textlen and content. The id is spelled ruunerid here and in
     * ChangeWaitMicIndexNoty, OperateWaitMic and UpWaitMic, while other classes use runnerid, so
     * code that maps by name must use the spelling each class declares.
     */
    public static class  SetRoomNoticeReq implements Serializable {
        public int vcbid;
        public int ruunerid;
        /**
         * Is a plain int also present in RoomNotice and RoomNoticeNoty. Nothing here bounds it, so
         * negative values are stored as given.
         */
        public int index;
        public int textlen;
        public String content;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getRuunerid() {
            return ruunerid;
        }

        public void setRuunerid(int ruunerid) {
            this.ruunerid = ruunerid;
        }
        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
        public int getTextlen() {
            return textlen;
        }

        public void setTextlen(int textlen) {
            this.textlen = textlen;
        }
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: SetRoomNoticeReq---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("ruunerid = " + ruunerid);
            System.out.println("index = " + index);
            System.out.println("textlen = " + textlen);
            System.out.println("content = " + content);
        }

    }

    /**
     * Holds vcbid and errorid. Its log prints both in that order.
     */
    public static class  SetRoomOPStatusResp implements Serializable {
        public int vcbid;
        public int errorid;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getErrorid() {
            return errorid;
        }

        public void setErrorid(int errorid) {
            this.errorid = errorid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: SetRoomOPStatusResp---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("errorid = " + errorid);
        }

    }

    /**
     * Holds vcbid, runnerid and opstatus. opstatus is a free int with no allowed set declared
     * here.
     */
    public static class  SetRoomOPStatusReq implements Serializable {
        public int vcbid;
        public int runnerid;
        public int opstatus;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getRunnerid() {
            return runnerid;
        }

        public void setRunnerid(int runnerid) {
            this.runnerid = runnerid;
        }
        public int getOpstatus() {
            return opstatus;
        }

        public void setOpstatus(int opstatus) {
            this.opstatus = opstatus;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: SetRoomOPStatusReq---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("runnerid = " + runnerid);
            System.out.println("opstatus = " + opstatus);
        }

    }

    /**
     * Has ten fields: vcbid, runnerid, creatorid, op1id to op4id, busepwd, cname and cpwd. busepwd
     * is an int, and nothing links it to whether cpwd is null or set.
     */
    public static class  SetRoomInfoReq implements Serializable {
        public int vcbid;
        public int runnerid;
        public int creatorid;
        public int op1id;
        public int op2id;
        public int op3id;
        public int op4id;
        public int busepwd;
        public String cname;
        public String cpwd;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getRunnerid() {
            return runnerid;
        }

        public void setRunnerid(int runnerid) {
            this.runnerid = runnerid;
        }
        public int getCreatorid() {
            return creatorid;
        }

        public void setCreatorid(int creatorid) {
            this.creatorid = creatorid;
        }
        public int getOp1id() {
            return op1id;
        }

        public void setOp1id(int op1id) {
            this.op1id = op1id;
        }
        public int getOp2id() {
            return op2id;
        }

        public void setOp2id(int op2id) {
            this.op2id = op2id;
        }
        public int getOp3id() {
            return op3id;
        }

        public void setOp3id(int op3id) {
            this.op3id = op3id;
        }
        public int getOp4id() {
            return op4id;
        }

        public void setOp4id(int op4id) {
            this.op4id = op4id;
        }
        public int getBusepwd() {
            return busepwd;
        }

        public void setBusepwd(int busepwd) {
            this.busepwd = busepwd;
        }
        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getCpwd() {
            return cpwd;
        }

        public void setCpwd(String cpwd) {
            this.cpwd = cpwd;
        }
        /**
         * Prints every field, but cpwd's value is reduced by the conditional. The line reads "cpwd
         * = null" when no password is set and "cpwd = ***" for any non-null value, whatever its
         * length.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: SetRoomInfoReq---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("runnerid = " + runnerid);
            System.out.println("creatorid = " + creatorid);
            System.out.println("op1id = " + op1id);
            System.out.println("op2id = " + op2id);
            System.out.println("op3id = " + op3id);
            System.out.println("op4id = " + op4id);
            System.out.println("busepwd = " + busepwd);
            System.out.println("cname = " + cname);
            // the room password is masked so it never reaches the log
            System.out.println("cpwd = " + (cpwd == null ? null : "***"));
        }

    }

    /**
     * Holds vcbid, runnerid, userid and micid. The field set is identical to LootUserMicReq, and
     * no conversion between the two exists here.
     */
    public static class  LootUserMicNoty implements Serializable {
        public int vcbid;
        public int runnerid;
        public int userid;
        public int micid;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getRunnerid() {
            return runnerid;
        }

        public void setRunnerid(int runnerid) {
            this.runnerid = runnerid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getMicid() {
            return micid;
        }

        public void setMicid(int micid) {
            this.micid = micid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: LootUserMicNoty---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("runnerid = " + runnerid);
            System.out.println("userid = " + userid);
            System.out.println("micid = " + micid);
        }

    }

    /**
     * Holds only vcbid and errorid, matching SetRoomNoticeResp and SetRoomOPStatusResp in shape.
     */
    public static class  LootUserMicResp implements Serializable {
        public int vcbid;
        public int errorid;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getErrorid() {
            return errorid;
        }

        public void setErrorid(int errorid) {
            this.errorid = errorid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: LootUserMicResp---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("errorid = " + errorid);
        }

    }

    /**
     * Holds the same four ints as LootUserMicNoty. Its log differs only in the header line.
     */
    public static class  LootUserMicReq implements Serializable {
        public int vcbid;
        public int runnerid;
        public int userid;
        public int micid;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getRunnerid() {
            return runnerid;
        }

        public void setRunnerid(int runnerid) {
            this.runnerid = runnerid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getMicid() {
            return micid;
        }

        public void setMicid(int micid) {
            this.micid = micid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: LootUserMicReq---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("runnerid = " + runnerid);
            System.out.println("userid = " + userid);
            System.out.println("micid = " + micid);
        }

    }

    /**
     * Holds vcbid, ruunerid, userid, micid and optype. The field set is identical to
     * OperateWaitMic. optype is a free int.
     */
    public static class  ChangeWaitMicIndexNoty implements Serializable {
        public int vcbid;
        public int ruunerid;
        public int userid;
        public int micid;
        public int optype;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getRuunerid() {
            return ruunerid;
        }

        public void setRuunerid(int ruunerid) {
            this.ruunerid = ruunerid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getMicid() {
            return micid;
        }

        public void setMicid(int micid) {
            this.micid = micid;
        }
        public int getOptype() {
            return optype;
        }

        public void setOptype(int optype) {
            this.optype = optype;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: ChangeWaitMicIndexNoty---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("ruunerid = " + ruunerid);
            System.out.println("userid = " + userid);
            System.out.println("micid = " + micid);
            System.out.println("optype = " + optype);
        }

    }

    /**
     * Holds the same five fields as ChangeWaitMicIndexNoty, including the ruunerid spelling.
     */
    public static class  OperateWaitMic implements Serializable {
        public int vcbid;
        public int ruunerid;
        public int userid;
        public int micid;
        public int optype;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getRuunerid() {
            return ruunerid;
        }

        public void setRuunerid(int ruunerid) {
            this.ruunerid = ruunerid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getMicid() {
            return micid;
        }

        public void setMicid(int micid) {
            this.micid = micid;
        }
        public int getOptype() {
            return optype;
        }

        public void setOptype(int optype) {
            this.optype = optype;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: OperateWaitMic---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("ruunerid = " + ruunerid);
            System.out.println("userid = " + userid);
            System.out.println("micid = " + micid);
            System.out.println("optype = " + optype);
        }

    }

    /**
     * Holds vcbid, ruunerid, touser and nmicindex. touser and nmicindex play positions that other
     * mic classes fill with userid and micid, but the names differ, so copying by name does not
     * line up.
     */
    public static class  UpWaitMic implements Serializable {
        public int vcbid;
        public int ruunerid;
        public int touser;
        public int nmicindex;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getRuunerid() {
            return ruunerid;
        }

        public void setRuunerid(int ruunerid) {
            this.ruunerid = ruunerid;
        }
        public int getTouser() {
            return touser;
        }

        public void setTouser(int touser) {
            this.touser = touser;
        }
        public int getNmicindex() {
            return nmicindex;
        }

        public void setNmicindex(int nmicindex) {
            this.nmicindex = nmicindex;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: UpWaitMic---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("ruunerid = " + ruunerid);
            System.out.println("touser = " + touser);
            System.out.println("nmicindex = " + nmicindex);
        }

    }

    /**
     * Holds seven ints: vcbid, runnerid, micid, optype, param1, userid and userlefttime. It shares
     * micid, userid and userlefttime by name with RoomPubMicState. param1 is an untyped int.
     */
    public static class  ChangePubMicStateNoty implements Serializable {
        public int vcbid;
        public int runnerid;
        public int micid;
        public int optype;
        public int param1;
        public int userid;
        public int userlefttime;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getRunnerid() {
            return runnerid;
        }

        public void setRunnerid(int runnerid) {
            this.runnerid = runnerid;
        }
        public int getMicid() {
            return micid;
        }

        public void setMicid(int micid) {
            this.micid = micid;
        }
        public int getOptype() {
            return optype;
        }

        public void setOptype(int optype) {
            this.optype = optype;
        }
        public int getParam1() {
            return param1;
        }

        public void setParam1(int param1) {
            this.param1 = param1;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getUserlefttime() {
            return userlefttime;
        }

        public void setUserlefttime(int userlefttime) {
            this.userlefttime = userlefttime;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: ChangePubMicStateNoty---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("runnerid = " + runnerid);
            System.out.println("micid = " + micid);
            System.out.println("optype = " + optype);
            System.out.println("param1 = " + param1);
            System.out.println("userid = " + userid);
            System.out.println("userlefttime = " + userlefttime);
        }

    }

    /**
     * Holds vcbid, userid and caddr. caddr is a String stored as given, with no parsing or
     * validation.
     */
    public static class  RoomMediaInfo implements Serializable {
        public int vcbid;
        public int userid;
        public String caddr;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public String getCaddr() {
            return caddr;
        }

        public void setCaddr(String caddr) {
            this.caddr = caddr;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: RoomMediaInfo---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("userid = " + userid);
            System.out.println("caddr = " + caddr);
        }

    }

    /**
     * Holds vcbid, srcid, toid, action and vvflag. srcid and toid use the same names as in
     * RoomChatMsg, but the classes are unrelated types.
     */
    public static class  TransMediaInfo implements Serializable {
        public int vcbid;
        public int srcid;
        public int toid;
        public int action;
        public int vvflag;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getSrcid() {
            return srcid;
        }

        public void setSrcid(int srcid) {
            this.srcid = srcid;
        }
        public int getToid() {
            return toid;
        }

        public void setToid(int toid) {
            this.toid = toid;
        }
        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }
        public int getVvflag() {
            return vvflag;
        }

        public void setVvflag(int vvflag) {
            this.vvflag = vvflag;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: TransMediaInfo---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("srcid = " + srcid);
            System.out.println("toid = " + toid);
            System.out.println("action = " + action);
            System.out.println("vvflag = " + vvflag);
        }

    }

    /**
     * Holds vcbid, userid and three state ints: audiostate, videostate and userinroomstate. Each
     * is independent and unbounded here.
     */
    public static class  UserDevState implements Serializable {
        public int vcbid;
        public int userid;
        public int audiostate;
        public int videostate;
        public int userinroomstate;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getAudiostate() {
            return audiostate;
        }

        public void setAudiostate(int audiostate) {
            this.audiostate = audiostate;
        }
        public int getVideostate() {
            return videostate;
        }

        public void setVideostate(int videostate) {
            this.videostate = videostate;
        }
        public int getUserinroomstate() {
            return userinroomstate;
        }

        public void setUserinroomstate(int userinroomstate) {
            this.userinroomstate = userinroomstate;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: UserDevState---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("userid = " + userid);
            System.out.println("audiostate = " + audiostate);
            System.out.println("videostate = " + videostate);
            System.out.println("userinroomstate = " + userinroomstate);
        }

    }

    /**
     * Holds vcbid, userid, two longs nk and nb, and an int dtime. The longs print as plain
     * decimals, with no scaling.
     */
    public static class  UserAccountInfo implements Serializable {
        public int vcbid;
        public int userid;
        public long nk;
        public long nb;
        public int dtime;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public long getNk() {
            return nk;
        }

        public void setNk(long nk) {
            this.nk = nk;
        }
        public long getNb() {
            return nb;
        }

        public void setNb(long nb) {
            this.nb = nb;
        }
        public int getDtime() {
            return dtime;
        }

        public void setDtime(int dtime) {
            this.dtime = dtime;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: UserAccountInfo---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("userid = " + userid);
            System.out.println("nk = " + nk);
            System.out.println("nb = " + nb);
            System.out.println("dtime = " + dtime);
        }

    }

    /**
     * Holds vcbid, userid, nk, nb and a long nkdeposit. nkdeposit is neither summed with nor
     * subtracted from nk here; all three are stored as given.
     */
    public static class  QueryUserAccountResp implements Serializable {
        public int vcbid;
        public int userid;
        public long nk;
        public long nb;
        public long nkdeposit;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public long getNk() {
            return nk;
        }

        public void setNk(long nk) {
            this.nk = nk;
        }
        public long getNb() {
            return nb;
        }

        public void setNb(long nb) {
            this.nb = nb;
        }
        public long getNkdeposit() {
            return nkdeposit;
        }

        public void setNkdeposit(long nkdeposit) {
            this.nkdeposit = nkdeposit;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: QueryUserAccountResp---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("userid = " + userid);
            System.out.println("nk = " + nk);
            System.out.println("nb = " + nb);
            System.out.println("nkdeposit = " + nkdeposit);
        }

    }

    /**
     * Holds vcbid and userid. These are the first two fields of QueryUserAccountResp by name.
     */
    public static class  QueryUserAccountReq implements Serializable {
        public int vcbid;
        public int userid;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: QueryUserAccountReq---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("userid = " + userid);
        }

    }

    /**
     * Holds userid and vcbid. It is structurally identical to several other two-field classes, so
     * the class alone identifies it.
     */
    public static class  UserExceptExitRoomInfo implements Serializable {
        public int userid;
        public int vcbid;


        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: UserExceptExitRoomInfo---------");
            System.out.println("userid = " + userid);
            System.out.println("vcbid = " + vcbid);
        }

    }

    /**
     * The underscore is part of the class name, so the binary name is
     * VideoroomMessage$UserExitRoomInfo_ext. The class holds userid, vcbid and the textlen/content
     * pair, where textlen is stored independently of content.
     */
    public static class  UserExitRoomInfo_ext implements Serializable {
        public int userid;
        public int vcbid;
        public int textlen;
        public String content;


        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getTextlen() {
            return textlen;
        }

        public void setTextlen(int textlen) {
            this.textlen = textlen;
        }
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: UserExitRoomInfo_ext---------");
            System.out.println("userid = " + userid);
            System.out.println("vcbid = " + vcbid);
            System.out.println("textlen = " + textlen);
            System.out.println("content = " + content);
        }

    }

    /**
     * Holds vcbid, num and members, all int. members is a single number, not a collection, and no
     * relation between it and num is checked.
     */
    public static class  RoomManagerInfo implements Serializable {
        public int vcbid;
        public int num;
        public int members;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
        public int getMembers() {
            return members;
        }

        public void setMembers(int members) {
            this.members = members;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: RoomManagerInfo---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("num = " + num);
            System.out.println("members = " + members);
        }

    }

    /**
     * Holds msgtype, reserve, textlen and content. As elsewhere, textlen and content are set
     * separately and never checked against each other.
     */
    public static class  SysCastNotice implements Serializable {
        public int msgtype;
        public int reserve;
        public int textlen;
        public String content;


        public int getMsgtype() {
            return msgtype;
        }

        public void setMsgtype(int msgtype) {
            this.msgtype = msgtype;
        }
        public int getReserve() {
            return reserve;
        }

        public void setReserve(int reserve) {
            this.reserve = reserve;
        }
        public int getTextlen() {
            return textlen;
        }

        public void setTextlen(int textlen) {
            this.textlen = textlen;
        }
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: SysCastNotice---------");
            System.out.println("msgtype = " + msgtype);
            System.out.println("reserve = " + reserve);
            System.out.println("textlen = " + textlen);
            System.out.println("content = " + content);
        }

    }

    /**
     * Has the fields of RoomNotice plus userid and useralias. Copying between the two means
     * setting vcbid, index, textlen and content one by one.
     */
    public static class  RoomNoticeNoty implements Serializable {
        public int vcbid;
        public int userid;
        public String useralias;
        public int index;
        public int textlen;
        public String content;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public String  getUseralias() {
            return useralias;
        }

        public void setUseralias(String useralias) {
            this.useralias = useralias;
        }
        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
        public int getTextlen() {
            return textlen;
        }

        public void setTextlen(int textlen) {
            this.textlen = textlen;
        }
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: RoomNoticeNoty---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("userid = " + userid);
            System.out.println("useralias = " + useralias);
            System.out.println("index = " + index);
            System.out.println("textlen = " + textlen);
            System.out.println("content = " + content);
        }

    }

    /**
     * Holds vcbid, index, textlen and content. An untouched instance logs textlen = 0 and content
     * = null.
     */
    public static class  RoomNotice implements Serializable {
        public int vcbid;
        public int index;
        public int textlen;
        public String content;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
        public int getTextlen() {
            return textlen;
        }

        public void setTextlen(int textlen) {
            this.textlen = textlen;
        }
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: RoomNotice---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("index = " + index);
            System.out.println("textlen = " + textlen);
            System.out.println("content = " + content);
        }

    }

    /**
     * Holds timestamp and messageid as ints. timestamp cannot exceed 2147483647, and no time
     * conversion happens here.
     */
    public static class  RoomChatMsgEtr implements Serializable {
        public int timestamp;
        public int messageid;


        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }
        public int getMessageid() {
            return messageid;
        }

        public void setMessageid(int messageid) {
            this.messageid = messageid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: RoomChatMsgEtr---------");
            System.out.println("timestamp = " + timestamp);
            System.out.println("messageid = " + messageid);
        }

    }

    /**
     * Holds thirteen fields: eight ints (room, target, source and destination ids, both VIP
     * levels, msgtype, textlen) and five strings (srcalias, toalias, vcbname, tocbname, content).
     * The strings start null and log prints them as null until set.
     */
    public static class  RoomChatMsg implements Serializable {
        public int vcbid;
        public int tocbid;
        public int srcid;
        public int toid;
        public int srcviplevel;
        public int toviplevel;
        public int msgtype;
        /**
         * Is set independently of content. Replacing content leaves textlen at its previous value.
         */
        public int textlen;
        public String srcalias;
        public String toalias;
        public String vcbname;
        public String tocbname;
        public String content;


        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public int getTocbid() {
            return tocbid;
        }

        public void setTocbid(int tocbid) {
            this.tocbid = tocbid;
        }
        public int getSrcid() {
            return srcid;
        }

        public void setSrcid(int srcid) {
            this.srcid = srcid;
        }
        public int getToid() {
            return toid;
        }

        public void setToid(int toid) {
            this.toid = toid;
        }
        public int getSrcviplevel() {
            return srcviplevel;
        }

        public void setSrcviplevel(int srcviplevel) {
            this.srcviplevel = srcviplevel;
        }
        public int getToviplevel() {
            return toviplevel;
        }

        public void setToviplevel(int toviplevel) {
            this.toviplevel = toviplevel;
        }
        public int getMsgtype() {
            return msgtype;
        }

        public void setMsgtype(int msgtype) {
            this.msgtype = msgtype;
        }
        public int getTextlen() {
            return textlen;
        }

        public void setTextlen(int textlen) {
            this.textlen = textlen;
        }
        public String getSrcalias() {
            return srcalias;
        }

        public void setSrcalias(String srcalias) {
            this.srcalias = srcalias;
        }
        public String getToalias() {
            return toalias;
        }

        public void setToalias(String toalias) {
            this.toalias = toalias;
        }
        public String getVcbname() {
            return vcbname;
        }

        public void setVcbname(String vcbname) {
            this.vcbname = vcbname;
        }
        public String getTocbname() {
            return tocbname;
        }

        public void setTocbname(String tocbname) {
            this.tocbname = tocbname;
        }
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
        /**
         * Prints thirteen lines in declaration order after the header, with the ints first and
         * then the five strings.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: RoomChatMsg---------");
            System.out.println("vcbid = " + vcbid);
            System.out.println("tocbid = " + tocbid);
            System.out.println("srcid = " + srcid);
            System.out.println("toid = " + toid);
            System.out.println("srcviplevel = " + srcviplevel);
            System.out.println("toviplevel = " + toviplevel);
            System.out.println("msgtype = " + msgtype);
            System.out.println("textlen = " + textlen);
            System.out.println("srcalias = " + srcalias);
            System.out.println("toalias = " + toalias);
            System.out.println("vcbname = " + vcbname);
            System.out.println("tocbname = " + tocbname);
            System.out.println("content = " + content);
        }

    }

    /**
     * Holds micid, mictimetype, userid and userlefttime. All four are unbounded ints, and none of
     * them is derived from another.
     */
    public static class  RoomPubMicState implements Serializable {
        public int micid;
        public int mictimetype;
        public int userid;
        public int userlefttime;


        public int getMicid() {
            return micid;
        }

        public void setMicid(int micid) {
            this.micid = micid;
        }
        public int getMictimetype() {
            return mictimetype;
        }

        public void setMictimetype(int mictimetype) {
            this.mictimetype = mictimetype;
        }
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getUserlefttime() {
            return userlefttime;
        }

        public void setUserlefttime(int userlefttime) {
            this.userlefttime = userlefttime;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: RoomPubMicState---------");
            System.out.println("micid = " + micid);
            System.out.println("mictimetype = " + mictimetype);
            System.out.println("userid = " + userid);
            System.out.println("userlefttime = " + userlefttime);
        }

    }

    /**
     * Holds userid and vcbid. Its log prints them in that order after the header, and an unset
     * instance shows both as 0.
     */
    public static class  GateJoinRoomReq implements Serializable {
        public int userid;
        public int vcbid;


        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getVcbid() {
            return vcbid;
        }

        public void setVcbid(int vcbid) {
            this.vcbid = vcbid;
        }
        public void log() {
            System.out.println("--------Receive message JAVA: GateJoinRoomReq---------");
            System.out.println("userid = " + userid);
            System.out.println("vcbid = " + vcbid);
        }

}

}
