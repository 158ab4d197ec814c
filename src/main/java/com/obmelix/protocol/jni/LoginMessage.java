/*
 * Defines a catalogue of plain message records, each a public static nested class of LoginMessage
 * that implements Serializable and holds only public fields, a getter and setter for each field,
 * and a log() method. No record refers to another, shares state with another, or checks its input,
 * so data goes in through direct field writes or setters and comes out through direct reads,
 * getters or log(). Each log() writes a banner naming the record and then one "name = value" line
 * per field to System.out, in declaration order. The fields sessiontoken, cnewpwd, oldpwd, newpwd,
 * opentoken and cuserpwd are printed as a fixed mask. Length counters sit beside string payloads,
 * but nothing ties them to the strings.
 */
package com.obmelix.protocol.jni;

import java.io.Serializable;

/**
 * Serves only as a namespace: it has no fields or methods of its own and does not implement
 * Serializable. The nested records don't need it to, because a static nested class keeps no
 * reference to an enclosing instance, so serializing one never reaches LoginMessage. Outside code
 * names the records as LoginMessage.VipZoneNoty, LoginMessage.UserLogonReq5 and so on.
 */
public class LoginMessage {
	
    /**
     * Holds five int identifiers. A fresh instance has all five at 0, so a 0 read here cannot be
     * told apart from a field that was never assigned. No record in this file declares
     * serialVersionUID, so Java serialization computes one from the class shape. Adding, removing
     * or retyping a field therefore changes that value, and instances serialized before the change
     * can no longer be read back.
     */
    public static class VipZoneNoty implements Serializable {
        public int userid;
        public int teamid;
        public int roomid;
        public int servicetype;
        public int serviceid;

        /**
         * Every accessor here only reads or writes its public field. A setter accepts any int,
         * including negatives and Integer.MIN_VALUE, and callers can bypass the accessors entirely
         * by assigning the public fields.
         */
        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getTeamid() { return teamid; }
        public void setTeamid(int teamid) { this.teamid = teamid; }
        public int getRoomid() { return roomid; }
        public void setRoomid(int roomid) { this.roomid = roomid; }
        public int getServicetype() { return servicetype; }
        public void setServicetype(int servicetype) { this.servicetype = servicetype; }
        public int getServiceid() { return serviceid; }
        public void setServiceid(int serviceid) { this.serviceid = serviceid; }

        /**
         * Prints a fixed banner and then the five ints in declaration order, each rendered in
         * decimal by string concatenation. For example, roomid 1203 prints the line "roomid =
         * 1203". Output goes straight to System.out with no level or tag, so it lands wherever
         * standard output is routed, and concurrent callers can interleave their lines.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: VipZoneNoty---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("teamid = " +  teamid );
	        System.out.println("roomid = " +  roomid );
	        System.out.println("servicetype = " +  servicetype );
	        System.out.println("serviceid = " +  serviceid );
        }
    }

    /**
     * Carries four int codes and a token string. A new instance has token set to null, and the
     * record checks token for neither null, emptiness nor length, so whatever is assigned is kept
     * as given.
     */
    public static class PushTokenReq implements Serializable {
        public int userid;
        public int action;
        public int devtype;
        public int pushtype;
        /**
         * Stays null until set. Because no constructor takes arguments, a caller that fills only
         * the ints sends a record whose token is still null.
         */
        public String token;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getAction() { return action; }
        public void setAction(int action) { this.action = action; }
        public int getDevtype() { return devtype; }
        public void setDevtype(int devtype) { this.devtype = devtype; }
        public int getPushtype() { return pushtype; }
        public void setPushtype(int pushtype) { this.pushtype = pushtype; }
        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }

        /**
         * Prints token as is, unlike the masked fields of the session and logon records. An unset
         * token prints as "token = null" because string concatenation turns a null reference into
         * the text null instead of throwing.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: PushTokenReq---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("action = " +  action );
	        System.out.println("devtype = " +  devtype );
	        System.out.println("pushtype = " +  pushtype );
	        System.out.println("token = " +  token );
        }
    }

    /**
     * Pairs the int contlen with the content string as two independent fields. Calling setContent
     * leaves contlen untouched, and nothing here checks that contlen matches content.length() or
     * any byte count of content.
     */
    public static class PushStockNoty implements Serializable {
        public int roomid;
        public int type;
        public int teamid;
        public int assetid;
        /**
         * Stored and printed as given. For example, contlen 12 beside a content of 5 characters is
         * kept exactly so, and readers of this record must not assume the two agree.
         */
        public int contlen;
        public String content;

        public int getRoomid() { return roomid; }
        public void setRoomid(int roomid) { this.roomid = roomid; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public int getTeamid() { return teamid; }
        public void setTeamid(int teamid) { this.teamid = teamid; }
        public int getAssetid() { return assetid; }
        public void setAssetid(int assetid) { this.assetid = assetid; }
        public int getContlen() { return contlen; }
        public void setContlen(int contlen) { this.contlen = contlen; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        /**
         * Prints roomid, type, teamid, assetid, contlen and then content, in that order. A
         * multi-line content string breaks the "name = value" pattern, because println emits it
         * verbatim, embedded newlines included.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: PushStockNoty---------");
	        System.out.println("roomid = " +  roomid );
	        System.out.println("type = " +  type );
	        System.out.println("teamid = " +  teamid );
	        System.out.println("assetid = " +  assetid );
	        System.out.println("contlen = " +  contlen );
	        System.out.println("content = " +  content );
        }
    }

    /**
     * Keeps starttime and endtime as ints and timecross as a separate String. Nothing compares the
     * two ints, so an endtime smaller than starttime is stored unchanged. titlelength and
     * teacherlength are plain counters beside a single content string, which this class never
     * splits.
     */
    public static class SyllabusUpdate implements Serializable {
        public int roomid;
        public int syllabusid;
        public int starttime;
        public int endtime;
        /**
         * A String, unlike the int starttime and endtime beside it. Nothing derives it from those
         * two or checks it against them, so the three can disagree.
         */
        public String timecross;
        public int titlelength;
        public int teacherlength;
        public String content;

        public int getRoomid() { return roomid; }
        public void setRoomid(int roomid) { this.roomid = roomid; }
        public int getSyllabusid() { return syllabusid; }
        public void setSyllabusid(int syllabusid) { this.syllabusid = syllabusid; }
        public int getStarttime() { return starttime; }
        public void setStarttime(int starttime) { this.starttime = starttime; }
        public int getEndtime() { return endtime; }
        public void setEndtime(int endtime) { this.endtime = endtime; }
        public String getTimecross() { return timecross; }
        public void setTimecross(String timecross) { this.timecross = timecross; }
        public int getTitlelength() { return titlelength; }
        public void setTitlelength(int titlelength) { this.titlelength = titlelength; }
        public int getTeacherlength() { return teacherlength; }
        public void setTeacherlength(int teacherlength) { this.teacherlength = teacherlength; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        /**
         * Prints all eight fields in declaration order, with timecross and content as raw strings.
         * For example, a record whose content was never set ends with the line "content = null".
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: SyllabusUpdate---------");
	        System.out.println("roomid = " +  roomid );
	        System.out.println("syllabusid = " +  syllabusid );
	        System.out.println("starttime = " +  starttime );
	        System.out.println("endtime = " +  endtime );
	        System.out.println("timecross = " +  timecross );
	        System.out.println("titlelength = " +  titlelength );
	        System.out.println("teacherlength = " +  teacherlength );
	        System.out.println("content = " +  content );
        }
    }

    /**
     * Carries four independent length counters (contentlength, titlelength, imgurllength,
     * articlelength) and one content string. Nothing here relates the counters to content or to
     * each other. For instance, a titlelength of 10 with a content of 3 characters is stored as
     * is, and no substring is cut here.
     */
    public static class HandOutUpdate implements Serializable {
        public int roomid;
        public int syllabusid;
        public int handoutid;
        /**
         * Typed as String, whereas SyllabusUpdate stores its times as ints. Code that moves values
         * between the two records has to convert them itself.
         */
        public String createtime;
        public int contentlength;
        public int titlelength;
        public int imgurllength;
        public int articlelength;
        public String content;

        public int getRoomid() { return roomid; }
        public void setRoomid(int roomid) { this.roomid = roomid; }
        public int getSyllabusid() { return syllabusid; }
        public void setSyllabusid(int syllabusid) { this.syllabusid = syllabusid; }
        public int getHandoutid() { return handoutid; }
        public void setHandoutid(int handoutid) { this.handoutid = handoutid; }
        public String getCreatetime() { return createtime; }
        public void setCreatetime(String createtime) { this.createtime = createtime; }
        public int getContentlength() { return contentlength; }
        public void setContentlength(int contentlength) { this.contentlength = contentlength; }
        public int getTitlelength() { return titlelength; }
        public void setTitlelength(int titlelength) { this.titlelength = titlelength; }
        public int getImgurllength() { return imgurllength; }
        public void setImgurllength(int imgurllength) { this.imgurllength = imgurllength; }
        public int getArticlelength() { return articlelength; }
        public void setArticlelength(int articlelength) { this.articlelength = articlelength; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        /**
         * Prints all nine fields, with content last and printed whole. A long content therefore
         * produces one long console line after the eight short ones.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: HandOutUpdate---------");
	        System.out.println("roomid = " +  roomid );
	        System.out.println("syllabusid = " +  syllabusid );
	        System.out.println("handoutid = " +  handoutid );
	        System.out.println("createtime = " +  createtime );
	        System.out.println("contentlength = " +  contentlength );
	        System.out.println("titlelength = " +  titlelength );
	        System.out.println("imgurllength = " +  imgurllength );
	        System.out.println("articlelength = " +  articlelength );
	        System.out.println("content = " +  content );
        }
    }

    /**
     * Mirrors AskQuestionReq but holds the long nk and the int questionid where the request holds
     * roomid. The two classes share no supertype or code, so a field added to one does not appear
     * in the other.
     */
    public static class AskQuestionResp implements Serializable {
        public long nk;
        public int questionid;
        public int userid;
        public int teamid;
        public String stock;
        /**
         * Stored independently of question. Setting question to a string of 40 characters while
         * leaving questionlen at 0 keeps both values as they are.
         */
        public int questionlen;
        public String question;

        public long getNk() { return nk; }
        public void setNk(long nk) { this.nk = nk; }
        public int getQuestionid() { return questionid; }
        public void setQuestionid(int questionid) { this.questionid = questionid; }
        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getTeamid() { return teamid; }
        public void setTeamid(int teamid) { this.teamid = teamid; }
        public String getStock() { return stock; }
        public void setStock(String stock) { this.stock = stock; }
        public int getQuestionlen() { return questionlen; }
        public void setQuestionlen(int questionlen) { this.questionlen = questionlen; }
        public String getQuestion() { return question; }
        public void setQuestion(String question) { this.question = question; }

        /**
         * nk is a long, so it prints without truncation. For example, 5000000000 prints as "nk =
         * 5000000000", a value that an int field could not hold.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: AskQuestionResp---------");
	        System.out.println("nk = " +  nk );
	        System.out.println("questionid = " +  questionid );
	        System.out.println("userid = " +  userid );
	        System.out.println("teamid = " +  teamid );
	        System.out.println("stock = " +  stock );
	        System.out.println("questionlen = " +  questionlen );
	        System.out.println("question = " +  question );
        }
    }

    /**
     * Holds the room, user and team ids as ints, stock as a String, and questionlen beside
     * question. Like the other records, it accepts a null stock or question and keeps them.
     */
    public static class AskQuestionReq implements Serializable {
        public int roomid;
        public int userid;
        public int teamid;
        public String stock;
        public int questionlen;
        public String question;

        public int getRoomid() { return roomid; }
        public void setRoomid(int roomid) { this.roomid = roomid; }
        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getTeamid() { return teamid; }
        public void setTeamid(int teamid) { this.teamid = teamid; }
        public String getStock() { return stock; }
        public void setStock(String stock) { this.stock = stock; }
        public int getQuestionlen() { return questionlen; }
        public void setQuestionlen(int questionlen) { this.questionlen = questionlen; }
        public String getQuestion() { return question; }
        public void setQuestion(String question) { this.question = question; }

        /**
         * Prints six lines after the banner. stock and question appear verbatim, or as "null" when
         * unset.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: AskQuestionReq---------");
	        System.out.println("roomid = " +  roomid );
	        System.out.println("userid = " +  userid );
	        System.out.println("teamid = " +  teamid );
	        System.out.println("stock = " +  stock );
	        System.out.println("questionlen = " +  questionlen );
	        System.out.println("question = " +  question );
        }
    }

    /**
     * Holds just two ints, roomid and teacherid. Both default to 0, and neither setter checks its
     * argument.
     */
    public static class RoomMicStateRecord implements Serializable {
        public int roomid;
        public int teacherid;

        public int getRoomid() { return roomid; }
        public void setRoomid(int roomid) { this.roomid = roomid; }
        public int getTeacherid() { return teacherid; }
        public void setTeacherid(int teacherid) { this.teacherid = teacherid; }

        /**
         * Prints the banner followed by roomid and teacherid, one line each.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: RoomMicStateRecord---------");
	        System.out.println("roomid = " +  roomid );
	        System.out.println("teacherid = " +  teacherid );
        }
    }

    /**
     * Holds a single int userid. A new instance logs "userid = 0" until the field is set.
     */
    public static class AfterLoginReq implements Serializable {
        public int userid;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }

        /**
         * Prints the banner and userid only.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: AfterLoginReq---------");
	        System.out.println("userid = " +  userid );
        }
    }

    /**
     * Holds the ints vcbid and robertid, used as they stand. The companion OnMicRobertReq carries
     * only vcbid.
     */
    public static class OnMicRobertResp implements Serializable {
        public int vcbid;
        public int robertid;

        public int getVcbid() { return vcbid; }
        public void setVcbid(int vcbid) { this.vcbid = vcbid; }
        public int getRobertid() { return robertid; }
        public void setRobertid(int robertid) { this.robertid = robertid; }

        /**
         * Prints vcbid and then robertid, each in decimal.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: OnMicRobertResp---------");
	        System.out.println("vcbid = " +  vcbid );
	        System.out.println("robertid = " +  robertid );
        }
    }

    /**
     * Holds only vcbid. There is no robertid here, so a response record cannot be filled by
     * copying fields from this one alone.
     */
    public static class OnMicRobertReq implements Serializable {
        public int vcbid;

        public int getVcbid() { return vcbid; }
        public void setVcbid(int vcbid) { this.vcbid = vcbid; }

        /**
         * Prints the banner and vcbid.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: OnMicRobertReq---------");
	        System.out.println("vcbid = " +  vcbid );
        }
    }

    /**
     * Holds three ints: errmaincmd, errsubcmd and errcode. All start at 0, so an unfilled instance
     * logs "errcode = 0", and the record itself gives no value special meaning.
     */
    public static class ErrCodeResp implements Serializable {
        public int errmaincmd;
        public int errsubcmd;
        public int errcode;

        public int getErrmaincmd() { return errmaincmd; }
        public void setErrmaincmd(int errmaincmd) { this.errmaincmd = errmaincmd; }
        public int getErrsubcmd() { return errsubcmd; }
        public void setErrsubcmd(int errsubcmd) { this.errsubcmd = errsubcmd; }
        public int getErrcode() { return errcode; }
        public void setErrcode(int errcode) { this.errcode = errcode; }

        /**
         * Prints the three ints in the order errmaincmd, errsubcmd, errcode. For example, the
         * values 3, 7 and 101 print as three separate lines.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: ErrCodeResp---------");
	        System.out.println("errmaincmd = " +  errmaincmd );
	        System.out.println("errsubcmd = " +  errsubcmd );
	        System.out.println("errcode = " +  errcode );
        }
    }

    /**
     * The field is spelled bEmailType, but its accessors are getBemailtype and setBemailtype.
     * JavaBeans-style tooling therefore sees a property named bemailtype, while code that writes
     * the field directly must use the camel-case spelling.
     */
    public static class EmailNewMsgNoty implements Serializable {
        /**
         * Keeps the camel-case spelling that getBemailtype and setBemailtype read and write.
         * Renaming this field means editing those accessors and the log line too.
         */
        public int bEmailType;
        public int messageid;

        public int getBemailtype() { return bEmailType; }
        public void setBemailtype(int bEmailType) { this.bEmailType = bEmailType; }
        public int getMessageid() { return messageid; }
        public void setMessageid(int messageid) { this.messageid = messageid; }

        /**
         * Labels the field "bemailtype" in lower case, matching the accessor spelling rather than
         * the field. A search for the printed label finds the accessors, not this field.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: EmailNewMsgNoty---------");
	        System.out.println("bemailtype = " +  bEmailType );
	        System.out.println("messageid = " +  messageid );
        }
    }

    /**
     * Combines three ints that are also in BuyPrivateVipReq (userid, teacherid, viptype) with a
     * long nk, teamname, and the int fields buytime, expirtiontime and btel. The shared names are
     * copied, not inherited, so the request and the response can drift apart.
     */
    public static class BuyPrivateVipResp implements Serializable {
        public int userid;
        public int teacherid;
        public int viptype;
        public long nk;
        public String teamname;
        public int buytime;
        /**
         * The field, its accessors and its log label all share the name expirtiontime. A rename
         * has to touch each of them, plus any code that writes the public field.
         */
        public int expirtiontime;
        public int btel;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getTeacherid() { return teacherid; }
        public void setTeacherid(int teacherid) { this.teacherid = teacherid; }
        public int getViptype() { return viptype; }
        public void setViptype(int viptype) { this.viptype = viptype; }
        public long getNk() { return nk; }
        public void setNk(long nk) { this.nk = nk; }
        public String getTeamname() { return teamname; }
        public void setTeamname(String teamname) { this.teamname = teamname; }
        public int getBuytime() { return buytime; }
        public void setBuytime(int buytime) { this.buytime = buytime; }
        public int getExpirtiontime() { return expirtiontime; }
        public void setExpirtiontime(int expirtiontime) { this.expirtiontime = expirtiontime; }
        public int getBtel() { return btel; }
        public void setBtel(int btel) { this.btel = btel; }

        /**
         * Prints eight lines after the banner. nk is printed as a full long, and teamname prints
         * "null" when it was never set.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: BuyPrivateVipResp---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("teacherid = " +  teacherid );
	        System.out.println("viptype = " +  viptype );
	        System.out.println("nk = " +  nk );
	        System.out.println("teamname = " +  teamname );
	        System.out.println("buytime = " +  buytime );
	        System.out.println("expirtiontime = " +  expirtiontime );
	        System.out.println("btel = " +  btel );
        }
    }

    /**
     * Holds the three ints that open BuyPrivateVipResp, in the same order. No method copies them
     * across.
     */
    public static class BuyPrivateVipReq implements Serializable {
        public int userid;
        public int teacherid;
        public int viptype;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getTeacherid() { return teacherid; }
        public void setTeacherid(int teacherid) { this.teacherid = teacherid; }
        public int getViptype() { return viptype; }
        public void setViptype(int viptype) { this.viptype = viptype; }

        /**
         * Prints userid, teacherid and viptype in order.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: BuyPrivateVipReq---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("teacherid = " +  teacherid );
	        System.out.println("viptype = " +  viptype );
        }
    }

    /**
     * Holds vcbid and userid as ints and money as a long. Values above 2147483647 therefore
     * survive. setMoney also accepts negative amounts without a check.
     */
    public static class HitGoldEggClientNoty implements Serializable {
        public int vcbid;
        public int userid;
        public long money;

        public int getVcbid() { return vcbid; }
        public void setVcbid(int vcbid) { this.vcbid = vcbid; }
        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public long getMoney() { return money; }
        public void setMoney(long money) { this.money = money; }

        /**
         * Prints money with its full long range. For example, 3000000000 prints as "money =
         * 3000000000".
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: HitGoldEggClientNoty---------");
	        System.out.println("vcbid = " +  vcbid );
	        System.out.println("userid = " +  userid );
	        System.out.println("money = " +  money );
        }
    }

    /**
     * Holds the int teacherid and vcbid and the strings alias and roomname. Either string may be
     * null, and no check enforces a length or format.
     */
    public static class RoomTeacherOnMicResp implements Serializable {
        public int teacherid;
        public int vcbid;
        public String alias;
        public String roomname;

        public int getTeacherid() { return teacherid; }
        public void setTeacherid(int teacherid) { this.teacherid = teacherid; }
        public int getVcbid() { return vcbid; }
        public void setVcbid(int vcbid) { this.vcbid = vcbid; }
        public String getAlias() { return alias; }
        public void setAlias(String alias) { this.alias = alias; }
        public String getRoomname() { return roomname; }
        public void setRoomname(String roomname) { this.roomname = roomname; }

        /**
         * Prints the two ints and then the two strings, with null strings shown as "null".
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: RoomTeacherOnMicResp---------");
	        System.out.println("teacherid = " +  teacherid );
	        System.out.println("vcbid = " +  vcbid );
	        System.out.println("alias = " +  alias );
	        System.out.println("roomname = " +  roomname );
        }
    }

    /**
     * Holds tel, birth and email as strings, plus autographlen beside autograph. birth is a single
     * String here, while UserMoreInfo splits a birthday into three ints, and nothing converts
     * between the two forms.
     */
    public static class GetUserMoreInfResp implements Serializable {
        public String tel;
        public String birth;
        public String email;
        /**
         * Independent of autograph. Assigning a new autograph leaves this counter at its old value
         * until setAutographlen is called.
         */
        public int autographlen;
        public String autograph;

        public String getTel() { return tel; }
        public void setTel(String tel) { this.tel = tel; }
        public String getBirth() { return birth; }
        public void setBirth(String birth) { this.birth = birth; }
        public String getEmail() { return email; }
        public void setEmail(String email) { this.email = email; }
        public int getAutographlen() { return autographlen; }
        public void setAutographlen(int autographlen) { this.autographlen = autographlen; }
        public String getAutograph() { return autograph; }
        public void setAutograph(String autograph) { this.autograph = autograph; }

        /**
         * Prints tel, birth and email exactly as stored, then autographlen and autograph.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: GetUserMoreInfResp---------");
	        System.out.println("tel = " +  tel );
	        System.out.println("birth = " +  birth );
	        System.out.println("email = " +  email );
	        System.out.println("autographlen = " +  autographlen );
	        System.out.println("autograph = " +  autograph );
        }
    }

    /**
     * Holds a single int userid and nothing else.
     */
    public static class GetUserMoreInfReq implements Serializable {
        public int userid;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }

        /**
         * Prints the banner and userid.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: GetUserMoreInfReq---------");
	        System.out.println("userid = " +  userid );
        }
    }

    /**
     * Holds ntime as an int, title as its own String, and contlen and urllen as two counters
     * beside one content string. The class never splits content by those counters, and nothing
     * checks that contlen + urllen matches content's length.
     */
    public static class BayWindow implements Serializable {
        public int ntime;
        public String title;
        public int contlen;
        public int urllen;
        public String content;

        public int getNtime() { return ntime; }
        public void setNtime(int ntime) { this.ntime = ntime; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public int getContlen() { return contlen; }
        public void setContlen(int contlen) { this.contlen = contlen; }
        public int getUrllen() { return urllen; }
        public void setUrllen(int urllen) { this.urllen = urllen; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        /**
         * Prints ntime, title, contlen, urllen and content in declaration order.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: BayWindow---------");
	        System.out.println("ntime = " +  ntime );
	        System.out.println("title = " +  title );
	        System.out.println("contlen = " +  contlen );
	        System.out.println("urllen = " +  urllen );
	        System.out.println("content = " +  content );
        }
    }

    /**
     * Holds seven int fields, a length counter, and content. versionflag and version are separate
     * ints that nothing links, so a version can be set while versionflag stays 0. length is not
     * checked against content.
     */
    public static class PushGateMask implements Serializable {
        public int userid;
        public int termtype;
        public int type;
        public int needresp;
        /**
         * An int here, while SessionTokenResp has a String field of the same name. The two cannot
         * be assigned to each other without conversion.
         */
        public int validtime;
        public int versionflag;
        public int version;
        public int length;
        public String content;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getTermtype() { return termtype; }
        public void setTermtype(int termtype) { this.termtype = termtype; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public int getNeedresp() { return needresp; }
        public void setNeedresp(int needresp) { this.needresp = needresp; }
        public int getValidtime() { return validtime; }
        public void setValidtime(int validtime) { this.validtime = validtime; }
        public int getVersionflag() { return versionflag; }
        public void setVersionflag(int versionflag) { this.versionflag = versionflag; }
        public int getVersion() { return version; }
        public void setVersion(int version) { this.version = version; }
        public int getLength() { return length; }
        public void setLength(int length) { this.length = length; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        /**
         * Prints all nine fields. Each int appears in decimal, and content is printed verbatim as
         * the last line.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: PushGateMask---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("termtype = " +  termtype );
	        System.out.println("type = " +  type );
	        System.out.println("needresp = " +  needresp );
	        System.out.println("validtime = " +  validtime );
	        System.out.println("versionflag = " +  versionflag );
	        System.out.println("version = " +  version );
	        System.out.println("length = " +  length );
	        System.out.println("content = " +  content );
        }
    }

    /**
     * Holds two ints, type and data_ver. The underscore name carries into the accessors
     * getData_ver and setData_ver and into the log label.
     */
    public static class ConfigSvrNoty implements Serializable {
        public int type;
        public int data_ver;

        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public int getData_ver() { return data_ver; }
        public void setData_ver(int data_ver) { this.data_ver = data_ver; }

        /**
         * Prints type and then data_ver.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: ConfigSvrNoty---------");
	        System.out.println("type = " +  type );
	        System.out.println("data_ver = " +  data_ver );
        }
    }

    /**
     * Holds errorid, userid, roomid, flags and textlen as ints plus content. textlen is stored
     * independently, and nothing here reads errorid to decide whether content is valid.
     */
    public static class QueryRoomGateAddrResp implements Serializable {
        public int errorid;
        public int userid;
        public int roomid;
        public int flags;
        public int textlen;
        public String content;

        public int getErrorid() { return errorid; }
        public void setErrorid(int errorid) { this.errorid = errorid; }
        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getRoomid() { return roomid; }
        public void setRoomid(int roomid) { this.roomid = roomid; }
        public int getFlags() { return flags; }
        public void setFlags(int flags) { this.flags = flags; }
        public int getTextlen() { return textlen; }
        public void setTextlen(int textlen) { this.textlen = textlen; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        /**
         * Prints all six fields in order, with content last and verbatim.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: QueryRoomGateAddrResp---------");
	        System.out.println("errorid = " +  errorid );
	        System.out.println("userid = " +  userid );
	        System.out.println("roomid = " +  roomid );
	        System.out.println("flags = " +  flags );
	        System.out.println("textlen = " +  textlen );
	        System.out.println("content = " +  content );
        }
    }

    /**
     * Holds the userid, roomid and flags that also open QueryRoomGateAddrResp after its errorid.
     * No method copies them between the two.
     */
    public static class QueryRoomGateAddrReq implements Serializable {
        public int userid;
        public int roomid;
        public int flags;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getRoomid() { return roomid; }
        public void setRoomid(int roomid) { this.roomid = roomid; }
        public int getFlags() { return flags; }
        public void setFlags(int flags) { this.flags = flags; }

        /**
         * Prints userid, roomid and flags.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: QueryRoomGateAddrReq---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("roomid = " +  roomid );
	        System.out.println("flags = " +  flags );
        }
    }

    /**
     * Holds userid, sessiontoken and validtime, where validtime is a String, unlike the int
     * validtime in PushGateMask. sessiontoken is readable through its public field and getter, but
     * log() does not print it.
     */
    public static class SessionTokenResp implements Serializable {
        public int userid;
        public String sessiontoken;
        public String validtime;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public String getSessiontoken() { return sessiontoken; }
        public void setSessiontoken(String sessiontoken) { this.sessiontoken = sessiontoken; }
        public String getValidtime() { return validtime; }
        public void setValidtime(String validtime) { this.validtime = validtime; }

        /**
         * Prints userid and validtime as stored. For sessiontoken it prints a constant mask, so
         * the log shows neither the token nor whether it is null or empty.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: SessionTokenResp---------");
	        System.out.println("userid = " +  userid );
	        // Writes a literal in place of the field. Replacing it with the field's value would
	        // put the token onto standard output.
	        System.out.println("sessiontoken = ***" );
	        System.out.println("validtime = " +  validtime );
        }
    }

    /**
     * Holds only userid.
     */
    public static class SessionTokenReq implements Serializable {
        public int userid;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }

        /**
         * Prints the banner and userid.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: SessionTokenReq---------");
	        System.out.println("userid = " +  userid );
        }
    }

    /**
     * Holds teacherid as an int and fansCount as a long. The accessors are spelled getFanscount
     * and setFanscount, so the property name that tooling sees differs from the field's camel
     * case.
     */
    public static class FansCountResp implements Serializable {
        public int teacherid;
        public long fansCount;

        public int getTeacherid() { return teacherid; }
        public void setTeacherid(int teacherid) { this.teacherid = teacherid; }
        public long getFanscount() { return fansCount; }
        public void setFanscount(long fansCount) { this.fansCount = fansCount; }

        /**
         * Prints the label "fanscount" in lower case, matching the accessors. The long value
         * prints in full, e.g. 4294967296 as "fanscount = 4294967296".
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: FansCountResp---------");
	        System.out.println("teacherid = " +  teacherid );
	        System.out.println("fanscount = " +  fansCount );
        }
    }

    /**
     * Holds only teacherid, the same int that opens FansCountResp.
     */
    public static class FansCountReq implements Serializable {
        public int teacherid;

        public int getTeacherid() { return teacherid; }
        public void setTeacherid(int teacherid) { this.teacherid = teacherid; }

        /**
         * Prints the banner and teacherid.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: FansCountReq---------");
	        System.out.println("teacherid = " +  teacherid );
        }
    }

    /**
     * Holds userid and result as ints. result starts at 0, and this record gives no result value a
     * meaning.
     */
    public static class InterestForResp implements Serializable {
        public int userid;
        public int result;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getResult() { return result; }
        public void setResult(int result) { this.result = result; }

        /**
         * Prints userid and result.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: InterestForResp---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("result = " +  result );
        }
    }

    /**
     * Holds userid, teacherid and optype as ints. optype is stored without any range check.
     */
    public static class InterestForReq implements Serializable {
        public int userid;
        public int teacherid;
        public int optype;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getTeacherid() { return teacherid; }
        public void setTeacherid(int teacherid) { this.teacherid = teacherid; }
        public int getOptype() { return optype; }
        public void setOptype(int optype) { this.optype = optype; }

        /**
         * Prints userid, teacherid and optype in order.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: InterestForReq---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("teacherid = " +  teacherid );
	        System.out.println("optype = " +  optype );
        }
    }

    /**
     * Holds userid, type and result as ints and messageid as a long, so message ids above the int
     * range are kept intact.
     */
    public static class ViewAnswerResp implements Serializable {
        public int userid;
        public int type;
        public long messageid;
        public int result;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public long getMessageid() { return messageid; }
        public void setMessageid(long messageid) { this.messageid = messageid; }
        public int getResult() { return result; }
        public void setResult(int result) { this.result = result; }

        /**
         * Prints the four fields, with messageid as a full long.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: ViewAnswerResp---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("type = " +  type );
	        System.out.println("messageid = " +  messageid );
	        System.out.println("result = " +  result );
        }
    }

    /**
     * Holds fromid and toid as ints, type, a long messageid, and textlen and commentstype beside
     * content. textlen is not compared with content, and fromid may equal toid, since nothing
     * compares them.
     */
    public static class ViewAnswerReq implements Serializable {
        public int fromid;
        public int toid;
        public int type;
        public long messageid;
        public int textlen;
        public int commentstype;
        public String content;

        public int getFromid() { return fromid; }
        public void setFromid(int fromid) { this.fromid = fromid; }
        public int getToid() { return toid; }
        public void setToid(int toid) { this.toid = toid; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public long getMessageid() { return messageid; }
        public void setMessageid(long messageid) { this.messageid = messageid; }
        public int getTextlen() { return textlen; }
        public void setTextlen(int textlen) { this.textlen = textlen; }
        public int getCommentstype() { return commentstype; }
        public void setCommentstype(int commentstype) { this.commentstype = commentstype; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        /**
         * Prints seven lines after the banner, with content verbatim as the last line.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: ViewAnswerReq---------");
	        System.out.println("fromid = " +  fromid );
	        System.out.println("toid = " +  toid );
	        System.out.println("type = " +  type );
	        System.out.println("messageid = " +  messageid );
	        System.out.println("textlen = " +  textlen );
	        System.out.println("commentstype = " +  commentstype );
	        System.out.println("content = " +  content );
        }
    }

    /**
     * Carries three counters (titlelen, linklen, textlen) beside a single content string and a
     * long messagetime. Nothing here splits content or checks that titlelen + linklen + textlen
     * matches its length. For example, the values 5, 0 and 20 are kept as is even when content is
     * empty.
     */
    public static class HallSystemInfoListResp implements Serializable {
        public int systeminfosid;
        public int titlelen;
        public int linklen;
        public int textlen;
        public long messagetime;
        public String content;

        public int getSysteminfosid() { return systeminfosid; }
        public void setSysteminfosid(int systeminfosid) { this.systeminfosid = systeminfosid; }
        public int getTitlelen() { return titlelen; }
        public void setTitlelen(int titlelen) { this.titlelen = titlelen; }
        public int getLinklen() { return linklen; }
        public void setLinklen(int linklen) { this.linklen = linklen; }
        public int getTextlen() { return textlen; }
        public void setTextlen(int textlen) { this.textlen = textlen; }
        public long getMessagetime() { return messagetime; }
        public void setMessagetime(long messagetime) { this.messagetime = messagetime; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        /**
         * Prints systeminfosid, the three counters, messagetime and content, in that order.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: HallSystemInfoListResp---------");
	        System.out.println("systeminfosid = " +  systeminfosid );
	        System.out.println("titlelen = " +  titlelen );
	        System.out.println("linklen = " +  linklen );
	        System.out.println("textlen = " +  textlen );
	        System.out.println("messagetime = " +  messagetime );
	        System.out.println("content = " +  content );
        }
    }

    /**
     * Holds srcalias as its own String, apart from content, with coverlittlelen, titlelen and
     * textlen as three independent counters and messagetime as a long. The class relates none of
     * the counters to content.
     */
    public static class HallSecretsListResp implements Serializable {
        public int secretsid;
        public String srcalias;
        public int coverlittlelen;
        public int titlelen;
        public int textlen;
        public long messagetime;
        public String content;

        public int getSecretsid() { return secretsid; }
        public void setSecretsid(int secretsid) { this.secretsid = secretsid; }
        public String getSrcalias() { return srcalias; }
        public void setSrcalias(String srcalias) { this.srcalias = srcalias; }
        public int getCoverlittlelen() { return coverlittlelen; }
        public void setCoverlittlelen(int coverlittlelen) { this.coverlittlelen = coverlittlelen; }
        public int getTitlelen() { return titlelen; }
        public void setTitlelen(int titlelen) { this.titlelen = titlelen; }
        public int getTextlen() { return textlen; }
        public void setTextlen(int textlen) { this.textlen = textlen; }
        public long getMessagetime() { return messagetime; }
        public void setMessagetime(long messagetime) { this.messagetime = messagetime; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        /**
         * Prints seven lines after the banner. srcalias and content show as "null" when unset.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: HallSecretsListResp---------");
	        System.out.println("secretsid = " +  secretsid );
	        System.out.println("srcalias = " +  srcalias );
	        System.out.println("coverlittlelen = " +  coverlittlelen );
	        System.out.println("titlelen = " +  titlelen );
	        System.out.println("textlen = " +  textlen );
	        System.out.println("messagetime = " +  messagetime );
	        System.out.println("content = " +  content );
        }
    }

    /**
     * Holds userid and teacherid, teacheralias as a String, teacherheadid, a long messageid,
     * livetype, textlen, commentstype, a long messagetime and content. The two long fields keep
     * values past the int range, and textlen is not compared with content.
     */
    public static class TextLivePointListResp implements Serializable {
        public int userid;
        public int teacherid;
        public String teacheralias;
        public int teacherheadid;
        public long messageid;
        public int livetype;
        public int textlen;
        public int commentstype;
        public long messagetime;
        public String content;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getTeacherid() { return teacherid; }
        public void setTeacherid(int teacherid) { this.teacherid = teacherid; }
        public String getTeacheralias() { return teacheralias; }
        public void setTeacheralias(String teacheralias) { this.teacheralias = teacheralias; }
        public int getTeacherheadid() { return teacherheadid; }
        public void setTeacherheadid(int teacherheadid) { this.teacherheadid = teacherheadid; }
        public long getMessageid() { return messageid; }
        public void setMessageid(long messageid) { this.messageid = messageid; }
        public int getLivetype() { return livetype; }
        public void setLivetype(int livetype) { this.livetype = livetype; }
        public int getTextlen() { return textlen; }
        public void setTextlen(int textlen) { this.textlen = textlen; }
        public int getCommentstype() { return commentstype; }
        public void setCommentstype(int commentstype) { this.commentstype = commentstype; }
        public long getMessagetime() { return messagetime; }
        public void setMessagetime(long messagetime) { this.messagetime = messagetime; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        /**
         * Prints all ten fields in declaration order, the two long fields in full.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: TextLivePointListResp---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("teacherid = " +  teacherid );
	        System.out.println("teacheralias = " +  teacheralias );
	        System.out.println("teacherheadid = " +  teacherheadid );
	        System.out.println("messageid = " +  messageid );
	        System.out.println("livetype = " +  livetype );
	        System.out.println("textlen = " +  textlen );
	        System.out.println("commentstype = " +  commentstype );
	        System.out.println("messagetime = " +  messagetime );
	        System.out.println("content = " +  content );
        }
    }

    /**
     * Shares its first six fields with InterestResp but adds goodatlen and a long answers where
     * InterestResp has introducelen. The two classes are unrelated in code, so a value set on one
     * is never visible through the other.
     */
    public static class UnInterestResp implements Serializable {
        public int userid;
        public int teacherid;
        public String teacheralias;
        public int teacherheadid;
        public int levellen;
        public int labellen;
        public int goodatlen;
        /**
         * A long, so a count such as 3000000000 is stored and printed without wrapping. setAnswers
         * accepts negatives.
         */
        public long answers;
        public String content;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getTeacherid() { return teacherid; }
        public void setTeacherid(int teacherid) { this.teacherid = teacherid; }
        public String getTeacheralias() { return teacheralias; }
        public void setTeacheralias(String teacheralias) { this.teacheralias = teacheralias; }
        public int getTeacherheadid() { return teacherheadid; }
        public void setTeacherheadid(int teacherheadid) { this.teacherheadid = teacherheadid; }
        public int getLevellen() { return levellen; }
        public void setLevellen(int levellen) { this.levellen = levellen; }
        public int getLabellen() { return labellen; }
        public void setLabellen(int labellen) { this.labellen = labellen; }
        public int getGoodatlen() { return goodatlen; }
        public void setGoodatlen(int goodatlen) { this.goodatlen = goodatlen; }
        public long getAnswers() { return answers; }
        public void setAnswers(long answers) { this.answers = answers; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        /**
         * Prints all nine fields. levellen, labellen and goodatlen are printed before answers and
         * content, matching the declaration order.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: UnInterestResp---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("teacherid = " +  teacherid );
	        System.out.println("teacheralias = " +  teacheralias );
	        System.out.println("teacherheadid = " +  teacherheadid );
	        System.out.println("levellen = " +  levellen );
	        System.out.println("labellen = " +  labellen );
	        System.out.println("goodatlen = " +  goodatlen );
	        System.out.println("answers = " +  answers );
	        System.out.println("content = " +  content );
        }
    }

    /**
     * Holds userid, teacherid, teacheralias and teacherheadid, then levellen, labellen and
     * introducelen as three counters beside one content string. Nothing checks that the three
     * counters sum to content's length.
     */
    public static class InterestResp implements Serializable {
        public int userid;
        public int teacherid;
        public String teacheralias;
        public int teacherheadid;
        public int levellen;
        public int labellen;
        public int introducelen;
        public String content;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getTeacherid() { return teacherid; }
        public void setTeacherid(int teacherid) { this.teacherid = teacherid; }
        public String getTeacheralias() { return teacheralias; }
        public void setTeacheralias(String teacheralias) { this.teacheralias = teacheralias; }
        public int getTeacherheadid() { return teacherheadid; }
        public void setTeacherheadid(int teacherheadid) { this.teacherheadid = teacherheadid; }
        public int getLevellen() { return levellen; }
        public void setLevellen(int levellen) { this.levellen = levellen; }
        public int getLabellen() { return labellen; }
        public void setLabellen(int labellen) { this.labellen = labellen; }
        public int getIntroducelen() { return introducelen; }
        public void setIntroducelen(int introducelen) { this.introducelen = introducelen; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        /**
         * Prints the eight fields in order, with content last.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: InterestResp---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("teacherid = " +  teacherid );
	        System.out.println("teacheralias = " +  teacheralias );
	        System.out.println("teacherheadid = " +  teacherheadid );
	        System.out.println("levellen = " +  levellen );
	        System.out.println("labellen = " +  labellen );
	        System.out.println("introducelen = " +  introducelen );
	        System.out.println("content = " +  content );
        }
    }

    /**
     * Holds thirteen fields. The camel-case field viewTitlelen is reached through getViewtitlelen
     * and setViewtitlelen, and its log label is lower case. viewTitlelen, viewtextlen, srctextlen
     * and replytextlen are four independent counters beside the single content string, and
     * commentid and restime are longs.
     */
    public static class ViewShowResp implements Serializable {
        public int type;
        public int userid;
        public int touserid;
        public String useralias;
        public int userheadid;
        public long commentid;
        /**
         * Keeps the capital T that the accessors and the log label drop. Direct field writes must
         * use this exact spelling.
         */
        public int viewTitlelen;
        public int viewtextlen;
        public int srctextlen;
        public int replytextlen;
        public long restime;
        public int commentstype;
        public String content;

        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getTouserid() { return touserid; }
        public void setTouserid(int touserid) { this.touserid = touserid; }
        public String getUseralias() { return useralias; }
        public void setUseralias(String useralias) { this.useralias = useralias; }
        public int getUserheadid() { return userheadid; }
        public void setUserheadid(int userheadid) { this.userheadid = userheadid; }
        public long getCommentid() { return commentid; }
        public void setCommentid(long commentid) { this.commentid = commentid; }
        public int getViewtitlelen() { return viewTitlelen; }
        public void setViewtitlelen(int viewTitlelen) { this.viewTitlelen = viewTitlelen; }
        public int getViewtextlen() { return viewtextlen; }
        public void setViewtextlen(int viewtextlen) { this.viewtextlen = viewtextlen; }
        public int getSrctextlen() { return srctextlen; }
        public void setSrctextlen(int srctextlen) { this.srctextlen = srctextlen; }
        public int getReplytextlen() { return replytextlen; }
        public void setReplytextlen(int replytextlen) { this.replytextlen = replytextlen; }
        public long getRestime() { return restime; }
        public void setRestime(long restime) { this.restime = restime; }
        public int getCommentstype() { return commentstype; }
        public void setCommentstype(int commentstype) { this.commentstype = commentstype; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        /**
         * Prints thirteen lines after the banner, labelling viewTitlelen as "viewtitlelen". The
         * long fields commentid and restime print in full.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: ViewShowResp---------");
	        System.out.println("type = " +  type );
	        System.out.println("userid = " +  userid );
	        System.out.println("touserid = " +  touserid );
	        System.out.println("useralias = " +  useralias );
	        System.out.println("userheadid = " +  userheadid );
	        System.out.println("commentid = " +  commentid );
	        System.out.println("viewtitlelen = " +  viewTitlelen );
	        System.out.println("viewtextlen = " +  viewtextlen );
	        System.out.println("srctextlen = " +  srctextlen );
	        System.out.println("replytextlen = " +  replytextlen );
	        System.out.println("restime = " +  restime );
	        System.out.println("commentstype = " +  commentstype );
	        System.out.println("content = " +  content );
        }
    }

    /**
     * Holds twelve fields. answerlen, stokeidlen and questionlen are three counters beside one
     * content string, and messageid and messagetime are longs. The class does not split content by
     * the counters or check them against it.
     */
    public static class AnswerResp implements Serializable {
        public int type;
        public int userid;
        public int touserid;
        public String touseralias;
        public int touserheadid;
        public long messageid;
        public int answerlen;
        public int stokeidlen;
        public int questionlen;
        public long messagetime;
        public int commentstype;
        public String content;

        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getTouserid() { return touserid; }
        public void setTouserid(int touserid) { this.touserid = touserid; }
        public String getTouseralias() { return touseralias; }
        public void setTouseralias(String touseralias) { this.touseralias = touseralias; }
        public int getTouserheadid() { return touserheadid; }
        public void setTouserheadid(int touserheadid) { this.touserheadid = touserheadid; }
        public long getMessageid() { return messageid; }
        public void setMessageid(long messageid) { this.messageid = messageid; }
        public int getAnswerlen() { return answerlen; }
        public void setAnswerlen(int answerlen) { this.answerlen = answerlen; }
        public int getStokeidlen() { return stokeidlen; }
        public void setStokeidlen(int stokeidlen) { this.stokeidlen = stokeidlen; }
        public int getQuestionlen() { return questionlen; }
        public void setQuestionlen(int questionlen) { this.questionlen = questionlen; }
        public long getMessagetime() { return messagetime; }
        public void setMessagetime(long messagetime) { this.messagetime = messagetime; }
        public int getCommentstype() { return commentstype; }
        public void setCommentstype(int commentstype) { this.commentstype = commentstype; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        /**
         * Prints all twelve fields in declaration order, content last.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: AnswerResp---------");
	        System.out.println("type = " +  type );
	        System.out.println("userid = " +  userid );
	        System.out.println("touserid = " +  touserid );
	        System.out.println("touseralias = " +  touseralias );
	        System.out.println("touserheadid = " +  touserheadid );
	        System.out.println("messageid = " +  messageid );
	        System.out.println("answerlen = " +  answerlen );
	        System.out.println("stokeidlen = " +  stokeidlen );
	        System.out.println("questionlen = " +  questionlen );
	        System.out.println("messagetime = " +  messagetime );
	        System.out.println("commentstype = " +  commentstype );
	        System.out.println("content = " +  content );
        }
    }

    /**
     * Holds eleven fields, with sortextlen and destextlen as two counters beside content and
     * messageid and messagetime as longs. Setting content changes neither counter.
     */
    public static class InteractResp implements Serializable {
        public int type;
        public int userid;
        public int touserid;
        public String touseralias;
        public int touserheadid;
        public long messageid;
        public int sortextlen;
        public int destextlen;
        public long messagetime;
        public int commentstype;
        public String content;

        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getTouserid() { return touserid; }
        public void setTouserid(int touserid) { this.touserid = touserid; }
        public String getTouseralias() { return touseralias; }
        public void setTouseralias(String touseralias) { this.touseralias = touseralias; }
        public int getTouserheadid() { return touserheadid; }
        public void setTouserheadid(int touserheadid) { this.touserheadid = touserheadid; }
        public long getMessageid() { return messageid; }
        public void setMessageid(long messageid) { this.messageid = messageid; }
        public int getSortextlen() { return sortextlen; }
        public void setSortextlen(int sortextlen) { this.sortextlen = sortextlen; }
        public int getDestextlen() { return destextlen; }
        public void setDestextlen(int destextlen) { this.destextlen = destextlen; }
        public long getMessagetime() { return messagetime; }
        public void setMessagetime(long messagetime) { this.messagetime = messagetime; }
        public int getCommentstype() { return commentstype; }
        public void setCommentstype(int commentstype) { this.commentstype = commentstype; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        /**
         * Prints the eleven fields, the longs in full and content verbatim.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: InteractResp---------");
	        System.out.println("type = " +  type );
	        System.out.println("userid = " +  userid );
	        System.out.println("touserid = " +  touserid );
	        System.out.println("touseralias = " +  touseralias );
	        System.out.println("touserheadid = " +  touserheadid );
	        System.out.println("messageid = " +  messageid );
	        System.out.println("sortextlen = " +  sortextlen );
	        System.out.println("destextlen = " +  destextlen );
	        System.out.println("messagetime = " +  messagetime );
	        System.out.println("commentstype = " +  commentstype );
	        System.out.println("content = " +  content );
        }
    }

    /**
     * Holds userid, teacherflag, type, a long messageid, startIndex and count. startIndex and
     * count are stored without checks, so negative values or a count of 0 pass through unchanged.
     */
    public static class HallMessageReq implements Serializable {
        public int userid;
        public int teacherflag;
        public int type;
        public long messageid;
        /**
         * Camel-case field reached through getStartindex and setStartindex. The log prints it
         * under the lower-case label "startindex".
         */
        public int startIndex;
        public int count;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getTeacherflag() { return teacherflag; }
        public void setTeacherflag(int teacherflag) { this.teacherflag = teacherflag; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public long getMessageid() { return messageid; }
        public void setMessageid(long messageid) { this.messageid = messageid; }
        public int getStartindex() { return startIndex; }
        public void setStartindex(int startIndex) { this.startIndex = startIndex; }
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }

        /**
         * Prints six lines after the banner, with startIndex labelled "startindex".
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: HallMessageReq---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("teacherflag = " +  teacherflag );
	        System.out.println("type = " +  type );
	        System.out.println("messageid = " +  messageid );
	        System.out.println("startindex = " +  startIndex );
	        System.out.println("count = " +  count );
        }
    }

    /**
     * Holds userid and teacherflag plus four separate counts: chatcount, viewcount, answercount
     * and syscount. No total is computed here, and a caller that adds the four must keep the sum
     * within int range itself.
     */
    public static class MessageUnreadResp implements Serializable {
        public int userid;
        public int teacherflag;
        public int chatcount;
        public int viewcount;
        public int answercount;
        public int syscount;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getTeacherflag() { return teacherflag; }
        public void setTeacherflag(int teacherflag) { this.teacherflag = teacherflag; }
        public int getChatcount() { return chatcount; }
        public void setChatcount(int chatcount) { this.chatcount = chatcount; }
        public int getViewcount() { return viewcount; }
        public void setViewcount(int viewcount) { this.viewcount = viewcount; }
        public int getAnswercount() { return answercount; }
        public void setAnswercount(int answercount) { this.answercount = answercount; }
        public int getSyscount() { return syscount; }
        public void setSyscount(int syscount) { this.syscount = syscount; }

        /**
         * Prints the six ints in declaration order.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: MessageUnreadResp---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("teacherflag = " +  teacherflag );
	        System.out.println("chatcount = " +  chatcount );
	        System.out.println("viewcount = " +  viewcount );
	        System.out.println("answercount = " +  answercount );
	        System.out.println("syscount = " +  syscount );
        }
    }

    /**
     * Holds only userid.
     */
    public static class MessageNoty implements Serializable {
        public int userid;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }

        /**
         * Prints the banner and userid.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: MessageNoty---------");
	        System.out.println("userid = " +  userid );
        }
    }

    /**
     * Holds email, qq and tel as strings, remindtime as an int, data1 to data3 as ints and data4
     * to data6 as strings. The numbered fields differ in type, so the int data1 and the String
     * data4 cannot be handled alike.
     */
    public static class SecureInfoResp implements Serializable {
        public String email;
        public String qq;
        public String tel;
        public int remindtime;
        public int data1;
        public int data2;
        public int data3;
        public String data4;
        public String data5;
        public String data6;

        public String getEmail() { return email; }
        public void setEmail(String email) { this.email = email; }
        public String getQq() { return qq; }
        public void setQq(String qq) { this.qq = qq; }
        public String getTel() { return tel; }
        public void setTel(String tel) { this.tel = tel; }
        public int getRemindtime() { return remindtime; }
        public void setRemindtime(int remindtime) { this.remindtime = remindtime; }
        public int getData1() { return data1; }
        public void setData1(int data1) { this.data1 = data1; }
        public int getData2() { return data2; }
        public void setData2(int data2) { this.data2 = data2; }
        public int getData3() { return data3; }
        public void setData3(int data3) { this.data3 = data3; }
        public String getData4() { return data4; }
        public void setData4(String data4) { this.data4 = data4; }
        public String getData5() { return data5; }
        public void setData5(String data5) { this.data5 = data5; }
        public String getData6() { return data6; }
        public void setData6(String data6) { this.data6 = data6; }

        /**
         * Prints all ten fields. email, qq, tel and data4 to data6 are printed as stored, or as
         * "null" when unset.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: SecureInfoResp---------");
	        System.out.println("email = " +  email );
	        System.out.println("qq = " +  qq );
	        System.out.println("tel = " +  tel );
	        System.out.println("remindtime = " +  remindtime );
	        System.out.println("data1 = " +  data1 );
	        System.out.println("data2 = " +  data2 );
	        System.out.println("data3 = " +  data3 );
	        System.out.println("data4 = " +  data4 );
	        System.out.println("data5 = " +  data5 );
	        System.out.println("data6 = " +  data6 );
        }
    }

    public static class SecureInfoReq implements Serializable {
        public int userid;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }

        public void log() {
		    System.out.println("--------Receive message JAVA: SecureInfoReq---------");
	        System.out.println("userid = " +  userid );
        }
    }

    /**
     * Holds userid, email, qq, tel, an int hit_gold_egg_time, the ints data1 to data3 and the
     * strings data4 and data5. It has one string fewer than SecureInfoResp and adds userid and
     * hit_gold_egg_time, with no shared supertype between the two.
     */
    public static class ExitAlertResp implements Serializable {
        public int userid;
        public String email;
        public String qq;
        public String tel;
        public int hit_gold_egg_time;
        public int data1;
        public int data2;
        public int data3;
        public String data4;
        public String data5;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public String getEmail() { return email; }
        public void setEmail(String email) { this.email = email; }
        public String getQq() { return qq; }
        public void setQq(String qq) { this.qq = qq; }
        public String getTel() { return tel; }
        public void setTel(String tel) { this.tel = tel; }
        public int getHit_gold_egg_time() { return hit_gold_egg_time; }
        public void setHit_gold_egg_time(int hit_gold_egg_time) { this.hit_gold_egg_time = hit_gold_egg_time; }
        public int getData1() { return data1; }
        public void setData1(int data1) { this.data1 = data1; }
        public int getData2() { return data2; }
        public void setData2(int data2) { this.data2 = data2; }
        public int getData3() { return data3; }
        public void setData3(int data3) { this.data3 = data3; }
        public String getData4() { return data4; }
        public void setData4(String data4) { this.data4 = data4; }
        public String getData5() { return data5; }
        public void setData5(String data5) { this.data5 = data5; }

        /**
         * Prints the ten fields in declaration order, the underscore name included as is.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: ExitAlertResp---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("email = " +  email );
	        System.out.println("qq = " +  qq );
	        System.out.println("tel = " +  tel );
	        System.out.println("hit_gold_egg_time = " +  hit_gold_egg_time );
	        System.out.println("data1 = " +  data1 );
	        System.out.println("data2 = " +  data2 );
	        System.out.println("data3 = " +  data3 );
	        System.out.println("data4 = " +  data4 );
	        System.out.println("data5 = " +  data5 );
        }
    }

    /**
     * Holds only userid.
     */
    public static class ExitAlertReq implements Serializable {
        public int userid;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }

        /**
         * Prints the banner and userid.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: ExitAlertReq---------");
	        System.out.println("userid = " +  userid );
        }
    }

    /**
     * Holds four ints, actionid, actiontype, srcid and toid, with no check that srcid and toid
     * differ or are non-zero.
     */
    public static class QuanxianAction2Item implements Serializable {
        public int actionid;
        public int actiontype;
        public int srcid;
        public int toid;

        public int getActionid() { return actionid; }
        public void setActionid(int actionid) { this.actionid = actionid; }
        public int getActiontype() { return actiontype; }
        public void setActiontype(int actiontype) { this.actiontype = actiontype; }
        public int getSrcid() { return srcid; }
        public void setSrcid(int srcid) { this.srcid = srcid; }
        public int getToid() { return toid; }
        public void setToid(int toid) { this.toid = toid; }

        /**
         * Prints the four ints in order.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: QuanxianAction2Item---------");
	        System.out.println("actionid = " +  actionid );
	        System.out.println("actiontype = " +  actiontype );
	        System.out.println("srcid = " +  srcid );
	        System.out.println("toid = " +  toid );
        }
    }

    /**
     * Holds levelid and quanxianid, each followed by its own priority int (quanxianprio,
     * sortprio), and sortid. The record does not order or compare the priorities. Any sorting by
     * them happens outside this class.
     */
    public static class QuanxianId2Item implements Serializable {
        public int levelid;
        public int quanxianid;
        public int quanxianprio;
        public int sortid;
        public int sortprio;

        public int getLevelid() { return levelid; }
        public void setLevelid(int levelid) { this.levelid = levelid; }
        public int getQuanxianid() { return quanxianid; }
        public void setQuanxianid(int quanxianid) { this.quanxianid = quanxianid; }
        public int getQuanxianprio() { return quanxianprio; }
        public void setQuanxianprio(int quanxianprio) { this.quanxianprio = quanxianprio; }
        public int getSortid() { return sortid; }
        public void setSortid(int sortid) { this.sortid = sortid; }
        public int getSortprio() { return sortprio; }
        public void setSortprio(int sortprio) { this.sortprio = sortprio; }

        /**
         * Prints the five ints in declaration order.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: QuanxianId2Item---------");
	        System.out.println("levelid = " +  levelid );
	        System.out.println("quanxianid = " +  quanxianid );
	        System.out.println("quanxianprio = " +  quanxianprio );
	        System.out.println("sortid = " +  sortid );
	        System.out.println("sortprio = " +  sortprio );
        }
    }

    /**
     * Holds userid and errorid. Both start at 0.
     */
    public static class SetUserMoreInfoResp implements Serializable {
        public int userid;
        public int errorid;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getErrorid() { return errorid; }
        public void setErrorid(int errorid) { this.errorid = errorid; }

        /**
         * Prints userid and errorid.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: SetUserMoreInfoResp---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("errorid = " +  errorid );
        }
    }

    /**
     * Splits a birthday into the ints birthday_day, birthday_month and birthday_year, with gender
     * and bloodgroup declared between month and year. None of these is validated, so a day of 31
     * with a month of 2 is stored as given. moodlength and explainlength sit beside a single
     * content string and are not checked against it.
     */
    public static class UserMoreInfo implements Serializable {
        public int userid;
        public int birthday_day;
        public int birthday_month;
        public int gender;
        public int bloodgroup;
        public int birthday_year;
        public String country;
        public String province;
        public String city;
        public int moodlength;
        public int explainlength;
        public String content;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getBirthday_day() { return birthday_day; }
        public void setBirthday_day(int birthday_day) { this.birthday_day = birthday_day; }
        public int getBirthday_month() { return birthday_month; }
        public void setBirthday_month(int birthday_month) { this.birthday_month = birthday_month; }
        public int getGender() { return gender; }
        public void setGender(int gender) { this.gender = gender; }
        public int getBloodgroup() { return bloodgroup; }
        public void setBloodgroup(int bloodgroup) { this.bloodgroup = bloodgroup; }
        public int getBirthday_year() { return birthday_year; }
        public void setBirthday_year(int birthday_year) { this.birthday_year = birthday_year; }
        public String getCountry() { return country; }
        public void setCountry(String country) { this.country = country; }
        public String getProvince() { return province; }
        public void setProvince(String province) { this.province = province; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public int getMoodlength() { return moodlength; }
        public void setMoodlength(int moodlength) { this.moodlength = moodlength; }
        public int getExplainlength() { return explainlength; }
        public void setExplainlength(int explainlength) { this.explainlength = explainlength; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        /**
         * Prints the twelve fields in declaration order, so the birthday parts appear as day,
         * month, gender, bloodgroup, year rather than together.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: UserMoreInfo---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("birthday_day = " +  birthday_day );
	        System.out.println("birthday_month = " +  birthday_month );
	        System.out.println("gender = " +  gender );
	        System.out.println("bloodgroup = " +  bloodgroup );
	        System.out.println("birthday_year = " +  birthday_year );
	        System.out.println("country = " +  country );
	        System.out.println("province = " +  province );
	        System.out.println("city = " +  city );
	        System.out.println("moodlength = " +  moodlength );
	        System.out.println("explainlength = " +  explainlength );
	        System.out.println("content = " +  content );
        }
    }

    /**
     * Holds roomid, creatorid, groupid and flag as ints and cname, croompic and croomaddr as
     * strings. Any of the strings may be null.
     */
    public static class RoomItem implements Serializable {
        public int roomid;
        public int creatorid;
        public int groupid;
        public int flag;
        public String cname;
        public String croompic;
        public String croomaddr;

        public int getRoomid() { return roomid; }
        public void setRoomid(int roomid) { this.roomid = roomid; }
        public int getCreatorid() { return creatorid; }
        public void setCreatorid(int creatorid) { this.creatorid = creatorid; }
        public int getGroupid() { return groupid; }
        public void setGroupid(int groupid) { this.groupid = groupid; }
        public int getFlag() { return flag; }
        public void setFlag(int flag) { this.flag = flag; }
        public String getCname() { return cname; }
        public void setCname(String cname) { this.cname = cname; }
        public String getCroompic() { return croompic; }
        public void setCroompic(String croompic) { this.croompic = croompic; }
        public String getCroomaddr() { return croomaddr; }
        public void setCroomaddr(String croomaddr) { this.croomaddr = croomaddr; }

        /**
         * Prints the seven fields, the three strings verbatim.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: RoomItem---------");
	        System.out.println("roomid = " +  roomid );
	        System.out.println("creatorid = " +  creatorid );
	        System.out.println("groupid = " +  groupid );
	        System.out.println("flag = " +  flag );
	        System.out.println("cname = " +  cname );
	        System.out.println("croompic = " +  croompic );
	        System.out.println("croomaddr = " +  croomaddr );
        }
    }

    /**
     * Holds userid, ntype, nvcbcount and one content string. nvcbcount is not checked against
     * content, and content is not parsed here.
     */
    public static class RoomListReq implements Serializable {
        public int userid;
        public int ntype;
        public int nvcbcount;
        public String content;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getNtype() { return ntype; }
        public void setNtype(int ntype) { this.ntype = ntype; }
        public int getNvcbcount() { return nvcbcount; }
        public void setNvcbcount(int nvcbcount) { this.nvcbcount = nvcbcount; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        /**
         * Prints userid, ntype, nvcbcount and content in order.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: RoomListReq---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("ntype = " +  ntype );
	        System.out.println("nvcbcount = " +  nvcbcount );
	        System.out.println("content = " +  content );
        }
    }

    /**
     * Holds grouid and usernum. The field is spelled grouid, and so are its accessors and log
     * label, the same spelling RoomGroupItem uses.
     */
    public static class RoomGroupStatus implements Serializable {
        public int grouid;
        public int usernum;

        public int getGrouid() { return grouid; }
        public void setGrouid(int grouid) { this.grouid = grouid; }
        public int getUsernum() { return usernum; }
        public void setUsernum(int usernum) { this.usernum = usernum; }

        /**
         * Prints grouid and usernum.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: RoomGroupStatus---------");
	        System.out.println("grouid = " +  grouid );
	        System.out.println("usernum = " +  usernum );
        }
    }

    /**
     * Holds eleven fields. reserve_1, urllength, textcolor and bfontbold are plain ints, and
     * cgroupname and clienticonname are strings separate from content. urllength is not checked
     * against content.
     */
    public static class RoomGroupItem implements Serializable {
        public int grouid;
        public int parentid;
        public int usernum;
        /**
         * Kept as a raw int. This class does not split it into colour parts or check its range.
         */
        public int textcolor;
        public int reserve_1;
        public int showusernum;
        public int urllength;
        public int bfontbold;
        public String cgroupname;
        public String clienticonname;
        public String content;

        public int getGrouid() { return grouid; }
        public void setGrouid(int grouid) { this.grouid = grouid; }
        public int getParentid() { return parentid; }
        public void setParentid(int parentid) { this.parentid = parentid; }
        public int getUsernum() { return usernum; }
        public void setUsernum(int usernum) { this.usernum = usernum; }
        public int getTextcolor() { return textcolor; }
        public void setTextcolor(int textcolor) { this.textcolor = textcolor; }
        public int getReserve_1() { return reserve_1; }
        public void setReserve_1(int reserve_1) { this.reserve_1 = reserve_1; }
        public int getShowusernum() { return showusernum; }
        public void setShowusernum(int showusernum) { this.showusernum = showusernum; }
        public int getUrllength() { return urllength; }
        public void setUrllength(int urllength) { this.urllength = urllength; }
        public int getBfontbold() { return bfontbold; }
        public void setBfontbold(int bfontbold) { this.bfontbold = bfontbold; }
        public String getCgroupname() { return cgroupname; }
        public void setCgroupname(String cgroupname) { this.cgroupname = cgroupname; }
        public String getClienticonname() { return clienticonname; }
        public void setClienticonname(String clienticonname) { this.clienticonname = clienticonname; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        /**
         * Prints the eleven fields in declaration order, reserve_1 included.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: RoomGroupItem---------");
	        System.out.println("grouid = " +  grouid );
	        System.out.println("parentid = " +  parentid );
	        System.out.println("usernum = " +  usernum );
	        System.out.println("textcolor = " +  textcolor );
	        System.out.println("reserve_1 = " +  reserve_1 );
	        System.out.println("showusernum = " +  showusernum );
	        System.out.println("urllength = " +  urllength );
	        System.out.println("bfontbold = " +  bfontbold );
	        System.out.println("cgroupname = " +  cgroupname );
	        System.out.println("clienticonname = " +  clienticonname );
	        System.out.println("content = " +  content );
        }
    }

    public static class RoomGroupListReq implements Serializable {
        public int userid;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }

        public void log() {
		    System.out.println("--------Receive message JAVA: RoomGroupListReq---------");
	        System.out.println("userid = " +  userid );
        }
    }

    /**
     * Holds userid, vcbid, errorid and pwdtype as ints and cnewpwd as a String. log() masks
     * cnewpwd, while its getter and the public field still return the stored value.
     */
    public static class SetUserPwdResp implements Serializable {
        public int userid;
        public int vcbid;
        public int errorid;
        public int pwdtype;
        public String cnewpwd;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getVcbid() { return vcbid; }
        public void setVcbid(int vcbid) { this.vcbid = vcbid; }
        public int getErrorid() { return errorid; }
        public void setErrorid(int errorid) { this.errorid = errorid; }
        public int getPwdtype() { return pwdtype; }
        public void setPwdtype(int pwdtype) { this.pwdtype = pwdtype; }
        public String getCnewpwd() { return cnewpwd; }
        public void setCnewpwd(String cnewpwd) { this.cnewpwd = cnewpwd; }

        /**
         * Prints the four ints, then a constant mask for cnewpwd whether or not it is set.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: SetUserPwdResp---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("vcbid = " +  vcbid );
	        System.out.println("errorid = " +  errorid );
	        System.out.println("pwdtype = " +  pwdtype );
	        System.out.println("cnewpwd = ***" );
        }
    }

    /**
     * Holds userid, vcbid, pwdtype, oldpwd and newpwd. Nothing compares oldpwd with newpwd or
     * checks either for null or emptiness.
     */
    public static class SetUserPwdReq implements Serializable {
        public int userid;
        public int vcbid;
        public int pwdtype;
        public String oldpwd;
        public String newpwd;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getVcbid() { return vcbid; }
        public void setVcbid(int vcbid) { this.vcbid = vcbid; }
        public int getPwdtype() { return pwdtype; }
        public void setPwdtype(int pwdtype) { this.pwdtype = pwdtype; }
        public String getOldpwd() { return oldpwd; }
        public void setOldpwd(String oldpwd) { this.oldpwd = oldpwd; }
        public String getNewpwd() { return newpwd; }
        public void setNewpwd(String newpwd) { this.newpwd = newpwd; }

        /**
         * Prints the three ints and then a fixed mask line for each of oldpwd and newpwd. Neither
         * string's content reaches the output.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: SetUserPwdReq---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("vcbid = " +  vcbid );
	        System.out.println("pwdtype = " +  pwdtype );
	        System.out.println("oldpwd = ***" );
	        System.out.println("newpwd = ***" );
        }
    }

    /**
     * Holds userid and errorid, the same shape as SetUserMoreInfoResp, though the two classes are
     * separate.
     */
    public static class SetUserProfileResp implements Serializable {
        public int userid;
        public int errorid;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getErrorid() { return errorid; }
        public void setErrorid(int errorid) { this.errorid = errorid; }

        /**
         * Prints userid and errorid.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: SetUserProfileResp---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("errorid = " +  errorid );
        }
    }

    /**
     * Holds userid, headid and ngender as ints, cbirthday, cuseralias, province and city as
     * strings, and introducelen beside introduce. cbirthday is a single String, unlike the three
     * birthday ints in UserMoreInfo, and introducelen is not checked against introduce.
     */
    public static class SetUserProfileReq implements Serializable {
        public int userid;
        public int headid;
        public int ngender;
        public String cbirthday;
        public String cuseralias;
        public String province;
        public String city;
        public int introducelen;
        public String introduce;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getHeadid() { return headid; }
        public void setHeadid(int headid) { this.headid = headid; }
        public int getNgender() { return ngender; }
        public void setNgender(int ngender) { this.ngender = ngender; }
        public String getCbirthday() { return cbirthday; }
        public void setCbirthday(String cbirthday) { this.cbirthday = cbirthday; }
        public String getCuseralias() { return cuseralias; }
        public void setCuseralias(String cuseralias) { this.cuseralias = cuseralias; }
        public String getProvince() { return province; }
        public void setProvince(String province) { this.province = province; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public int getIntroducelen() { return introducelen; }
        public void setIntroducelen(int introducelen) { this.introducelen = introducelen; }
        public String getIntroduce() { return introduce; }
        public void setIntroduce(String introduce) { this.introduce = introduce; }

        /**
         * Prints all nine fields in order, with introduce verbatim as the last line.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: SetUserProfileReq---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("headid = " +  headid );
	        System.out.println("ngender = " +  ngender );
	        System.out.println("cbirthday = " +  cbirthday );
	        System.out.println("cuseralias = " +  cuseralias );
	        System.out.println("province = " +  province );
	        System.out.println("city = " +  city );
	        System.out.println("introducelen = " +  introducelen );
	        System.out.println("introduce = " +  introduce );
        }
    }

    /**
     * Carries every field of UserLogonSuccess, under the same names and in the same order, with
     * nmessageid added in front and nloginflag, bloginSource, bBoundTel, province and city added
     * at the end. The two classes are unrelated in code, so code written for one cannot accept the
     * other, and a field added to one is not added to the other.
     */
    public static class UserLogonSuccess2 implements Serializable {
        public int nmessageid;
        public long nk;
        public long nb;
        public long nd;
        public int nmask;
        public int userid;
        public int langid;
        public int langidexptime;
        public int servertime;
        public int version;
        public int headid;
        public int viplevel;
        public int yiyuanlevel;
        public int shoufulevel;
        public int zhonglevel;
        public int caifulevel;
        public int lastmonthcostlevel;
        public int thismonthcostlevel;
        public int thismonthcostgrade;
        public int ngender;
        public int blangidexp;
        public int bxiaoshou;
        public String cuseralias;
        public int nloginflag;
        /**
         * Its accessors are spelled getBloginsource and setBloginsource, and bBoundTel's are
         * getBboundtel and setBboundtel. Tooling therefore sees property names that differ from
         * these camel-case fields.
         */
        public int bloginSource;
        public int bBoundTel;
        public String province;
        public String city;

        public int getNmessageid() { return nmessageid; }
        public void setNmessageid(int nmessageid) { this.nmessageid = nmessageid; }
        public long getNk() { return nk; }
        public void setNk(long nk) { this.nk = nk; }
        public long getNb() { return nb; }
        public void setNb(long nb) { this.nb = nb; }
        public long getNd() { return nd; }
        public void setNd(long nd) { this.nd = nd; }
        public int getNmask() { return nmask; }
        public void setNmask(int nmask) { this.nmask = nmask; }
        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getLangid() { return langid; }
        public void setLangid(int langid) { this.langid = langid; }
        public int getLangidexptime() { return langidexptime; }
        public void setLangidexptime(int langidexptime) { this.langidexptime = langidexptime; }
        public int getServertime() { return servertime; }
        public void setServertime(int servertime) { this.servertime = servertime; }
        public int getVersion() { return version; }
        public void setVersion(int version) { this.version = version; }
        public int getHeadid() { return headid; }
        public void setHeadid(int headid) { this.headid = headid; }
        public int getViplevel() { return viplevel; }
        public void setViplevel(int viplevel) { this.viplevel = viplevel; }
        public int getYiyuanlevel() { return yiyuanlevel; }
        public void setYiyuanlevel(int yiyuanlevel) { this.yiyuanlevel = yiyuanlevel; }
        public int getShoufulevel() { return shoufulevel; }
        public void setShoufulevel(int shoufulevel) { this.shoufulevel = shoufulevel; }
        public int getZhonglevel() { return zhonglevel; }
        public void setZhonglevel(int zhonglevel) { this.zhonglevel = zhonglevel; }
        public int getCaifulevel() { return caifulevel; }
        public void setCaifulevel(int caifulevel) { this.caifulevel = caifulevel; }
        public int getLastmonthcostlevel() { return lastmonthcostlevel; }
        public void setLastmonthcostlevel(int lastmonthcostlevel) { this.lastmonthcostlevel = lastmonthcostlevel; }
        public int getThismonthcostlevel() { return thismonthcostlevel; }
        public void setThismonthcostlevel(int thismonthcostlevel) { this.thismonthcostlevel = thismonthcostlevel; }
        public int getThismonthcostgrade() { return thismonthcostgrade; }
        public void setThismonthcostgrade(int thismonthcostgrade) { this.thismonthcostgrade = thismonthcostgrade; }
        public int getNgender() { return ngender; }
        public void setNgender(int ngender) { this.ngender = ngender; }
        public int getBlangidexp() { return blangidexp; }
        public void setBlangidexp(int blangidexp) { this.blangidexp = blangidexp; }
        public int getBxiaoshou() { return bxiaoshou; }
        public void setBxiaoshou(int bxiaoshou) { this.bxiaoshou = bxiaoshou; }
        public String getCuseralias() { return cuseralias; }
        public void setCuseralias(String cuseralias) { this.cuseralias = cuseralias; }
        public int getNloginflag() { return nloginflag; }
        public void setNloginflag(int nloginflag) { this.nloginflag = nloginflag; }
        /**
         * This accessor pair and the next lower-case the camel-case field names. Direct field
         * access must still use bloginSource and bBoundTel.
         */
        public int getBloginsource() { return bloginSource; }
        public void setBloginsource(int bloginSource) { this.bloginSource = bloginSource; }
        public int getBboundtel() { return bBoundTel; }
        public void setBboundtel(int bBoundTel) { this.bBoundTel = bBoundTel; }
        public String getProvince() { return province; }
        public void setProvince(String province) { this.province = province; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }

        /**
         * Prints all twenty-eight fields in declaration order. The three long fields print in
         * full, and cuseralias, province and city print "null" when unset.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: UserLogonSuccess2---------");
	        System.out.println("nmessageid = " +  nmessageid );
	        System.out.println("nk = " +  nk );
	        System.out.println("nb = " +  nb );
	        System.out.println("nd = " +  nd );
	        System.out.println("nmask = " +  nmask );
	        System.out.println("userid = " +  userid );
	        System.out.println("langid = " +  langid );
	        System.out.println("langidexptime = " +  langidexptime );
	        System.out.println("servertime = " +  servertime );
	        System.out.println("version = " +  version );
	        System.out.println("headid = " +  headid );
	        System.out.println("viplevel = " +  viplevel );
	        System.out.println("yiyuanlevel = " +  yiyuanlevel );
	        System.out.println("shoufulevel = " +  shoufulevel );
	        System.out.println("zhonglevel = " +  zhonglevel );
	        System.out.println("caifulevel = " +  caifulevel );
	        System.out.println("lastmonthcostlevel = " +  lastmonthcostlevel );
	        System.out.println("thismonthcostlevel = " +  thismonthcostlevel );
	        System.out.println("thismonthcostgrade = " +  thismonthcostgrade );
	        System.out.println("ngender = " +  ngender );
	        System.out.println("blangidexp = " +  blangidexp );
	        System.out.println("bxiaoshou = " +  bxiaoshou );
	        System.out.println("cuseralias = " +  cuseralias );
	        System.out.println("nloginflag = " +  nloginflag );
	        System.out.println("bloginsource = " +  bloginSource );
	        System.out.println("bboundtel = " +  bBoundTel );
	        System.out.println("province = " +  province );
	        System.out.println("city = " +  city );
        }
    }

    /**
     * Holds the twenty-two fields that UserLogonSuccess2 repeats: three longs, then eighteen ints,
     * then cuseralias. Adding a field here without adding it to UserLogonSuccess2 leaves the two
     * out of step.
     */
    public static class UserLogonSuccess implements Serializable {
        public long nk;
        public long nb;
        public long nd;
        public int nmask;
        public int userid;
        public int langid;
        public int langidexptime;
        public int servertime;
        public int version;
        public int headid;
        public int viplevel;
        public int yiyuanlevel;
        public int shoufulevel;
        public int zhonglevel;
        public int caifulevel;
        public int lastmonthcostlevel;
        public int thismonthcostlevel;
        public int thismonthcostgrade;
        public int ngender;
        public int blangidexp;
        public int bxiaoshou;
        public String cuseralias;

        public long getNk() { return nk; }
        public void setNk(long nk) { this.nk = nk; }
        public long getNb() { return nb; }
        public void setNb(long nb) { this.nb = nb; }
        public long getNd() { return nd; }
        public void setNd(long nd) { this.nd = nd; }
        public int getNmask() { return nmask; }
        public void setNmask(int nmask) { this.nmask = nmask; }
        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getLangid() { return langid; }
        public void setLangid(int langid) { this.langid = langid; }
        public int getLangidexptime() { return langidexptime; }
        public void setLangidexptime(int langidexptime) { this.langidexptime = langidexptime; }
        public int getServertime() { return servertime; }
        public void setServertime(int servertime) { this.servertime = servertime; }
        public int getVersion() { return version; }
        public void setVersion(int version) { this.version = version; }
        public int getHeadid() { return headid; }
        public void setHeadid(int headid) { this.headid = headid; }
        public int getViplevel() { return viplevel; }
        public void setViplevel(int viplevel) { this.viplevel = viplevel; }
        public int getYiyuanlevel() { return yiyuanlevel; }
        public void setYiyuanlevel(int yiyuanlevel) { this.yiyuanlevel = yiyuanlevel; }
        public int getShoufulevel() { return shoufulevel; }
        public void setShoufulevel(int shoufulevel) { this.shoufulevel = shoufulevel; }
        public int getZhonglevel() { return zhonglevel; }
        public void setZhonglevel(int zhonglevel) { this.zhonglevel = zhonglevel; }
        public int getCaifulevel() { return caifulevel; }
        public void setCaifulevel(int caifulevel) { this.caifulevel = caifulevel; }
        public int getLastmonthcostlevel() { return lastmonthcostlevel; }
        public void setLastmonthcostlevel(int lastmonthcostlevel) { this.lastmonthcostlevel = lastmonthcostlevel; }
        public int getThismonthcostlevel() { return thismonthcostlevel; }
        public void setThismonthcostlevel(int thismonthcostlevel) { this.thismonthcostlevel = thismonthcostlevel; }
        public int getThismonthcostgrade() { return thismonthcostgrade; }
        public void setThismonthcostgrade(int thismonthcostgrade) { this.thismonthcostgrade = thismonthcostgrade; }
        public int getNgender() { return ngender; }
        public void setNgender(int ngender) { this.ngender = ngender; }
        public int getBlangidexp() { return blangidexp; }
        public void setBlangidexp(int blangidexp) { this.blangidexp = blangidexp; }
        public int getBxiaoshou() { return bxiaoshou; }
        public void setBxiaoshou(int bxiaoshou) { this.bxiaoshou = bxiaoshou; }
        public String getCuseralias() { return cuseralias; }
        public void setCuseralias(String cuseralias) { this.cuseralias = cuseralias; }

        /**
         * Prints all twenty-two fields in declaration order, ending with cuseralias.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: UserLogonSuccess---------");
	        System.out.println("nk = " +  nk );
	        System.out.println("nb = " +  nb );
	        System.out.println("nd = " +  nd );
	        System.out.println("nmask = " +  nmask );
	        System.out.println("userid = " +  userid );
	        System.out.println("langid = " +  langid );
	        System.out.println("langidexptime = " +  langidexptime );
	        System.out.println("servertime = " +  servertime );
	        System.out.println("version = " +  version );
	        System.out.println("headid = " +  headid );
	        System.out.println("viplevel = " +  viplevel );
	        System.out.println("yiyuanlevel = " +  yiyuanlevel );
	        System.out.println("shoufulevel = " +  shoufulevel );
	        System.out.println("zhonglevel = " +  zhonglevel );
	        System.out.println("caifulevel = " +  caifulevel );
	        System.out.println("lastmonthcostlevel = " +  lastmonthcostlevel );
	        System.out.println("thismonthcostlevel = " +  thismonthcostlevel );
	        System.out.println("thismonthcostgrade = " +  thismonthcostgrade );
	        System.out.println("ngender = " +  ngender );
	        System.out.println("blangidexp = " +  blangidexp );
	        System.out.println("bxiaoshou = " +  bxiaoshou );
	        System.out.println("cuseralias = " +  cuseralias );
        }
    }

    /**
     * Holds four ints: qxid, qxtype, srclevel and tolevel. Nothing checks how srclevel and tolevel
     * compare.
     */
    public static class UserQuanxianInfo implements Serializable {
        public int qxid;
        public int qxtype;
        public int srclevel;
        public int tolevel;

        public int getQxid() { return qxid; }
        public void setQxid(int qxid) { this.qxid = qxid; }
        public int getQxtype() { return qxtype; }
        public void setQxtype(int qxtype) { this.qxtype = qxtype; }
        public int getSrclevel() { return srclevel; }
        public void setSrclevel(int srclevel) { this.srclevel = srclevel; }
        public int getTolevel() { return tolevel; }
        public void setTolevel(int tolevel) { this.tolevel = tolevel; }

        /**
         * Prints the four ints in order.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: UserQuanxianInfo---------");
	        System.out.println("qxid = " +  qxid );
	        System.out.println("qxtype = " +  qxtype );
	        System.out.println("srclevel = " +  srclevel );
	        System.out.println("tolevel = " +  tolevel );
        }
    }

    /**
     * Holds the same errid, data1 and data2 as UserLogonErr, with nmessageid added in front. There
     * is no inheritance between the two.
     */
    public static class UserLogonErr2 implements Serializable {
        public int nmessageid;
        public int errid;
        public int data1;
        public int data2;

        public int getNmessageid() { return nmessageid; }
        public void setNmessageid(int nmessageid) { this.nmessageid = nmessageid; }
        public int getErrid() { return errid; }
        public void setErrid(int errid) { this.errid = errid; }
        public int getData1() { return data1; }
        public void setData1(int data1) { this.data1 = data1; }
        public int getData2() { return data2; }
        public void setData2(int data2) { this.data2 = data2; }

        /**
         * Prints nmessageid, errid, data1 and data2.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: UserLogonErr2---------");
	        System.out.println("nmessageid = " +  nmessageid );
	        System.out.println("errid = " +  errid );
	        System.out.println("data1 = " +  data1 );
	        System.out.println("data2 = " +  data2 );
        }
    }

    /**
     * Holds errid, data1 and data2 as ints, all starting at 0.
     */
    public static class UserLogonErr implements Serializable {
        public int errid;
        public int data1;
        public int data2;

        public int getErrid() { return errid; }
        public void setErrid(int errid) { this.errid = errid; }
        public int getData1() { return data1; }
        public void setData1(int data1) { this.data1 = data1; }
        public int getData2() { return data2; }
        public void setData2(int data2) { this.data2 = data2; }

        /**
         * Prints errid, data1 and data2.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: UserLogonErr---------");
	        System.out.println("errid = " +  errid );
	        System.out.println("data1 = " +  data1 );
	        System.out.println("data2 = " +  data2 );
        }
    }

    /**
     * Identifies the caller by userid together with openid and opentoken, and has no cuserpwd
     * field. platformType is camel case, reached through getPlatformtype and setPlatformtype, and
     * cSerial, cMacAddr and cIpAddr follow the same pattern. devicemodel and deviceos are strings
     * that nothing here validates.
     */
    public static class UserLogonReq5 implements Serializable {
        public int nmessageid;
        public int userid;
        public String openid;
        /**
         * Masked by log() but readable through getOpentoken and the public field. openid, unlike
         * this field, is printed in full.
         */
        public String opentoken;
        public int platformType;
        public int nversion;
        public int nmask;
        public String cSerial;
        public String cMacAddr;
        public String cIpAddr;
        public int nimstate;
        public int nmobile;
        public String devicemodel;
        public String deviceos;

        public int getNmessageid() { return nmessageid; }
        public void setNmessageid(int nmessageid) { this.nmessageid = nmessageid; }
        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public String getOpenid() { return openid; }
        public void setOpenid(String openid) { this.openid = openid; }
        public String getOpentoken() { return opentoken; }
        public void setOpentoken(String opentoken) { this.opentoken = opentoken; }
        public int getPlatformtype() { return platformType; }
        public void setPlatformtype(int platformType) { this.platformType = platformType; }
        public int getNversion() { return nversion; }
        public void setNversion(int nversion) { this.nversion = nversion; }
        public int getNmask() { return nmask; }
        public void setNmask(int nmask) { this.nmask = nmask; }
        public String getCserial() { return cSerial; }
        public void setCserial(String cSerial) { this.cSerial = cSerial; }
        public String getCmacaddr() { return cMacAddr; }
        public void setCmacaddr(String cMacAddr) { this.cMacAddr = cMacAddr; }
        public String getCipaddr() { return cIpAddr; }
        public void setCipaddr(String cIpAddr) { this.cIpAddr = cIpAddr; }
        public int getNimstate() { return nimstate; }
        public void setNimstate(int nimstate) { this.nimstate = nimstate; }
        public int getNmobile() { return nmobile; }
        public void setNmobile(int nmobile) { this.nmobile = nmobile; }
        public String getDevicemodel() { return devicemodel; }
        public void setDevicemodel(String devicemodel) { this.devicemodel = devicemodel; }
        public String getDeviceos() { return deviceos; }
        public void setDeviceos(String deviceos) { this.deviceos = deviceos; }

        /**
         * Prints fourteen lines after the banner, with opentoken replaced by a fixed mask and the
         * camel-case fields under lower-case labels. For example, an unset cIpAddr prints as
         * "cipaddr = null".
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: UserLogonReq5---------");
	        System.out.println("nmessageid = " +  nmessageid );
	        System.out.println("userid = " +  userid );
	        System.out.println("openid = " +  openid );
	        System.out.println("opentoken = ***" );
	        System.out.println("platformtype = " +  platformType );
	        System.out.println("nversion = " +  nversion );
	        System.out.println("nmask = " +  nmask );
	        System.out.println("cserial = " +  cSerial );
	        System.out.println("cmacaddr = " +  cMacAddr );
	        System.out.println("cipaddr = " +  cIpAddr );
	        System.out.println("nimstate = " +  nimstate );
	        System.out.println("nmobile = " +  nmobile );
	        System.out.println("devicemodel = " +  devicemodel );
	        System.out.println("deviceos = " +  deviceos );
        }
    }

    /**
     * Identifies the caller by the string cloginid instead of an int userid, and otherwise carries
     * cuserpwd and the device fields. It shares nmessageid, devicemodel and deviceos with
     * UserLogonReq5, but not its openid, opentoken or platformType.
     */
    public static class UserLogonReq4 implements Serializable {
        public int nmessageid;
        public String cloginid;
        public int nversion;
        public int nmask;
        public String cuserpwd;
        public String cSerial;
        public String cMacAddr;
        public String cIpAddr;
        public int nimstate;
        public int nmobile;
        public String devicemodel;
        public String deviceos;

        public int getNmessageid() { return nmessageid; }
        public void setNmessageid(int nmessageid) { this.nmessageid = nmessageid; }
        public String getCloginid() { return cloginid; }
        public void setCloginid(String cloginid) { this.cloginid = cloginid; }
        public int getNversion() { return nversion; }
        public void setNversion(int nversion) { this.nversion = nversion; }
        public int getNmask() { return nmask; }
        public void setNmask(int nmask) { this.nmask = nmask; }
        public String getCuserpwd() { return cuserpwd; }
        public void setCuserpwd(String cuserpwd) { this.cuserpwd = cuserpwd; }
        public String getCserial() { return cSerial; }
        public void setCserial(String cSerial) { this.cSerial = cSerial; }
        public String getCmacaddr() { return cMacAddr; }
        public void setCmacaddr(String cMacAddr) { this.cMacAddr = cMacAddr; }
        public String getCipaddr() { return cIpAddr; }
        public void setCipaddr(String cIpAddr) { this.cIpAddr = cIpAddr; }
        public int getNimstate() { return nimstate; }
        public void setNimstate(int nimstate) { this.nimstate = nimstate; }
        public int getNmobile() { return nmobile; }
        public void setNmobile(int nmobile) { this.nmobile = nmobile; }
        public String getDevicemodel() { return devicemodel; }
        public void setDevicemodel(String devicemodel) { this.devicemodel = devicemodel; }
        public String getDeviceos() { return deviceos; }
        public void setDeviceos(String deviceos) { this.deviceos = deviceos; }

        /**
         * Prints all twelve fields, with cuserpwd as a fixed mask and cloginid, cSerial, cMacAddr
         * and cIpAddr as stored.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: UserLogonReq4---------");
	        System.out.println("nmessageid = " +  nmessageid );
	        System.out.println("cloginid = " +  cloginid );
	        System.out.println("nversion = " +  nversion );
	        System.out.println("nmask = " +  nmask );
	        System.out.println("cuserpwd = ***" );
	        System.out.println("cserial = " +  cSerial );
	        System.out.println("cmacaddr = " +  cMacAddr );
	        System.out.println("cipaddr = " +  cIpAddr );
	        System.out.println("nimstate = " +  nimstate );
	        System.out.println("nmobile = " +  nmobile );
	        System.out.println("devicemodel = " +  devicemodel );
	        System.out.println("deviceos = " +  deviceos );
        }
    }

    /**
     * Has exactly the same nine fields as UserLogonReq2, in the same order, with its own copies of
     * the accessors and log(). Both must be edited when either changes shape.
     */
    public static class UserLogonReq3 implements Serializable {
        public int userid;
        public int nversion;
        public int nmask;
        public String cuserpwd;
        public String cSerial;
        public String cMacAddr;
        public String cIpAddr;
        public int nimstate;
        public int nmobile;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getNversion() { return nversion; }
        public void setNversion(int nversion) { this.nversion = nversion; }
        public int getNmask() { return nmask; }
        public void setNmask(int nmask) { this.nmask = nmask; }
        public String getCuserpwd() { return cuserpwd; }
        public void setCuserpwd(String cuserpwd) { this.cuserpwd = cuserpwd; }
        public String getCserial() { return cSerial; }
        public void setCserial(String cSerial) { this.cSerial = cSerial; }
        public String getCmacaddr() { return cMacAddr; }
        public void setCmacaddr(String cMacAddr) { this.cMacAddr = cMacAddr; }
        public String getCipaddr() { return cIpAddr; }
        public void setCipaddr(String cIpAddr) { this.cIpAddr = cIpAddr; }
        public int getNimstate() { return nimstate; }
        public void setNimstate(int nimstate) { this.nimstate = nimstate; }
        public int getNmobile() { return nmobile; }
        public void setNmobile(int nmobile) { this.nmobile = nmobile; }

        /**
         * Prints the nine fields, masking cuserpwd. Only the banner text separates this output
         * from UserLogonReq2's.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: UserLogonReq3---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("nversion = " +  nversion );
	        System.out.println("nmask = " +  nmask );
	        System.out.println("cuserpwd = ***" );
	        System.out.println("cserial = " +  cSerial );
	        System.out.println("cmacaddr = " +  cMacAddr );
	        System.out.println("cipaddr = " +  cIpAddr );
	        System.out.println("nimstate = " +  nimstate );
	        System.out.println("nmobile = " +  nmobile );
        }
    }

    /**
     * Holds the same fields as UserLogonReq3, in the same order: userid, nversion, nmask,
     * cuserpwd, cSerial, cMacAddr, cIpAddr, nimstate and nmobile.
     */
    public static class UserLogonReq2 implements Serializable {
        public int userid;
        public int nversion;
        public int nmask;
        public String cuserpwd;
        public String cSerial;
        public String cMacAddr;
        public String cIpAddr;
        public int nimstate;
        public int nmobile;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getNversion() { return nversion; }
        public void setNversion(int nversion) { this.nversion = nversion; }
        public int getNmask() { return nmask; }
        public void setNmask(int nmask) { this.nmask = nmask; }
        public String getCuserpwd() { return cuserpwd; }
        public void setCuserpwd(String cuserpwd) { this.cuserpwd = cuserpwd; }
        public String getCserial() { return cSerial; }
        public void setCserial(String cSerial) { this.cSerial = cSerial; }
        public String getCmacaddr() { return cMacAddr; }
        public void setCmacaddr(String cMacAddr) { this.cMacAddr = cMacAddr; }
        public String getCipaddr() { return cIpAddr; }
        public void setCipaddr(String cIpAddr) { this.cIpAddr = cIpAddr; }
        public int getNimstate() { return nimstate; }
        public void setNimstate(int nimstate) { this.nimstate = nimstate; }
        public int getNmobile() { return nmobile; }
        public void setNmobile(int nmobile) { this.nmobile = nmobile; }

        /**
         * Prints the nine fields with cuserpwd masked. The camel-case fields appear under
         * lower-case labels.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: UserLogonReq2---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("nversion = " +  nversion );
	        System.out.println("nmask = " +  nmask );
	        System.out.println("cuserpwd = ***" );
	        System.out.println("cserial = " +  cSerial );
	        System.out.println("cmacaddr = " +  cMacAddr );
	        System.out.println("cipaddr = " +  cIpAddr );
	        System.out.println("nimstate = " +  nimstate );
	        System.out.println("nmobile = " +  nmobile );
        }
    }

    /**
     * Holds the UserLogonReq2 field set without cIpAddr, so it has no slot for an address string
     * and carries eight fields in all.
     */
    public static class UserLogonReq implements Serializable {
        public int userid;
        public int nversion;
        public int nmask;
        public String cuserpwd;
        public String cSerial;
        public String cMacAddr;
        public int nimstate;
        public int nmobile;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public int getNversion() { return nversion; }
        public void setNversion(int nversion) { this.nversion = nversion; }
        public int getNmask() { return nmask; }
        public void setNmask(int nmask) { this.nmask = nmask; }
        public String getCuserpwd() { return cuserpwd; }
        public void setCuserpwd(String cuserpwd) { this.cuserpwd = cuserpwd; }
        public String getCserial() { return cSerial; }
        public void setCserial(String cSerial) { this.cSerial = cSerial; }
        public String getCmacaddr() { return cMacAddr; }
        public void setCmacaddr(String cMacAddr) { this.cMacAddr = cMacAddr; }
        public int getNimstate() { return nimstate; }
        public void setNimstate(int nimstate) { this.nimstate = nimstate; }
        public int getNmobile() { return nmobile; }
        public void setNmobile(int nmobile) { this.nmobile = nmobile; }

        /**
         * Prints eight lines after the banner, with cuserpwd as a fixed mask and no cipaddr line.
         */
        public void log() {
		    System.out.println("--------Receive message JAVA: UserLogonReq---------");
	        System.out.println("userid = " +  userid );
	        System.out.println("nversion = " +  nversion );
	        System.out.println("nmask = " +  nmask );
	        System.out.println("cuserpwd = ***" );
	        System.out.println("cserial = " +  cSerial );
	        System.out.println("cmacaddr = " +  cMacAddr );
	        System.out.println("nimstate = " +  nimstate );
	        System.out.println("nmobile = " +  nmobile );
        }
    }

}
