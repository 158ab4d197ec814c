/*
 * Defines plain message holders, one static nested class per message kind, that carry protocol
 * values as public int, long and String fields. Every nested class implements Serializable,
 * exposes each field both directly and through a get/set pair that only reads or assigns it, and
 * offers log(), which writes a header line and then one "name = value" line per field to
 * System.out. The classes share no state and never call one another, so data moves only by a
 * caller filling fields, handing the object on and reading them back. Five password-like Strings
 * are masked in log() output.
 */
package com.obmelix.protocol.jni;

import java.io.Serializable;

/**
 * Serves only as a namespace: it declares no fields or methods of its own, and because every
 * nested class is static, each can be built and serialized without an enclosing instance.
 * Serializable is a marker interface and adds no methods. With no serialVersionUID declared, Java
 * derives one from each class's shape, so adding, removing or retyping a field changes that id,
 * and bytes written under the old shape then fail to deserialize.
 */
public class CommonroomMessage {

	/**
	 * Holds userid and roomid as plain ints. Both default to 0 when unset, so a fresh instance
	 * logs "userid = 0" and "roomid = 0", and that output looks the same as an explicit 0. Because
	 * the fields are public, writing r.roomid = 3 and calling r.setRoomid(3) have the same effect.
	 */
	public static class ClientPingResp implements Serializable {
		public int userid;
		public int roomid;
	
		public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
		public int getRoomid() {
			return this.roomid;
		}
		public void setRoomid(int value) {
		    this.roomid = value;
		}
	
	
		/**
		 * Prints three lines in fixed order: the header, then userid, then roomid. For userid 7
		 * and roomid 12 it prints "userid = 7" and then "roomid = 12". Output goes straight to
		 * System.out rather than through a logging framework, so it interleaves with any other
		 * console output.
		 */
		public void log () {
			System.out.println("--------Receive message JAVA: ClientPingResp---------");
			System.out.println("userid = " + this.userid);
			System.out.println("roomid = " + this.roomid);
		}
	}
	
	/**
	 * Holds the two ints userid and vcbid. The setters add no checks, so negative or zero ids are
	 * stored as passed.
	 */
	public static class PreJoinRoomReq implements Serializable {
		public int userid;
		public int vcbid;
	
		public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
		public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
	
	
		/**
		 * Prints the header, then userid and vcbid, one per line, in declaration order.
		 */
		public void log () {
			System.out.println("--------Receive message JAVA: PreJoinRoomReq---------");
			System.out.println("userid = " + this.userid);
			System.out.println("vcbid = " + this.vcbid);
		}
	}

	/**
	 * Has the same userid and vcbid pair as PreJoinRoomReq plus an int result. Nothing in the
	 * class interprets result, so any meaning of its values lives in the code that reads it.
	 */
	public static class PreJoinRoomResp implements Serializable {
		public int userid;
		public int vcbid;
		public int result;
	
		public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
		public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
		public int getResult() {
			return this.result;
		}
		public void setResult(int value) {
		    this.result = value;
		}
	
	
		/**
		 * Adds a result line after the two ids. When result was never set it prints "result = 0",
		 * which looks the same as an explicit 0.
		 */
		public void log () {
			System.out.println("--------Receive message JAVA: PreJoinRoomResp---------");
			System.out.println("userid = " + this.userid);
			System.out.println("vcbid = " + this.vcbid);
			System.out.println("result = " + this.result);
		}
	}

	/**
	 * The widest request shape here: six leading ints, five Strings, then three more ints,
	 * fourteen fields in all. The String fields start as null and the setters accept null, so a
	 * caller that skips a setter leaves a null that every reader must be ready for.
	 */
	public static class JoinRoomReq implements Serializable {
		public int userid;
		public int vcbid;
		public int devtype;
		public int time;
		/**
		 * Any 32-bit pattern stored here is read back as signed. An unsigned value such as
		 * 4294967295 would be held as -1, and Integer.toUnsignedLong(crc32) gives back 4294967295.
		 */
		public int crc32;
		public int coremessagever;
		/**
		 * log() never prints the contents of cuserpwd or croompwd, but getCuserpwd and getCroompwd
		 * return them as stored, and so does direct field access.
		 */
		public String cuserpwd;
		public String croompwd;
		/**
		 * The fields cSerial, cMacAddr and cIpAddr use inner capitals, while their accessors are
		 * spelled getCserial, getCmacaddr and getCipaddr. JavaBeans introspection therefore
		 * reports the properties cserial, cmacaddr and cipaddr, so code that finds fields by name
		 * and code that finds properties by accessor must use the two different spellings.
		 */
		public String cSerial;
		public String cMacAddr;
		public String cIpAddr;
		public int bloginSource;
		public int reserve1;
		public int reserve2;
	
		public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
		public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
		public int getDevtype() {
			return this.devtype;
		}
		public void setDevtype(int value) {
		    this.devtype = value;
		}
		public int getTime() {
			return this.time;
		}
		public void setTime(int value) {
		    this.time = value;
		}
		public int getCrc32() {
			return this.crc32;
		}
		public void setCrc32(int value) {
		    this.crc32 = value;
		}
		public int getCoremessagever() {
			return this.coremessagever;
		}
		public void setCoremessagever(int value) {
		    this.coremessagever = value;
		}
		public String getCuserpwd() {
			return this.cuserpwd;
		}
		public void setCuserpwd(String value) {
		    this.cuserpwd = value;
		}
		public String getCroompwd() {
			return this.croompwd;
		}
		public void setCroompwd(String value) {
		    this.croompwd = value;
		}
		public String getCserial() {
			return this.cSerial;
		}
		public void setCserial(String value) {
		    this.cSerial = value;
		}
		public String getCmacaddr() {
			return this.cMacAddr;
		}
		public void setCmacaddr(String value) {
		    this.cMacAddr = value;
		}
		public String getCipaddr() {
			return this.cIpAddr;
		}
		public void setCipaddr(String value) {
		    this.cIpAddr = value;
		}
		public int getBloginsource() {
			return this.bloginSource;
		}
		public void setBloginsource(int value) {
		    this.bloginSource = value;
		}
		public int getReserve1() {
			return this.reserve1;
		}
		public void setReserve1(int value) {
		    this.reserve1 = value;
		}
		public int getReserve2() {
			return this.reserve2;
		}
		public void setReserve2(int value) {
		    this.reserve2 = value;
		}
	
	
		/**
		 * Prints all fourteen fields in declaration order, using the lowercase accessor-style
		 * labels such as "cserial" and "cmacaddr" rather than the field spellings. The two
		 * password Strings are masked, while cSerial, cMacAddr and cIpAddr print verbatim.
		 */
		public void log () {
			System.out.println("--------Receive message JAVA: JoinRoomReq---------");
			System.out.println("userid = " + this.userid);
			System.out.println("vcbid = " + this.vcbid);
			System.out.println("devtype = " + this.devtype);
			System.out.println("time = " + this.time);
			System.out.println("crc32 = " + this.crc32);
			System.out.println("coremessagever = " + this.coremessagever);
			// The ternary has type String. When cuserpwd is null, concatenation appends the text
			// "null", giving "cuserpwd = null"; when it is set to any value, the line is "cuserpwd
			// = ***". The stored text never reaches the output, and the same rule applies to
			// croompwd on the next line.
			System.out.println("cuserpwd = " + (this.cuserpwd == null ? null : "***"));
			System.out.println("croompwd = " + (this.croompwd == null ? null : "***"));
			System.out.println("cserial = " + this.cSerial);
			System.out.println("cmacaddr = " + this.cMacAddr);
			System.out.println("cipaddr = " + this.cIpAddr);
			System.out.println("bloginsource = " + this.bloginSource);
			System.out.println("reserve1 = " + this.reserve1);
			System.out.println("reserve2 = " + this.reserve2);
		}
	}

	/**
	 * Holds 24 fields: 17 ints, 4 longs and 3 Strings. The longs nk, nb, nlotterypool and
	 * naccess_times can hold values beyond the int limit of 2147483647. Copying one of them into
	 * an int needs an explicit cast that keeps only the low 32 bits, so 4294967297L becomes 1.
	 */
	public static class JoinRoomResp implements Serializable {
		public int userid;
		public int vcbid;
		public int roomtype;
		public int busepwd;
		/**
		 * The accessors for bIsCollectRoom are getBiscollectroom and setBiscollectroom, and log()
		 * labels it "biscollectroom". The JavaBeans property name therefore differs in case from
		 * the field name.
		 */
		public int bIsCollectRoom;
		public int devtype;
		public int seats;
		public int groupid;
		public int runstate;
		public int creatorid;
		public int op1id;
		public int op2id;
		public int op3id;
		public int op4id;
		public int inroomstate;
		public long nk;
		public long nb;
		public long nlotterypool;
		public int nchestnum;
		public String cname;
		public String cmediaaddr;
		public String cpwd;
		/**
		 * This field is a long while ncollect_times is an int, so the two cannot be swapped
		 * without a cast. Their accessors keep the underscore, as in getNaccess_times.
		 */
		public long naccess_times;
		public int ncollect_times;
	
		public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
		public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
		public int getRoomtype() {
			return this.roomtype;
		}
		public void setRoomtype(int value) {
		    this.roomtype = value;
		}
		public int getBusepwd() {
			return this.busepwd;
		}
		public void setBusepwd(int value) {
		    this.busepwd = value;
		}
		public int getBiscollectroom() {
			return this.bIsCollectRoom;
		}
		public void setBiscollectroom(int value) {
		    this.bIsCollectRoom = value;
		}
		public int getDevtype() {
			return this.devtype;
		}
		public void setDevtype(int value) {
		    this.devtype = value;
		}
		public int getSeats() {
			return this.seats;
		}
		public void setSeats(int value) {
		    this.seats = value;
		}
		public int getGroupid() {
			return this.groupid;
		}
		public void setGroupid(int value) {
		    this.groupid = value;
		}
		public int getRunstate() {
			return this.runstate;
		}
		public void setRunstate(int value) {
		    this.runstate = value;
		}
		public int getCreatorid() {
			return this.creatorid;
		}
		public void setCreatorid(int value) {
		    this.creatorid = value;
		}
		public int getOp1id() {
			return this.op1id;
		}
		public void setOp1id(int value) {
		    this.op1id = value;
		}
		public int getOp2id() {
			return this.op2id;
		}
		public void setOp2id(int value) {
		    this.op2id = value;
		}
		public int getOp3id() {
			return this.op3id;
		}
		public void setOp3id(int value) {
		    this.op3id = value;
		}
		public int getOp4id() {
			return this.op4id;
		}
		public void setOp4id(int value) {
		    this.op4id = value;
		}
		public int getInroomstate() {
			return this.inroomstate;
		}
		public void setInroomstate(int value) {
		    this.inroomstate = value;
		}
		public long getNk() {
			return this.nk;
		}
		public void setNk(long value) {
		    this.nk = value;
		}
		public long getNb() {
			return this.nb;
		}
		public void setNb(long value) {
		    this.nb = value;
		}
		public long getNlotterypool() {
			return this.nlotterypool;
		}
		public void setNlotterypool(long value) {
		    this.nlotterypool = value;
		}
		public int getNchestnum() {
			return this.nchestnum;
		}
		public void setNchestnum(int value) {
		    this.nchestnum = value;
		}
		public String getCname() {
			return this.cname;
		}
		public void setCname(String value) {
		    this.cname = value;
		}
		public String getCmediaaddr() {
			return this.cmediaaddr;
		}
		public void setCmediaaddr(String value) {
		    this.cmediaaddr = value;
		}
		public String getCpwd() {
			return this.cpwd;
		}
		public void setCpwd(String value) {
		    this.cpwd = value;
		}
		public long getNaccess_times() {
			return this.naccess_times;
		}
		public void setNaccess_times(long value) {
		    this.naccess_times = value;
		}
		public int getNcollect_times() {
			return this.ncollect_times;
		}
		public void setNcollect_times(int value) {
		    this.ncollect_times = value;
		}


		/**
		 * Prints every field in declaration order and masks cpwd the same way as JoinRoomReq:
		 * "***" when set and "null" when not. Longs print in full decimal, so an nk of 5000000000L
		 * appears as "nk = 5000000000". cname and cmediaaddr print as stored.
		 */
		public void log () {
			System.out.println("--------Receive message JAVA: JoinRoomResp---------");
			System.out.println("userid = " + this.userid);
			System.out.println("vcbid = " + this.vcbid);
			System.out.println("roomtype = " + this.roomtype);
			System.out.println("busepwd = " + this.busepwd);
			System.out.println("biscollectroom = " + this.bIsCollectRoom);
			System.out.println("devtype = " + this.devtype);
			System.out.println("seats = " + this.seats);
			System.out.println("groupid = " + this.groupid);
			System.out.println("runstate = " + this.runstate);
			System.out.println("creatorid = " + this.creatorid);
			System.out.println("op1id = " + this.op1id);
			System.out.println("op2id = " + this.op2id);
			System.out.println("op3id = " + this.op3id);
			System.out.println("op4id = " + this.op4id);
			System.out.println("inroomstate = " + this.inroomstate);
			System.out.println("nk = " + this.nk);
			System.out.println("nb = " + this.nb);
			System.out.println("nlotterypool = " + this.nlotterypool);
			System.out.println("nchestnum = " + this.nchestnum);
			System.out.println("cname = " + this.cname);
			System.out.println("cmediaaddr = " + this.cmediaaddr);
			System.out.println("cpwd = " + (this.cpwd == null ? null : "***"));
			System.out.println("naccess_times = " + this.naccess_times);
			System.out.println("ncollect_times = " + this.ncollect_times);
		}
	}

	/**
	 * Pairs errid with the two ints data1 and data2. The class gives them no meaning and ties
	 * neither data field to particular errid values, so any such mapping lives in the code that
	 * reads them.
	 */
	public static class JoinRoomErr implements Serializable {
		public int userid;
		public int vcbid;
		public int errid;
		public int data1;
		public int data2;
	
		public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
		public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
		public int getErrid() {
			return this.errid;
		}
		public void setErrid(int value) {
		    this.errid = value;
		}
		public int getData1() {
			return this.data1;
		}
		public void setData1(int value) {
		    this.data1 = value;
		}
		public int getData2() {
			return this.data2;
		}
		public void setData2(int value) {
		    this.data2 = value;
		}
	
	
		/**
		 * Prints the header, then userid, vcbid, errid, data1 and data2. All five are ints, so any
		 * field left unset shows 0.
		 */
		public void log () {
			System.out.println("--------Receive message JAVA: JoinRoomErr---------");
			System.out.println("userid = " + this.userid);
			System.out.println("vcbid = " + this.vcbid);
			System.out.println("errid = " + this.errid);
			System.out.println("data1 = " + this.data1);
			System.out.println("data2 = " + this.data2);
		}
	}

	/**
	 * messageid is the only long in this type. setMessageid takes a long, so passing an int widens
	 * without loss. Reading it into an int needs a cast, and that cast drops the high 32 bits.
	 */
	public static class AfterJoinRoomReq implements Serializable {
		public int userid;
		public int vcbid;
		public long messageid;
		public int actionid;
	
		public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
		public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
		public long getMessageid() {
			return this.messageid;
		}
		public void setMessageid(long value) {
		    this.messageid = value;
		}
		public int getActionid() {
			return this.actionid;
		}
		public void setActionid(int value) {
		    this.actionid = value;
		}
	
	
		/**
		 * Prints the header, then userid, vcbid, messageid and actionid in declaration order.
		 */
		public void log () {
			System.out.println("--------Receive message JAVA: AfterJoinRoomReq---------");
			System.out.println("userid = " + this.userid);
			System.out.println("vcbid = " + this.vcbid);
			System.out.println("messageid = " + this.messageid);
			System.out.println("actionid = " + this.actionid);
		}
	}

    /**
     * Has the same two-int shape as PreJoinRoomReq, userid and vcbid, but is a separate type, so
     * one cannot be passed where the other is expected even when the contents match.
     */
    public static class UserExitRoomInfo implements Serializable {
    	public int userid;
    	public int vcbid;
    
    	public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    
    	/**
    	 * Prints the header, then userid and vcbid.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: UserExitRoomInfo---------");
    		System.out.println("userid = " + this.userid);
    		System.out.println("vcbid = " + this.vcbid);
    	}
    }

    /**
     * Names the two users involved only by srcid and toid and has no userid field, so code that
     * reads userid from other types must pick one of these here. resonid and mins are plain ints
     * stored as passed, with no range check.
     */
    public static class UserKickoutRoomInfo implements Serializable {
    	public int vcbid;
    	public int srcid;
    	public int toid;
    	public int resonid;
    	public int mins;
    
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getSrcid() {
			return this.srcid;
		}
		public void setSrcid(int value) {
		    this.srcid = value;
		}
    	public int getToid() {
			return this.toid;
		}
		public void setToid(int value) {
		    this.toid = value;
		}
    	public int getResonid() {
			return this.resonid;
		}
		public void setResonid(int value) {
		    this.resonid = value;
		}
    	public int getMins() {
			return this.mins;
		}
		public void setMins(int value) {
		    this.mins = value;
		}
    
    	/**
    	 * Prints the header, then vcbid, srcid, toid, resonid and mins in declaration order.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: UserKickoutRoomInfo---------");
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("srcid = " + this.srcid);
    		System.out.println("toid = " + this.toid);
    		System.out.println("resonid = " + this.resonid);
    		System.out.println("mins = " + this.mins);
    	}
    }

    /**
     * Repeats the five fields of UserKickoutRoomInfo and adds textlen and content, but it does not
     * inherit from that class. The two are unrelated types, so a handler written for one will not
     * accept the other, and each must be filled separately.
     */
    public static class UserKickoutRoomInfo_ext implements Serializable {
		  public int vcbid;
		  public int srcid;
		  public int toid;
		  public int resonid;
		  public int mins;
		  /**
		   * Stored independently of content: setContent does not update textlen, and setTextlen
		   * does not touch content. A caller that changes one must set the other itself if any
		   * reader compares them.
		   */
		  public int textlen;
		  public String content;
	
		  public int getVcbid() {
			   return this.vcbid;
		  }
		  public void setVcbid(int value) {
			   this.vcbid = value;
		  }
		  public int getSrcid() {
			   return this.srcid;
		  }
		  public void setSrcid(int value) {
			   this.srcid = value;
		  }
		  public int getToid() {
			   return this.toid;
		  }
		  public void setToid(int value) {
			   this.toid = value;
		  }
		  public int getResonid() {
			   return this.resonid;
		  }
		  public void setResonid(int value) {
			   this.resonid = value;
		  }
		  public int getMins() {
			   return this.mins;
		  }
		  public void setMins(int value) {
			   this.mins = value;
		  }
		  public int getTextlen() {
			   return this.textlen;
		  }
		  public void setTextlen(int value) {
			   this.textlen = value;
		  }
		  public String getContent() {
              return this.content;
		  }
		  public void setContent(String value) {
              this.content = value;
		  }

		
		  /**
		   * Prints content verbatim after textlen. When content is null the line reads "content =
		   * null", and textlen still prints whatever was stored, so the two lines need not agree.
		   */
		  public void log () {
			  System.out.println("--------Receive message JAVA: UserKickoutRoomInfo_ext---------");
			  System.out.println("vcbid = " + this.vcbid);
			  System.out.println("srcid = " + this.srcid);
			  System.out.println("toid = " + this.toid);
			  System.out.println("resonid = " + this.resonid);
			  System.out.println("mins = " + this.mins);
			  System.out.println("textlen = " + this.textlen);
			  System.out.println("content = " + this.content);
		  }
    }
	
	/**
	 * Holds userid and vcbid plus the same textlen and content pair as UserKickoutRoomInfo_ext.
	 * The length is again kept separately, and nothing checks it against content.
	 */
	public static class UserExceptExitRoomInfo_ext implements Serializable {
		  public int userid;
		  public int vcbid;
		  public int textlen;
		  public String content;

		  public int getUserid() {
			   return this.userid;
		  }
		  public void setUserid(int value) {
			   this.userid = value;
		  }
		  public int getVcbid() {
			   return this.vcbid;
		  }
		  public void setVcbid(int value) {
			   this.vcbid = value;
		  }
		  public int getTextlen() {
			   return this.textlen;
		  }
		  public void setTextlen(int value) {
			   this.textlen = value;
		  }
		  public String getContent() {
			  return this.content;
		  }
		  public void setContent(String value) {
			  this.content = value;
		  }
		
		  /**
		   * Prints the header, then userid, vcbid, textlen and content. content appears in full,
		   * or as "null" when it is unset.
		   */
		  public void log () {
			  System.out.println("--------Receive message JAVA: UserExceptExitRoomInfo_ext---------");
			  System.out.println("userid = " + this.userid);
			  System.out.println("vcbid = " + this.vcbid);
			  System.out.println("textlen = " + this.textlen);
			  System.out.println("content = " + this.content);
		  }
	}
		
    /**
     * A per-user record of 32 fields: 30 ints followed by the Strings useralias and carname. No
     * field is range-checked, so setViplevel(-1) or setFlags(Integer.MAX_VALUE) is stored exactly
     * as given.
     */
    public static class RoomUserInfo implements Serializable {
    	public int userid;
    	public int vcbid;
    	public int viplevel;
		public int yiyuanlevel;
		public int shoufulevel;
		public int zhonglevel;
		public int caifulevel;
		public int lastmonthcostlevel;
		public int thismonthcostlevel;
		public int thismonthcostgrade;
		/**
		 * Stored as a single int, and the class defines no bit masks for it. Any per-bit reading
		 * is up to the caller; for example, flags of 6 has bits 1 and 2 set, so (flags & 4) != 0
		 * is true.
		 */
		public int flags;
		public int pubmicindex;
		public int roomlevel;
		public int usertype;
		public int sealid;
		/**
		 * An int, so any value kept here is limited to the signed 32-bit range of -2147483648 to
		 * 2147483647. The same limit applies to sealexpiretime.
		 */
		public int cometime;
		public int headicon;
		public int micgiftid;
		public int micgiftnum;
		public int sealexpiretime;
		public int userstate;
		public int starflag;
		public int activityflag;
		public int flowernum;
		public int ticket1num;
		public int ticket2num;
		public int ticket3num;
		public int bforbidinviteupmic;
		public int bforbidchat;
		public int ncarid;
		public String useralias;
		public String carname;

    	public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
		public int getViplevel() {
			return this.viplevel;
		}
		public void setViplevel(int value) {
		    this.viplevel = value;
		}
		public int getYiyuanlevel() {
			return this.yiyuanlevel;
		}
		public void setYiyuanlevel(int value) {
		    this.yiyuanlevel = value;
		}
		public int getShoufulevel() {
			return this.shoufulevel;
		}
		public void setShoufulevel(int value) {
		    this.shoufulevel = value;
		}
		public int getZhonglevel() {
			return this.zhonglevel;
		}
		public void setZhonglevel(int value) {
		    this.zhonglevel = value;
		}
		public int getCaifulevel() {
			return this.caifulevel;
		}
		public void setCaifulevel(int value) {
		    this.caifulevel = value;
		}
		public int getLastmonthcostlevel() {
			return this.lastmonthcostlevel;
		}
		public void setLastmonthcostlevel(int value) {
		    this.lastmonthcostlevel = value;
		}
		public int getThismonthcostlevel() {
			return this.thismonthcostlevel;
		}
		public void setThismonthcostlevel(int value) {
		    this.thismonthcostlevel = value;
		}
		public int getThismonthcostgrade() {
			return this.thismonthcostgrade;
		}
		public void setThismonthcostgrade(int value) {
		    this.thismonthcostgrade = value;
		}
		public int getFlags() {
			return this.flags;
		}
		public void setFlags(int value) {
		    this.flags = value;
		}
		public int getPubmicindex() {
			return this.pubmicindex;
		}
		public void setPubmicindex(int value) {
		    this.pubmicindex = value;
		}
		public int getRoomlevel() {
			return this.roomlevel;
		}
		public void setRoomlevel(int value) {
		    this.roomlevel = value;
		}
		public int getUsertype() {
			return this.usertype;
		}
		public void setUsertype(int value) {
		    this.usertype = value;
		}
		public int getSealid() {
			return this.sealid;
		}
		public void setSealid(int value) {
		    this.sealid = value;
		}
		public int getCometime() {
			return this.cometime;
		}
		public void setCometime(int value) {
		    this.cometime = value;
		}
		public int getHeadicon() {
			return this.headicon;
		}
		public void setHeadicon(int value) {
		    this.headicon = value;
		}
		public int getMicgiftid() {
			return this.micgiftid;
		}
		public void setMicgiftid(int value) {
		    this.micgiftid = value;
		}
		public int getMicgiftnum() {
			return this.micgiftnum;
		}
		public void setMicgiftnum(int value) {
		    this.micgiftnum = value;
		}
		public int getSealexpiretime() {
			return this.sealexpiretime;
		}
		public void setSealexpiretime(int value) {
		    this.sealexpiretime = value;
		}
		public int getUserstate() {
			return this.userstate;
		}
		public void setUserstate(int value) {
		    this.userstate = value;
		}
		public int getStarflag() {
			return this.starflag;
		}
		public void setStarflag(int value) {
		    this.starflag = value;
		}
		public int getActivityflag() {
			return this.activityflag;
		}
		public void setActivityflag(int value) {
		    this.activityflag = value;
		}
		public int getFlowernum() {
			return this.flowernum;
		}
		public void setFlowernum(int value) {
		    this.flowernum = value;
		}
		public int getTicket1num() {
			return this.ticket1num;
		}
		public void setTicket1num(int value) {
		    this.ticket1num = value;
		}
		public int getTicket2num() {
			return this.ticket2num;
		}
		public void setTicket2num(int value) {
		    this.ticket2num = value;
		}
		public int getTicket3num() {
			return this.ticket3num;
		}
		public void setTicket3num(int value) {
		    this.ticket3num = value;
		}
		public int getBforbidinviteupmic() {
			return this.bforbidinviteupmic;
		}
		public void setBforbidinviteupmic(int value) {
		    this.bforbidinviteupmic = value;
		}
		public int getBforbidchat() {
			return this.bforbidchat;
		}
		public void setBforbidchat(int value) {
		    this.bforbidchat = value;
		}
		public int getNcarid() {
			return this.ncarid;
		}
		public void setNcarid(int value) {
		    this.ncarid = value;
		}
		public String getUseralias() {
			return this.useralias;
		}
		public void setUseralias(String value) {
		    this.useralias = value;
		}
		public String getCarname() {
			return this.carname;
		}
		public void setCarname(String value) {
		    this.carname = value;
		}
	
    	/**
    	 * Prints all 32 fields in declaration order, the ints first and then useralias and
    	 * carname. Unset Strings print as "null", and unset ints print as 0.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: RoomUserInfo---------");
    		System.out.println("userid = " + this.userid);
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("viplevel = " + this.viplevel);
    		System.out.println("yiyuanlevel = " + this.yiyuanlevel);
    		System.out.println("shoufulevel = " + this.shoufulevel);
    		System.out.println("zhonglevel = " + this.zhonglevel);
    		System.out.println("caifulevel = " + this.caifulevel);
    		System.out.println("lastmonthcostlevel = " + this.lastmonthcostlevel);
    		System.out.println("thismonthcostlevel = " + this.thismonthcostlevel);
    		System.out.println("thismonthcostgrade = " + this.thismonthcostgrade);
    		System.out.println("flags = " + this.flags);
    		System.out.println("pubmicindex = " + this.pubmicindex);
    		System.out.println("roomlevel = " + this.roomlevel);
    		System.out.println("usertype = " + this.usertype);
    		System.out.println("sealid = " + this.sealid);
    		System.out.println("cometime = " + this.cometime);
    		System.out.println("headicon = " + this.headicon);
    		System.out.println("micgiftid = " + this.micgiftid);
    		System.out.println("micgiftnum = " + this.micgiftnum);
    		System.out.println("sealexpiretime = " + this.sealexpiretime);
    		System.out.println("userstate = " + this.userstate);
    		System.out.println("starflag = " + this.starflag);
    		System.out.println("activityflag = " + this.activityflag);
    		System.out.println("flowernum = " + this.flowernum);
    		System.out.println("ticket1num = " + this.ticket1num);
    		System.out.println("ticket2num = " + this.ticket2num);
    		System.out.println("ticket3num = " + this.ticket3num);
    		System.out.println("bforbidinviteupmic = " + this.bforbidinviteupmic);
    		System.out.println("bforbidchat = " + this.bforbidchat);
    		System.out.println("ncarid = " + this.ncarid);
    		System.out.println("useralias = " + this.useralias);
    		System.out.println("carname = " + this.carname);
    	}
    }

    /**
     * Mixes four ints with createtime and keyword held as Strings. createtime is kept as text, so
     * the class does no parsing or format check on it.
     */
    public static class AdKeywordsReq implements Serializable {
    	public int num;
    	public int naction;
    	public int ntype;
    	public int nrunerid;
    	public String createtime;
    	public String keyword;
    
    	public int getNum() {
			return this.num;
		}
		public void setNum(int value) {
		    this.num = value;
		}
    	public int getNaction() {
			return this.naction;
		}
		public void setNaction(int value) {
		    this.naction = value;
		}
    	public int getNtype() {
			return this.ntype;
		}
		public void setNtype(int value) {
		    this.ntype = value;
		}
    	public int getNrunerid() {
			return this.nrunerid;
		}
		public void setNrunerid(int value) {
		    this.nrunerid = value;
		}
    	public String getCreatetime() {
			return this.createtime;
		}
		public void setCreatetime(String value) {
		    this.createtime = value;
		}
    	public String getKeyword() {
			return this.keyword;
		}
		public void setKeyword(String value) {
		    this.keyword = value;
		}
    
    	/**
    	 * Prints the header, then num, naction, ntype, nrunerid, createtime and keyword, with the
    	 * Strings shown as stored.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: AdKeywordsReq---------");
    		System.out.println("num = " + this.num);
    		System.out.println("naction = " + this.naction);
    		System.out.println("ntype = " + this.ntype);
    		System.out.println("nrunerid = " + this.nrunerid);
    		System.out.println("createtime = " + this.createtime);
    		System.out.println("keyword = " + this.keyword);
    	}
    }

    /**
     * The String field is spelled keywod, and its accessors follow that spelling as getKeywod and
     * setKeywod, unlike keyword in AdKeywordsReq. Name-based or reflective mapping between the two
     * types must allow for the different names.
     */
    public static class AdKeywordsNotify implements Serializable {
    	public int num;
    	public String keywod;
    
    	public int getNum() {
			return this.num;
		}
		public void setNum(int value) {
		    this.num = value;
		}
    	public String getKeywod() {
			return this.keywod;
		}
		public void setKeywod(String value) {
		    this.keywod = value;
		}
    
    	/**
    	 * Prints "num = " and then "keywod = ", using the field's own spelling as the label.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: AdKeywordsNotify---------");
    		System.out.println("num = " + this.num);
    		System.out.println("keywod = " + this.keywod);
    	}
    }

    /**
     * errid comes before userid both in declaration order and in log output.
     */
    public static class AdKeywordsResp implements Serializable {
    	public int errid;
    	public int userid;
    
    	public int getErrid() {
			return this.errid;
		}
		public void setErrid(int value) {
		    this.errid = value;
		}
    	public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
    
    	/**
    	 * Prints the header, then errid, then userid.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: AdKeywordsResp---------");
    		System.out.println("errid = " + this.errid);
    		System.out.println("userid = " + this.userid);
    	}
    }

    /**
     * Holds nine ints and then cname and cpwd. The n-prefixed ints are typed int rather than
     * boolean, so a value other than 0 or 1 is stored unchanged. The _v2 suffix is part of the
     * class name, and any code that looks the class up by name must use it as written.
     */
    public static class SetRoomInfoReq_v2 implements Serializable {
    	public int vcbid;
    	public int runnerid;
    	public int nallowjoinmode;
    	public int ncloseroom;
    	public int nclosepubchat;
    	public int nclosecolorbar;
    	public int nclosefreemic;
    	public int noptstat;
    	public int ncloseprvchat;
    	public String cname;
    	public String cpwd;
    
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getRunnerid() {
			return this.runnerid;
		}
		public void setRunnerid(int value) {
		    this.runnerid = value;
		}
    	public int getNallowjoinmode() {
			return this.nallowjoinmode;
		}
		public void setNallowjoinmode(int value) {
		    this.nallowjoinmode = value;
		}
    	public int getNcloseroom() {
			return this.ncloseroom;
		}
		public void setNcloseroom(int value) {
		    this.ncloseroom = value;
		}
    	public int getNclosepubchat() {
			return this.nclosepubchat;
		}
		public void setNclosepubchat(int value) {
		    this.nclosepubchat = value;
		}
    	public int getNclosecolorbar() {
			return this.nclosecolorbar;
		}
		public void setNclosecolorbar(int value) {
		    this.nclosecolorbar = value;
		}
    	public int getNclosefreemic() {
			return this.nclosefreemic;
		}
		public void setNclosefreemic(int value) {
		    this.nclosefreemic = value;
		}
    	public int getNoptstat() {
			return this.noptstat;
		}
		public void setNoptstat(int value) {
		    this.noptstat = value;
		}
    	public int getNcloseprvchat() {
			return this.ncloseprvchat;
		}
		public void setNcloseprvchat(int value) {
		    this.ncloseprvchat = value;
		}
    	public String getCname() {
			return this.cname;
		}
		public void setCname(String value) {
		    this.cname = value;
		}
    	public String getCpwd() {
			return this.cpwd;
		}
		public void setCpwd(String value) {
		    this.cpwd = value;
		}
    
    	/**
    	 * Prints every field in declaration order. cpwd is masked as in JoinRoomReq, showing "***"
    	 * when set and "null" when not, while cname prints verbatim.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: SetRoomInfoReq_v2---------");
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("runnerid = " + this.runnerid);
    		System.out.println("nallowjoinmode = " + this.nallowjoinmode);
    		System.out.println("ncloseroom = " + this.ncloseroom);
    		System.out.println("nclosepubchat = " + this.nclosepubchat);
    		System.out.println("nclosecolorbar = " + this.nclosecolorbar);
    		System.out.println("nclosefreemic = " + this.nclosefreemic);
    		System.out.println("noptstat = " + this.noptstat);
    		System.out.println("ncloseprvchat = " + this.ncloseprvchat);
    		System.out.println("cname = " + this.cname);
    		System.out.println("cpwd = " + (this.cpwd == null ? null : "***"));
    	}
    }

    /**
     * Reports vcbid and errorid. This type spells the field errorid, whereas JoinRoomErr and
     * AdKeywordsResp use errid, so shared error handling must read the right name for each type.
     */
    public static class SetRoomInfoResp implements Serializable {
    	public int vcbid;
    	public int errorid;
    
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getErrorid() {
			return this.errorid;
		}
		public void setErrorid(int value) {
		    this.errorid = value;
		}
    
    	/**
    	 * Prints the header, then vcbid and errorid.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: SetRoomInfoResp---------");
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("errorid = " + this.errorid);
    	}
    }

    /**
     * Shares the names groupid, busepwd, seats, creatorid, op1id to op4id, cname and cpwd with
     * JoinRoomResp, but it is a separate class with no link to it. Copying between the two must be
     * done field by field. This type has level and opstate, where JoinRoomResp has roomtype,
     * runstate and others.
     */
    public static class RoomBaseInfo implements Serializable {
    	public int vcbid;
    	public int groupid;
    	public int level;
    	public int busepwd;
    	public int seats;
    	public int creatorid;
    	public int op1id;
    	public int op2id;
    	public int op3id;
    	public int op4id;
    	/**
    	 * RoomOpState carries only vcbid and an int field with this same name, opstate.
    	 */
    	public int opstate;
    	public String cname;
    	public String cpwd;
    
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getGroupid() {
			return this.groupid;
		}
		public void setGroupid(int value) {
		    this.groupid = value;
		}
    	public int getLevel() {
			return this.level;
		}
		public void setLevel(int value) {
		    this.level = value;
		}
    	public int getBusepwd() {
			return this.busepwd;
		}
		public void setBusepwd(int value) {
		    this.busepwd = value;
		}
    	public int getSeats() {
			return this.seats;
		}
		public void setSeats(int value) {
		    this.seats = value;
		}
    	public int getCreatorid() {
			return this.creatorid;
		}
		public void setCreatorid(int value) {
		    this.creatorid = value;
		}
    	public int getOp1id() {
			return this.op1id;
		}
		public void setOp1id(int value) {
		    this.op1id = value;
		}
    	public int getOp2id() {
			return this.op2id;
		}
		public void setOp2id(int value) {
		    this.op2id = value;
		}
    	public int getOp3id() {
			return this.op3id;
		}
		public void setOp3id(int value) {
		    this.op3id = value;
		}
    	public int getOp4id() {
			return this.op4id;
		}
		public void setOp4id(int value) {
		    this.op4id = value;
		}
    	public int getOpstate() {
			return this.opstate;
		}
		public void setOpstate(int value) {
		    this.opstate = value;
		}
    	public String getCname() {
			return this.cname;
		}
		public void setCname(String value) {
		    this.cname = value;
		}
    	public String getCpwd() {
			return this.cpwd;
		}
		public void setCpwd(String value) {
		    this.cpwd = value;
		}
    
    	/**
    	 * Prints the thirteen fields in declaration order and masks only cpwd; cname and every int
    	 * print as stored.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: RoomBaseInfo---------");
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("groupid = " + this.groupid);
    		System.out.println("level = " + this.level);
    		System.out.println("busepwd = " + this.busepwd);
    		System.out.println("seats = " + this.seats);
    		System.out.println("creatorid = " + this.creatorid);
    		System.out.println("op1id = " + this.op1id);
    		System.out.println("op2id = " + this.op2id);
    		System.out.println("op3id = " + this.op3id);
    		System.out.println("op4id = " + this.op4id);
    		System.out.println("opstate = " + this.opstate);
    		System.out.println("cname = " + this.cname);
    		System.out.println("cpwd = " + (this.cpwd == null ? null : "***"));
    	}
    }

    /**
     * The smallest room message here, holding only the two ints vcbid and opstate.
     */
    public static class RoomOpState implements Serializable {
    	public int vcbid;
    	public int opstate;
    
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getOpstate() {
			return this.opstate;
		}
		public void setOpstate(int value) {
		    this.opstate = value;
		}
    
    	/**
    	 * Prints the header, then vcbid and opstate.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: RoomOpState---------");
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("opstate = " + this.opstate);
    	}
    }

    /**
     * Names the two sides with srcid and toid. ttime and action are plain ints taken as given, and
     * nothing here prevents srcid from equalling toid.
     */
    public static class ForbidUserChat implements Serializable {
    	public int vcbid;
    	public int srcid;
    	public int toid;
    	public int ttime;
    	public int action;
    
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getSrcid() {
			return this.srcid;
		}
		public void setSrcid(int value) {
		    this.srcid = value;
		}
    	public int getToid() {
			return this.toid;
		}
		public void setToid(int value) {
		    this.toid = value;
		}
    	public int getTtime() {
			return this.ttime;
		}
		public void setTtime(int value) {
		    this.ttime = value;
		}
    	public int getAction() {
			return this.action;
		}
		public void setAction(int value) {
		    this.action = value;
		}
    
    	/**
    	 * Prints the header, then vcbid, srcid, toid, ttime and action.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: ForbidUserChat---------");
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("srcid = " + this.srcid);
    		System.out.println("toid = " + this.toid);
    		System.out.println("ttime = " + this.ttime);
    		System.out.println("action = " + this.action);
    	}
    }

    /**
     * Holds seven ints plus szip and szserial as Strings. Unlike the password fields elsewhere,
     * these two are not masked in log(), so whatever they hold is printed in full to standard
     * output.
     */
    public static class ThrowUserInfo implements Serializable {
    	public int vcbid;
    	public int runnerid;
    	public int toid;
    	public int viplevel;
    	public int nscopeid;
    	public int ntimeid;
    	public int nreasionid;
    	public String szip;
    	public String szserial;
    
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getRunnerid() {
			return this.runnerid;
		}
		public void setRunnerid(int value) {
		    this.runnerid = value;
		}
    	public int getToid() {
			return this.toid;
		}
		public void setToid(int value) {
		    this.toid = value;
		}
    	public int getViplevel() {
			return this.viplevel;
		}
		public void setViplevel(int value) {
		    this.viplevel = value;
		}
    	public int getNscopeid() {
			return this.nscopeid;
		}
		public void setNscopeid(int value) {
		    this.nscopeid = value;
		}
    	public int getNtimeid() {
			return this.ntimeid;
		}
		public void setNtimeid(int value) {
		    this.ntimeid = value;
		}
    	public int getNreasionid() {
			return this.nreasionid;
		}
		public void setNreasionid(int value) {
		    this.nreasionid = value;
		}
    	public String getSzip() {
			return this.szip;
		}
		public void setSzip(String value) {
		    this.szip = value;
		}
    	public String getSzserial() {
			return this.szserial;
		}
		public void setSzserial(String value) {
		    this.szserial = value;
		}
    
    	/**
    	 * Prints all nine fields in declaration order, with szip and szserial shown verbatim or as
    	 * "null" when unset.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: ThrowUserInfo---------");
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("runnerid = " + this.runnerid);
    		System.out.println("toid = " + this.toid);
    		System.out.println("viplevel = " + this.viplevel);
    		System.out.println("nscopeid = " + this.nscopeid);
    		System.out.println("ntimeid = " + this.ntimeid);
    		System.out.println("nreasionid = " + this.nreasionid);
    		System.out.println("szip = " + this.szip);
    		System.out.println("szserial = " + this.szserial);
    	}
    }

    /**
     * Has the same vcbid and errorid shape as SetRoomInfoResp and SetUserPriorityResp. The three
     * are told apart only by their class, not by any field.
     */
    public static class ThrowUserInfoResp implements Serializable {
    	public int vcbid;
    	public int errorid;
    
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getErrorid() {
			return this.errorid;
		}
		public void setErrorid(int value) {
		    this.errorid = value;
		}
    
    	/**
    	 * Prints the header, then vcbid and errorid.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: ThrowUserInfoResp---------");
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("errorid = " + this.errorid);
    	}
    }

    /**
     * Has the vcbid and errorid shape, identical in fields to ThrowUserInfoResp.
     */
    public static class SetUserPriorityResp implements Serializable {
    	public int vcbid;
    	public int errorid;
    
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getErrorid() {
			return this.errorid;
		}
		public void setErrorid(int value) {
		    this.errorid = value;
		}
    
    	/**
    	 * Prints the header, then vcbid and errorid.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: SetUserPriorityResp---------");
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("errorid = " + this.errorid);
    	}
    }

    /**
     * The fields are declared in the order vcbid, runnerid, userid, priority, action, but the
     * accessors and log() list action before priority. log output therefore shows action first,
     * the reverse of declaration order.
     */
    public static class UserPriority implements Serializable {
    	public int vcbid;
    	public int runnerid;
    	public int userid;
    	public int priority;
    	public int action;
    
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getRunnerid() {
			return this.runnerid;
		}
		public void setRunnerid(int value) {
		    this.runnerid = value;
		}
    	public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
    	public int getAction() {
			return this.action;
		}
		public void setAction(int value) {
		    this.action = value;
		}
    	public int getPriority() {
			return this.priority;
		}
		public void setPriority(int value) {
		    this.priority = value;
		}
    
    	/**
    	 * Prints vcbid, runnerid and userid, then action before priority.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: UserPriority---------");
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("runnerid = " + this.runnerid);
    		System.out.println("userid = " + this.userid);
    		System.out.println("action = " + this.action);
    		System.out.println("priority = " + this.priority);
    	}
    }

    /**
     * Uses runid where several neighbouring types use runnerid. Its only fields are vcbid, runid
     * and toid.
     */
    public static class SeeUserIpReq implements Serializable {
    	public int vcbid;
    	public int runid;
    	public int toid;
    
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getRunid() {
			return this.runid;
		}
		public void setRunid(int value) {
		    this.runid = value;
		}
    	public int getToid() {
			return this.toid;
		}
		public void setToid(int value) {
		    this.toid = value;
		}
    
    	/**
    	 * Prints the header, then vcbid, runid and toid.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: SeeUserIpReq---------");
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("runid = " + this.runid);
    		System.out.println("toid = " + this.toid);
    	}
    }

    /**
     * Keeps vcbid and runid from SeeUserIpReq, uses userid where that type has toid, and adds
     * textlen, reserve and content. As in the other text-carrying types, textlen and content are
     * separate fields that nothing keeps in step.
     */
    public static class SeeUserIpResp implements Serializable {
    	public int vcbid;
    	public int runid;
    	public int userid;
    	public int textlen;
    	public int reserve;
    	public String content;
    
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getRunid() {
			return this.runid;
		}
		public void setRunid(int value) {
		    this.runid = value;
		}
    	public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
    	public int getTextlen() {
			return this.textlen;
		}
		public void setTextlen(int value) {
		    this.textlen = value;
		}
    	public int getReserve() {
			return this.reserve;
		}
		public void setReserve(int value) {
		    this.reserve = value;
		}
    	public String getContent() {
			return this.content;
		}
		public void setContent(String value) {
		    this.content = value;
		}
    
    	/**
    	 * Prints all six fields in declaration order, with content shown in full.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: SeeUserIpResp---------");
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("runid = " + this.runid);
    		System.out.println("userid = " + this.userid);
    		System.out.println("textlen = " + this.textlen);
    		System.out.println("reserve = " + this.reserve);
    		System.out.println("content = " + this.content);
    	}
    }

    /**
     * Carries vcbid and userid plus a textlen and content pair. The class does no check that
     * textlen matches content.length().
     */
    public static class ReportMediaGateReq implements Serializable {
    	public int vcbid;
    	public int userid;
    	public int textlen;
    	public String content;
    
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
    	public int getTextlen() {
			return this.textlen;
		}
		public void setTextlen(int value) {
		    this.textlen = value;
		}
    	public String getContent() {
			return this.content;
		}
		public void setContent(String value) {
		    this.content = value;
		}
    
    	/**
    	 * Prints the header, then vcbid, userid, textlen and content.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: ReportMediaGateReq---------");
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("userid = " + this.userid);
    		System.out.println("textlen = " + this.textlen);
    		System.out.println("content = " + this.content);
    	}
    }

    /**
     * Holds three ints: vcbid, userid and errid.
     */
    public static class ReportMediaGateResp implements Serializable {
    	public int vcbid;
    	public int userid;
    	public int errid;
    
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
    	public int getErrid() {
			return this.errid;
		}
		public void setErrid(int value) {
		    this.errid = value;
		}
    
    	/**
    	 * Prints the header, then vcbid, userid and errid.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: ReportMediaGateResp---------");
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("userid = " + this.userid);
    		System.out.println("errid = " + this.errid);
    	}
    }

    /**
     * Holds srcuserid and dstuserid. The class does not require them to differ, so setting both to
     * the same id is stored as it is.
     */
    public static class GetUserInfoReq implements Serializable {
    	public int srcuserid;
    	public int dstuserid;
    
    	public int getSrcuserid() {
			return this.srcuserid;
		}
		public void setSrcuserid(int value) {
		    this.srcuserid = value;
		}
    	public int getDstuserid() {
			return this.dstuserid;
		}
		public void setDstuserid(int value) {
		    this.dstuserid = value;
		}
    
    	/**
    	 * Prints the header, then srcuserid and dstuserid.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: GetUserInfoReq---------");
    		System.out.println("srcuserid = " + this.srcuserid);
    		System.out.println("dstuserid = " + this.dstuserid);
    	}
    }

    /**
     * Carries three length ints, introducelen, lablelen and levellen, beside one content String.
     * The class neither slices content by those lengths nor checks their sum against
     * content.length(), so any splitting is left to the reader. The accessors for sIcon are
     * getSicon and setSicon, and log() labels it "sicon".
     */
    public static class TeacherInfoResp implements Serializable {
    	public int teacherid;
    	public String sIcon;
    	public int vcbid;
    	public int introducelen;
    	public int lablelen;
    	public int levellen;
    	public int type;
    	/**
    	 * czans, moods and fans are longs, while fansflag and subflag are ints. A copy between the
    	 * two groups needs a widening or a narrowing cast.
    	 */
    	public long czans;
    	public long moods;
    	public long fans;
    	public int fansflag;
    	public int subflag;
    	public String content;
    
    	public int getTeacherid() {
			return this.teacherid;
		}
		public void setTeacherid(int value) {
		    this.teacherid = value;
		}
    	public String getSicon() {
			return this.sIcon;
		}
		public void setSicon(String value) {
		    this.sIcon = value;
		}
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getIntroducelen() {
			return this.introducelen;
		}
		public void setIntroducelen(int value) {
		    this.introducelen = value;
		}
    	public int getLablelen() {
			return this.lablelen;
		}
		public void setLablelen(int value) {
		    this.lablelen = value;
		}
    	public int getLevellen() {
			return this.levellen;
		}
		public void setLevellen(int value) {
		    this.levellen = value;
		}
    	public int getType() {
			return this.type;
		}
		public void setType(int value) {
		    this.type = value;
		}
    	public long getCzans() {
			return this.czans;
		}
		public void setCzans(long value) {
		    this.czans = value;
		}
    	public long getMoods() {
			return this.moods;
		}
		public void setMoods(long value) {
		    this.moods = value;
		}
    	public long getFans() {
			return this.fans;
		}
		public void setFans(long value) {
		    this.fans = value;
		}
    	public int getFansflag() {
			return this.fansflag;
		}
		public void setFansflag(int value) {
		    this.fansflag = value;
		}
    	public int getSubflag() {
			return this.subflag;
		}
		public void setSubflag(int value) {
		    this.subflag = value;
		}
    	public String getContent() {
			return this.content;
		}
		public void setContent(String value) {
		    this.content = value;
		}
    
    	/**
    	 * Prints all thirteen fields in declaration order, including content in full.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: TeacherInfoResp---------");
    		System.out.println("teacherid = " + this.teacherid);
    		System.out.println("sicon = " + this.sIcon);
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("introducelen = " + this.introducelen);
    		System.out.println("lablelen = " + this.lablelen);
    		System.out.println("levellen = " + this.levellen);
    		System.out.println("type = " + this.type);
    		System.out.println("czans = " + this.czans);
    		System.out.println("moods = " + this.moods);
    		System.out.println("fans = " + this.fans);
    		System.out.println("fansflag = " + this.fansflag);
    		System.out.println("subflag = " + this.subflag);
    		System.out.println("content = " + this.content);
    	}
    }

    /**
     * Like TeacherInfoResp, it keeps three length ints (introducelen, provincelen and citylen)
     * beside one content String, and no code relates them. birthday is a plain int, with no date
     * conversion done here.
     */
    public static class RoomUserInfoResp implements Serializable {
    	public int userid;
    	public int headid;
    	public int birthday;
    	public int introducelen;
    	public int provincelen;
    	public int citylen;
    	public String content;
    
    	public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
    	public int getHeadid() {
			return this.headid;
		}
		public void setHeadid(int value) {
		    this.headid = value;
		}
    	public int getBirthday() {
			return this.birthday;
		}
		public void setBirthday(int value) {
		    this.birthday = value;
		}
    	public int getIntroducelen() {
			return this.introducelen;
		}
		public void setIntroducelen(int value) {
		    this.introducelen = value;
		}
    	public int getProvincelen() {
			return this.provincelen;
		}
		public void setProvincelen(int value) {
		    this.provincelen = value;
		}
    	public int getCitylen() {
			return this.citylen;
		}
		public void setCitylen(int value) {
		    this.citylen = value;
		}
    	public String getContent() {
			return this.content;
		}
		public void setContent(String value) {
		    this.content = value;
		}
    
    	/**
    	 * Prints the header, then userid, headid, birthday, the three lengths and content.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: RoomUserInfoResp---------");
    		System.out.println("userid = " + this.userid);
    		System.out.println("headid = " + this.headid);
    		System.out.println("birthday = " + this.birthday);
    		System.out.println("introducelen = " + this.introducelen);
    		System.out.println("provincelen = " + this.provincelen);
    		System.out.println("citylen = " + this.citylen);
    		System.out.println("content = " + this.content);
    	}
    }

    /**
     * Holds userid and errid, using the errid spelling rather than errorid.
     */
    public static class UserInfoErr implements Serializable {
    	public int userid;
    	public int errid;
    
    	public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
    	public int getErrid() {
			return this.errid;
		}
		public void setErrid(int value) {
		    this.errid = value;
		}
    
    	/**
    	 * Prints the header, then userid and errid.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: UserInfoErr---------");
    		System.out.println("userid = " + this.userid);
    		System.out.println("errid = " + this.errid);
    	}
    }

    /**
     * actionid is an int passed through as given, and the class defines no constants for its
     * values.
     */
    public static class FavoriteRoomReq implements Serializable {
    	public int vcbid;
    	public int userid;
    	public int actionid;
    
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
    	public int getActionid() {
			return this.actionid;
		}
		public void setActionid(int value) {
		    this.actionid = value;
		}
    
    	/**
    	 * Prints the header, then vcbid, userid and actionid.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: FavoriteRoomReq---------");
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("userid = " + this.userid);
    		System.out.println("actionid = " + this.actionid);
    	}
    }

    /**
     * Carries vcbid and actionid alongside errorid, with errorid declared and logged first.
     */
    public static class FavoriteRoomResp implements Serializable {
    	public int errorid;
    	public int vcbid;
    	public int actionid;
    
    	public int getErrorid() {
			return this.errorid;
		}
		public void setErrorid(int value) {
		    this.errorid = value;
		}
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getActionid() {
			return this.actionid;
		}
		public void setActionid(int value) {
		    this.actionid = value;
		}
    
    	/**
    	 * Prints the header, then errorid, vcbid and actionid.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: FavoriteRoomResp---------");
    		System.out.println("errorid = " + this.errorid);
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("actionid = " + this.actionid);
    	}
    }

    /**
     * Holds only a uuid String. The class does not check its format, and log() prints it as
     * stored, or as "null" when unset.
     */
    public static class TextRoomList_mobile implements Serializable {
    	public String uuid;
    
    	public String getUuid() {
			return this.uuid;
		}
		public void setUuid(String value) {
		    this.uuid = value;
		}
    
    	public void log () {
    		System.out.println("--------Receive message JAVA: TextRoomList_mobile---------");
    		System.out.println("uuid = " + this.uuid);
    	}
    }

    /**
     * Holds 16 fields: nk as the only long, ten ints, and five Strings. Because nk is a long,
     * totals beyond 2147483647 fit here without the wraparound an int would have.
     */
    public static class TradeGiftRecord implements Serializable {
    	public long nk;
    	public int vcbid;
    	public int srcid;
    	public int toid;
    	public int tovcbid;
    	public int totype;
    	public int giftid;
    	/**
    	 * No relation between giftnum and oldnum is enforced; both are stored exactly as passed.
    	 */
    	public int giftnum;
    	/**
    	 * An int, so any value held here is limited to the signed 32-bit range.
    	 */
    	public int dtime;
    	public int oldnum;
    	public int flyid;
    	public String srcvcbname;
    	public String tovcbname;
    	public String srcalias;
    	public String toalias;
    	public String sztext;
    
    	public long getNk() {
			return this.nk;
		}
		public void setNk(long value) {
		    this.nk = value;
		}
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getSrcid() {
			return this.srcid;
		}
		public void setSrcid(int value) {
		    this.srcid = value;
		}
    	public int getToid() {
			return this.toid;
		}
		public void setToid(int value) {
		    this.toid = value;
		}
    	public int getTovcbid() {
			return this.tovcbid;
		}
		public void setTovcbid(int value) {
		    this.tovcbid = value;
		}
    	public int getTotype() {
			return this.totype;
		}
		public void setTotype(int value) {
		    this.totype = value;
		}
    	public int getGiftid() {
			return this.giftid;
		}
		public void setGiftid(int value) {
		    this.giftid = value;
		}
    	public int getGiftnum() {
			return this.giftnum;
		}
		public void setGiftnum(int value) {
		    this.giftnum = value;
		}
    	public int getDtime() {
			return this.dtime;
		}
		public void setDtime(int value) {
		    this.dtime = value;
		}
    	public int getOldnum() {
			return this.oldnum;
		}
		public void setOldnum(int value) {
		    this.oldnum = value;
		}
    	public int getFlyid() {
			return this.flyid;
		}
		public void setFlyid(int value) {
		    this.flyid = value;
		}
    	public String getSrcvcbname() {
			return this.srcvcbname;
		}
		public void setSrcvcbname(String value) {
		    this.srcvcbname = value;
		}
    	public String getTovcbname() {
			return this.tovcbname;
		}
		public void setTovcbname(String value) {
		    this.tovcbname = value;
		}
    	public String getSrcalias() {
			return this.srcalias;
		}
		public void setSrcalias(String value) {
		    this.srcalias = value;
		}
    	public String getToalias() {
			return this.toalias;
		}
		public void setToalias(String value) {
		    this.toalias = value;
		}
    	public String getSztext() {
			return this.sztext;
		}
		public void setSztext(String value) {
		    this.sztext = value;
		}
    
    	/**
    	 * Prints every field in declaration order: nk first, then the ten ints and the five
    	 * Strings. srcalias, toalias and sztext appear verbatim.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: TradeGiftRecord---------");
    		System.out.println("nk = " + this.nk);
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("srcid = " + this.srcid);
    		System.out.println("toid = " + this.toid);
    		System.out.println("tovcbid = " + this.tovcbid);
    		System.out.println("totype = " + this.totype);
    		System.out.println("giftid = " + this.giftid);
    		System.out.println("giftnum = " + this.giftnum);
    		System.out.println("dtime = " + this.dtime);
    		System.out.println("oldnum = " + this.oldnum);
    		System.out.println("flyid = " + this.flyid);
    		System.out.println("srcvcbname = " + this.srcvcbname);
    		System.out.println("tovcbname = " + this.tovcbname);
    		System.out.println("srcalias = " + this.srcalias);
    		System.out.println("toalias = " + this.toalias);
    		System.out.println("sztext = " + this.sztext);
    	}
    }

    /**
     * Declares no fields, so every instance has the same content. A receiver learns something from
     * it only through its class, and its default constructor is the only way to create one.
     */
    public static class TradeGiftResp implements Serializable {
    
    
    
    	/**
    	 * Prints only the header line, because there are no fields to list.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: TradeGiftResp---------");
    	}
    }

    /**
     * Holds a single error int named nerrid, a third spelling beside errid and errorid.
     */
    public static class TradeGiftErr implements Serializable {
    	public int nerrid;
    
    	public int getNerrid() {
			return this.nerrid;
		}
		public void setNerrid(int value) {
		    this.nerrid = value;
		}
    
    	/**
    	 * Prints the header, then nerrid.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: TradeGiftErr---------");
    		System.out.println("nerrid = " + this.nerrid);
    	}
    }

    /**
     * Holds teacherid and vcbid, stored as passed with no checks.
     */
    public static class RoomTeacherOnMicReq implements Serializable {
    	public int teacherid;
    	public int vcbid;
    
    	public int getTeacherid() {
			return this.teacherid;
		}
		public void setTeacherid(int value) {
		    this.teacherid = value;
		}
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    
    	/**
    	 * Prints the header, then teacherid and vcbid.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: RoomTeacherOnMicReq---------");
    		System.out.println("teacherid = " + this.teacherid);
    		System.out.println("vcbid = " + this.vcbid);
    	}
    }

    /**
     * Holds nine ints. The class does not cross-check micstate, micindex or optype against one
     * another or against giftid and giftnum.
     */
    public static class UserMicState implements Serializable {
    	public int vcbid;
    	public int runid;
    	public int toid;
    	public int giftid;
    	public int giftnum;
    	public int micstate;
    	public int micindex;
    	public int optype;
    	/**
    	 * The only reserve field in this class is named reserve11, and its accessors and log label
    	 * use that same name.
    	 */
    	public int reserve11;
    
    	public int getVcbid() {
			return this.vcbid;
		}
		public void setVcbid(int value) {
		    this.vcbid = value;
		}
    	public int getRunid() {
			return this.runid;
		}
		public void setRunid(int value) {
		    this.runid = value;
		}
    	public int getToid() {
			return this.toid;
		}
		public void setToid(int value) {
		    this.toid = value;
		}
    	public int getGiftid() {
			return this.giftid;
		}
		public void setGiftid(int value) {
		    this.giftid = value;
		}
    	public int getGiftnum() {
			return this.giftnum;
		}
		public void setGiftnum(int value) {
		    this.giftnum = value;
		}
    	public int getMicstate() {
			return this.micstate;
		}
		public void setMicstate(int value) {
		    this.micstate = value;
		}
    	public int getMicindex() {
			return this.micindex;
		}
		public void setMicindex(int value) {
		    this.micindex = value;
		}
    	public int getOptype() {
			return this.optype;
		}
		public void setOptype(int value) {
		    this.optype = value;
		}
    	public int getReserve11() {
			return this.reserve11;
		}
		public void setReserve11(int value) {
		    this.reserve11 = value;
		}
    
    	/**
    	 * Prints all nine ints in declaration order, ending with reserve11.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: UserMicState---------");
    		System.out.println("vcbid = " + this.vcbid);
    		System.out.println("runid = " + this.runid);
    		System.out.println("toid = " + this.toid);
    		System.out.println("giftid = " + this.giftid);
    		System.out.println("giftnum = " + this.giftnum);
    		System.out.println("micstate = " + this.micstate);
    		System.out.println("micindex = " + this.micindex);
    		System.out.println("optype = " + this.optype);
    		System.out.println("reserve11 = " + this.reserve11);
    	}
    }

    /**
     * Uses roomid where most types here use vcbid, as ClientPingResp does. No code in these
     * classes links the two names.
     */
    public static class ViewpointTradeGiftReq implements Serializable {
    	public int userid;
    	public int roomid;
    	public int teamid;
    	public int viewid;
    	public int giftid;
    	public int giftnum;
    
    	public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
    	public int getRoomid() {
			return this.roomid;
		}
		public void setRoomid(int value) {
		    this.roomid = value;
		}
    	public int getTeamid() {
			return this.teamid;
		}
		public void setTeamid(int value) {
		    this.teamid = value;
		}
    	public int getViewid() {
			return this.viewid;
		}
		public void setViewid(int value) {
		    this.viewid = value;
		}
    	public int getGiftid() {
			return this.giftid;
		}
		public void setGiftid(int value) {
		    this.giftid = value;
		}
    	public int getGiftnum() {
			return this.giftnum;
		}
		public void setGiftnum(int value) {
		    this.giftnum = value;
		}
    
    	/**
    	 * Prints the header, then userid, roomid, teamid, viewid, giftid and giftnum.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: ViewpointTradeGiftReq---------");
    		System.out.println("userid = " + this.userid);
    		System.out.println("roomid = " + this.roomid);
    		System.out.println("teamid = " + this.teamid);
    		System.out.println("viewid = " + this.viewid);
    		System.out.println("giftid = " + this.giftid);
    		System.out.println("giftnum = " + this.giftnum);
    	}
    }

    /**
     * Has the fields of ViewpointTradeGiftReq plus useralias, teamalias and the long nk. The
     * declaration order mixes Strings among the ints, and log() follows that order exactly.
     */
    public static class ViewpointTradeGiftNoty implements Serializable {
    	public int userid;
    	public String useralias;
    	public int roomid;
    	public int teamid;
    	public String teamalias;
    	public int viewid;
    	public int giftid;
    	public int giftnum;
    	public long nk;
    
    	public int getUserid() {
			return this.userid;
		}
		public void setUserid(int value) {
		    this.userid = value;
		}
    	public String getUseralias() {
			return this.useralias;
		}
		public void setUseralias(String value) {
		    this.useralias = value;
		}
    	public int getRoomid() {
			return this.roomid;
		}
		public void setRoomid(int value) {
		    this.roomid = value;
		}
    	public int getTeamid() {
			return this.teamid;
		}
		public void setTeamid(int value) {
		    this.teamid = value;
		}
    	public String getTeamalias() {
			return this.teamalias;
		}
		public void setTeamalias(String value) {
		    this.teamalias = value;
		}
    	public int getViewid() {
			return this.viewid;
		}
		public void setViewid(int value) {
		    this.viewid = value;
		}
    	public int getGiftid() {
			return this.giftid;
		}
		public void setGiftid(int value) {
		    this.giftid = value;
		}
    	public int getGiftnum() {
			return this.giftnum;
		}
		public void setGiftnum(int value) {
		    this.giftnum = value;
		}
    	public long getNk() {
			return this.nk;
		}
		public void setNk(long value) {
		    this.nk = value;
		}
    
    	/**
    	 * Prints all nine fields in declaration order, with the aliases verbatim and nk last in
    	 * full decimal.
    	 */
    	public void log () {
    		System.out.println("--------Receive message JAVA: ViewpointTradeGiftNoty---------");
    		System.out.println("userid = " + this.userid);
    		System.out.println("useralias = " + this.useralias);
    		System.out.println("roomid = " + this.roomid);
    		System.out.println("teamid = " + this.teamid);
    		System.out.println("teamalias = " + this.teamalias);
    		System.out.println("viewid = " + this.viewid);
    		System.out.println("giftid = " + this.giftid);
    		System.out.println("giftnum = " + this.giftnum);
    		System.out.println("nk = " + this.nk);
    	}
    }

    /**
     * bSub is an int, not a boolean, and its accessors are getBsub and setBsub. Any nonzero value,
     * such as 2, is stored unchanged.
     */
    public static class TeacherSubscriptionReq implements Serializable {
		  public int nmask;
		  public int userid;
		  public int teacherid;
		  public int bSub;

		  public int getNmask() {
			   return this.nmask;
		  }
		  public void setNmask(int value) {
			   this.nmask = value;
		  }
		  public int getUserid() {
			   return this.userid;
		  }
		  public void setUserid(int value) {
			   this.userid = value;
		  }
		  public int getTeacherid() {
			   return this.teacherid;
		  }
		  public void setTeacherid(int value) {
			   this.teacherid = value;
		  }
		  public int getBsub() {
			   return this.bSub;
		  }
		  public void setBsub(int value) {
			   this.bSub = value;
		  }

		  /**
		   * Prints the header, then nmask, userid, teacherid and bsub.
		   */
		  public void log () {
			  System.out.println("--------Receive message JAVA: TeacherSubscriptionReq---------");
			  System.out.println("nmask = " + this.nmask);
			  System.out.println("userid = " + this.userid);
			  System.out.println("teacherid = " + this.teacherid);
			  System.out.println("bsub = " + this.bSub);
		  }
    }

    /**
     * Repeats nmask and userid from TeacherSubscriptionReq and adds errcode, one more spelling for
     * an error field beside errid, errorid and nerrid.
     */
    public static class TeacherSubscriptionResp implements Serializable {
	    public int nmask;
	    public int userid;
	    public int errcode;

	    public int getNmask() {
		     return this.nmask;
	    }
	    public void setNmask(int value) {
		     this.nmask = value;
	    }
	    public int getUserid() {
		     return this.userid;
	    }
	    public void setUserid(int value) {
		     this.userid = value;
	    }
	    public int getErrcode() {
		     return this.errcode;
	    }
	    public void setErrcode(int value) {
		     this.errcode = value;
	    }
	
	    /**
	     * Prints the header, then nmask, userid and errcode.
	     */
	    public void log () {
		   System.out.println("--------Receive message JAVA: TeacherSubscriptionResp---------");
		   System.out.println("nmask = " + this.nmask);
		   System.out.println("userid = " + this.userid);
		   System.out.println("errcode = " + this.errcode);
	    }
    }
	
	/**
	 * Holds the two ints action and subcmd, with no enumeration or range check for either.
	 */
	public static class SubCmdReq implements Serializable {
		  public int action;
		  public int subcmd;
		
		  public int getAction() {
			   return this.action;
		  }
		  public void setAction(int value) {
			   this.action = value;
		  }
		  public int getSubcmd() {
			   return this.subcmd;
		  }
		  public void setSubcmd(int value) {
			   this.subcmd = value;
		  }
		
		  /**
		   * Prints the header, then action and subcmd.
		   */
		  public void log () {
			  System.out.println("--------Receive message JAVA: SubCmdReq---------");
			  System.out.println("action = " + this.action);
			  System.out.println("subcmd = " + this.subcmd);
		  }
	}

}
