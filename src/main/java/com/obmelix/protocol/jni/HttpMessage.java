/*
 * Holds plain mutable records, one per nested static class, that carry decoded message payloads.
 * Each record exposes public fields, getter and setter pairs that read and write those fields
 * directly with no checks, and a log() method that prints a banner line and then name = value
 * lines to standard output. The records share no state. They connect only by nesting: Course holds
 * a Teacher, while Home, AskPage, AskResponsePage, CourseSubject, CourseCurriculum and MyVipHome
 * hold lists whose elements log() visits in list order after the parent's own fields. Every field
 * keeps its Java default (0, 0.0, null or false) until something assigns it.
 */
package com.obmelix.protocol.jni;

import java.io.Serializable;
import java.util.List;

/**
 * 用于JNI的Java实体类
 * */

public class HttpMessage {

    //启动闪屏
    public static class Splash implements Serializable {
        /**
         * The nested classes are static, so an instance carries no hidden reference to an
         * enclosing HttpMessage, which is not Serializable itself. None declares serialVersionUID,
         * so Java computes one from the class shape, and adding, removing or retyping a field
         * makes previously serialized instances unreadable.
         */
        public String imageUrl;
        public String text;
        public String url;
        /**
         * starTime and endTime are longs while most other records keep times as Strings. Nothing
         * here compares them or fixes their unit, so any start-before-end rule belongs to whoever
         * fills the record.
         */
        public long starTime;
        public long endTime;

        /**
         * Accessor names are lowercased forms of the field names (getImageurl for imageUrl,
         * getStartime for starTime). JavaBeans introspection therefore reports properties named
         * imageurl and startime, not the field spellings, and name-based binding sees two
         * spellings for the same value.
         */
        public String getImageurl() {return imageUrl;}
        public void setImageurl(String imageurl) {this.imageUrl = imageurl;}
        public String getText() {return text;}
        public void setText(String text) {this.text = text;}
        public String getUrl() {return url;}
        public void setUrl(String url) {this.url = url;}
        public long getStartime() {return starTime;}
        public void setStartime(long startime) {this.starTime = startime;}
        public long getEndtime() {return endTime;}
        public void setEndtime(long endtime) {this.endTime = endtime;}

        /**
         * Writes a banner and five lines through System.out. String concatenation turns a null
         * field into the text null instead of throwing, so this method works on a freshly
         * constructed record. Each println is a separate call, so output from other threads can
         * land between the lines.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: Splash---------");
            System.out.println("imageurl = "+imageUrl);
            System.out.println("text = "+text);
            System.out.println("url = "+url);
            System.out.println("startime = "+starTime);
            System.out.println("endtime = "+endTime);
        }
    }


    //VipTeam 低级战队信息
    public static class Team implements Serializable {
        /**
         * locked and onlineUserCount are plain ints with no range checks. A negative count or any
         * locked value is stored exactly as given, and this class gives the values of locked no
         * meaning.
         */
        public int roomId;
        public int teamId;
        public int locked;
        public int onlineUserCount;
        /**
         * onmic_userid is the only private field in this file. It can be reached only through
         * getOnmic_userid and setOnmic_userid, whose names keep the underscore, unlike the other
         * accessors in this record.
         */
        private int onmic_userid;
        public String teamName;
        public String teamIcon;
        public String alias;
        /**
         * Introduce starts with a capital letter, so setIntroduce can assign it without this.
         * because its parameter introduce differs in case and does not shadow the field. Renaming
         * either one to match the other requires adding this. to keep the assignment correct.
         */
        public String Introduce;

        public int getOnmic_userid() {return onmic_userid;}
        public void setOnmic_userid(int onmic_userid) {this.onmic_userid = onmic_userid;}

        public int getRoomid() {return roomId;}
        public void setRoomid(int roomid) {this.roomId = roomid;}
        public int getTeamid() {return teamId;}
        public void setTeamid(int teamid) {this.teamId = teamid;}
        public String getTeamname() {return teamName;}
        public void setTeamname(String teamname) {this.teamName = teamname;}
        public String getTeamicon() {return teamIcon;}
        public void setTeamicon(String teamicon) {this.teamIcon = teamicon;}
        public String getIntroduce() {return Introduce;}
        public void setIntroduce(String introduce) {Introduce = introduce;}
        public int getOnlineusercount() {return onlineUserCount;}
        public void setOnlineusercount(int onlineusercount) {this.onlineUserCount = onlineusercount;}
        public int getLocked() {return locked;}
        public void setLocked(int locked) {this.locked = locked;}
        public String getAlias() {return alias;}
        public void setAlias(String alias) {this.alias = alias;}

        /**
         * Prints eight of the nine fields in an order different from their declarations: ids, then
         * name and icon, introduce, the count, locked and alias. onmic_userid does not appear in
         * this output, so its value has to be read through the getter.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: Team---------");
            System.out.println("roomid = "+roomId);
            System.out.println("teamid = "+teamId);
            System.out.println("teamname = "+teamName);
            System.out.println("teamicon = "+teamIcon);
            System.out.println("introduce = "+Introduce);
            System.out.println("onlineusercount = "+onlineUserCount);
            System.out.println("locked = "+locked);
            System.out.println("alias = "+alias);
        }
    }

    //teambuy开通战队包威信要信息
    public static class TeamBuy implements Serializable {
        /**
         * Shares roomId, teamId, teamName and teamIcon with Team, but there is no common base
         * type. A change to the shared fields of one record has to be repeated by hand in the
         * other, and neither can be passed where the other is expected.
         */
        public int roomId;
        public int teamId;
        public String teamName;
        public String teamIcon;
        /**
         * tips1 and tips2 are two separate text slots rather than a list, so a third tip needs a
         * new field, accessors and log line. log prints them in the order tips1, tips2.
         */
        public String tips1;
        public String tips2;

        public int getRoomid() {return roomId;}
        public void setRoomid(int roomid) {this.roomId = roomid;}
        public int getTeamid() {return teamId;}
        public void setTeamid(int teamid) {this.teamId = teamid;}
        public String getTeamname() {return teamName;}
        public void setTeamname(String teamname) {this.teamName = teamname;}
        public String getTeamicon() {return teamIcon;}
        public void setTeamicon(String teamicon) {this.teamIcon = teamicon;}
        public String getTips1() {return tips1;}
        public void setTips1(String tips1) {this.tips1 = tips1;}
        public String getTips2() {return tips2;}
        public void setTips2(String tips2) {this.tips2 = tips2;}

        /**
         * Prints all six fields in declaration order. Unset Strings show as null and unset ints as
         * 0, so a 0 id in the output can mean either a real value of 0 or a field never set.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: TeamBuy---------");
            System.out.println("roomid = "+roomId);
            System.out.println("teamid = "+teamId);
            System.out.println("teamname = "+teamName);
            System.out.println("teamicon = "+teamIcon);
            System.out.println("tips1 = "+tips1);
            System.out.println("tips2 = "+tips2);
        }
    }

    //vip观点 summary
    public static class ViewpointSummary implements Serializable {
        /**
         * Has the same author, id, text and counter fields as ViewpointDetail, minus html5url. The
         * two classes are unrelated, so turning a summary into a detail, or the reverse, means
         * copying field by field.
         */
        public int roomId;
        public int authorId;
        public int viewpointId;
        public String title;
        public String content;
        public String authorName;
        public String authorIcon;
        /**
         * publishTime is a String, so ordering records by time needs the caller to parse it.
         * Nothing here checks its format, and two records with the same moment in different
         * formats compare as different strings.
         */
        public String publishTime;
        /**
         * replyCount, giftCount and likeCount are independent ints with no range checks. A
         * negative value, or one that has wrapped past 2147483647 into negatives, is stored and
         * printed as given.
         */
        public int replyCount;
        public int giftCount;
        public int likeCount;

        public int getAuthorid() {return authorId;}
        public void setAuthorid(int authorid) {this.authorId = authorid;}
        public int getRoomid() {return roomId;}
        public void setRoomid(int roomid) {this.roomId = roomid;}
        public String getAuthorname() {return authorName;}
        public void setAuthorname(String authorname) {this.authorName = authorname;}
        public String getAuthoricon() {return authorIcon;}
        public void setAuthoricon(String authoricon) {this.authorIcon = authoricon;}
        public int getViewpointid() {return viewpointId;}
        public void setViewpointid(int viewpointid) {this.viewpointId = viewpointid;}
        public String getPublishtime() {return publishTime;}
        public void setPublishtime(String publishtime) {this.publishTime = publishtime;}
        public String getTitle() {return title;}
        public void setTitle(String title) {this.title = title;}
        public String getContent() {return content;}
        public void setContent(String content) {this.content = content;}
        public int getReplycount() {return replyCount;}
        public void setReplycount(int replycount) {this.replyCount = replycount;}
        public int getGiftcount() {return giftCount;}
        public void setGiftcount(int giftcount) {this.giftCount = giftcount;}
        public int getLikecount() {return likeCount;}
        public void setLikecount(int likecount) {this.likeCount = likecount;}

        /**
         * Prints authorId before roomId, the reverse of the field declarations, then follows the
         * accessor order through likeCount. Changing the order here changes only the output
         * layout, since nothing reads it back.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: ViewpointSummary---------");
            System.out.println("authorid = "+authorId);
            System.out.println("roomid = "+roomId);
            System.out.println("authorname = "+authorName);
            System.out.println("authoricon = "+authorIcon);
            System.out.println("viewpointid = "+viewpointId);
            System.out.println("publishtime = "+publishTime);
            System.out.println("title = "+title);
            System.out.println("content = "+content);
            System.out.println("replycount = "+replyCount);
            System.out.println("giftcount = "+giftCount);
            System.out.println("likecount = "+likeCount);
        }
    }

    //vip观点 detial
    public static class ViewpointDetail implements Serializable {
        /**
         * Carries every field of ViewpointSummary plus html5url, declared in the same order. Its
         * accessors are likewise lowercased (getAuthorid for authorId), except getHtml5url, whose
         * field is already all lowercase.
         */
        public int roomId;
        public int authorId;
        public int viewpointId;
        public String title;
        /**
         * html5url is the only field here with multi-line accessors, and log prints it last, after
         * the three counters, although it is declared fifth.
         */
        public String html5url;
        public String content;
        public String authorName;
        public String authorIcon;
        public String publishTime;

        public int replyCount;
        public int giftCount;
        public int likeCount;

        public int getAuthorid() {return authorId;}
        public void setAuthorid(int authorid) {this.authorId = authorid;}
        public int getRoomid() {return roomId;}
        public void setRoomid(int roomid) {this.roomId = roomid;}
        public String getAuthorname() {return authorName;}
        public void setAuthorname(String authorname) {this.authorName = authorname;}
        public String getAuthoricon() {return authorIcon;}
        public void setAuthoricon(String authoricon) {this.authorIcon = authoricon;}
        public int getViewpointid() {return viewpointId;}
        public void setViewpointid(int viewpointid) {this.viewpointId = viewpointid;}
        public String getPublishtime() {return publishTime;}
        public void setPublishtime(String publishtime) {this.publishTime = publishtime;}
        public String getTitle() {return title;}
        public void setTitle(String title) {this.title = title;}
        public String getContent() {return content;}
        public void setContent(String content) {this.content = content;}

        public int getReplycount() {return replyCount;}
        public void setReplycount(int replycount) {this.replyCount = replycount;}
        public int getGiftcount() {return giftCount;}
        public void setGiftcount(int giftcount) {this.giftCount = giftcount;}
        public int getLikecount() {return likeCount;}
        public void setLikecount(int likecount) {this.likeCount = likecount;}

        public String getHtml5url() {
            return html5url;
        }

        public void setHtml5url(String html5url) {
            this.html5url = html5url;
        }

        /**
         * Prints twelve lines after the banner: the eleven fields shared with ViewpointSummary in
         * the same order, then html5url. Output for a summary and for a detail differs only in the
         * banner text and this final line.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: ViewpointDetail---------");
            System.out.println("authorid = "+authorId);
            System.out.println("roomid = "+roomId);
            System.out.println("authorname = "+authorName);
            System.out.println("authoricon = "+authorIcon);
            System.out.println("viewpointid = "+viewpointId);
            System.out.println("publishtime = "+publishTime);
            System.out.println("title = "+title);
            System.out.println("content = "+content);
            System.out.println("replycount = "+replyCount);
            System.out.println("giftcount = "+giftCount);
            System.out.println("likecount = "+likeCount);
            System.out.println("html5url = "+html5url);
        }
    }


    //回复详情
    public static class Reply implements Serializable {
        /**
         * The field is spelled replytId, and its accessors getReplytid and setReplytid follow that
         * spelling. Code that looks it up by name, such as reflection or bean binding, has to use
         * the same form.
         */
        public int replytId;
        public int viewpointId;
        /**
         * parentReplyId and viewpointId are plain int ids. Nothing here checks them against any
         * other record, and no value is reserved here to mean that no parent exists.
         */
        public int parentReplyId;
        public int authorId;
        public int authorRole;
        /**
         * The from* fields form a second id, role, name and icon set that sits next to the author*
         * set. The two sets are stored independently, and setting one never touches the other.
         */
        public int fromAuthorId;
        public int fromAuthorRole;
        public String authorName;
        public String authorIcon;
        public String content;
        public String fromAuthorName;
        public String fromAuthorIcon;
        public String publishTime;

        public int getReplytid() {return replytId;}
        public void setReplytid(int replytid) {this.replytId = replytid;}
        public int getViewpointid() {return viewpointId;}
        public void setViewpointid(int viewpointid) {this.viewpointId = viewpointid;}
        public int getParentreplyid() {return parentReplyId;}
        public void setParentreplyid(int parentreplyid) {this.parentReplyId = parentreplyid;}
        public int getAuthorid() {return authorId;}
        public void setAuthorid(int authorid) {this.authorId = authorid;}
        public String getAuthorname() {return authorName;}
        public void setAuthorname(String authorname) {this.authorName = authorname;}
        public String getAuthoricon() {return authorIcon;}
        public void setAuthoricon(String authoricon) {this.authorIcon = authoricon;}
        public int getAuthorrole() {return authorRole;}
        public void setAuthorrole(int authorrole) {this.authorRole = authorrole;}
        public int getFromauthorid() {return fromAuthorId;}
        public void setFromauthorid(int fromauthorid) {this.fromAuthorId = fromauthorid;}
        public String getFromauthorname() {return fromAuthorName;}
        public void setFromauthorname(String fromauthorname) {this.fromAuthorName = fromauthorname;}
        public String getFromauthoricon() {return fromAuthorIcon;}
        public void setFromauthoricon(String fromauthoricon) {this.fromAuthorIcon = fromauthoricon;}
        public int getFromauthorrole() {return fromAuthorRole;}
        public void setFromauthorrole(int fromauthorrole) {this.fromAuthorRole = fromauthorrole;}
        public String getPublishtime() {return publishTime;}
        public void setPublishtime(String publishtime) {this.publishTime = publishtime;}
        public String getContent() {return content;}
        public void setContent(String content) {this.content = content;}

        /**
         * Prints all thirteen fields, grouping them as ids, the author set, the from set, then
         * publishtime and content. This differs from the declaration order, which puts all ints
         * before all Strings.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: Reply---------");
            System.out.println("replytid = "+replytId);
            System.out.println("viewpointid = "+viewpointId);
            System.out.println("parentreplyid = "+parentReplyId);
            System.out.println("authorid = "+authorId);
            System.out.println("authorname = "+authorName);
            System.out.println("authoricon = "+authorIcon);
            System.out.println("authorrole = "+authorRole);
            System.out.println("fromauthorid = "+fromAuthorId);
            System.out.println("fromauthorname = "+fromAuthorName);
            System.out.println("fromauthoricon = "+fromAuthorIcon);
            System.out.println("fromauthorrole = "+fromAuthorRole);
            System.out.println("publishtime = "+publishTime);
            System.out.println("content = "+content);
        }
    }


    //对冲策略至标的详情
    public static class OperateStockProfit implements Serializable {
        /**
         * operateId and teamId are ints with no link to any other record. teamName and teamIcon
         * are stored as given, so they can disagree with a Team record for the same teamId.
         */
        public int operateId;
        public int teamId;
        public String teamName;
        public String teamIcon;
        public String focus;
        /**
         * The five ratio and profit fields are floats, so a value such as 0.1 is held only
         * approximately. log prints them with Float.toString, so 12.5 prints as 12.5 but 0.0001
         * prints as 1.0E-4. Anything needing exact decimals has to round or format the value
         * itself.
         */
        public float goalProfit;
        public float totalProfit;
        public float dayProfit;
        public float monthProfit;
        public float winRate;
        /**
         * contents, focus and the following String field are free text with no length or format
         * checks. log prints them raw, so embedded line breaks spread over several output lines.
         */
        public String contents;
        public String wechat;

        public int getOperateid() {return operateId;}
        public void setOperateid(int operateid) {this.operateId = operateid;}
        public int getTeamid() {return teamId;}
        public void setTeamid(int teamid) {this.teamId = teamid;}
        public String getTeamname() {return teamName;}
        public void setTeamname(String teamname) {this.teamName = teamname;}
        public String getTeamicon() {return teamIcon;}
        public void setTeamicon(String teamicon) {this.teamIcon = teamicon;}
        public String getFocus() {return focus;}
        public void setFocus(String focus) {this.focus = focus;}
        public float getGoalprofit() {return goalProfit;}
        public void setGoalprofit(float goalprofit) {this.goalProfit = goalprofit;}
        public float getTotalprofit() {return totalProfit;}
        public void setTotalprofit(float totalprofit) {this.totalProfit = totalprofit;}
        public float getDayprofit() {return dayProfit;}
        public void setDayprofit(float dayprofit) {this.dayProfit = dayprofit;}
        public float getMonthprofit() {return monthProfit;}
        public void setMonthprofit(float monthprofit) {this.monthProfit = monthprofit;}
        public float getWinrate() {return winRate;}
        public void setWinrate(float winrate) {this.winRate = winrate;}
        public String getContents() {return contents;}
        public void setContents(String contents) {this.contents = contents;}
        public String getWechat() {return wechat;}
        public void setWechat(String wechat) {this.wechat = wechat;}

        /**
         * Prints all twelve fields in declaration order, the floats through default
         * float-to-string conversion. An unset float shows as 0.0, which cannot be told apart from
         * a real zero return.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: OperateStockProfit---------");
            System.out.println("operateid = "+operateId);
            System.out.println("teamid = "+teamId);
            System.out.println("teamname = "+teamName);
            System.out.println("teamicon = "+teamIcon);
            System.out.println("focus = "+focus);
            System.out.println("goalprofit = "+goalProfit);
            System.out.println("totalprofit = "+totalProfit);
            System.out.println("dayprofit = "+dayProfit);
            System.out.println("monthprofit = "+monthProfit);
            System.out.println("winrate = "+winRate);
            System.out.println("contents = "+contents);
            System.out.println("wechat = "+wechat);
        }
    }

    //对冲策略的某个时间区间收益
    public static class OperateDataByTime implements Serializable {
        /**
         * Holds one rate and trend pair for a single date string. Any ordering among several
         * instances, and whether dates repeat, is up to the list or array that holds them, since
         * this class compares nothing.
         */
        public float rate;
        public float trend;
        public String date;

        public float getRate() {return rate;}
        public void setRate(float rate) {this.rate = rate;}
        public float getTrend() {return trend;}
        public void setTrend(float trend) {this.trend = trend;}
        public String getDate() {return date;}
        public void setDate(String date) {this.date = date;}

        /**
         * Prints rate, trend and date in declaration order. Both floats use default conversion, so
         * a rate of 0.05 prints as 0.05 and a rate of 5e-4 prints as 5.0E-4.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: OperateDataByTime---------");
            System.out.println("rate = "+rate);
            System.out.println("trend = "+trend);
            System.out.println("date = "+date);
        }
    }

    //对冲交易详情PC
    public static class OperateStockTransactionPC implements Serializable {
        /**
         * Unlike OperateStockTransaction, which keeps count, price and money as Strings, this
         * record holds price and money as floats and count as an int. The two types cannot share
         * parsing or formatting code, and moving data between them needs an explicit conversion.
         */
        public int transId;
        public int operateId;
        public int roomId;
        /**
         * money is stored separately from price and count and is never derived from them. For a
         * price of 10.5 and a count of 200, nothing here computes or checks 2100.0, so the three
         * values may disagree.
         */
        public float price;
        public float money;
        public int count;
        public String title;
        public String buytype;
        public String stockId;
        public String stockName;
        public String time;
        public String summary;
        /**
         * roomUrl is plain text with no URL parsing or validation. An empty or malformed value is
         * kept and printed unchanged.
         */
        public String roomUrl;

        /**
         * These accessors use a multi-line layout, but they behave exactly like the single-line
         * ones elsewhere: each reads or writes one field with no checks.
         */
        public int getTransid() {
            return transId;
        }
        public void setTransid(int transid) {
            this.transId = transid;
        }
        public int getOperateid() {
            return operateId;
        }
        public void setOperateid(int operateid) {
            this.operateId = operateid;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getBuytype() {
            return buytype;
        }
        public void setBuytype(String buytype) {
            this.buytype = buytype;
        }
        public String getStockid() {
            return stockId;
        }
        public void setStockid(String stockid) {
            this.stockId = stockid;
        }
        public String getStockname() {
            return stockName;
        }
        public void setStockname(String stockname) {
            this.stockName = stockname;
        }
        public float getPrice() {
            return price;
        }
        public void setPrice(float price) {
            this.price = price;
        }
        public int getCount() {
            return count;
        }
        public void setCount(int count) {
            this.count = count;
        }
        public float getMoney() {
            return money;
        }
        public void setMoney(float money) {
            this.money = money;
        }
        public String getTime() {
            return time;
        }
        public void setTime(String time) {
            this.time = time;
        }
        public String getSummary() {
            return summary;
        }
        public void setSummary(String summary) {
            this.summary = summary;
        }
        public int getRoomid() {
            return roomId;
        }
        public void setRoomid(int roomid) {
            this.roomId = roomid;
        }
        public String getRoomurl() {
            return roomUrl;
        }
        public void setRoomurl(String roomurl) {
            this.roomUrl = roomurl;
        }

        /**
         * Prints all thirteen fields, but roomid and roomurl come last although roomId is declared
         * third. Price and money use float conversion, while count prints as a plain int.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: OperateStockTransactionPC---------");
            System.out.println("transid = " + transId);
            System.out.println("operateid = " + operateId);
            System.out.println("title = " + title);
            System.out.println("buytype = " + buytype);
            System.out.println("stockid = " + stockId);
            System.out.println("stockname = " + stockName);
            System.out.println("price = " + price);
            System.out.println("count = " + count);
            System.out.println("money = " + money);
            System.out.println("time = " + time);
            System.out.println("summary = " + summary);
            System.out.println("roomid = " + roomId);
            System.out.println("roomurl = " + roomUrl);
        }
    }

    //对冲策略某个标的交易,申赎信息
    public static class OperateStockTransaction implements Serializable {
        public int transId;        //交易Id
        public int operateId;      //策略id
        /**
         * buytypeflag is an int kept next to the text field buytype. Nothing keeps the two
         * consistent, so setting one leaves the other unchanged, and a reader has to decide which
         * one to trust.
         */
        public int buytypeflag;
        /**
         * positionHide is an int flag with no values defined in this class. It is stored and
         * printed as given.
         */
        public int positionHide;
        public String stockId;     //股票代码
        public String stockName;   //股票名称
        public String buytype;     //成交方式
        /**
         * count, price and money are Strings here, so they keep whatever text form they arrive in,
         * including leading zeros or separators. Arithmetic on them needs parsing first, and
         * Float.parseFloat throws NumberFormatException on text such as 1,000.
         */
        public String count;       //数量
        public String price;       //成交均价
        public String money;       //成交金额
        public String time;        //交易时间

        public int getTransid() {return transId;}
        public void setTransid(int transid) {this.transId = transid;}
        public int getOperateid() {return operateId;}
        public void setOperateid(int operateid) {this.operateId = operateid;}
        public int getBuytypeflag() {return buytypeflag;}
        public void setBuytypeflag(int buytypeflag) {this.buytypeflag = buytypeflag;}
        public String getBuytype() {return buytype;}
        /**
         * The parameter of setBuytype is named title, but the method writes buytype. The class has
         * no title field.
         */
        public void setBuytype(String title) {this.buytype = title;}
        public String getStockid() {return stockId;}
        public void setStockid(String stockid) {this.stockId = stockid;}
        public String getStockname() {return stockName;}
        public void setStockname(String stockname) {this.stockName = stockname;}
        public String getPrice() {return price;}
        public void setPrice(String price) {this.price = price;}
        public String getCount() {return count;}
        public void setCount(String count) {this.count = count;}
        public String getMoney() {return money;}
        public void setMoney(String money) {this.money = money;}
        public String getTime() {return time;}
        public void setTime(String time) {this.time = time;}
        public int getPositionhide() {return positionHide;}
        public void setPositionhide(int positionhide) {this.positionHide = positionhide;}

        /**
         * Prints all eleven fields. buytypeflag comes before buytype, and positionhide comes last
         * although it is declared fourth.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: OperateStockTransaction---------");
            System.out.println("transid = "+transId);
            System.out.println("operateid = "+operateId);
            System.out.println("buytypeflag = "+buytypeflag);
            System.out.println("buytype = "+buytype);
            System.out.println("stockid = "+stockId);
            System.out.println("stockname = "+stockName);
            System.out.println("price = "+price);
            System.out.println("count = "+count);
            System.out.println("money = "+money);
            System.out.println("time = "+time);
            System.out.println("positionhide = "+positionHide);
        }
    }

    //对冲战队持仓
    public static class OperateStocks implements Serializable {
        /**
         * Holds one row of the holdings data. operateId and transId are ints, and the remaining
         * values other than positionHide are Strings, so no numeric check or rounding happens on
         * cost, price or profit.
         */
        public int operateId;      //策略Id
        public int transId;        //持仓Id
        public String stockId;     //股票代码
        public String stockName;   //股票名称
        /**
         * profitRate and ProfitMoney are not computed from cost, currPrice and count. With a cost
         * of 10 and a current price of 11, the record still reports whatever rate and amount were
         * set, so all five values have to be filled together.
         */
        public String count;       //股票数量
        public String cost;        //成本价
        public String currPrice;   //现价
        public String profitRate;  //收益率
        /**
         * ProfitMoney begins with a capital letter, while its accessors are getProfitmoney and
         * setProfitmoney, and log labels it profitmoney.
         */
        public String ProfitMoney;  //收益金额
        public int positionHide;

        public int getTransid() {return transId;}
        public void setTransid(int transid) {this.transId = transid;}
        public int getOperateid() {return operateId;}
        public void setOperateid(int operateid) {this.operateId = operateid;}
        public String getStockid() {return stockId;}
        public void setStockid(String stockid) {this.stockId = stockid;}
        public String getStockname() {return stockName;}
        public void setStockname(String stockname) {this.stockName = stockname;}
        public String getCount() {return count;}
        public void setCount(String count) {this.count = count;}
        public String getCost() {return cost;}
        public void setCost(String cost) {this.cost = cost;}
        public String getCurrprice() {return currPrice;}
        public void setCurrprice(String currprice) {this.currPrice = currprice;}
        public String getProfitrate() {return profitRate;}
        public void setProfitrate(String profitrate) {this.profitRate = profitrate;}
        public String getProfitmoney() {return ProfitMoney;}
        public void setProfitmoney(String profitmoney) {this.ProfitMoney = profitmoney;}
        public int getPositionhide() {return positionHide;}
        public void setPositionhide(int positionhide) {this.positionHide = positionhide;}

        /**
         * Prints transid before operateid, the reverse of their declarations, then the Strings in
         * declaration order and positionhide last.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: OperateStocks---------");
            System.out.println("transid = "+transId);
            System.out.println("operateid = "+operateId);
            System.out.println("stockid = "+stockId);
            System.out.println("stockname = "+stockName);
            System.out.println("count = "+count);
            System.out.println("cost = "+cost);
            System.out.println("currprice = "+currPrice);
            System.out.println("profitrate = "+profitRate);
            System.out.println("profitmoney = "+ProfitMoney);
            System.out.println("positionhide = "+positionHide);
        }
    }

    //个人信息移动网售卖项
    public static class WhatIsPrivateService implements Serializable {
        /**
         * Holds a single content string, stored and returned exactly as given, with no trimming or
         * null check.
         */
        public String content;

        public String getContent() {return content;}
        public void setContent(String content) {this.content = content;}

        /**
         * Prints content raw, so multi-line content spreads over several output lines after
         * content = , and an unset value prints as null.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: WhatIsPrivateService---------");
            System.out.println("content = "+content);
        }
    }


    //个人信息移动网已售项
    public static class MyPrivateService implements Serializable {
        /**
         * teamId, teamName and teamIcon repeat the team identity carried by Team and TeamBuy, with
         * no shared type, so each record keeps its own copy.
         */
        public int teamId;
        public String teamName;
        public String teamIcon;
        /**
         * levelId and levelName are kept side by side as given. Nothing ties the id to the name,
         * so the two can disagree.
         */
        public int levelId;
        public String levelName;
        /**
         * expirationDate is a String. Nothing here parses or compares it with the current time, so
         * expiry has to be worked out by the caller.
         */
        public String expirationDate;       //到期日期

        public int getTeamid() {return teamId;}
        public void setTeamid(int teamid) {this.teamId = teamid;}
        public String getTeamname() {return teamName;}
        public void setTeamname(String teamname) {this.teamName = teamname;}
        public String getTeamicon() {return teamIcon;}
        public void setTeamicon(String teamicon) {this.teamIcon = teamicon;}
        public int getLevelid() {return levelId;}
        public void setLevelid(int levelid) {this.levelId = levelid;}
        public String getLevelname() {return levelName;}
        public void setLevelname(String levelname) {this.levelName = levelname;}
        public String getExpirationdate() {return expirationDate;}
        public void setExpirationdate(String expirationdate) {this.expirationDate = expirationdate;}

        /**
         * Prints all six fields in declaration order. An unset expirationDate shows as null, not
         * as a past or future date.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: MyPrivateService---------");
            System.out.println("teamid = "+teamId);
            System.out.println("teamname = "+teamName);
            System.out.println("teamicon = "+teamIcon);
            System.out.println("levelid = "+levelId);
            System.out.println("levelname = "+levelName);
            System.out.println("expirationdate = "+expirationDate);
        }
    }


    //个人信息移动网图片信息
    public static class ImageInfo implements Serializable {
        /**
         * height and width are ints with no check for zero or negative values. An aspect ratio
         * computed from them must guard against width 0 itself: for example, height 300 divided by
         * width 0 throws ArithmeticException in int math.
         */
        public int height;
        public int width;
        public String path;

        public String getPath() {return path;}
        public void setPath(String path) {this.path = path;}
        public int getWidth() {return width;}
        public void setWidth(int width) {this.width = width;}
        public int getHeight() {return height;}
        public void setHeight(int height) {this.height = height;}

        /**
         * Prints path first and then width before height, the reverse of the declaration order of
         * the two ints.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: ImageInfo---------");
            System.out.println("path = "+path);
            System.out.println("width = "+width);
            System.out.println("height = "+height);
        }
    }

    //个人信息移动网用户账户相关信息
    public static class UserTeamRelatedInfo implements Serializable {
        /**
         * viplevel, askcoin and askremain are independent ints. askremain is not derived from
         * askcoin or viplevel here, so a record can report a remaining count that does not match
         * the other two.
         */
        public int viplevel;
        public int askcoin;
        public int askremain;


        public int getAskremain() {return askremain;}
        public void setAskremain(int askremain) {this.askremain = askremain;}
        public int getAskcoin() {return askcoin;}
        public void setAskcoin(int askcoin) {this.askcoin = askcoin;}
        public int getViplevel() {return viplevel;}
        public void setViplevel(int viplevel) {this.viplevel = viplevel;}

        /**
         * Prints in the order askremain, askcoin, viplevel, which is the reverse of the field
         * declarations and matches the accessor order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: UserTeamRelatedInfo---------");
            System.out.println("askremain = "+askremain);
            System.out.println("askcoin = "+askcoin);
            System.out.println("viplevel = "+viplevel);
        }
    }

    //个人信息移动网老师粉丝信息
    public static class TeacherFansResp implements Serializable {
        /**
         * userheadid is an int id, unlike the String icon and head fields elsewhere in this file.
         * Showing a picture for it needs a lookup outside this class.
         */
        public int userid;
        public String useralias;
        public int userheadid;

        public int getUserid() {return userid;}
        public void setUserid(int userid) {this.userid = userid;}
        public String getUseralias() {return useralias;}
        public void setUseralias(String useralias) {this.useralias = useralias;}
        public int getUserheadid() {return userheadid;}
        public void setUserheadid(int userheadid) {this.userheadid = userheadid;}

        /**
         * Prints userid, useralias and userheadid in declaration order. An unset useralias shows
         * as null.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: TeacherFansResp---------");
            System.out.println("userid = "+userid);
            System.out.println("useralias = "+useralias);
            System.out.println("userheadid = "+userheadid);
        }
    }


    //个人信息移动网提交文件信息
    public static class FileTransResp implements Serializable {
        /**
         * code and msg are set independently. No value of code is given a meaning here, so success
         * or failure has to be decided by the reader of the record.
         */
        public int code;
        public String msg;

        public int getCode() {return code;}
        public void setCode(int code) {this.code = code;}
        public String getMsg() {return msg;}
        public void setMsg(String msg) {this.msg = msg;}

        /**
         * Prints code then msg. An unset code prints as 0, which looks the same as a code
         * explicitly set to 0.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: FileTransResp---------");
            System.out.println("code = "+code);
            System.out.println("msg = "+msg);
        }
    }

    //推送绑定
    public static class PushDeviceBind implements Serializable {
        /**
         * action and errcode are ints with no named constants in this file. Their values are
         * defined only by whoever fills the record.
         */
        public int userid;
        public String uuid;
        public int action;
        public int errcode;

        public int getUserid() {return userid;}
        public void setUserid(int userid) {this.userid = userid;}
        public String getUuid() {return uuid;}
        public void setUuid(String uuid) {this.uuid = uuid;}
        public int getAction() {return action;}
        public void setAction(int action) {this.action = action;}
        public int getErrcode() {return errcode;}
        public void setErrcode(int errcode) {this.errcode = errcode;}

        /**
         * Prints all four fields in declaration order. The uuid string is printed in full.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: PushDeviceBind---------");
            System.out.println("userid = "+userid);
            System.out.println("uuid = "+uuid);
            System.out.println("action = "+action);
            System.out.println("errcode = "+errcode);
        }
    }

    //首页活动
    public static class Handout implements Serializable {
        /**
         * id is an int, and the other four fields are Strings kept as given, with no URL or file
         * checks on link or image.
         */
        public int id;
        public String title;
        public String content;
        public String link;
        public String image;   //图片名称

        public int getId() {return id;}
        public void setId(int id) {this.id = id;}
        public String getTitle() {return title;}
        public void setTitle(String title) {this.title = title;}
        public String getContent() {return content;}
        public void setContent(String content) {this.content = content;}
        public String getLink() {return link;}
        public void setLink(String link) {this.link = link;}
        public String getImage() {return image;}
        public void setImage(String image) {this.image = image;}

        /**
         * Prints all five fields in declaration order. Multi-line content spreads over several
         * output lines.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: Handout---------");
            System.out.println("id = "+id);
            System.out.println("title = "+title);
            System.out.println("content = "+content);
            System.out.println("link = "+link);
            System.out.println("image = "+image);
        }
    }

    //首页课程表
    public static class Course implements Serializable {
        /**
         * teacher is a nested Teacher object rather than flat fields. A Course is complete for
         * logging only once setTeacher has stored a non-null value.
         */
        public int id;
        public String time;
        public String subject;
        public Teacher teacher;

        public int getId() {return id;}
        public void setId(int id) {this.id = id;}
        public String getTime() {return time;}
        public void setTime(String time) {this.time = time;}
        public String getSubject() {return subject;}
        public void setSubject(String subject) {this.subject = subject;}
        /**
         * getTeacher returns the stored Teacher itself, so changes made through the returned
         * object are visible through this Course as well.
         */
        public Teacher getTeacher() {return teacher;}
        public void setTeacher(Teacher teacher) {this.teacher = teacher;}

        /**
         * Prints the banner and its own three fields, then delegates to teacher.log(), so the
         * Teacher block follows directly. If teacher is still null, this call throws
         * NullPointerException after the first four lines have already been printed.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: Course---------");
            System.out.println("id = "+id);
            System.out.println("time = "+time);
            System.out.println("subject = "+subject);
            teacher.log();
        }
    }

    //课程表老师
    public static class Teacher implements Serializable {
        /**
         * Teacher implements Serializable, and default serialization of a Course that holds a
         * Teacher depends on that. Its id is an int independent of Course.id.
         */
        public int id;
        public String name;
        public String icon;
        public String title;
        public String introduce;

        public int getId() {return id;}
        public void setId(int id) {this.id = id;}
        public String getName() {return name;}
        public void setName(String name) {this.name = name;}
        public String getIcon() {return icon;}
        public void setIcon(String icon) {this.icon = icon;}
        public String getTitle() {return title;}
        public void setTitle(String title) {this.title = title;}
        public String getIntroduce() {return introduce;}
        public void setIntroduce(String introduce) {this.introduce = introduce;}

        /**
         * Prints all five fields in declaration order. When called from Course.log, this block
         * directly follows the course's subject line.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: Teacher---------");
            System.out.println("id = "+id);
            System.out.println("name = "+name);
            System.out.println("icon = "+icon);
            System.out.println("title = "+title);
            System.out.println("introduce = "+introduce);
        }
    }


    //VIP体验课
    public static class VipRoom implements Serializable {
        /**
         * isopen is an int, while opentime and expiration are Strings. This class does not compare
         * the dates or derive isopen from them, so the three can disagree.
         */
        public int roomid;
        public int teamid;
        public int viplevel;
        public int isopen;
        public String teamname;
        public String icon;
        public String vipname;
        public String roomname;
        public String opentime;
        public String expiration;

        public int getRoomid() {return roomid;}
        public void setRoomid(int roomid) {this.roomid = roomid;}
        public int getTeamid() {return teamid;}
        public void setTeamid(int teamid) {this.teamid = teamid;}
        public String getTeamname() {return teamname;}
        public void setTeamname(String teamname) {this.teamname = teamname;}
        public String getIcon() {return icon;}
        public void setIcon(String icon) {this.icon = icon;}
        public int getViplevel() {return viplevel;}
        public void setViplevel(int viplevel) {this.viplevel = viplevel;}
        public String getVipname() {return vipname;}
        public void setVipname(String vipname) {this.vipname = vipname;}
        public String getRoomname() {return roomname;}
        public void setRoomname(String roomname) {this.roomname = roomname;}
        public int getIsopen() {return isopen;}
        public void setIsopen(int isopen) {this.isopen = isopen;}
        public String getExpiration() {return expiration;}
        public void setExpiration(String expiration) {this.expiration = expiration;}
        public String getOpentime() {return opentime;}
        public void setOpentime(String opentime) {this.opentime = opentime;}

        /**
         * Prints expiration before opentime, although opentime is declared first. The other fields
         * follow declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: VipRoom---------");
            System.out.println("roomid = "+roomid);
            System.out.println("teamid = "+teamid);
            System.out.println("teamname = "+teamname);
            System.out.println("icon = "+icon);
            System.out.println("viplevel = "+viplevel);
            System.out.println("vipname = "+vipname);
            System.out.println("roomname = "+roomname);
            System.out.println("isopen = "+isopen);
            System.out.println("expiration = "+expiration);
            System.out.println("opentime = "+opentime);
        }
    }


    /**
     * Wraps a single ret String with no numeric status code, so callers compare its text
     * themselves. log prints null when it is unset.
     */
    public static class CommonResponse implements Serializable {
        public String ret;

        public String getRet() {return ret;}
        public void setRet(String ret) {this.ret = ret;}

        public void log() {
            System.out.println("--------Receive message JAVA: CommonResponse---------");
            System.out.println("ret = "+ret);
        }
    }


    /**
     * id is an int, while code is a String, so codes with leading zeros keep them. Parsing code as
     * a number would drop those zeros.
     */
    public static class Stock implements Serializable {
        public int id;
        public String code;
        public String name;

        public int getId() {return id;}
        public void setId(int id) {this.id = id;}
        public String getCode() {return code;}
        public void setCode(String code) {this.code = code;}
        public String getName() {return name;}
        public void setName(String name) {this.name = name;}

        /**
         * Prints id, code and name in declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: Stock---------");
            System.out.println("id = "+id);
            System.out.println("code = "+code);
            System.out.println("name = "+name);
        }
    }

    /**
     * Serves both as AskPage.default_team and as the element type of AskPage.select_teams. Any
     * change to its fields or log output affects both parts of AskPage.log.
     */
    public static class SimpleTeamInfo implements Serializable {
        public int teamid;
        public String name;
        public String icon;
        public int roomid;
        public String summary;
        /**
         * answer_time is text with no format check. Its accessors keep the underscore:
         * getAnswer_time and setAnswer_time.
         */
        public String answer_time;

        public int getRoomid() { return roomid; }
        public void setRoomid(int roomid) {this.roomid = roomid;}
        public int getTeamid() {return teamid;}
        public void setTeamid(int teamid) {this.teamid = teamid;}
        public String getName() { return name; }
        public void setName(String name) {this.name = name;}
        public String getIcon() {return icon;}
        public void setIcon(String icon) {this.icon = icon;}
        public String getSummary() {return summary;}
        public void setSummary(String summary) {this.summary = summary;}
        public String getAnswer_time() {return answer_time;}
        public void setAnswer_time(String answer_time) {this.answer_time = answer_time;}

        /**
         * Prints roomid before teamid, although teamid is declared first. The Strings then follow
         * in declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: SimpleTeamInfo---------");
            System.out.println("roomid = "+roomid);
            System.out.println("teamid = "+teamid);
            System.out.println("name = "+name);
            System.out.println("icon = "+icon);
            System.out.println("summary = "+summary);
            System.out.println("answer_time = "+answer_time);
        }
    }

    /**
     * online, popularity, fans, profit and student are Strings, not numbers. They can carry
     * preformatted text, but they need parsing before any arithmetic or numeric sort, since string
     * order puts 9 after 10.
     */
    public static class HomeTeam implements Serializable {
        public int roomid;
        public int teamid;
        /**
         * islive is an int flag and the only numeric value here besides the two ids. No value of
         * it is given a meaning in this class.
         */
        public int islive;
        public String name;
        public String icon;
        public String online;
        public String popularity;  //人气
        public String fans;
        public String summary;
        public String profit;
        public String student;

        public int getRoomid() {return roomid;}
        public void setRoomid(int roomid) {this.roomid = roomid;}
        public int getTeamid() {return teamid;}
        public void setTeamid(int teamid) {this.teamid = teamid;}
        public String getName() {return name;}
        public void setName(String name) {this.name = name;}
        public String getIcon() {return icon;}
        public void setIcon(String icon) {this.icon = icon;}
        public String getOnline() {return online;}
        public void setOnline(String online) {this.online = online;}
        public String getPopularity() {return popularity;}
        public void setPopularity(String popularity) {this.popularity = popularity;}
        public String getFans() {return fans;}
        public void setFans(String fans) {this.fans = fans;}
        public String getSummary() {return summary;}
        public void setSummary(String summary) {this.summary = summary;}
        public String getStudent() {return student;}
        public void setStudent(String student) {this.student = student;}
        public String getProfit() {return profit;}
        public void setProfit(String profit) {this.profit = profit;}
        public int getIslive() {return islive;}
        public void setIslive(int islive) {this.islive = islive;}

        /**
         * Prints all eleven fields. student comes before profit, the reverse of their
         * declarations, and islive comes last.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: HomeTeam---------");
            System.out.println("roomid = "+roomid);
            System.out.println("teamid = "+teamid);
            System.out.println("name = "+name);
            System.out.println("icon = "+icon);
            System.out.println("online = "+online);
            System.out.println("popularity = "+popularity);
            System.out.println("fans = "+fans);
            System.out.println("summary = "+summary);
            System.out.println("student = "+student);
            System.out.println("profit = "+profit);
            System.out.println("islive = "+islive);
        }
    }

    /**
     * Has the same three String fields as BannerItem, but the two are distinct types. A
     * List<HomeBanner> cannot hold BannerItem instances, and converting between them means copying
     * fields.
     */
    public static class HomeBanner implements Serializable {
        public String url;
        public String type;
        public String croompic;

        public String getUrl() {return url;}
        public void setUrl(String url) {this.url = url;}
        public String getType() {return type;}
        public void setType(String type) {this.type = type;}
        public String getCroompic() {return croompic;}
        public void setCroompic(String croompic) {this.croompic = croompic;}

        /**
         * Prints url, type and croompic in declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: HomeBanner---------");
            System.out.println("url = "+url);
            System.out.println("type = "+type);
            System.out.println("croompic = "+croompic);
        }
    }

    /**
     * answers is an int counter, and the two lists start as null. getBanner and getVideoroom
     * return null until their setters run.
     */
    public static class Home implements Serializable {
        public int answers;
        /**
         * The setters store the caller's list itself, not a copy, so later changes to that list
         * show through this record. Default serialization of a Home also needs the list objects
         * themselves to be serializable, such as ArrayList, since the declared type List does not
         * guarantee it.
         */
        public List<HomeBanner> banner;
        public List<HomeTeam> videoroom;

        public int getAnswers() {return answers;}
        public void setAnswers(int answers) {this.answers = answers;}
        public List<HomeBanner> getBanner() {return banner;}
        public void setBanner(List<HomeBanner> banner) {this.banner = banner; }
        public List<HomeTeam> getVideoroom() {return videoroom;}
        public void setVideoroom(List<HomeTeam> videoroom) {this.videoroom = videoroom;}

        /**
         * Needs both lists set. With banner null, it throws NullPointerException right after
         * printing answers. An empty list prints nothing for its section: for two banners and one
         * team, the output is the Home header, answers, two HomeBanner blocks, then one HomeTeam
         * block.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: Home---------");
            System.out.println("answers = "+answers);
            // Uses an indexed get(i) loop. On an ArrayList each get is direct, but on a linked
            // list each get walks nodes, so the cost grows with the square of the size.
            for (int i=0;i<banner.size();i++) {
                banner.get(i).log();
            }

            for (int i=0;i<videoroom.size();i++) {
                videoroom.get(i).log();
            }
        }
    }


    /**
     * Element type of both AskResponsePage.page1 and AskPage.goto_teams, so a change here reaches
     * both containers' log output.
     */
    public static class AskResponseItem1 implements Serializable {
        public int roomid;
        public int teamid;
        public String name;
        public String icon;
        public String subject;

        public int getRoomid() {return roomid;}
        public void setRoomid(int roomid) {this.roomid = roomid;}
        public int getTeamid() {return teamid;}
        public void setTeamid(int teamid) {this.teamid = teamid;}
        public String getName() {return name;}
        public void setName(String name) {this.name = name;}
        public String getIcon() {return icon;}
        public void setIcon(String icon) {this.icon = icon;}

        public String getSubject() {return subject;}
        public void setSubject(String subject) {this.subject = subject;}

        /**
         * Prints all five fields in declaration order, with subject last.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: AskResponseItem1---------");
            System.out.println("roomid = "+roomid);
            System.out.println("teamid = "+teamid);
            System.out.println("name = "+name);
            System.out.println("icon = "+icon);
            System.out.println("subject = "+subject);
        }
    }

    /**
     * Element type of both AskResponsePage.page2 and AskPage.offline_teams. It shares roomid,
     * teamid, name and icon with AskResponseItem1 but has no common base type, so the two cannot
     * share a list.
     */
    public static class AskResponseItem2 implements Serializable {
        public int roomid;
        public int teamid;
        public String name;
        public String icon;
        public String video_title;
        public String video_url;

        public int getRoomid() {return roomid;}
        public void setRoomid(int roomid) {this.roomid = roomid;}
        public int getTeamid() {return teamid;}
        public void setTeamid(int teamid) {this.teamid = teamid;}
        public String getName() {return name;}
        public void setName(String name) {this.name = name;}
        public String getIcon() {return icon;}
        public void setIcon(String icon) {this.icon = icon;}
        public String getVideo_title() {return video_title;}
        public void setVideo_title(String video_title) {this.video_title = video_title;}
        public String getVideo_url() {return video_url;}
        public void setVideo_url(String video_url) {this.video_url = video_url;}

        /**
         * Prints all six fields in declaration order. video_url is printed in full.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: AskResponseItem2---------");
            System.out.println("roomid = "+roomid);
            System.out.println("teamid = "+teamid);
            System.out.println("name = "+name);
            System.out.println("icon = "+icon);
            System.out.println("video_title = "+video_title);
            System.out.println("video_url = "+video_url);
        }
    }

    /**
     * Element type of AskResponsePage.page3. The field names ask_cotent, anser_team_name and
     * anser_team_roomid are spelled as shown, and their accessors follow the same spelling, so
     * name-based binding must use it.
     */
    public static class AskResponseItem3 implements Serializable {
        public String ask_stock;
        public String ask_cotent;
        public String answer_content;
        public String time;
        public String anser_team_name;
        /**
         * anser_team_roomid is a String here, unlike the int roomid of the other AskResponseItem
         * records. Matching it against those needs Integer.parseInt, which throws
         * NumberFormatException on non-numeric text.
         */
        public String anser_team_roomid;

        public String getAsk_stock() {return ask_stock;}
        public void setAsk_stock(String ask_stock) {this.ask_stock = ask_stock;}
        public String getAsk_cotent() {return ask_cotent;}
        public void setAsk_cotent(String ask_cotent) {this.ask_cotent = ask_cotent;}
        public String getAnswer_content() {return answer_content;}
        public void setAnswer_content(String answer_content) {this.answer_content = answer_content;}
        public String getTime() {return time;}
        public void setTime(String time) {this.time = time;}
        public String getAnser_team_name() {return anser_team_name;}
        public void setAnser_team_name(String anser_team_name) {this.anser_team_name = anser_team_name;}
        public String getAnser_team_roomid() {return anser_team_roomid;}
        public void setAnser_team_roomid(String anser_team_roomid) {this.anser_team_roomid = anser_team_roomid;}

        /**
         * Prints all six Strings in declaration order. Unset values show as null.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: AskResponseItem3---------");
            System.out.println("ask_stock = "+ask_stock);
            System.out.println("ask_cotent = "+ask_cotent);
            System.out.println("answer_content = "+answer_content);
            System.out.println("time = "+time);
            System.out.println("anser_team_name = "+anser_team_name);
            System.out.println("anser_team_roomid = "+anser_team_roomid);
        }
    }

    /**
     * remain is an int, while cost is a String, so comparing the two needs a conversion. Nothing
     * here subtracts cost from remain or checks that remain is not negative.
     */
    public static class AskPage implements Serializable {
        public int remain;
        public String cost;
        /**
         * questions is a list of plain Strings. log prints each one on its own line with the same
         * questions = prefix, so positions can only be inferred from line order.
         */
        public List<String> questions;
        /**
         * default_team is a single SimpleTeamInfo, and select_teams holds more of the same type.
         * Nothing here checks whether default_team also appears in that list.
         */
        public SimpleTeamInfo default_team;
        public List<SimpleTeamInfo> select_teams;
        public List<AskResponseItem1> goto_teams;
        public List<AskResponseItem2> offline_teams;

        public int getRemain() {return remain;}
        public void setRemain(int remain) {this.remain = remain;}
        public String getCost() {return cost;}
        public void setCost(String cost) {this.cost = cost;}
        public List<String> getQuestions() {return questions;}
        public void setQuestions(List<String> questions) {this.questions = questions;}
        public SimpleTeamInfo getDefault_team() {return default_team;}
        public void setDefault_team(SimpleTeamInfo default_team) {this.default_team = default_team;}
        public List<SimpleTeamInfo> getSelect_teams() {return select_teams;}
        public void setSelect_teams(List<SimpleTeamInfo> select_teams) {this.select_teams = select_teams;}
        public List<AskResponseItem1> getGoto_teams() {return goto_teams;}
        public void setGoto_teams(List<AskResponseItem1> goto_teams) {this.goto_teams = goto_teams;}
        public List<AskResponseItem2> getOffline_teams() {return offline_teams;}
        public void setOffline_teams(List<AskResponseItem2> offline_teams) {this.offline_teams = offline_teams;}

        /**
         * Needs questions, default_team, select_teams, goto_teams and offline_teams all non-null.
         * The first null one throws NullPointerException partway, after earlier sections have
         * already printed. The output order is own fields, questions, the default team, then the
         * three lists in declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: AskPage---------");
            System.out.println("remain = "+remain);
            System.out.println("cost = "+cost);
            for (int i=0;i<questions.size();i++) {
                System.out.println("questions = "+questions.get(i));
            }
            default_team.log();

            for (int i=0;i<select_teams.size();i++) {
                select_teams.get(i).log();
            }

            for (int i=0;i<goto_teams.size();i++) {
                goto_teams.get(i).log();
            }

            for (int i=0;i<offline_teams.size();i++) {
                offline_teams.get(i).log();
            }
        }
    }

    /**
     * Holds three lists, each with its own element type. page1 uses AskResponseItem1, page2 uses
     * AskResponseItem2 and page3 uses AskResponseItem3. All start as null until their setters
     * store the caller's lists.
     */
    public static class AskResponsePage implements Serializable {
        public List<AskResponseItem1> page1;
        public List<AskResponseItem2> page2;
        public List<AskResponseItem3> page3;

        public List<AskResponseItem1> getPage1() {return page1;}
        public void setPage1(List<AskResponseItem1> page1) {this.page1 = page1;}
        public List<AskResponseItem2> getPage2() {return page2;}
        public void setPage2(List<AskResponseItem2> page2) {this.page2 = page2;}
        public List<AskResponseItem3> getPage3() {return page3;}
        public void setPage3(List<AskResponseItem3> page3) {this.page3 = page3;}

        /**
         * Prints only the header for itself, then each list in page order. If page1 is null, the
         * header is the only output before NullPointerException, and each later null list stops
         * the output at that point.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: AskResponsePage---------");
            for (int i=0;i<page1.size();i++) {
                page1.get(i).log();
            }
            for (int i=0;i<page2.size();i++) {
                page2.get(i).log();
            }
            for (int i=0;i<page3.size();i++) {
                page3.get(i).log();
            }
        }

    }

    /**
     * id is an int, and the name and two URLs are Strings stored as given.
     */
    public static class VideoInfo implements Serializable {
        public int id;
        public String name;
        public String picUrl;
        public String videoUrl;

        public int getId() {return id;}
        public void setId(int id) {this.id = id;}
        public String getName() {return name;}
        public void setName(String name) {this.name = name;}
        /**
         * The accessors getPicurl and getVideourl lowercase the field names picUrl and videoUrl,
         * so bean-style property names differ from the field spellings.
         */
        public String getPicurl() {return picUrl;}
        public void setPicurl(String picurl) {this.picUrl = picurl;}
        public String getVideourl() {return videoUrl;}
        public void setVideourl(String videourl) {this.videoUrl = videourl;}

        /**
         * Prints all four fields in declaration order, labelled picurl and videourl.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: VideoInfo---------");
            System.out.println("id = "+id);
            System.out.println("name = "+name);
            System.out.println("picurl = "+picUrl);
            System.out.println("videourl = "+videoUrl);
        }
    }

    /**
     * teacher is a String here, not the Teacher type that Course uses, and count is a String, not
     * a number. Parsing is needed before counting or sorting.
     */
    public static class TeamVideo implements Serializable {
        public int videoid;
        public int roomid;
        public int teamid;
        public String teamname;
        public String teamicon;
        public String teacher;
        public String video_title;
        public String video_cover;
        public String video_url;
        public String count;
        /**
         * videotype is free text with no fixed set of values in this class.
         */
        public String videotype;

        public int getVideoid() {return videoid;}
        public void setVideoid(int videoid) {this.videoid = videoid;}
        public int getRoomid() {return roomid;}
        public void setRoomid(int roomid) {this.roomid = roomid;}
        public int getTeamid() {return teamid;}
        public void setTeamid(int teamid) {this.teamid = teamid;}

        public String getTeamname() {return teamname;}
        public void setTeamname(String teamname) {this.teamname = teamname;}
        public String getTeamicon() {return teamicon;}
        public void setTeamicon(String teamicon) {this.teamicon = teamicon;}
        public String getTeacher() {return teacher;}
        public void setTeacher(String teacher) {this.teacher = teacher;}
        public String getVideo_title() {return video_title;}
        public void setVideo_title(String video_title) {this.video_title = video_title;}
        public String getVideo_cover() {return video_cover;}
        public void setVideo_cover(String video_cover) {this.video_cover = video_cover;}
        public String getVideo_url() {return video_url;}
        public void setVideo_url(String video_url) {this.video_url = video_url;}
        public String getCount() {return count;}
        public void setCount(String count) {this.count = count;}
        public String getVideotype() {return videotype;}
        public void setVideotype(String videotype) {this.videotype = videotype;}

        /**
         * Prints all eleven fields in declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: TeamVideo---------");
            System.out.println("videoid = "+videoid);
            System.out.println("roomid = "+roomid);
            System.out.println("teamid = "+teamid);
            System.out.println("teamname = "+teamname);
            System.out.println("teamicon = "+teamicon);
            System.out.println("teacher = "+teacher);
            System.out.println("video_title = "+video_title);
            System.out.println("video_cover = "+video_cover);
            System.out.println("video_url = "+video_url);
            System.out.println("count = "+count);
            System.out.println("videotype = "+videotype);
        }
    }

    /**
     * viplevel is a String here, whereas MyVipTeam, VipServiceInfo, VipRoom, CourseRecord and
     * UserTeamRelatedInfo hold viplevel as an int. Moving a value between them needs conversion:
     * for example, the text 3 must go through Integer.parseInt, which throws on non-numeric text.
     */
    public static class PotentialVip implements Serializable {
        public int userid;
        public String username;
        public String viplevel;

        public int getUserid() {return userid;}
        public void setUserid(int userid) {this.userid = userid;}
        public String getUsername() {return username;}
        public void setUsername(String username) {this.username = username;}
        public String getViplevel() {return viplevel;}
        public void setViplevel(String viplevel) {this.viplevel = viplevel;}

        /**
         * Prints userid, username and viplevel in declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: PotentialVip---------");
            System.out.println("userid = "+userid);
            System.out.println("username = "+username);
            System.out.println("viplevel = "+viplevel);
        }
    }

    /**
     * profit is a String, so it can carry preformatted text such as a percent sign, but it needs
     * parsing before any arithmetic.
     */
    public static class VipZoneComment implements Serializable {
        public int id;
        public String username;
        public String profit;
        public String content;
        public String image;

        public int getId() {return id;}
        public void setId(int id) {this.id = id;}
        public String getUsername() {return username;}
        public void setUsername(String username) {this.username = username;}
        public String getProfit() {return profit;}
        public void setProfit(String profit) {this.profit = profit;}
        public String getContent() {return content;}
        public void setContent(String content) {this.content = content;}
        public String getImage() {return image;}
        public void setImage(String image) {this.image = image;}

        /**
         * Prints all five fields in declaration order. image is printed as stored.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: VipZoneComment---------");
            System.out.println("id = "+id);
            System.out.println("username = "+username);
            System.out.println("profit = "+profit);
            System.out.println("content = "+content);
            System.out.println("image = "+image);
        }
    }

    /**
     * action is a String here, but an int in PushDeviceBind. The two fields are unrelated, and
     * neither class gives their values a meaning.
     */
    public static class ClickLikeResponse implements Serializable {
        public String action;

        public String getAction() {return action;}
        public void setAction(String action) {this.action = action;}

        /**
         * Prints the single action field. An unset value shows as null.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: ClickLikeResponse---------");
            System.out.println("action = "+action);
        }
    }

    /**
     * Leaf of the CourseCurriculum to CourseSubject to ContentElement nesting. Its log prints no
     * children, so it ends each branch of that output.
     */
    public static class ContentElement implements Serializable {
        public String title;
        public String content;

        public String getTitle() {return title;}
        public void setTitle(String title) {this.title = title;}
        public String getContent() {return content;}
        public void setContent(String content) {this.content = content;}

        /**
         * Prints title and content in declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: ContentElement---------");
            System.out.println("title = "+title);
            System.out.println("content = "+content);
        }
    }

    /**
     * contentlist holds ContentElement items, while CourseCurriculum uses the same field name for
     * a list of CourseSubject. The name alone does not tell the element type, so check the
     * declared generic type before assigning.
     */
    public static class CourseSubject implements Serializable {
        public String title;
        public List<ContentElement> contentlist;

        public String getTitle() {return title;}
        public void setTitle(String title) {this.title = title;}
        public List<ContentElement> getContentlist() {return contentlist;}
        public void setContentlist(List<ContentElement> contentlist) {this.contentlist = contentlist;}

        /**
         * Prints the title, then each element's block. A null contentlist throws
         * NullPointerException after the title line, and an empty one prints just the header and
         * title.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: CourseSubject---------");
            System.out.println("title = "+title);
            for (int i=0;i<contentlist.size();i++){
                (contentlist.get(i)).log();
            }
        }
    }

    /**
     * time is a String, and contentlist holds CourseSubject items, stored by reference and printed
     * in list order.
     */
    public static class CourseCurriculum implements Serializable {
        public String time;
        public List<CourseSubject> contentlist;

        public String getTime() {return time;}
        public void setTime(String time) {this.time = time;}
        public List<CourseSubject> getContentlist() {return contentlist;}
        public void setContentlist(List<CourseSubject> contentlist) {this.contentlist = contentlist;}

        /**
         * Calls CourseSubject.log for each subject, which in turn logs each ContentElement, so the
         * output is depth first. One curriculum with two subjects of three elements each prints 1
         * + 2 + 6 = 9 banner blocks.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: CourseCurriculum---------");
            System.out.println("time = "+time);
            for (int i=0;i<contentlist.size();i++){
                (contentlist.get(i)).log();
            }
        }
    }

    /**
     * teacher is a String slot, like TeamVideo.teacher, not the Teacher type. cover and link are
     * stored as given, with no checks.
     */
    public static class CourseFree implements Serializable {
        public String title;
        public String content;
        public String teacher;
        public String cover;
        public String link;

        public String getTitle() {return title;}
        public void setTitle(String title) {this.title = title;}
        public String getContent() {return content;}
        public void setContent(String content) {this.content = content;}
        public String getTeacher() {return teacher;}
        public void setTeacher(String teacher) {this.teacher = teacher;}
        public String getCover() {return cover;}
        public void setCover(String cover) {this.cover = cover;}
        public String getLink() {return link;}
        public void setLink(String link) {this.link = link;}

        /**
         * Prints all five fields in declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: CourseFree---------");
            System.out.println("title = "+title);
            System.out.println("content = "+content);
            System.out.println("teacher = "+teacher);
            System.out.println("cover = "+cover);
            System.out.println("link = "+link);
        }
    }

    /**
     * viplevel and status are ints with no named values here. Nothing compares viplevel with any
     * user's level.
     */
    public static class CourseRecord implements Serializable {
        public int id;
        public String title;
        public String time;
        public String content;
        public int viplevel;
        public String cover;
        public String link;
        public int status;

        public int getId() {return id;}
        public void setId(int id) {this.id = id;}
        public String getTitle() {return title;}
        public void setTitle(String title) {this.title = title;}
        public String getTime() {return time;}
        public void setTime(String time) {this.time = time;}
        public String getContent() {return content;}
        public void setContent(String content) {this.content = content;}
        public int getViplevel() {return viplevel;}
        public void setViplevel(int viplevel) {this.viplevel = viplevel;}
        public String getCover() {return cover;}
        public void setCover(String cover) {this.cover = cover;}
        public String getLink() {return link;}
        public void setLink(String link) {this.link = link;}
        public int getStatus() {return status;}
        public void setStatus(int status) {this.status = status;}

        /**
         * Prints all eight fields in declaration order, ending with status.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: CourseRecord---------");
            System.out.println("id = "+id);
            System.out.println("title = "+title);
            System.out.println("time = "+time);
            System.out.println("content = "+content);
            System.out.println("viplevel = "+viplevel);
            System.out.println("cover = "+cover);
            System.out.println("link = "+link);
            System.out.println("status = "+status);
        }
    }

    /**
     * Has the same shape as CourseRecord without viplevel and cover, but it is a separate type, so
     * code handling both has to be written twice.
     */
    public static class InternalSuggestion implements Serializable {
        public int id;
        public String title;
        public String time;
        public String content;
        public String link;
        public int status;

        public int getId() {return id;}
        public void setId(int id) {this.id = id;}
        public String getTitle() {return title;}
        public void setTitle(String title) {this.title = title;}
        public String getTime() {return time;}
        public void setTime(String time) {this.time = time;}
        public String getContent() {return content;}
        public void setContent(String content) {this.content = content;}
        public String getLink() {return link;}
        public void setLink(String link) {this.link = link;}
        public int getStatus() {return status;}
        public void setStatus(int status) {this.status = status;}

        /**
         * Prints all six fields in declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: InternalSuggestion---------");
            System.out.println("id = "+id);
            System.out.println("title = "+title);
            System.out.println("time = "+time);
            System.out.println("content = "+content);
            System.out.println("link = "+link);
            System.out.println("status = "+status);
        }
    }

    /**
     * price, validtime, profitrate and opentime are Strings, while isopen, islive and roomid are
     * ints. None is derived from another, so, for example, isopen is not worked out from opentime.
     */
    public static class VipServiceInfo implements Serializable {
        public int vipid;
        public int viplevel;
        public String vipname;
        public int isopen;
        public String price;
        public String validtime;
        public String operate_name;
        /**
         * operate_name, strongest_stocks, tactics and course are free-text fields. Their accessors
         * keep the underscores, as in getOperate_name.
         */
        public String strongest_stocks;
        public String profitrate;
        public String tactics;
        public String course;
        public String opentime;
        public int islive;
        public int roomid;

        public int getVipid() {return vipid;}
        public void setVipid(int vipid) {this.vipid = vipid;}
        public int getViplevel() {return viplevel;}
        public void setViplevel(int viplevel) {this.viplevel = viplevel;}
        public String getVipname() {return vipname;}
        public void setVipname(String vipname) {this.vipname = vipname;}
        public int getIsopen() {return isopen;}
        public void setIsopen(int isopen) {this.isopen = isopen;}
        public String getPrice() {return price;}
        public void setPrice(String price) {this.price = price;}
        public String getValidtime() {return validtime;}
        public void setValidtime(String validtime) {this.validtime = validtime;}
        public String getOperate_name() {return operate_name;}
        public void setOperate_name(String operate_name) {this.operate_name = operate_name;}
        public String getStrongest_stocks() {return strongest_stocks;}
        public void setStrongest_stocks(String strongest_stocks) {this.strongest_stocks = strongest_stocks;}
        public String getProfitrate() {return profitrate;}
        public void setProfitrate(String profitrate) {this.profitrate = profitrate;}
        public String getTactics() {return tactics;}
        public void setTactics(String tactics) {this.tactics = tactics;}
        public String getCourse() {return course;}
        public void setCourse(String course) {this.course = course;}
        public String getOpentime() {return opentime;}
        public void setOpentime(String opentime) {this.opentime = opentime;}
        public int getIslive() {return islive;}
        public void setIslive(int islive) {this.islive = islive;}
        public int getRoomid() {return roomid;}
        public void setRoomid(int roomid) {this.roomid = roomid;}

        /**
         * Prints all fourteen fields in declaration order, so the output layout follows any
         * reordering of the fields.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: VipServiceInfo---------");
            System.out.println("vipid = "+vipid);
            System.out.println("viplevel = "+viplevel);
            System.out.println("vipname = "+vipname);
            System.out.println("isopen = "+isopen);
            System.out.println("price = "+price);
            System.out.println("validtime = "+validtime);
            System.out.println("operate_name = "+operate_name);
            System.out.println("strongest_stocks = "+strongest_stocks);
            System.out.println("profitrate = "+profitrate);
            System.out.println("tactics = "+tactics);
            System.out.println("course = "+course);
            System.out.println("opentime = "+opentime);
            System.out.println("islive = "+islive);
            System.out.println("roomid = "+roomid);
        }
    }

    /**
     * viptotal and profitrate are Strings and are not recomputed from vipteams. A home with two
     * teams can still report any viptotal that was set.
     */
    public static class MyVipHome implements Serializable {
        public String viptotal;
        public String profitrate;
        /**
         * vipteams stores the caller's list as is. log needs it to be non-null, while an empty
         * list prints only the home's own two lines.
         */
        public List<MyVipTeam> vipteams;

        public String getViptotal() {return viptotal;}
        public void setViptotal(String viptotal) {this.viptotal = viptotal;}
        public String getProfitrate() {return profitrate;}
        public void setProfitrate(String profitrate) {this.profitrate = profitrate;}
        public List<MyVipTeam> getVipteams() {return vipteams;}
        public void setVipteams(List<MyVipTeam> vipteams) {this.vipteams = vipteams;}

        /**
         * Prints the banner, viptotal and profitrate, then one MyVipTeam block per list element in
         * list order. A null list throws NullPointerException after the first three lines.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: MyVipHome---------");
            System.out.println("viptotal = "+viptotal);
            System.out.println("profitrate = "+profitrate);
            for (int i=0;i<vipteams.size();i++) {
                vipteams.get(i).log();
            }
        }
    }

    /**
     * viplevel is an int, while validtime is a String. Nothing here checks that validtime is in
     * the future.
     */
    public static class MyVipTeam implements Serializable {
        public int teamid;
        public String name;
        public String icon;
        public String validtime;
        public int viplevel;
        public String vipname;

        public int getTeamid() {return teamid;}
        public void setTeamid(int teamid) {this.teamid = teamid;}
        public String getName() {return name;}
        public void setName(String name) {this.name = name;}
        public String getIcon() {return icon;}
        public void setIcon(String icon) {this.icon = icon;}
        public String getValidtime() {return validtime;}
        public void setValidtime(String validtime) {this.validtime = validtime;}
        public int getViplevel() {return viplevel;}
        public void setViplevel(int viplevel) {this.viplevel = viplevel;}
        public String getVipname() {return vipname;}
        public void setVipname(String vipname) {this.vipname = vipname;}

        /**
         * Prints all six fields in declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: MyVipTeam---------");
            System.out.println("teamid = "+teamid);
            System.out.println("name = "+name);
            System.out.println("icon = "+icon);
            System.out.println("validtime = "+validtime);
            System.out.println("viplevel = "+viplevel);
            System.out.println("vipname = "+vipname);
        }
    }

    /**
     * nid, level, parentid and grouptype are stored as given. Nothing here builds a tree from
     * parentid or checks that it points to an existing nid.
     */
    public static class NavigationItem implements Serializable {
        public int nid;
        public int level;
        public int grouptype;
        public int parentid;
        public int showflag;
        /**
         * sortid and showflag are stored, not applied. Instances keep whatever order their holder
         * gives them, and nothing here hides an item based on showflag.
         */
        public int sortid;
        public String name;
        /**
         * fontcolor, curl, gateurl and icon are free text. No color or URL format is parsed.
         */
        public String fontcolor;
        public String curl;
        public String gateurl;
        public int roomid;
        public int type;
        public String icon;

        public int getNid() {return nid;}
        public void setNid(int nid) {this.nid = nid;}
        public int getLevel() {return level;}
        public void setLevel(int level) {this.level = level;}
        public int getGrouptype() {return grouptype;}
        public void setGrouptype(int grouptype) {this.grouptype = grouptype;}
        public int getParentid() {return parentid;}
        public void setParentid(int parentid) {this.parentid = parentid;}
        public int getShowflag() {return showflag;}
        public void setShowflag(int showflag) {this.showflag = showflag;}
        public int getSortid() {return sortid;}
        public void setSortid(int sortid) {this.sortid = sortid;}
        public String getName() {return name;}
        public void setName(String name) {this.name = name;}
        public String getFontcolor() {return fontcolor;}
        public void setFontcolor(String fontcolor) {this.fontcolor = fontcolor;}
        public String getCurl() {return curl;}
        public void setCurl(String curl) {this.curl = curl;}
        public String getGateurl() {return gateurl;}
        public void setGateurl(String gateurl) {this.gateurl = gateurl;}
        public int getRoomid() {return roomid;}
        public void setRoomid(int roomid) {this.roomid = roomid;}
        public int getType() {return type;}
        public void setType(int type) {this.type = type;}
        public String getIcon() {return icon;}
        public void setIcon(String icon) {this.icon = icon;}

        /**
         * Prints all thirteen fields in declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: NavigationItem---------");
            System.out.println("nid = "+nid);
            System.out.println("level = "+level);
            System.out.println("grouptype = "+grouptype);
            System.out.println("parentid = "+parentid);
            System.out.println("showflag = "+showflag);
            System.out.println("sortid = "+sortid);
            System.out.println("name = "+name);
            System.out.println("fontcolor = "+fontcolor);
            System.out.println("curl = "+curl);
            System.out.println("gateurl = "+gateurl);
            System.out.println("roomid = "+roomid);
            System.out.println("type = "+type);
            System.out.println("icon = "+icon);
        }
    }

    /**
     * Has the same fields and log layout as HomeBanner, apart from the banner text. The types are
     * distinct, so their lists cannot mix.
     */
    public static class BannerItem implements Serializable {
        public String url;
        public String type;
        public String croompic;

        public String getUrl() {return url;}
        public void setUrl(String url) {this.url = url;}
        public String getType() {return type;}
        public void setType(String type) {this.type = type;}
        public String getCroompic() {return croompic;}
        public void setCroompic(String croompic) {this.croompic = croompic;}

        /**
         * Prints url, type and croompic in declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: BannerItem---------");
            System.out.println("url = "+url);
            System.out.println("type = "+type);
            System.out.println("croompic = "+croompic);
        }
    }

    /**
     * Holds two floats and a date String. It has the same shape as OperateDataByTime, with cpi
     * where that record has trend, but the two are separate types.
     */
    public static class OperateCurveData implements Serializable {
        public float rate;
        public float cpi;
        public String date;

        public float getRate() {return rate;}
        public void setRate(float rate) {this.rate = rate;}
        public float getCpi() {return cpi;}
        public void setCpi(float cpi) {this.cpi = cpi;}
        public String getDate() {return date;}
        public void setDate(String date) {this.date = date;}

        /**
         * Prints rate, cpi and date. The floats use default conversion, so very small values print
         * in E notation.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: OperateCurveData---------");
            System.out.println("rate = "+rate);
            System.out.println("cpi = "+cpi);
            System.out.println("date = "+date);
        }
    }

    /**
     * focus, summary, trans and profit are Strings, unlike the float profit fields of
     * OperateStockProfit. Comparing the two needs parsing.
     */
    public static class OperateStock implements Serializable {
        public int operateid;
        public int teamid;
        public String teamname;
        public String teamicon;
        public String focus;
        public String summary;
        public String trans;
        public String profit;

        public int getOperateid() {return operateid;}
        public void setOperateid(int operateid) {this.operateid = operateid;}
        public int getTeamid() {return teamid;}
        public void setTeamid(int teamid) {this.teamid = teamid;}
        public String getTeamname() {return teamname;}
        public void setTeamname(String teamname) {this.teamname = teamname;}
        public String getTeamicon() {return teamicon;}
        public void setTeamicon(String teamicon) {this.teamicon = teamicon;}
        public String getFocus() {return focus;}
        public void setFocus(String focus) {this.focus = focus;}
        public String getSummary() {return summary;}
        public void setSummary(String summary) {this.summary = summary;}
        public String getTrans() {return trans;}
        public void setTrans(String trans) {this.trans = trans;}
        public String getProfit() {return profit;}
        public void setProfit(String profit) {this.profit = profit;}

        /**
         * Prints all eight fields in declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: OperateStock---------");
            System.out.println("operateid = "+operateid);
            System.out.println("teamid = "+teamid);
            System.out.println("teamname = "+teamname);
            System.out.println("teamicon = "+teamicon);
            System.out.println("focus = "+focus);
            System.out.println("summary = "+summary);
            System.out.println("trans = "+trans);
            System.out.println("profit = "+profit);
        }
    }

    public static class QuestionAnswer implements Serializable {
        public int id;
        public int roomId;
        /**
         * The answer* fields and the ask* fields form two parallel author sets. Both ids and both
         * roles are ints, and setting one set never touches the other.
         */
        public int answerAuthorId;

        public String answerAuthorName;
        public String answerAuthorHead;
        public int answerAuthorRole;

        public String answerTime;
        public String answerContent;

        public int askAuthorId;
        public String askAuthorName;
        public String askAuthorHead;
        public int askAuthorRole;

        public String askStock;
        public String askContent;
        public String askTime;

        /**
         * fromClient is an int stored as given, with no fixed values in this class.
         */
        public int fromClient;
        /**
         * isAskExpand and isAnswerExpand start false, have no accessors and are not printed by
         * log. They can be read or changed only through the public fields.
         */
        public boolean isAskExpand = false;
        public boolean isAnswerExpand = false;

        public int getId() {return id;}
        public void setId(int id) {this.id = id;}
        public int getRoomid() {return roomId;}
        public void setRoomid(int roomid) {this.roomId = roomid;}
        public int getAnswerauthorid() {return answerAuthorId;}
        public void setAnswerauthorid(int answerauthorid) {this.answerAuthorId = answerauthorid;}
        public String getAnswerauthorname() {return answerAuthorName;}
        public void setAnswerauthorname(String answerauthorname) {this.answerAuthorName = answerauthorname;}
        public String getAnswerauthorhead() {return answerAuthorHead;}
        public void setAnswerauthorhead(String answerauthorhead) {this.answerAuthorHead = answerauthorhead;}
        public int getAnswerauthorrole() {return answerAuthorRole;}
        public void setAnswerauthorrole(int answerauthorrole) {this.answerAuthorRole = answerauthorrole;}
        public String getAnswertime() {return answerTime;}
        public void setAnswertime(String answertime) {this.answerTime = answertime;}
        public String getAnswercontent() {return answerContent;}
        public void setAnswercontent(String answercontent) {this.answerContent = answercontent;}

        public int getAskauthorid() {return askAuthorId;}
        public void setAskauthorid(int askauthorid) {this.askAuthorId = askauthorid;}
        public String getAskauthorname() {return askAuthorName;}
        public void setAskauthorname(String askauthorname) {this.askAuthorName = askauthorname;}
        public String getAskauthorhead() {return askAuthorHead;}
        public void setAskauthorhead(String askauthorhead) {this.askAuthorHead = askauthorhead;}
        public int getAskauthorrole() {return askAuthorRole;}
        public void setAskauthorrole(int askauthorrole) {this.askAuthorRole = askauthorrole;}
        public String getAskstock() {return askStock;}
        public void setAskstock(String askstock) {this.askStock = askstock;}
        public String getAskcontent() {return askContent;}
        public void setAskcontent(String askcontent) {this.askContent = askcontent;}
        public String getAsktime() {return askTime;}
        public void setAsktime(String asktime) {this.askTime = asktime;}

        public int getFromclient() {return fromClient;}
        public void setFromclient(int fromclient) {this.fromClient = fromclient;}

        /**
         * Prints the sixteen data fields, grouping them as ids, the answer set, the ask set, then
         * fromclient. The two expand flags are left out.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: QuestionAnswer---------");
            System.out.println("id = "+id);
            System.out.println("roomid = "+roomId);
            System.out.println("answerauthorid = "+answerAuthorId);
            System.out.println("answerauthorname = "+answerAuthorName);
            System.out.println("answerauthorhead = "+answerAuthorHead);
            System.out.println("answerauthorrole = "+answerAuthorRole);

            System.out.println("answertime = "+answerTime);
            System.out.println("answercontent = "+answerContent);
            System.out.println("askauthorid = "+askAuthorId);
            System.out.println("askauthorname = "+askAuthorName);
            System.out.println("askauthorhead = "+askAuthorHead);
            System.out.println("askauthorrole = "+askAuthorRole);
            System.out.println("askstock = "+askStock);
            System.out.println("askcontent = "+askContent);
            System.out.println("asktime = "+askTime);
            System.out.println("fromclient = "+fromClient);
        }
    }

    /**
     * Holds an ask side and an answer side, like QuestionAnswer, plus viewpointId and title. It is
     * a separate type with no shared base.
     */
    public static class MailReply implements Serializable {
        public int id;            //回复Id

        public int roomId; //回复所属的房间Id
        public int viewpointId;

        public String title;
        /**
         * askAuthorId is an int, but answerAuthorId is a String, while QuestionAnswer holds both
         * author ids as ints. Moving values between these records needs a conversion in one
         * direction and parsing in the other.
         */
        public int askAuthorId;
        public String askAuthorName;
        public String askAuthorHead;
        public int askAuthorRole;
        public String askContent;
        public String askTime;

        public String answerAuthorId;
        public String answerAuthorName;
        public String answerAuthorHead;
        public int answerAuthorRole;
        public String answerTime;
        public String answerContent;
        public int fromClient;


        /**
         * The two expand flags start false, have no accessors and are not printed by log. Code
         * changes them by writing the fields directly.
         */
        public boolean isAskExpand = false;
        public boolean isAnswerExpand = false;

        public int getId() {return id;}
        public void setId(int id) {this.id = id;}
        public int getRoomid() {return roomId;}
        public void setRoomid(int roomid) {this.roomId = roomid;}
        public int getViewpointid() {return viewpointId;}
        public void setViewpointid(int viewpointid) {this.viewpointId = viewpointid;}
        public String getTitle() {return title;}
        public void setTitle(String title) {this.title = title;}
        public int getAskauthorid() {return askAuthorId;}
        public void setAskauthorid(int askauthorid) {this.askAuthorId = askauthorid;}
        public String getAskauthorname() {return askAuthorName;}
        public void setAskauthorname(String askauthorname) {this.askAuthorName = askauthorname;}
        public String getAskauthorhead() {return askAuthorHead;}
        public void setAskauthorhead(String askauthorhead) {this.askAuthorHead = askauthorhead;}
        public int getAskauthorrole() {return askAuthorRole;}
        public void setAskauthorrole(int askauthorrole) {this.askAuthorRole = askauthorrole;}
        public String getAskcontent() {return askContent;}
        public void setAskcontent(String askcontent) {this.askContent = askcontent;}
        public String getAsktime() {return askTime;}
        public void setAsktime(String asktime) {this.askTime = asktime;}

        public String getAnswerauthorid() {return answerAuthorId;}
        public void setAnswerauthorid(String answerauthorid) {this.answerAuthorId = answerauthorid;}
        public String getAnswerauthorname() {return answerAuthorName;}
        public void setAnswerauthorname(String answerauthorname) {this.answerAuthorName = answerauthorname;}
        public String getAnswerauthorhead() {return answerAuthorHead;}
        public void setAnswerauthorhead(String answerauthorhead) {this.answerAuthorHead = answerauthorhead;}
        public int getAnswerauthorrole() {return answerAuthorRole;}
        public void setAnswerauthorrole(int answerauthorrole) {this.answerAuthorRole = answerauthorrole;}
        public String getAnswertime() {return answerTime;}
        public void setAnswertime(String answertime) {this.answerTime = answertime;}
        public String getAnswercontent() {return answerContent;}
        public void setAnswercontent(String answercontent) {this.answerContent = answercontent;}

        public int getFromclient() {return fromClient;}
        public void setFromclient(int fromclient) {this.fromClient = fromclient;}

        /**
         * Prints the seventeen data fields in declaration order. The expand flags are left out.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: MailReply---------");
            System.out.println("id = "+id);
            System.out.println("roomid = "+roomId);
            System.out.println("viewpointid = "+viewpointId);
            System.out.println("title = "+title);
            System.out.println("askauthorid = "+askAuthorId);
            System.out.println("askauthorname = "+askAuthorName);
            System.out.println("askauthorhead = "+askAuthorHead);
            System.out.println("askauthorrole = "+askAuthorRole);
            System.out.println("askcontent = "+askContent);
            System.out.println("asktime = "+askTime);

            System.out.println("answerauthorid = "+answerAuthorId);
            System.out.println("answerauthorname = "+answerAuthorName);
            System.out.println("answerauthorhead = "+answerAuthorHead);
            System.out.println("answerauthorrole = "+answerAuthorRole);

            System.out.println("answertime = "+answerTime);
            System.out.println("answercontent = "+answerContent);
            System.out.println("fromclient = "+fromClient);
        }
    }

    public static class SystemMessage implements Serializable {
        public int id;            //系统消息Id
        public String title;   //消息标题
        public String content; //消息内容
        public String publishTime; //发布时间
        /**
         * isExpand starts false, has no accessor and is not printed by log. It is reachable only
         * as a public field.
         */
        public boolean isExpand = false;

        public int getId() {return id;}
        public void setId(int id) {this.id = id;}
        public String getTitle() {return title;}
        public void setTitle(String title) {this.title = title;}
        public String getContent() {return content;}
        public void setContent(String content) {this.content = content;}
        public String getPublishtime() {return publishTime;}
        public void setPublishtime(String publishtime) {this.publishTime = publishtime;}

        /**
         * Prints id, title, content and publishtime. isExpand is left out.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: SystemMessage---------");
            System.out.println("id = "+id);
            System.out.println("title = "+title);
            System.out.println("content = "+content);
            System.out.println("publishtime = "+publishTime);
        }
    }

    public static class ConsumeRank implements Serializable {
        public String userName; //用户昵称
        public int headId; //用户头像Id
        /**
         * consume is a long, so totals above 2147483647 fit without the wraparound that an int
         * would have. Its accessors use the same long type.
         */
        public long consume; //消费


        public String getUsername() {return userName;}
        public void setUsername(String username) {this.userName = username;}
        public int getHeadid() {return headId;}
        public void setHeadid(int headid) {this.headId = headid;}
        public long getConsume() {return consume;}
        public void setConsume(long consume) {this.consume = consume;}

        /**
         * Prints all three fields in declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: ConsumeRank---------");
            System.out.println("username = "+userName);
            System.out.println("headid = "+headId);
            System.out.println("consume = "+consume);
        }
    }

    /**
     * originalPrice and discountPrice are floats, and no discount is computed from them. For 100.0
     * and 80.0, the 20 percent reduction has to be worked out by the caller, and nothing checks
     * that the discount price is lower.
     */
    public static class ChargeRule implements Serializable {
        public float originalPrice;
        public float discountPrice;
        public int coinCount;

        public float getOriginalprice() {return originalPrice;}
        public void setOriginalprice(float originalprice) {this.originalPrice = originalprice;}
        public float getDiscountprice() {return discountPrice;}
        public void setDiscountprice(float discountprice) {this.discountPrice = discountprice;}
        public int getCoincount() {return coinCount;}
        public void setCoincount(int coincount) {this.coinCount = coincount;}

        /**
         * Prints all three fields. The prices use float conversion, so 80 prints as 80.0.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: ChargeRule---------");
            System.out.println("originalprice = "+originalPrice);
            System.out.println("discountprice = "+discountPrice);
            System.out.println("coincount = "+coinCount);
        }
    }

    /**
     * The video and attachment slots each pair a URL with a name. Each pair is set independently,
     * so a URL can exist without its name, or the reverse.
     */
    public static class PrivateServiceDetail implements Serializable {
        public String title;
        public String content;
        public String publishTime;
        public String videoUrl;
        public String videoName;
        public String attachmentUrl;
        public String attachmentName;
        /**
         * operateStockId is an int id. Nothing here loads or checks an OperateStock record for it.
         */
        public int operateStockId;
        public String html5Url;

        public String getTitle() {return title;}
        public void setTitle(String title) {this.title = title;}
        public String getContent() {return content;}
        public void setContent(String content) {this.content = content;}
        public String getPublishtime() {return publishTime;}
        public void setPublishtime(String publishtime) {this.publishTime = publishtime;}
        public String getVideourl() {return videoUrl;}
        public void setVideourl(String videourl) {this.videoUrl = videourl;}
        public String getVideoname() {return videoName;}
        public void setVideoname(String videoname) {this.videoName = videoname;}
        public String getAttachmenturl() {return attachmentUrl;}
        public void setAttachmenturl(String attachmenturl) {this.attachmentUrl = attachmenturl;}
        public String getAttachmentname() {return attachmentName;}
        public void setAttachmentname(String attachmentname) {this.attachmentName = attachmentname;}
        public int getOperatestockid() {return operateStockId;}
        public void setOperatestockid(int operatestockid) {this.operateStockId = operatestockid;}
        public String getHtml5url() {return html5Url;}
        public void setHtml5url(String html5url) {this.html5Url = html5url;}

        /**
         * Prints all nine fields in declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: PrivateServiceDetail---------");
            System.out.println("title = "+title);
            System.out.println("content = "+content);
            System.out.println("publishtime = "+publishTime);
            System.out.println("videourl = "+videoUrl);
            System.out.println("videoname = "+videoName);
            System.out.println("attachmenturl = "+attachmentUrl);
            System.out.println("attachmentname = "+attachmentName);
            System.out.println("operatestockid = "+operateStockId);
            System.out.println("html5url = "+html5Url);
        }
    }

    /**
     * id and roomId are ints, and the rest are Strings stored as given. roomUrl is not derived
     * from roomId.
     */
    public static class PrivateServiceSummary implements Serializable {
        public int id;
        public String title;
        public String cover;
        public String summary;
        public String publishTime;
        public String teamName;
        public int roomId;
        public String roomUrl;

        public int getId() {return id;}
        public void setId(int id) {this.id = id;}
        public String getTitle() {return title;}
        public void setTitle(String title) {this.title = title;}
        public String getCover() {return cover;}
        public void setCover(String cover) {this.cover = cover;}
        public String getSummary() {return summary;}
        public void setSummary(String summary) {this.summary = summary;}
        public String getPublishtime() {return publishTime;}
        public void setPublishtime(String publishtime) {this.publishTime = publishtime;}
        public String getTeamname() {return teamName;}
        public void setTeamname(String teamname) {this.teamName = teamname;}
        public int getRoomid() {return roomId;}
        public void setRoomid(int roomid) {this.roomId = roomid;}
        public String getRoomurl() {return roomUrl;}
        public void setRoomurl(String roomurl) {this.roomUrl = roomurl;}

        /**
         * Prints all eight fields in declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: PrivateServiceSummary---------");
            System.out.println("id = "+id);
            System.out.println("title = "+title);
            System.out.println("cover = "+cover);
            System.out.println("summary = "+summary);
            System.out.println("publishtime = "+publishTime);
            System.out.println("teamname = "+teamName);
            System.out.println("roomid = "+roomId);
            System.out.println("roomurl = "+roomUrl);
        }
    }

    public static class PrivateServiceLevelDescription implements Serializable {
        public int levelId;
        public String levelName;
        public String description;
        public String buytime;
        /**
         * The field is spelled expirtiontime, and its accessors getExpirtiontime and
         * setExpirtiontime follow that spelling. buytime and expirtiontime are Strings that
         * nothing here compares.
         */
        public String expirtiontime;
        public float buyPrice;
        public float updatePrice;
        public int isopen;
        /**
         * maxnum is an int with no check against any count here, and isopen is not derived from
         * it.
         */
        public int maxnum;

        public int getLevelid() {return levelId;}
        public void setLevelid(int levelid) {this.levelId = levelid;}
        public String getLevelname() {return levelName;}
        public void setLevelname(String levelname) {this.levelName = levelname;}
        public String getDescription() {return description;}
        public void setDescription(String description) {this.description = description;}
        public String getBuytime() {return buytime;}
        public void setBuytime(String buytime) {this.buytime = buytime;}
        public String getExpirtiontime() {return expirtiontime;}
        public void setExpirtiontime(String expirtiontime) {this.expirtiontime = expirtiontime;}
        public float getBuyprice() {return buyPrice;}
        public void setBuyprice(float buyprice) {this.buyPrice = buyprice;}
        public float getUpdateprice() {return updatePrice;}
        public void setUpdateprice(float updateprice) {this.updatePrice = updateprice;}
        public int getIsopen() {return isopen;}
        public void setIsopen(int isopen) {this.isopen = isopen;}
        public int getMaxnum() {return maxnum;}
        public void setMaxnum(int maxnum) {this.maxnum = maxnum;}

        /**
         * Prints all nine fields in declaration order. The two float prices use default
         * conversion.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: PrivateServiceLevelDescription---------");
            System.out.println("levelid = "+levelId);
            System.out.println("levelname = "+levelName);
            System.out.println("description = "+description);
            System.out.println("buytime = "+buytime);
            System.out.println("expirtiontime = "+expirtiontime);
            System.out.println("buyprice = "+buyPrice);
            System.out.println("updateprice = "+updatePrice);
            System.out.println("isopen = "+isopen);
            System.out.println("maxnum = "+maxnum);
        }
    }

    //排行战队
    public static class TeamTopN implements Serializable {
        /**
         * yieldRate is a float. The ranking order is held by whatever list contains the instances,
         * not by this record, which has no rank field.
         */
        public String teamName;
        public String teamIcon;
        public float yieldRate;

        public String getTeamname() {return teamName;}
        public void setTeamname(String teamname) {this.teamName = teamname;}
        public String getTeamicon() {return teamIcon;}
        public void setTeamicon(String teamicon) {this.teamIcon = teamicon;}
        public float getYieldrate() {return yieldRate;}
        public void setYieldrate(float yieldrate) {this.yieldRate = yieldrate;}

        /**
         * Prints teamname, teamicon and yieldrate in declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: TeamTopN---------");
            System.out.println("teamname = "+teamName);
            System.out.println("teamicon = "+teamIcon);
            System.out.println("yieldrate = "+yieldRate);
        }
    }

    //小红点
    public static class Unread implements Serializable {
        public int system; //系统消息未读个数
        public int answer; //提问未读个数
        public int reply;  //回复未读个数
        public int privateService;  //私人服务未读个数

        /**
         * The four counters are independent ints. Their sum is not stored here, and
         * TotalUnread.total is a separate value that nothing keeps equal to it: counts of 2, 1, 0
         * and 3 make 6 only if some other code sets total to 6.
         */
        public int getSystem() {return system;}
        public void setSystem(int system) {this.system = system;}
        public int getAnswer() {return answer;}
        public void setAnswer(int answer) {this.answer = answer;}
        public int getReply() {return reply;}
        public void setReply(int reply) {this.reply = reply;}
        public int getPrivateservice() {return privateService;}
        public void setPrivateservice(int privateService) {this.privateService = privateService;}

        /**
         * Prints all four counters in declaration order.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: Unread---------");
            System.out.println("system = "+system);
            System.out.println("answer = "+answer);
            System.out.println("reply = "+reply);
            System.out.println("privateservice = "+privateService);
        }
    }

    //首页小红点
    public static class TotalUnread implements Serializable {
        /**
         * total is a single int set directly. It is not computed from any Unread record.
         */
        public int total;

        public int getTotal() {return total;}
        public void setTotal(int total) {this.total = total;}

        /**
         * Prints the single total field. An unset record shows 0.
         */
        public void log() {
            System.out.println("--------Receive message JAVA: TotalUnread---------");
            System.out.println("total = "+total);
        }
    }
}
