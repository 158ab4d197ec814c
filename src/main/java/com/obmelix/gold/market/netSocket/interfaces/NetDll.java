/*
 * Declares the wire vocabulary shared by a market-data, account and trading client: command codes,
 * attribute bit flags, result and error codes, length limits, and byte-layout classes marked with
 * @StructClass. In those classes, the @StructField order numbers fix the sequence in which fields
 * are packed and unpacked. InterfaceHead holds the frame header, attribute flags and command-code
 * bands. NetInterface and InterfaceHead_Acc both extend it, so a class that implements either one
 * also sees the header constants. Several literal size constants equal the summed Java widths of a
 * struct's fixed fields, and others are derived through FormatTransfer.sizeof when the interface
 * is initialized. Nothing here moves data. Callers fill these classes, and fields without
 * @StructField, such as the long totals and decoded strings, carry no order and so sit outside the
 * annotated layout.
 */
package com.obmelix.gold.market.netSocket.interfaces;

import com.obmelix.gold.market.moden.Stock;
import com.obmelix.gold.market.netSocket.FormatTransfer;

import struct.StructClass;
import struct.StructField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 这里只提供协议相关的常量和数据结构定义
 * 
 * */
public interface NetDll {
	
	
	/**
	 * 与协议相关的报文头
	 */
	public interface InterfaceHead {

		/**
		 * Byte count of SEC_ID: its two shorts take 2 + 2 = 4.
		 */
		public static final int sizeOfSecId = 4;
		/**
		 * Byte count of ERRRESCODE: two single-byte fields, 1 + 1 = 2.
		 */
		public static final int sizeOfErrResCode = 2;

		/**
		 * Two-byte error reply read in order 0 then 1. Both fields are signed Java bytes, so any
		 * wire value above 127 arrives negative unless it is widened with & 0xFF.
		 */
		@StructClass
		class ERRRESCODE {
			@StructField(order = 0)
			public byte m_nErrCode;
			@StructField(order = 1)
			public byte m_nServType;
		};

		/**
		 * Market plus id in four bytes. Both are signed shorts, so a value above 32767 reads back
		 * negative unless it is masked with 0xFFFF.
		 */
		@StructClass
		class SEC_ID {
			@StructField(order = 0)
			public short m_wMarket;
			@StructField(order = 1)
			public short m_nId;
		}

		/**
		 * 命令头长度
		 */
		static final int sizeOfCMDHEAD = 12;

		/**
		 * 报文头
		 */
		@StructClass
		class CMDHEAD {
			/**
			 * The four header fields add up to sizeOfCMDHEAD: 2 + 2 for the shorts and 4 + 4 for
			 * the ints gives 12. Adding, removing or renumbering a field here shifts every later
			 * byte of every frame header. Command codes from 0x8000 up do not fit a signed short,
			 * so (short) 0x8001 reads back as -32767 in this field.
			 */
			@StructField(order = 0)
			public short m_wCmdType;
			/**
			 * Every CMD_ATTR_* flag declared below is at most 0x2000, so any combination of them
			 * fits in these 16 bits without reaching the sign bit.
			 */
			@StructField(order = 1)
			public short m_wAttr;
			@StructField(order = 2)
			public int m_nLen;
			@StructField(order = 3)
			public int m_nExpandInfo;
		};

		/**
		 * Variable-length label record: a market short and a one-byte num come ahead of a byte
		 * array. This class does not fix the array's length, and the array stays null until a
		 * caller assigns it.
		 */
		@StructClass
		class SEC_LABEL {
			@StructField(order = 0)
			public short m_wMarket;
			@StructField(order = 1)
			public byte num;
			@StructField(order = 2)
			public byte[] m_szLablel;
		};

		/**
		 * 压缩包 头
		 */
		final int sizeOfZipHead = 5;

		/**
		 * The int and the byte take 4 + 1 = 5 bytes, which is the value of sizeOfZipHead.
		 */
		@StructClass
		class ZIPHEAD {
			@StructField(order = 0)
			public int m_nPreLen;
			@StructField(order = 1)
			public byte m_nOffset;
		}

		/**
		 * 下面是命令字谈到属性
		 */
		public static final int CMD_ATTR_NO_RES = 0x0001;
		/**
		 * 异步应答
		 */
		public static final int CMD_ATTR_ASYN_RES = 0x0002;
		/**
		 * 属性服务端推送
		 */
		public static final int CMD_ATTR_PUSH = 0x0004;
		/**
		 * bit 3表示命令是否需要继续应答的 1为服务器给出后续应答，0服务器无后续应答
		 */
		public static final int CMD_ATTR_MOREDAT = 0x0008;
		/**
		 * bit 0 --- bit 2一起表示应答的状态
		 */
		public static final int CMD_ATTR_RESMASK = 0x0007;

		/**
		 * Bits 4 to 7 form a separate field. It does not overlap the reply-state bits 0 to 2
		 * (CMD_ATTR_RESMASK) or the more-data bit 3.
		 */
		public static final int CMD_ATTR_ENCYMASK = 0xF0;
		/**
		 * Bit 8 of the attribute word. CMD_ATTR_CPS and CMD_ATTR_CPSSEQ take bits 9 and 10.
		 */
		public static final int CMD_ATTR_ZIP = 0x100;
		public static final int CMD_ATTR_CPS = 0x200;
		public static final int CMD_ATTR_CPSSEQ = 0x400;
		/**
		 * Covers bits 8 to 11, so it takes in ZIP, CPS and CPSSEQ. For example, 0x0301 &
		 * CMD_ATTR_CPSMASK yields 0x300, meaning both ZIP and CPS are set, while the low bit
		 * 0x0001 stays with CMD_ATTR_RESMASK.
		 */
		public static final int CMD_ATTR_CPSMASK = 0xF00;

		/**
		 * 系统级初始化完成
		 */
		public static final int CMD_ATTR_INITIAL = 0x1000;
		/**
		 * 补齐帧属性（即空帧）
		 */
		public static final int CMD_ATTR_FILLIP = 0x2000;

		// 公共命令字
		/**
		 * 登录
		 */
		public static final int COMTYPE_LOGIN = 0x8001;
		/**
		 * The common command codes 0x8000 to 0x8004 sit just above Short.MAX_VALUE. Compare them
		 * with a header's short field only after widening that field with & 0xFFFF.
		 */
		public static final int COMTYPE_ALIVE = 0x8000;
		/**
		 * 自环测试
		 */
		public static final int COMTYPE_CIERCLETEST = 0x8003;
		/**
		 * 异步测试
		 */
		public static final int COMTYPE_ASYNTEST = 0x8004;

		public final static int COMTYPE_ERR = 0x8002;

		/**
		 * 服务器定义
		 */
		public static final int SERVER_TYPE_DS = 0x00;
		/**
		 * Server kinds are the consecutive codes 0 to 5. SERVER_TYPE_COMMBEG, 0x80, also fits one
		 * byte, but read back from a signed byte such as ERRRESCODE.m_nServType it becomes -128.
		 */
		public static final int SERVER_TYPE_HQ = 0x01;
		public static final int SERVER_TYPE_INFO = 0x02;
		public static final int SERVER_TYPE_ACC = 0x03;
		public static final int SERVER_TYPE_STAT = 0x04;
		public static final int SERVER_TYPE_MONITOR = 0x05;
		public static final int SERVER_TYPE_COMMBEG = 0x80;

		/**
		 * Fixed text lengths. SEC_STATIC sizes its label, name and pinyin arrays from
		 * SECCODE_MAXLEN, SECNAME_MAXLEN and SECPY_MAXLEN. BLANKCODENAME and BASIC_FINANCE use
		 * SECCODE_MAXLEN.
		 */
		public final static int UID_MAXLEN = 32;
		public final static int PWD_MAXLEN = 32;
		public final static int SECCODE_MAXLEN = 32;
		public final static int SECNAME_MAXLEN = 32;
		public final static int SECPY_MAXLEN = 16;
		/**
		 * Sizes SERVERLOGINVALID.m_cValid, which is allocated at this length whenever that class
		 * is constructed.
		 */
		public final static int VALIDSTRLEN = 16;

		/**
		 * Command codes are split into bands by MIN/MAX pairs in which each MAX equals the next
		 * band's MIN. The monitor band runs 0x8020–0x80E8, the client band 0x80E8–0x84D0 and the
		 * account band 0x84D0–0x88B8. A boundary value belongs numerically to both neighbours:
		 * 0x80E8 is COMTYPE_MONITORMAX, COMTYPE_CLIENTMIN and NetInterface.CLIENTTYPE_ALIVE at
		 * once.
		 */
		public final static int COMTYPE_COMMONBEG = 0xfde8;
		public final static int COMTYPE_MONITORMIN = 0x8020;
		public final static int COMTYPE_MONITORMAX = 0x80E8;
		public final static int COMTYPE_CLIENTMIN = 0x80E8;
		public final static int COMTYPE_CLIENTMAX = 0x84D0;
		public final static int COMTYPE_ACCMIN = 0x84D0;
		public final static int COMTYPE_ACCMAX = 0x88B8;

		/**
		 * The bands continue as info 0x88B8–0x8CA0, stat 0x8CA0–0x9470 and reserved 0x9470–0xfde8.
		 * The reserved upper bound equals COMTYPE_COMMONBEG.
		 */
		public final static int COMTYPE_INFOMIN = 0x88B8;
		public final static int COMTYPE_INFOMAX = 0x8CA0;
		public final static int COMTYPE_STATMIN = 0x8CA0;
		public final static int COMTYPE_STATMAX = 0x9470;
		public final static int COMTYPE_RESVERMIN = 0x9470;
		public final static int COMTYPE_RESVERMAX = 0xfde8;

		/**
		 * The trade band 0x9858–0x98BC lies wholly inside the reserved band above. Every trade
		 * command code in NetInterface, 0x9858 through 0x9865, falls within it.
		 */
		public final static int COMTYPE_TRADEMIN = 0x9858;
		public final static int COMTYPE_TRADEMAX = 0x98BC;

		/*
		 * 记录服务器登陆合法性
		 */
		@StructClass
		class SERVERLOGINVALID {
			/**
			 * Allocated at VALIDSTRLEN bytes, so the record is 16 + 4 = 20 bytes at Java widths.
			 */
			@StructField(order = 0)
			public byte m_cValid[] = new byte[VALIDSTRLEN];
			@StructField(order = 1)
			public int m_nSerId;
		}

	}

	/**
	 * 各个命令字的具体定义
	 */
	public interface NetInterface extends InterfaceHead{

		String BLANK_CLASS_FILE = "blank.full";
		String ROLLTXT_FILE = "rollinfo.txt";

		/** 请求所有类型种类列表 **/
		int sizeOfTYPEXMLASK = 5;
		/** 返回 所有类型种类列表 **/
		int sizeOfTYPEXMLRES = 2;

		/**
		 * 各个类型的宏定义
		 */
		int CLIENTTYPE_ALIVE = 0x80E8;
		/**
		 * The client command codes begin at COMTYPE_CLIENTMIN and are not declared in numeric
		 * order. For example, 0x80FB is written before 0x80FA, and 0x8103–0x8108 appear further
		 * down, so go by value rather than position when listing them.
		 */
		int CLIENTTYPE_TYPEXML = 0x80E9;
		int CLIENTTYPE_MARKETBASE = 0x80EA;
		int CLIENTTYPE_CODETABLE = 0x80EB;
		int CLIENTTYPE_DYNA = 0x80EC;
		int CLIENTTYPE_ZS = 0x80ED;
		int CLIENTTYPE_KLINE = 0x80EE;
		int CLIENTTYPE_CJMX = 0x80EF;
		int CLIENTTYPE_TYPELIST = 0x80F0;// 得到类型种类列表

		/**
		 * Like every constant in this interface, this is implicitly public static final and is
		 * visible to any class that implements NetInterface.
		 */
		int CLIENTTYPE_INTEREST = 0x80F1;

		int CLIENTTYPE_CANCELPUSH = 0x80F2;
		int CLIENTTYPE_INITIAL = 0x80F3;

		int CLIENTTYPE_UPDATECODETABLE = 0x80F4;
		int CLIENTTYPE_FILE = 0x80F5;
		int CLIENTTYPE_MKTFINANCE = 0x80F6;
		int CLIENTTYPE_STKFINANCE = 0x80F7;
		int CLIENTTYPE_MKTPOWER = 0x80F8;
		int CLIENTTYPE_STKPOWER = 0x80F9;
		int CLIENTTYPE_BLANKCLASSSTKLIST = 0x80FB;
		int CLIENTTYPE_BLANKSUBCLASS = 0x80FA;
		int CLIENTTYPE_STKBLANK = 0x80FC;
		int CLIENTTYPE_STKHISDDE = 0x80FD;
		int CLIENTTYPE_STKHISDAYSTAT = 0x80FE;
		int CLIENTTYPE_MKTCURDDE = 0x80FF;
		int CLIENTTYPE_MKTCURDAYSTAT = 0x8100;
		int CLIENTTYPE_STKCURDDE = 0x8101;
		int CLIENTTYPE_STKCURDAYSTAT = 0x8102;

		int CLIENTTYPE_STKMULDAYSTAT = 0x8109;
		int CLIENTTYPE_TYPESORTSELFIELD = 0x810A;
		int CLIENTTYPE_TGKLINE = 0x810C;
		int CLIENTTYPE_ZTRADIO = 0x810B;
		int CLIENTTYPE_STKEXSTATIC = 0x810E;
		int CLIENTTYPE_QUERYSTOCK = 0x810D;

		int CLIENTTYPE_MOBILEINFO = 0x810F;

		int CLIENTTYPE_BKOFLZLDSTK = 0x8111;
		int CLIENTTYPE_AHSTKRATION = 0x8110;
		int CLIENTTYPE_STKOFBLANK = 0x8112;

		/** 与资讯查询相关 **/
		int CLIENTTYPE_LABELTYPELIST = 0x8103;
		/**
		 * These information-query codes fill the gap between CLIENTTYPE_STKCURDAYSTAT (0x8102) and
		 * CLIENTTYPE_STKMULDAYSTAT (0x8109) declared above.
		 */
		int CLIENTTYPE_HSASTKSORTNOTICE = 0x8104;
		int CLIENTTYPE_MKTINDEXOFFERUP = 0x8105;
		int CLIENTTYPE_MKTSTKBLK = 0x8106;

		int CLIENTTYPE_STKCURINFOMINEINDEX = 0x8108;
		int CLIENTTYPE_STKHISINFOMINEINDEX = 0x8107;

		/** 客户端错误码 **/
		int CLIENT_ERR_NO = 0;
		/**
		 * The client error codes run without gaps from CLIENT_ERR_NO, 0, to CLIENT_ERR_NOSERV, 7.
		 */
		int CLIENT_ERR_NOMARKET = 1;
		int CLIENT_ERR_NOLABEL = 2;
		int CLIENT_ERR_NODATA = 3;
		int CLIENT_ERR_INITIAL = 4;
		int CLIENT_ERR_LISTTYPE = 5;
		int CLIENT_ERR_PARAM = 6;
		int CLIENT_ERR_NOSERV = 7;

		/** 交易命令字 **/
		int COMTYPE_TRADE_CMD = 0x9858;
		/**
		 * COMTYPE_TRADE_CMD equals COMTYPE_TRADEMIN. The LOGIN2, JOIN2, SUBMIT2 and QUERY codes
		 * after it continue the same run, one value per command, up to 0x9865.
		 */
		int COMTYPE_TRADE_LOGIN = 0x9859;
		int COMTYPE_TRADE_JOIN = 0x985A;
		int COMTYPE_TRADE_SUBMIT = 0x985B;
		int COMTYPE_TRADE_CANCEL = 0x985C;
		int COMTYPE_TRADE_QUERY = 0x985D;
		int COMTYPE_TRADE_LOGOUT = 0x985E;
		int COMTYPE_TRADE_SUBSCRIBE = 0x985F;
		int COMTYPE_TRADE_LOGIN2 = 0x9860;
		int COMTYPE_TRADE_JOIN2 = 0x9861;
		int COMTYPE_TRADE_SUBMIT2 = 0x9862;
		int COMTYPE_TRADE_QUERY_DETAIL2 = 0x9863;
		int COMTYPE_TRADE_QUERY2 = 0x9864;
		int COMTYPE_TRADE_QUERY3 = 0x9865;

		/**
		 * Its value of -1 lies outside every non-negative type id, so it cannot collide with a
		 * real one.
		 */
		int INVALIDTYPEID = -1;

		/** K线类型 **/
		int KLINE_TYPE_1MIN = 0;
		/**
		 * Codes 0 to 5 are minute periods and 7 to 9 are day, week and month. No value 6 is
		 * declared, so an array indexed by these codes needs ten slots.
		 */
		int KLINE_TYPE_5MIN = 1;
		int KLINE_TYPE_15MIN = 2;
		int KLINE_TYPE_30MIN = 3;
		int KLINE_TYPE_60MIN = 4;
		int KLINE_TYPE_240MIN = 5;
		int KLINE_TYPE_DAY = 7;
		int KLINE_TYPE_WEEK = 8;
		int KLINE_TYPE_MON = 9;

		/** 列表属性 **/
		int LISTATTR_BSPNUM = 7;
		/**
		 * LISTATTR_BSPNUM, 7, spans the three low bits together. The values from LISTATTR_BSVOL
		 * onward are powers of two from 8 up to 1024, which lets them be or-ed into one word.
		 */
		int LISTATTR_BSVOL = 8;
		int LISTATTR_LABEL = 16;
		int LISTATTR_SAMEMKT = 16;
		int LISTATTR_STATIC = 32;
		int LISTATTR_TIME = 64;
		int LISTATTR_VOL = 128;
		int LISTATTR_AMT = 256;
		int LISTATTR_SETTLEPRICE = 512;
		int LISTATTR_OPENINTEREST = 1024;

		/** 市场属性 **/
		int MARKETATTR_VOL = 1;
		/**
		 * Each market attribute is a single power of two from 1 to 4096, with 64 and 128 unused.
		 * For example, VOL | AMT | OPENINTEREST is 7, and the largest value still fits the signed
		 * short SERVMARKETBASE.m_nMarketAttr.
		 */
		int MARKETATTR_AMT = 2;
		int MARKETATTR_OPENINTEREST = 4;
		int MARKETATTR_SETTLEPRICE = 8;
		int MARKETATTR_ISSUED = 16;
		int MARKETATTR_INFOMINE = 32;
		int MARKETATTR_ADVDESSTOP = 256;
		int MARKETATTR_MOVEAVG = 512;
		int MARKETATTR_HAVE240MIN = 1024;
		int MARKETATTR_YPHBZS = 2048;
		int MARKETATTR_OPENDATE = 4096;

		/** 查询数据类型 **/
		int QUERYDATA_DYNA = 1;
		/**
		 * One bit each, so QUERYDATA_DYNA | QUERYDATA_KLINE is 5.
		 */
		int QUERYDATA_ZS = 2;
		int QUERYDATA_KLINE = 4;

		/** 查询模式 **/
		int QUERYMODE_DESMARKETNUM = 15;
		/**
		 * QUERYMODE_DESMARKETNUM masks the low four bits. QUERYMODE_DEFAULT, 176, equals
		 * OTHERMARKET | PY | LABEL (128 + 32 + 16) with NAME (64) left off. Stored in the byte
		 * QUERYSTK_ASK.m_nMode, 176 reads back as -80.
		 */
		int QUERYMODE_LABEL = 16;
		int QUERYMODE_PY = 32;
		int QUERYMODE_NAME = 64;
		int QUERYMODE_OTHERMARKET = 128;
		int QUERYMODE_DEFAULT = 176;

		/** 证券标签位 **/
		int SECTAG_RZRQ = 1;
		/**
		 * Tests bit 1 of a tag word; for example, m_nTag & SECTAG_HS300 is nonzero when that bit
		 * is set.
		 */
		int SECTAG_HS300 = 2;

		/** 排序字段 **/
		int SORTFIELD_UNDEF = 0;
		/**
		 * The sort codes run without gaps from 0 to 48. SORTFIELD_FIELDNUM, 49, is therefore the
		 * count of codes and an upper bound for them. Every value fits the signed byte
		 * m_nSortField used by the ask structs.
		 */
		int SORTFIELD_CODE = 1;
		int SORTFIELD_NAME = 2;
		int SORTFIELD_NEW = 3;
		int SORTFIELD_DIFF = 4;
		int SORTFIELD_LHDIFF = 5;
		int SORTFIELD_AMOUNT = 6;
		int SORTFIELD_VOLUME = 7;
		int SORTFIELD_VOLRATE = 8;
		int SORTFIELD_TURNOVRATE = 9;
		int SORTFIELD_BSRATE = 10;
		int SORTFIELD_RISERATE = 11;
		int SORTFIELD_OPENINTEREST = 12;
		int SORTFIELD_SETTLEPRICE = 13;
		int SORTFIELD_FLOATISSUED = 14;
		int SORTFIELD_TOTALISSUED = 15;
		int SORTFIELD_FLOATMKTVALUE = 16;
		int SORTFIELD_TOTALMKTVALUE = 17;
		int SORTFIELD_BUYPRICE1 = 18;
		int SORTFIELD_SELLPRICE1 = 19;
		int SORTFIELD_BUYVOL1 = 20;
		int SORTFIELD_SELLVOL1 = 21;
		int SORTFIELD_PE = 22;
		int SORTFIELD_PS = 23;
		int SORTFIELD_PB = 24;
		int SORTFIELD_7DAYDIF = 25;
		int SORTFIELD_30DAYDIF = 26;
		int SORTFIELD_365DAYDIF = 27;
		int SORTFIELD_PRICEDIF = 28;
		int SORTFIELD_INAMOUNT = 29;
		int SORTFIELD_7INAMOUNT = 30;
		int SORTFIELD_30INAMOUNT = 31;
		int SORTFIELD_DDX = 32;
		int SORTFIELD_DDY = 33;
		int SORTFIELD_DDZ = 34;
		int SORTFIELD_DDXNUM = 35;
		int SORTFIELD_TRADE = 36;
		int SORTFIELD_NOWVOL = 37;
		int SORTFIELD_LASTCLOSE = 38;
		int SORTFIELD_OPEN = 39;
		int SORTFIELD_HIGH = 40;
		int SORTFIELD_LOW = 41;
		int SORTFIELD_AVGPRICE = 42;
		int SORTFIELD_INVOL = 43;
		int SORTFIELD_OUTVOL = 44;
		int SORTFIELD_INOUTVOLRATE = 45;
		int SORTFIELD_INCOME = 46;
		int SORTFIELD_ASSERT = 47;
		int SORTFIELD_BKSTKZDJS = 48;
		int SORTFIELD_FIELDNUM = 49;

		/** 运营商网络类型 **/
		int YYSNETTYPE_UNKNOW = 0;
		/**
		 * Network kinds 0 to 3, with 0 used for an unknown kind.
		 */
		int YYSNETTYPE_DX = 1;
		int YYSNETTYPE_YD = 2;
		int YYSNETTYPE_LT = 3;

		/** 定义各类变长数据结构的协议 **/
		int sizeOfHQServAddr = 34;

		/**
		 * INFO_MINE_MAXLEN sizes INFOMINE.m_pTitle. INFO_MINE_IDLEN equals the literal 32 used for
		 * INFOMINE.m_pID.
		 */
		final static int INFO_MINE_MAXLEN = 255;
		final static int INFO_MINE_IDLEN = 32;

		/** 查询股票个数 **/
		int QUERYMAXSTATICNUM = 15;

		/** 股票所属板块个数 **/
		int STKBLKMAXNUM = 16;
		/** 分类列表最大个数，自己定义，客户端用 **/
		final static int TYPELISTMAXNUM = 180;

		/**
		 * 两个可扩展字段
		 * 
		 */
		final static int DEFINEEXPANDFIELD_NEWDIF = 0;
		/**
		 * The two expandable fields are numbered 0 and 1.
		 */
		final static int DEFINEEXPANDFIELD_5MINDIF = 1;

		/**
		 * Matches BKLZLDSTK_RES: int 4 + short 2 + short 2 + byte 1 = 9.
		 */
		static final int sizeOfBKLZDSTKRes = 9;

		@StructClass
		class STKOFBLANK {
			@StructField(order = 0)
			public int m_nTypeId;               //板块代码
			@StructField(order = 1)
			public int m_nNew;                  //最新
			@StructField(order = 2)
			public int m_nLastClose;            //昨収
			@StructField(order = 3)
			public byte m_nDigit;               //价格小数位
			public String[] m_strLabel;
		};

		/**
		 * Matches STKOFBLANK_RES: a single short, 2 bytes.
		 */
		static final int sizeOfSTKOFBLANKRes = 2;

		@StructClass
		class STKOFBLANK_RES {
			@StructField(order = 0)
			public short m_nBlankNum;
		};

		/**
		 * The length byte comes in order 1, just ahead of the label bytes in order 2. It is
		 * signed, so a count above 127 reads back negative. m_szLabel starts null.
		 */
		@StructClass
		class STKOFBLANK_ASK {
			@StructField(order = 0)
			public short m_wMarket;             //市场
			@StructField(order = 1)
			public byte m_szLabelLen;			    //字串长度
			@StructField(order = 2)
			public byte[] m_szLabel;                //具体字串
		};

		@StructClass
		class BKLZLDSTK implements Serializable {
			@StructField(order = 0)
			public int m_nStkNew; 		        //股票最新
			@StructField(order = 1)
			public int m_nStkClose;             //股票昨収
			@StructField(order = 2)
			public byte m_nStkDigit;           //股票价格小数位
			@StructField(order = 3)
			public int m_nBkNew;			    	    //板块最新
			@StructField(order = 4)
			public int m_nBkClose;              //板块昨収
			@StructField(order = 5)
			public byte m_nBkDigit;			        //板块价格小数位
			@StructField(order = 6)
			public short m_nStkMarket;             //股票市场
			@StructField(order = 7)
			public String label[] = new String[0];                    //变长字串
			
		    //内部
		    public int m_nTypeId;
		};

		/**
		 * A paging header of int 4 + short 2 + short 2 + byte 1 = 9 bytes, the value of
		 * sizeOfBKLZDSTKRes. m_nNum is a signed byte, so at most 127 entries can be expressed
		 * without going negative.
		 */
		@StructClass
		class BKLZLDSTK_RES {
			@StructField(order = 0)
			public int m_nTypeId;              //板块代码

			@StructField(order = 1)
			public short m_nTotal;               //总个数
			@StructField(order = 2)
			public short m_nPos;               //发送位置
			@StructField(order = 3)
			public byte m_nNum;                //发送个数
		};

		/**
		 * Also 9 bytes at Java widths: 4 + 2 + 1 + 1 + 1. The two sort flags sit after the count.
		 */
		@StructClass
		class BKLZLDSTK_ASK {
			@StructField(order = 0)
			public int m_nTypeId;              //板块代码

			@StructField(order = 1)
			public short m_nPos;               //发送位置
			@StructField(order = 2)
			public byte m_nNum;                 //请求个数

			@StructField(order = 3)
			public byte m_nBKDesc;            //板块升序
			@StructField(order = 4)
			public byte m_nStkDesc;            //股票升序
		};

		/**
		 * The fixed fields take 4 + 4 + 1 + 4 + 4 + 1 + 4 + 2 + 2 = 26 bytes. The A-share code
		 * array starts empty, not null.
		 */
		@StructClass
		class AHSTKRATION {
			@StructField(order = 0)
			public int m_nAStkNew; 		    //AH股票里的A股最新
			@StructField(order = 1)
			public int m_nAStkClose;        //AH股票里的A股昨収
			@StructField(order = 2)
			public byte m_nAStkDigit;      //AH股票里的A股价格小数位

			@StructField(order = 3)
			public int m_nHStkNew;			   //AH股票里的H股最新
			@StructField(order = 4)
			public int m_nHStkClose;         //AH股票里的H股昨収
			@StructField(order = 5)
			public byte m_nHStkDigit;        //AH股票里的H股价格小数位

			@StructField(order = 6)
			public int m_nAHRation;		   //AH 股票比价

			@StructField(order = 7)
			public short m_nAStkMarket;       //A股市场
			@StructField(order = 8)
			public short m_nHStkMarket;       //H股市场
			@StructField(order = 9)
			public byte m_strAStkLabel[] = new byte[0];      //A股代码
		};

		/**
		 * The paging header is short 2 + short 2 + byte 1 = 5 bytes.
		 */
		@StructClass
		class AHSTKRATION_RES {
			@StructField(order = 0)
			public short m_nTotal;               //总个数
			@StructField(order = 1)
			public short m_nPos;               //发送位置
			@StructField(order = 2)
			public byte m_nNum;               //发送个数
		};

		/**
		 * Also 5 bytes: the position short plus three single-byte fields for count, sort field and
		 * direction.
		 */
		@StructClass
		class AHSTKRATION_ASK {
			@StructField(order = 0)
			public short m_nPos;               //发送位置
			@StructField(order = 1)
			public byte m_nNum;
			@StructField(order = 2)
			public byte m_nSortField;
			@StructField(order = 3)
			public byte m_nDesc;
		};

		/**
		 * Matches the fixed head of MOBILEINFO_RES: byte 1 + short 2 = 3. Each HQSERVADDR after it
		 * takes sizeOfHQServAddr, 34, bytes.
		 */
		final static int sizeOfMobileInfoRes = 3;

		/* 请求服务器返回*/
		@StructClass
		class MOBILEINFO_RES implements Serializable {
			@StructField(order = 0)
			public byte m_nIPType;
			@StructField(order = 1)
			public short m_nAddrCrc;
			/**
			 * Starts as a zero-length array, so an unfilled reply carries no addresses rather than
			 * a null.
			 */
			@StructField(order = 2)
			public HQSERVADDR m_pAddr[] = new HQSERVADDR[0];
		};

		/**
		 * HQSERVADDRLEN is declared after this class but is a compile-time constant, so the
		 * forward use is legal. The record is 32 + 2 = 34 bytes, the value of sizeOfHQServAddr.
		 */
		@StructClass
		class HQSERVADDR implements Serializable {
			@StructField(order = 0)
			public byte[] m_szAddr = new byte[HQSERVADDRLEN];
			@StructField(order = 1)
			public short m_nPort;
		}

		final static int HQSERVADDRLEN = 32;

		/**
		 * int 4 + short 2 + int 4 = 10 bytes. The two MOBILETEMINAL_* constants declared next are
		 * 0 and 1.
		 */
		@StructClass
		class MOBILEINFO_ASK {
			@StructField(order = 0)
			public int m_nTeminal;
			@StructField(order = 1)
			public short m_nAddrCrc;
			@StructField(order = 2)
			public int m_nVer;
		};

		final static int MOBILETEMINAL_IOS = 0;
		final static int MOBILETEMINAL_ANDROID = 1;

		/**
		 * At Java widths this is 32 + 4 + 4 + 4 + 4 = 48 bytes. The literal 32 matches
		 * SECCODE_MAXLEN.
		 */
		@StructClass
		class STKEXSTATIC {
			@StructField(order = 0)
			public byte[] m_strLabel = new byte[32];    //证券代码
			@StructField(order = 1)
			public int m_tFinRepTime;
			
			@StructField(order = 2)
			public float m_fEarnPS;    		//调整后每设股盈利
			@StructField(order = 3)
			public float m_fAssetPS;    //调整后每设股净资产
			
			@StructField(order = 4)
			public int   m_nTag;     //标签，以bit 位从低到高，例如bit0 => 融资融券，bit1 => 沪深300

		};

		/**
		 * short 2 + short 2 + int 4 = 8 bytes.
		 */
		@StructClass
		class STKEXSTATIC_RES {
			@StructField(order = 0)
			public short m_wMarket;             //市场
			@StructField(order = 1)
			public short m_nDataLen;			    //数据长度
			@StructField(order = 2)
			public int m_nCrc;                //CRC
		};

		@StructClass
		class STKEXSTATIC_ASK {
			@StructField(order = 0)
			public short m_wMarket;             //市场
			@StructField(order = 1)
			public int m_nCrc;                //CRC
		}

		/**
		 * Matches the annotated head of SEC_QUERYSTATIC: short 2 + byte 1 + byte 1 + int 4 + int 4
		 * + byte 1 = 13.
		 */
		final static int sizeOfQueryStatic = 13;

		@StructClass
		class SEC_QUERYSTATIC {
			@StructField(order = 0)
			public short m_wMarket;             //市场

			@StructField(order = 1)
			public byte m_cType;	
			
			@StructField(order = 2)
			public byte m_nPriceDigit; 		//价格小数位

			@StructField(order = 3)
			public int m_dwLastClose;   //pre_colse
			@StructField(order = 4)
			public int m_dwNew;         //new 
			    
			@StructField(order = 5)
			public byte m_strLabelLen;	//后面label长度, 供变长展开用
			
			
			public byte[] m_strUtf8Name = new byte[SECNAME_MAXLEN]; // 证券代码name
			public byte[] m_strLabel;		  										// 证券代码label 变长

		};

		/**
		 * A mode byte, an extra-data byte and a label that starts as a single zero byte, so an
		 * unfilled ask still has a one-byte label.
		 */
		@StructClass
		class QUERYSTK_ASK {
			@StructField(order = 0)
			public byte m_nMode;               //请求模式
			@StructField(order = 1)
			public byte m_nExData;             //扩展字段
			@StructField(order = 2)
			public byte[] m_szLabel = new byte[1];             
		};

		/**
		 * The date is split into a year short and one byte each for month and day, followed by
		 * twelve count shorts. That makes 2 + 1 + 1 + 24 = 28 bytes at Java widths.
		 */
		@StructClass
		class TGKLINE {
			@StructField(order = 0)
			public short m_nYear;

			@StructField(order = 1)
			public byte m_nMonth;
			@StructField(order = 2)
			public byte m_nDay;
			//涨跌家数
			@StructField(order = 3)
			public short m_nRise;
			@StructField(order = 4)
			public short m_nFall;
			@StructField(order = 5)
			public short m_nFlat;
			//涨停家数
			@StructField(order = 6)
			public short m_nDelist;
			@StructField(order = 7)
			public short m_nRSHNum;
			@StructField(order = 8)
			public short m_nRSZNum;
			@StructField(order = 9)
			public short m_nRZXBNum;
			@StructField(order = 10)
			public short m_nRCYBNum;
			//跌停家数
			@StructField(order = 11)
			public short m_nFSHNum;
			@StructField(order = 12)
			public short m_nFSZNum;
			@StructField(order = 13)
			public short m_nFZXBNum;
			@StructField(order = 14)
			public short m_nFCYBNum;
		}

		/**
		 * int 4 + short 2 = 6 bytes.
		 */
		@StructClass
		class TGKLINE_RES {

			@StructField(order = 0)
			public int m_time;        //起始时间
			@StructField(order = 1)
			public short m_nNum; 		
		}

		/**
		 * Two ints, 8 bytes. Unlike the reply's short count, the requested count here is an int.
		 */
		@StructClass
		class TGKLINE_ASK {

			@StructField(order = 0)
			public int m_time;        //起始时间
			@StructField(order = 1)
			public int m_nNum; 		//请求k线个数
		}

		/**
		 * short 2 + int 4 + int 4 + byte 1 = 11 bytes. The STATUS_TYPE values 0 to 2 fit the
		 * status byte.
		 */
		@StructClass
		class SEC_ZTRADIO {

			@StructField(order = 0)
			public short m_nStkId;
			@StructField(order = 1)
			public int m_firstTime;
			@StructField(order = 2)
			public int m_nIncrease;
			@StructField(order = 3)
			public byte m_nStatus; 
			
		}

		/**
		 * Each constant's value equals its ordinal (0, 1, 2), so getValue and ordinal() agree as
		 * long as new constants keep that pattern.
		 */
		public enum STATUS_TYPE{		//定义一个枚举类型，准备好关键字  
		     FZTB(0), DKZT(1), ZCZT(2);  	    //创建枚举对象 调用有参构造  
		     private int value; 
		     
		     STATUS_TYPE(int value) {    //必须是private的，否则编译错误    
		         this.value = value;  
		     }

			public int getValue() {
				return value;
			}
		 }

		/**
		 * Same layout as ZTRADIO_ASK: market short then CRC int, 6 bytes.
		 */
		@StructClass
		class ZTRADIO_RES {

			@StructField(order = 0)
			public short m_wMarket;
			@StructField(order = 1)
			public int m_nCrc;
		}

		@StructClass
		class ZTRADIO_ASK {
			@StructField(order = 0)
			public short m_wMarket;
			@StructField(order = 1)
			public int m_nCrc;
		}

		/**
		 * short 2 + short 2 + int 4 + int 4 = 12 bytes per entry.
		 */
		@StructClass
		class TYPELISTSELFIELD {

			@StructField(order = 0)
			public short m_wMarket;
			@StructField(order = 1)
			public short m_nId;
			@StructField(order = 2)
			public int m_nNew;
			@StructField(order = 3)
			public int m_nData;
			
		}

		/**
		 * int 4 + short 2 + four single bytes = 10 bytes. The last byte names which field the
		 * entries' m_nData carries.
		 */
		@StructClass
		class TYPELISTSELFIELD_ASK {

			@StructField(order = 0)
			public int m_nTypeId;
			@StructField(order = 1)
			public short m_nPos;              //发送位置
			@StructField(order = 2)
			public byte m_nNum; 	
			@StructField(order = 3)
			public byte m_nSortField; 
			@StructField(order = 4)
			public byte m_nDesc;  
			@StructField(order = 5)
			public byte m_nField;  			//字段
		}

		/**
		 * int 4 + two arrays of STKDAYSTATNUM shorts (6 + 6) = 16 bytes. STKDAYSTATNUM is declared
		 * below, which is legal because it is a compile-time constant.
		 */
		@StructClass
		class STK_MULDAYSTAT {

			@StructField(order = 0)
			public int m_nTotalAmt; 
			@StructField(order = 1)
			public short m_wBuyOrderRatio[] = new short[STKDAYSTATNUM]; 
			@StructField(order = 2)
			public short m_wSellOrderRatio[] = new short[STKDAYSTATNUM]; 
		}

		final static int STKDAYSTATNUM = 3;
		/**
		 * Matches STK_DAYSTAT: short 2 + int[2] 8 + short[3] 6 + short[3] 6 = 22.
		 */
		final static int sizeOfSTKDaysTat = 22;


		/**
		 * A market short then a label that starts as one zero byte.
		 */
		@StructClass
		class STKMULSTAT_ASK {
			@StructField(order = 0)
			public short m_wMarket;
			@StructField(order = 1)
			public byte m_szLabel[] = new byte[1];    
		}

		/**
		 * The order numbers differ from the declaration order. On the wire the fields run m_nDate
		 * (0), m_nNum (1), m_wMarket (2), then m_szLabel (3), so keep the numbers, not the source
		 * position, in step with the peer.
		 */
		@StructClass
		class CURINFOMINEINDEX_ASK {			
			@StructField(order = 2)
			public short m_wMarket;            
			@StructField(order = 1)
			public byte m_nNum;
			@StructField(order = 3)
			public byte m_szLabel[] = new byte[1];      
			@StructField(order = 0)
			public int m_nDate;
		}

		/**
		 * m_pMine is a single nested INFOMINE, null until assigned, ordered after the CRC short.
		 */
		@StructClass
		class HISINFOMINEINDEX_RES {
			@StructField(order = 0)
			public short m_nCrc;
			@StructField(order = 1)
			public INFOMINE m_pMine;
		}

		/**
		 * int 4 + byte 1 + 32 + INFO_MINE_MAXLEN 255 = 292 bytes at Java widths, with both text
		 * arrays allocated at construction.
		 */
		@StructClass
		class INFOMINE {

			@StructField(order = 0)
			public int m_nDate;
			@StructField(order = 1)
			public byte m_nType;
			@StructField(order = 2)
			public byte m_pID[] = new byte[32];
			@StructField(order = 3)
			public byte m_pTitle[] = new byte[INFO_MINE_MAXLEN];
		}

		/**
		 * By order number the CRC (0) comes before the market (1), although the market is declared
		 * first.
		 */
		@StructClass
		class HISINFOMINEINDEX_ASK {		     
			@StructField(order = 1)
			public short m_wMarket;             
			@StructField(order = 0)
			public short m_nCrc;               
			@StructField(order = 2)
			public byte m_szLabel[] = new byte[1];      
		}

		/**
		 * The array holds STKBLKMAXNUM (16) slots that are null until filled. Each STKBLANKKID is
		 * int 4 + short 2 = 6 bytes.
		 */
		@StructClass
		class STKBLKINFO {
			@StructField(order = 0)
			public byte m_nBlkNum;
			@StructField(order = 1)
			public STKBLANKKID[] m_nBlk = new STKBLANKKID[STKBLKMAXNUM];
		}

		/**
		 * Two shorts, 4 bytes.
		 */
		@StructClass
		class STKINDEXOFFERUP {
			@StructField(order = 0)
			public short m_nStock;
			@StructField(order = 1)
			public short m_nValue;
		}

		/**
		 * short 2 + short 2 + byte 1 = 5 bytes of paging header.
		 */
		@StructClass
		class MKTINDEXOFFERUP_RES {

			@StructField(order = 0)
			public short m_nTotalNum;
			@StructField(order = 1)
			public short m_nPos; 
			@StructField(order = 2)
			public byte m_nNum; 
		}

		/**
		 * short 2 + short 2 + byte 1 + byte 1 = 6 bytes.
		 */
		@StructClass
		class MKTINDEXOFFERUP_ASK {

			@StructField(order = 0)
			public short m_wMarket;
			@StructField(order = 1)
			public short m_nPos;
			@StructField(order = 2)
			public byte m_nNum; 	
			@StructField(order = 3)
			public byte m_nDesc; 
		}

		/**
		 * short 2 + short 2 + byte 1 + short 2 + int 4 = 11 bytes. The type byte takes
		 * NOTICE_TYPE.getValue().
		 */
		@StructClass
		class STK_SHORTNOTICE {

			@StructField(order = 0)
			public short m_wMarket;
			@StructField(order = 1)
			public short m_nStock;              
			@StructField(order = 2)
			public byte m_nType; 		
			@StructField(order = 3)
			public short m_nTime;   
			@StructField(order = 4)
			public int m_dwData;     

			/**
			 * Values run 0 to 14 in ordinal order. theLastNOTICE takes LVEL1NOTICENUM.ordinal(),
			 * which is 14 because that constant is already built when theLastNOTICE's argument is
			 * evaluated. Two constants therefore share value 14.
			 */
			public static enum NOTICE_TYPE{		//定义一个枚举类型，准备好关键字  
			     HJFS(0), KSFT(1),GTTS(2), JSXD(3), DBMR(4),
				 DBMC(5), FZTB(6), FDTB(7), DKZT(8),DKDT(9),
				 SELL(10), BUY(11), LSZS(12), DYZS(13), LVEL1NOTICENUM(14),
				 theLastNOTICE(LVEL1NOTICENUM.ordinal());  	    //创建枚举对象 调用有参构造  
			     private int value; 
			     
			     private NOTICE_TYPE(int value) {    //必须是private的，否则编译错误    
			         this.value = value;  
			     }
			     
			     /**
			      * Narrows the int to a byte. Every value here is 14 or less, so none changes
			      * sign.
			      */
			     public byte getValue() {
			    	 //取整
					return (byte) value;
				 }			 
			};			 
		}

		/**
		 * int 4 + short 2 = 6 bytes, the same layout as SHORTNOTICE_ASK.
		 */
		@StructClass
		class SHORTNOTICE_RES {
			@StructField(order = 0)
			public int m_nPos;
			@StructField(order = 1)
			public short m_nNum;		
		}

		@StructClass
		class SHORTNOTICE_ASK {
			@StructField(order = 0)
			public int m_nPos;
			@StructField(order = 1)
			public short m_nNum; 		// 个数		
		}

		/**
		 * Five shorts (10) + byte 1 + int 4 + short 2 = 17 bytes at Java widths. The type id and
		 * block index come after the count here, unlike TYPELIST_RES.
		 */
		@StructClass
		class STKIDLIST_RES {
			@StructField(order = 0)
			public short m_nTotal;       	  // 总个数
			@StructField(order = 1)
			public short m_nUp;     		   	  // 涨股票个数
			@StructField(order = 2)
			public short m_nDown;       	  // 跌股票数
			@StructField(order = 3)
			public short m_nPos;     		  // 发送位置
			@StructField(order = 4)
			public short m_nAttr;             // K/Zs/dyn属性
			@StructField(order = 5)
			public byte m_nNum;             //个数
			@StructField(order = 6)
			public int m_nTypeId;           // 类型代码
			@StructField(order = 7)
			public short m_nBlkIndex;       //板块指数stk_id
		}

		/**
		 * The fixed part is 4 + 2 + 2 + 1 + 1 + 1 + 2 + 2 = 15 bytes. m_szLabel starts as one zero
		 * byte rather than empty.
		 */
		@StructClass
		class STKIDLIST_ASK {
			@StructField(order = 0)
			public int m_nTypeId;           // 类型代码
			@StructField(order = 1)
			public short m_nPos;               //发送位置
			@StructField(order = 2)
			public short m_nAttr;         //K kZS dyn 属性 Q,压缩类型
			@StructField(order = 3)
			public byte m_nNum;             //请求个数
			@StructField(order = 4)
			public byte m_nSortField;           //升序方式
			@StructField(order = 5)
			public byte m_nDesc;           //升序
			@StructField(order = 6)
			public short m_nBlkIndex;       //板块指数stk_id
			@StructField(order = 7)
			public short m_wMarket;
			@StructField(order = 8)
			public byte[] m_szLabel= new byte[] {0};            //板块字串
		}

		/**
		 * A single CRC int, 4 bytes.
		 */
		@StructClass
		class MKTDDESTAT_RES {
			@StructField(order = 0)
			public int m_nCrc;             //CRC   		
		}

		@StructClass
		class MKTDDESTAT_ASK {
			@StructField(order = 0)
			public short m_wMarket;
			@StructField(order = 1)
			public int m_nCrc;             //CRC   
		}

		/**
		 * Its annotated widths add up to sizeOfSTKDaysTat, 22. Index 0 of m_dwOrderNum is buy and
		 * index 1 is sell, per the field's own note.
		 */
		@StructClass
		class STK_DAYSTAT {
			@StructField(order = 0)
			public short m_wDay; 		
			@StructField(order = 1)
			public int m_dwOrderNum[] = new int[2]; //统计买卖 0买 1卖

			@StructField(order = 2)
			public short m_wBuyOrderRatio[] = new short[3]; 
			@StructField(order = 3)
			public short m_wSellOrderRatio[] = new short[3];
		};
		
		/**
		 * short 2 + int 4 + short 2 = 8 fixed bytes before a label that starts as one zero byte.
		 * DDE_ASK uses the identical layout.
		 */
		@StructClass
		class STKSTAT_ASK {
			@StructField(order = 0)
			public short m_wDay;            //开始时间及年月 
			@StructField(order = 1)
			public int m_nNum;              //请求个数
			@StructField(order = 2)
			public short m_wMarket;               //市场
			@StructField(order = 3)
			public byte m_szLabel[] = new byte[1];				//股票代码
		};

		/**
		 * short 2 + short 2 + short 2 + int 4 + byte 1 + short 2 = 13 bytes per record.
		 */
		@StructClass //变长结构
		class STKDDEDATA {
			@StructField(order = 0)
			public short m_wDay;              //开始时间及年月 
			@StructField(order = 1)
			public short m_nDDX;              //DDX增
			@StructField(order = 2)
			public short m_nDDY;              //DDY增
			@StructField(order = 3)
			public int m_nDDZ;              //DDZ增
			@StructField(order = 4)
			public byte m_nDDZWidth;    	  //DDZ宽度
			@StructField(order = 5)
			public short m_nSupl;
		};
		
		@StructClass
		class DDE_ASK {
			@StructField(order = 0)
			public short m_wDay; 		//开始时间及年月 
			@StructField(order = 1)
			public int m_nNum;           //请求个数
			@StructField(order = 2)
			public short m_wMarket;           //市场
			@StructField(order = 3)
			public byte m_szLabel[] = new byte[1];				//股票代码
		};

		/**
		 * 股票某个类别股票的id信息
		 */
		@StructClass
		class STKBLANKKID {
			/**
			 * This 6-byte record fills the slots of STKBLKINFO.m_nBlk.
			 */
			@StructField(order = 0)
			public int m_nTypeId;                //板块代码
			@StructField(order = 1)
			public short m_nBlkIndex;            //板块指数
		}

		/**
		 * Matches BLKSTKLISTLABEL_ASK up to and including its length byte: 4 + 2 + 2 + 1 + 1 + 1 +
		 * 1 = 12.
		 */
		static final int sizeOfBLKSTKListLabelSize = 12;

		@StructClass
		class BLKSTKLISTLABEL_ASK {
			@StructField(order = 0)
			public int m_nTypeId;     //类型代码
			@StructField(order = 1)
			public short m_nPos;               //发送位置
			@StructField(order = 2)
			public short m_nAttr;             //K/Zs/dyn属性
			@StructField(order = 3)
			public byte m_nNum;               //请求个数
			@StructField(order = 4)
			public byte m_nSortField;           //升序方式
			@StructField(order = 5)
			public byte m_nDesc;
			@StructField(order = 6)
			public byte m_szLabelLen;
			@StructField(order = 7)
			public byte[] m_szLabel = new byte[0];            //字串
		}

		/**
		 * Matches TYPELIST_ASK: int 4 + short 2 + short 2 + three bytes = 11.
		 */
		static final int sizeOfTypeListAsk = 11;
		
		/**
		 * 板块股票列表请求
		 *
		 */
		@StructClass
		class  BLKSTKLISTID_ASK extends TYPELIST_ASK
		{
			/**
			 * Adds a block index to the fields inherited from TYPELIST_ASK.
			 */
			@StructField(order = 0)
			public short m_nBlkIndex;           // 板块指数
		}

		/**
		 * The CRC short is followed by an array of name records that stays null until assigned.
		 */
		@StructClass
		class  SUBBLANKNAMERES 
		{
			@StructField(order = 0)
			public short m_nCrc;             //CRC
			
			@StructField(order = 1)
			public BLANKCODENAME[] m_pData;					//字串
		}

		@StructClass
		class  BLANKCODENAME 
		{
			/**
			 * By order number the label (0) precedes the name (1), although the name is declared
			 * first. Together they take 2 × SECCODE_MAXLEN = 64 bytes.
			 */
			@StructField(order = 1)
			public byte[] m_szBlkName = new byte[SECCODE_MAXLEN];             //Name
			@StructField(order = 0)
			public byte[] m_szBlkLabel = new byte[SECCODE_MAXLEN];	
		}

		/**
		 * short 2 + int 4 = 6 bytes.
		 */
		@StructClass
		class  SUBBLANKNAMEASK
		{
			@StructField(order = 0)
			public short m_nCrc;               //CRC
			@StructField(order = 1)
			public int m_nTypeId;           // 类型代码
		};

		//请求股票power
		@StructClass
		class MKT_POWERASK
		{
			@StructField(order = 0)
			public short m_wMarket;
			@StructField(order = 1)
			public int m_nCrc;
		};

		/**
		 * Matches POWER_DATA: int 4 + four floats 16 = 20.
		 */
		final static int sizeOfPowerData = 20;
		@StructClass
		class POWER_DATA
		{
			@StructField(order = 0)
			public int m_time;
			@StructField(order = 1)
			public float m_fGive;        //每10市赠股
			@StructField(order = 2)
			public float m_fPei;        //每10市派股
			@StructField(order = 3)
			public float m_fPeiPrice;        //派股价
			@StructField(order = 4)
			public float m_fProfit;        //每10市派息红利
		};

		@StructClass  //变长结构
		class STK_POWER
		{
			@StructField(order = 0)
			public short m_nNum;               //个数
			public POWER_DATA m_data[];
		}

		/*标准财报股票结构*/
		@StructClass
		class  BASIC_FINANCE 
		{
			/**
			 * A market short, a 32-byte code and three ints come first, then 48 floats under
			 * orders 5 to 52. At Java widths that is 2 + 32 + 12 + 192 = 238 bytes.
			 */
			@StructField(order = 0)
			public short m_wMarket;             //市场
			@StructField(order = 1)
			public byte m_szLabel[] = new byte[SECCODE_MAXLEN];				//股票代码
			
			@StructField(order = 2)
			public int   m_tPubTime;     //调整后母公司审计结束y
			@StructField(order = 3)
			public int   m_tRepTime;      //调整后母公司该调整y
	
			@StructField(order = 4)
			public int   m_tFloatTime;   //浮动
		
			@StructField(order = 5)
			public float m_fEarnPS;    		//调整后每设股盈利
			@StructField(order = 6)
			public float m_fAssetPS;    //调整后每设股净资产
			@StructField(order = 7)
			public float m_fRONA;			//调整后净资产收益率
			@StructField(order = 8)
			public float m_fCashPS ;    		//调整后母公司每股经营活动产生的现金流量净额
			@StructField(order = 9)
			public float m_fAccuFundPS;    //每股公积金
			@StructField(order = 10)
			public float m_fUnapproProfitPS;    //每股未分配利润(元)
			@StructField(order = 11)
			public float m_fRateOnEquity;    //净资产收益率(摊薄)(%)
			@StructField(order = 12)
			public float m_fProfitInc;    //净利润增长率(%)
	
			@StructField(order = 13)
			public float m_fIncomeInc;    //收入增长率(%)
			@StructField(order = 14)
			public float m_fGrossProfit;    //销售毛利润(%)
			@StructField(order = 15)
			public float m_fAdjAssetPS;    //调整后每设股净资产
			@StructField(order = 16)
			public float m_fAsset;          //总资产
			@StructField(order = 17)
			public float m_fFloatAsset;        //流动资产合计
			@StructField(order = 18)
			public float m_fFixedAsset;        //固定资产
			@StructField(order = 19)
			public float m_fIntAsset;          //无形及其他资产合计
			@StructField(order = 20)
			public float m_fFloatDebet;        //流动负债合计
			@StructField(order = 21)
			public float m_fLongDebet;          //非流动负债合计
			@StructField(order = 22)
			public float m_fAllDebet;          //负债合计
			@StructField(order = 23)
			public float m_fHoderEquity;        //股东权益
			@StructField(order = 24)
			public float m_fCapitalFund;          //资本公积金
			@StructField(order = 25)
			public float m_fCashFloat;        //经营活动产生的现金流量净额
			@StructField(order = 26)
			public float m_fInvestFloat;          //投资活动产生的现金流量净额
			@StructField(order = 27)
			public float m_fRaiseFloat;        //筹资活动产生的现金流量净额
			@StructField(order = 28)
			public float m_fCashInc;          //现金净增加
			@StructField(order = 29)
			public float m_fMainIncome;        //主营业务收入
			@StructField(order = 30)
			public float m_fMainProfit;          //主营利润
			@StructField(order = 31)
			public float m_fTradeProfit;        //营业利润
			@StructField(order = 32)
			public float m_fInvestProfit;          //投资收益
			@StructField(order = 33)
			public float m_fOtherBalance;        //营业外收支净额
			@StructField(order = 34)
			public float m_fAllProfit;          //利润总额
			@StructField(order = 35)
			public float m_fNetProfit;        //净利润
			@StructField(order = 36)
			public float m_fUnapproProfit;          //未分配利润
			@StructField(order = 37)
			public float m_fTotalShare;        //m_fTotalShare
			@StructField(order = 38)
			public float m_fNoRestrictShare;          //m_fNoRestrictShare
			@StructField(order = 39)
			public float m_fAShare;        //境内上市的人民币普通A股
			@StructField(order = 40)
			public float m_fBShare;          //境内上市的外资b股
			@StructField(order = 41)
			public float m_fForeignShare;        //境外上市的外资股
			@StructField(order = 42)
			public float m_fOtherFloatShare;          //m_fOtherFloatShare
			@StructField(order = 43)
			public float m_fRestrictShare;        //m_fRestrictShare
			@StructField(order = 44)
			public float m_fNationShare;          //m_fNationShare
			@StructField(order = 45)
			public float m_fNatCorpShare;        //m_fNatCorpShare
			@StructField(order = 46)
			public float m_fDomestCorpShare;          //m_fDomestCorpShare
			@StructField(order = 47)
			public float m_fDomestIndShare;        //m_fDomestIndShare
			@StructField(order = 48)
			public float m_fOtherLaunchShare;          //m_fOtherLaunchShare
			@StructField(order = 49)
			public float m_fRaiseCorpShare;        //m_fRaiseCorpShare
			@StructField(order = 50)
			public float m_fForeignCorpShare;        //m_fForeignCorpShare
			@StructField(order = 51)
			public float m_fForeingIndShare;        //m_fForeingIndShare
			@StructField(order = 52)
			public float m_fPrefOrOtherShare;        //m_fPrefOrOtherShare
		};

		@StructClass
		class MKT_FINRES
		{
			@StructField(order = 0)
			public int m_nCrc;             //CRC			
			/**
			 * The entry array stays null until assigned.
			 */
			@StructField(order = 1)
			public BASIC_FINANCE m_data[];
		}
		
		@StructClass
		class MKT_FINASK
		{
			@StructField(order = 0)
			public short m_wMarket;
			@StructField(order = 1)
			public int m_nCrc;
		}

		class SELFZXDATA
		{
			/**
			 * The initializer runs before the constructor body, so the flag is true when it is
			 * tested. The constructor therefore sets finance.dat and power.dat.
			 */
			boolean b_SELFZXDATA = true;
			public final String HSSTK_FINANC_FILE;
			public final String HSSTK_POWER_FILE;
			/**
			 * Both final fields must be assigned on every path for the class to compile, which is
			 * why each branch sets both names.
			 */
			public SELFZXDATA()
			{
				if(b_SELFZXDATA)
				{
					HSSTK_FINANC_FILE = "finance.dat";// 个人专有财务信息
					HSSTK_POWER_FILE = "power.dat";// 个人专有除权数据
				}
				else
				{
					HSSTK_FINANC_FILE = "full.FIN";// 个人专有财务信息
					HSSTK_POWER_FILE = "full.PWR";// 个人专有除权数据
				}

			}

		};


		/************************************************************************/
		/* 文件协议                                                             */
		/************************************************************************/
		static final int sizeOfFileInfoAsk = 9;
		
		/**
		 * int 4 + int 4 + a one-byte default name = 9 bytes, the value of sizeOfFileInfoAsk. A
		 * longer name replaces the array.
		 */
		@StructClass
		class FILEINFO_ASK
		{
			@StructField(order = 0)
			public int m_nCrc;             //CRC
			@StructField(order = 1)
			public int m_nVer;             //Version
			@StructField(order = 2)
			public byte[] m_szFileName = new byte[1];	
		}
 
		@StructClass //变长结构
		class	FILEINFO_RES
		{
			@StructField(order = 0)
			public int m_nCrc;             //CRC
			@StructField(order = 1)
			public int m_nVer;             //Version
			/**
			 * Null until assigned, so only the CRC and version are fixed: 8 bytes.
			 */
			@StructField(order = 2)
			public byte[] m_pData;	
		}

		/**
		 * INTEREST_ASK and INTEREST_RES share one layout: short 2 + byte 1 = 3.
		 */
		final static int sizeOfInterestAsk = 3;
		final static int sizeOfInterestRes = 3;
		@StructClass
		class INTEREST_RES
		{
			@StructField(order = 0)
			public short m_nAttr;             //k  属性
			@StructField(order = 1)
			public byte m_nNum;               //兴趣个数 STKBLKMAXNUM
		}

		/**
		 * 
		 * 发起兴趣协议
		 *
		 */

		@StructClass
		class INTEREST_ASK
		{
			@StructField(order = 0)
			public short m_nAttr;             //k  属性
			@StructField(order = 1)
			public byte m_nNum;               //兴趣个数 STKBLKMAXNUM	  
		}

		/**
		 * Matches TYPELIST_RES: five shorts (10) + byte 1 = 11.
		 */
		static final int sizeOfTypeListRes = 11;

		@StructClass
		class TYPELIST_RES
		{
			@StructField(order = 0)
			public short m_nTotal;       	   // 总个数
			@StructField(order = 1)
			public short m_nUp;     		   // 涨股票个数
			@StructField(order = 2)
			public short m_nDown;       	   // 跌股票数
			@StructField(order = 3)
			public short m_nPos;     		   // 发送位置
			@StructField(order = 4)
			public short m_nAttr;             // K/Zs/dyn属性
			@StructField(order = 5)
			public byte m_nNum; 	          // 个数
		}

		/**
		 * 分类列表请求
		 *
		 */
		@StructClass
		class TYPELIST_ASK
		{
			@StructField(order = 0)
			public int m_nTypeId;              // 类型代码
			@StructField(order = 1)
			public short m_nPos;               //发送位置
			@StructField(order = 2)
			public short m_nAttr;         //K kZS dyn 属性 Q,压缩类型
			@StructField(order = 3)
			public byte m_nNum;             //个数
			@StructField(order = 4)
			public byte m_nSortField;           //升序方式
			@StructField(order = 5)
			public byte m_nDesc;		
		}

		/**
		 * Four ints, matching CJMX: 4 × 4 = 16.
		 */
		final static int sizeOfCJMX = 16;
		
		@StructClass
		class CJMX
		{
			@StructField(order = 0)
			public int m_time;        //成交时间
			@StructField(order = 1)
			public int m_dwPrice;              //成交价格
			@StructField(order = 2)
			public int m_mVolume; 		//最新成交量
			@StructField(order = 3)
			public int m_dwOpenInterest;    //成交持仓
		}

		/**
		 * Matches CJMX_RES: int 4 + short 2 = 6.
		 */
		final static int sizeOfCJMXRes = 6;

		@StructClass
		class CJMX_RES
		{
			@StructField(order = 0)
			public int m_pos;        //位置
			@StructField(order = 1)
			public short m_nNum; 		//个数
		}


		/**
		 * int 4 + int 4 + short 2 + byte 1 = 11 fixed bytes. The label starts empty.
		 */
		@StructClass
		class CJMX_ASK
		{
			@StructField(order = 0)
			public int m_pos;        //位置
			@StructField(order = 1)
			public int m_nNum;              //请求个数
			@StructField(order = 2)
			public short m_wMarket; 		//市场
			@StructField(order = 3)
			public byte m_szLabelLen;
			@StructField(order = 4)
			public byte[] m_szLabel = new byte[0];
		}

		/**
		 * Matches KLINE_ASK before its label: byte 1 + int 4 + int 4 + short 2 + byte 1 = 12.
		 */
		final static int sizeOfKLineAsk = 12;

		/**
		 * Matches the nine annotated ints of KLINE: 9 × 4 = 36.
		 */
		static final int sizeOfKLine = 36;

		@StructClass
		class KLINE
		{
			public long lAmount;
			public long lVolume;
			@StructField(order = 0)
			public int m_time;        //起始时间
			@StructField(order = 1)
			public int m_dwOpen;              //开市价格
			@StructField(order = 2)
			public int m_dwHigh; 		//最高价
			@StructField(order = 3)
			public int m_dwLow;   		//最低价
			@StructField(order = 4)
			public int m_dwClose;   	//最新
			@StructField(order = 5)
			public int m_mVolume;    //成交量
			@StructField(order = 6)
			public int m_mAmount;    //成交金额
			@StructField(order = 7)
			public int m_dwOpenInterest;    //当日收盘持仓量
			@StructField(order = 8)
			public int m_dwSettlePrice;    //结算价
		}

		/**
		 * Matches KLINE_RES: byte 1 + short 2 = 3.
		 */
		final static int sizeOfKLineRes = 3;

		/**
		 * KlineRes 返回包信息
		 *
		 */
		@StructClass
		class KLINE_RES
		{
			@StructField(order = 0)
			public byte m_nType;        //k线类型
			@StructField(order = 1)
			public short m_nNum;              //个数
		}

		/**
		 * 请求K线结构
		 *
		 */
		@StructClass
		class KLINE_ASK
		{
			/**
			 * Takes a KLINE_TYPE_* value; all of them fit a signed byte.
			 */
			@StructField(order = 0)
			public byte m_nType;        //k线类型，定义在上
			@StructField(order = 1)
			public int m_time;        //上次取k线的时间
			@StructField(order = 2)
			public int  m_nNum;            //请求k线个数
			@StructField(order = 3)
			public short m_wMarket; 		//市场
			@StructField(order = 4)
			public byte m_szLabelLen;
			/**
			 * Unlike the label in ZS_ASK or CJMX_ASK, this one starts null.
			 */
			@StructField(order = 5)
			public byte[] m_szLabel;			
		}

		/**
		 * Matches the four annotated ints of MIN_ZS: 16.
		 */
		final static int sizeOfMinZS = 16;

		/**
		 * Matches ZS_ASK before its label: short 2 + byte 1 + byte 1 + short 2 + byte 1 = 7.
		 */
		final static int sizeOfZS_ASK = 7;

		@StructClass
		class ZS_ASK
		{
			@StructField(order = 0)
			public short m_nPos;        //上次取zs的位置
			@StructField(order = 1)
			public byte m_nDay;
			@StructField(order = 2)
			public byte m_nAttr; 		//zs k
			@StructField(order = 3)
			public short m_wMarket;
			@StructField(order = 4)
			public byte m_szLabelLen;		
			@StructField(order = 5)
			public byte[] m_szLabel = new byte[0];	
		}
		@StructClass //变长结构
		class MIN_ZS
		{
			public long lAmount;
			public long lVolume;
			@StructField(order = 0)
			public int m_dwPrice;        //分时价格
			@StructField(order = 1)
			public int m_mVolume;              //成交量
			@StructField(order = 2)
			public int m_mAmount; 		//成交金额
			@StructField(order = 3)
			public int m_dwOpenInterest;    //持仓
			
		}

		/**
		 * Matches ZS_RES: int 4 + short 2 + short 2 + byte 1 + byte 1 = 10.
		 */
		final static int sizeOfZSRes = 10;

		@StructClass
		class ZS_RES
		{
			@StructField(order = 0)
			public int m_time;        //分时起始时间
			@StructField(order = 1)
			public short m_nPos;              //位置
			@StructField(order = 2)
			public short  m_nNum;            //个数
			@StructField(order = 3)
			public byte m_nAttr; 		//Zs k
			@StructField(order = 4)
			public byte m_nMinInterval;
			
		}

		/**
		 * The annotated fields total 131 bytes at Java widths, the same sum as SEC_DYNA. Orders 16
		 * and 17, declared at the end, go on the wire between m_mTotalAmnt (15) and m_dwIndexValue
		 * (18).
		 */
		@StructClass
		class ASEC_INDEX_DYNA
		{
			@StructField(order = 0)
			public int m_time;        //起始时间
			@StructField(order = 1)
			public int m_dwOpen;              //开市价格
			@StructField(order = 2)
			public int m_dwHigh; 		//最高价
			@StructField(order = 3)
			public int m_dwLow;   		//最低
			@StructField(order = 4)
			public int m_dwNew;   	//最新
			@StructField(order = 5)
			public int m_mVolume;    //成交量
			@StructField(order = 6)
			public int m_mAmount;    //成交金额
			@StructField(order = 7)
			public int m_mInnerVol;    //当前内盘
			@StructField(order = 8)
			public int m_mNowVol;      //当前现手
			
			@StructField(order = 9)
			public short m_nVolRate;      //量比(2位小数)*100	
			@StructField(order = 10)
			public short m_nBuySellRate;      //委比(2位小数)*100
			@StructField(order = 11)
			public short m_nRiseRate;      //涨速(2位小数)*100
			
			@StructField(order = 12)
			public short[] m_dwUp= new short[4];        //涨家数
			@StructField(order = 13)
			public short[] m_dwDown = new short[4];      //跌家数 
			@StructField(order = 14)
			public short[] m_dwPlane = new short[4];      //平家数 
			
			@StructField(order = 15)
			public int[] m_mTotalAmnt = new int[4];      //成交额
			
			public long totalMtkValue; //总市值 
			public long floatMktValue;	//流通市值
			
			@StructField(order = 18)
			public int m_dwIndexValue;
			@StructField(order = 19)
			public int m_mFloatMktValue;  //100表示2位小数
			@StructField(order = 20)
			public int m_mTotalMktValue;  //100表示2位小数
			@StructField(order = 21)
			public int[] m_dwResver = new int[4];  //保留
			@StructField(order = 22)
			public byte m_nRedGreen;  //扩展数据
			@StructField(order = 23)
			public byte[] m_nResver = new byte[3];  //保留
			@StructField(order = 24)
			public byte m_nCurInfoNum;
			@StructField(order = 25)
			public int m_dwOpenInterest;    //当日收盘持仓量
			@StructField(order = 26)
			public int m_dwSettlePrice;    //结算价
			
			/**
			 * Declared last but numbered 16, so m_nMarketPE follows the four-int m_mTotalAmnt on
			 * the wire.
			 */
			@StructField(order = 16)
			public int m_nMarketPE;  //100表示2位小数
			@StructField(order = 17)
			public int m_nMarketPB;  //100表示2位小数;
		}

		/**
		 * Matches DYNA_ASK: short 2 + int 4 = 6.
		 */
		int sizeOfDYNA_ASK = 6;

		/**
		 * Not a compile-time constant: it is computed when NetInterface is initialized. The
		 * annotated fields of SEC_DYNA add up to 36 + 6 + 80 + 1 + 8 = 131 bytes at Java widths.
		 */
		int sizeOfSecDyna = FormatTransfer.sizeof(SEC_DYNA.class);

		@StructClass //变长结构
		class SEC_DYNA implements Serializable
		{
			public long lAmount;
			public long lInnerVol;
			public long lNowVol;
			public long lVolume;
			@StructField(order = 0)
			public int m_time;        //起始时间
			@StructField(order = 1)
			public int m_dwOpen;              //开市价格
			@StructField(order = 2)
			public int m_dwHigh; 		//最高价
			@StructField(order = 3)
			public int m_dwLow;   		//最低价
			@StructField(order = 4)
			public int m_dwNew;   	//最新
			@StructField(order = 5)
			public int m_mVolume;    //成交量
			@StructField(order = 6)
			public int m_mAmount;    //成交金额
			@StructField(order = 7)
			public int m_mInnerVol;    //当前内盘
			@StructField(order = 8)
			public int m_mNowVol;      //当前现手
			@StructField(order = 9)
			public short m_nVolRate;      //量比(2位小数)*100
			@StructField(order = 10)
			public short m_nBuySellRate;      //委比(2位小数)*100
			@StructField(order = 11)
			public short m_nRiseRate;      //涨速(2位小数)*100
			
			/**
			 * Five price levels per side. Each array is allocated at five entries, so
			 * m_dwBuyPrice[0] through [4] always exist.
			 */
			@StructField(order = 12)
			public int[] m_dwBuyPrice = new int[5];   // 买价
			@StructField(order = 13)
			public int[] m_dwBuyVol = new int[5];   //   买量
			@StructField(order = 14)
			public int[] m_dwSellPrice = new int[5]; //   卖价
			@StructField(order = 15)
			public int[] m_dwSellVol = new int[5];   //  卖量
			
			@StructField(order = 16)
			public byte m_nCurInfoNum;
			@StructField(order = 17)
			public int m_dwOpenInterest;    //当日收盘持仓量
			@StructField(order = 18)
			public int m_dwSettlePrice;    //结算价
		}

		/**
		 * DYNA_ASK and DYNA_RES declare the same two fields in the same order.
		 */
		@StructClass
		class DYNA_ASK
		{
			@StructField(order = 0)
			public short m_wMarket;
			@StructField(order = 1)
			public int m_nCrc;
		}
		@StructClass
		class DYNA_RES
		{
			@StructField(order = 0)
			public short m_wMarket;
			@StructField(order = 1)
			public int m_nCrc;
		}

		/**
		 * sizeofStaticCodeAsk
		 */
		static final int sizeOfCODETABEL_ASK = 12;

		/**
		 * short 2 + short 2 + int 4 + int 4 = 12, the value of sizeOfCODETABEL_ASK.
		 */
		@StructClass
		class CODETABLE_ASK
		{
			@StructField(order = 0)
			public short m_wMarket;
			@StructField(order = 1)
			public short m_nNum;
			@StructField(order = 2)
			public int m_nCrc;
			@StructField(order = 3)
			public int m_nDate;          //市场时间

		}

		@StructClass
		class STATICCODE
		{
			@StructField(order = 0)
			public short m_wMarket;
			@StructField(order = 1)
			public short m_nCodeNum;
			@StructField(order = 2)
			public int m_nCrc;
			@StructField(order = 3)
			public int m_nDate;          //市场时间

			/**
			 * Follows the same 12-byte head as CODETABLE_ASK and stays null until assigned.
			 */
			@StructField(order = 4)
			public SEC_STATIC m_pData[];
		}

		/**
		 * Computed at interface initialization like sizeOfSecDyna. The annotated SEC_STATIC fields
		 * add up to 117 bytes at Java widths.
		 */
		int sizeOfSecStatic = FormatTransfer.sizeof(SEC_STATIC.class);

		/**
		 * kline中各个股票静态信息
		 */

		@StructClass
		class SEC_STATIC implements Serializable
		{
			public String mLabel;           // 代码

			//内部
			public String utf8Name;   //名称
			public String py; 				//首字母
			
			@StructField(order = 0)
			public byte[] m_strLabel = new byte[SECCODE_MAXLEN];    // 证券代码
			@StructField(order = 1)
			public byte[] m_strUtf8Name = new byte[SECNAME_MAXLEN]; // 证券代码name
			@StructField(order = 2)
			public byte[] m_szPYString = new byte[SECPY_MAXLEN];
			@StructField(order = 3)
			public byte m_cType;
			@StructField(order = 4)
			public byte m_nPriceDigit;  //价格小数位
			@StructField(order = 5)
			public short m_nVolUnit;           //volunit 手每
			@StructField(order = 6)
			public int m_mFloatIssued;          // 流通股本
			@StructField(order = 7)
			public int m_mTotalIssued;          // 总股本
			@StructField(order = 8)
			public int m_dwLastClose;
			@StructField(order = 9)
			public int m_dwAdvStop;     //涨停
			@StructField(order = 10)
			public int m_dwDecStop;     //跌停
			@StructField(order = 11)
			public byte m_nTradeTime;    //交易时间
			@StructField(order = 12)
			public int m_n7DayClose;    //7日昨
			@StructField(order = 13)
			public int m_n30DayClose;    //30日昨
			@StructField(order = 14)
			public int m_n365DayClose;    //365日昨
			
			public long lTotalIssued;          // 总股本
			public long lFloatIssued;          // 流通股本
		}

		/**
		 * Matches SERVMARKETBASERES: short 2 + byte 1 = 3.
		 */
		static final int sizeOfSERVMARKETBASERES = 3;

		@StructClass
		class SERVMARKETBASERES
		{
			@StructField(order = 0)
			public short m_nCrc;         //CRC
			@StructField(order = 1)
			public byte m_nNum;          //各个市场个数，不是市场代码
		}

		/**
		 * 读取市场
		 *
		 */
		static final int sizeOfSERVMARKETBASECRC = 4;

		/**
		 * Two shorts, 4 bytes.
		 */
		@StructClass
		class SERVMARKETBASECRC
		{
			@StructField(order = 0)
			public short m_wMarket;
			@StructField(order = 1)
			public short m_nCrc;
		}

		/**
		 * Three shorts (6) + two bytes (2) = 8, plus one SEC_TRADETIME of 5, gives 13. That
		 * assumes a single entry in m_SecTradeTime.
		 */
		static final int sizeOfSERVMARKETBASE = 13;

		@StructClass
		class SERVMARKETBASE implements Serializable
		{
			@StructField(order = 0)
			public short m_wMarket;
			@StructField(order = 1)
			public short m_nCrc;

			@StructField(order = 2)
			public short m_nMarketAttr;
			@StructField(order = 3)
			public byte m_nDynaBSNum;
			@StructField(order = 4)
			public byte m_nNumOpenTime;    //有多少个开市
			/**
			 * Allocated with one slot that stays null until a SEC_TRADETIME is stored.
			 */
			@StructField(order = 5)
			public SEC_TRADETIME[] m_SecTradeTime = new SEC_TRADETIME[1];
		}

		/**
		 * byte 1 + one TRADETIME of 4 = 5, again counting a single entry.
		 */
		static final int sizeOfSEC_TRADETIME = 5;

		@StructClass //变长结构
		class SEC_TRADETIME implements Serializable
		{
			@StructField(order = 0)
			public byte m_nNum;          //开市时段个数
			/**
			 * One slot, null until a TRADETIME is stored.
			 */
			@StructField(order = 1)
			public TRADETIME[]		m_TradeTime = new TRADETIME[1];
		}

		/**
		 * Two shorts, m_wOpen and m_wEnd, 4 bytes.
		 */
		static final int sizeOfTRADETIME = 4;

		@StructClass //变长结构
		class TRADETIME implements Serializable
		{
			/**
			 * Clock time with the hour and minute digits run together, as TimeChartView reads it:
			 * 09:30 is 930 and 15:00 is 1500.
			 */
			@StructField(order = 0)
			public short		m_wOpen;                   //24小时制分钟
			/**
			 * Closes the session that m_wOpen begins.
			 */
			@StructField(order = 1)
			public short		m_wEnd;
		}

		/**
		 * One CRC short, 2 bytes, the value of sizeOfTYPEXMLRES.
		 */
		@StructClass
		class TYPEXML_RES
		{
			@StructField(order = 0)
			public short m_crc;
		}

		/**
		 * byte 1 + short 2 = 3 bytes at Java widths.
		 */
		@StructClass
		class TYPEXML_ASK
		{
			@StructField(order = 0)
			public byte m_type;
			@StructField(order = 1)
			public short m_crc;
		}
		
		/**
		 * A byte value sized for TYPEXML_ASK.m_type.
		 */
		public static final byte TYPE_XML_PC = 0x00;


	}

	/**
	 * 账户、交易相关的命令字及数据结构
	 */
	public interface InterfaceHead_Acc extends InterfaceHead {

		/** 密码加密方式 **/
		byte MD5Mode = 0;
		/**
		 * USER.EncMode holds one of these two byte values, 0 or 1.
		 */
		byte AESMode = 1;

		/** 账户命令字 **/
		int COMTYPE_ACC_CMD = 0x84D0;
		/**
		 * The account codes start at COMTYPE_ACCMIN. 0x84D2–0x84DA, 0x84E6 and 0x84E8–0x84EE have
		 * no constant here.
		 */
		int COMTYPE_ACC_NOTICE = 0x84D1;
		int COMTYPE_ACC_USED = 0x84DB;
		int COMTYPE_ACC_REG = 0x84DC;
		int COMTYPE_ACC_LOGIN = 0x84DD;
		int COMTYPE_ACC_UPPASS = 0x84DE;
		int COMTYPE_ACC_UPINFO = 0x84DF;
		int COMTYPE_ACC_GETINFO = 0x84E0;
		int COMTYPE_ACC_GETCODE = 0x84E1;
		int COMTYPE_ACC_BINDKEY = 0x84E2;
		int COMTYPE_ACC_GETNAMEBYKEY = 0x84E3;
		int COMTYPE_ACC_RESETPASSBYKEY = 0x84E4;
		int COMTYPE_ACC_BIND3RDLOGIN = 0x84E5;
		int COMTYPE_ACC_ADDREGSET = 0x84E7;
		int COMTYPE_ACC_UPLOAD = 0x84EF;
		int COMTYPE_ACC_DOWNLOAD = 0x84F0;
		/** 统计命令字 **/
		int COMTYPE_STAT_CAPTURE = 0x8CA1;

		/** 长度定义 **/
		int MIN_NAME = 6;
		/**
		 * Several byte arrays below are one byte longer than these limits: 33 for MAX_NAME,
		 * MAX_PASS and MAX_NICK; 37 for MAX_MAIL and MAX_UUID; 12 for MAX_MOBI; 65 for MAX_TITLE;
		 * 256 for MAX_CONTENT and MAX_URL.
		 */
		int MAX_NAME = 32;
		int MAX_NICK = 32;
		int MAX_PASS = 32;
		int MAX_SETNAME = 32;
		int MAX_MOBI = 11;
		int MAX_MAIL = 36;
		int MAX_OPENID = 36;
		int MAX_UUID = 36;
		int MAX_TITLE = 64;
		int MAX_CONTENT = 255;
		int MAX_URL = 255;

		/** 返回值 **/
		byte RET_SUC = 0;
		/**
		 * The result codes have gaps: 9, 11 to 30 and 33 to 96 are not defined.
		 */
		byte RET_EXISTS = 1;
		byte RET_USERPWERR = 2;
		byte RET_USERBAN = 3;
		byte RET_IPBAN = 4;
		byte RET_TOOMANY = 5;
		byte RET_YZMERR = 6;
		byte RET_NOLATEST = 7;
		byte RET_NOTFOUND = 8;
		byte RET_INVITENOTEXISTS = 10;
		byte RET_SERVLATEST = 31;
		byte RET_CLIENTLATEST = 32;
		byte RET_OTHERERR = 97;
		byte RET_ARGERR = 98;
		byte RET_NAERR = 99;

		/** 账号类型 **/
		byte TP_NAME = 0;
		/**
		 * The account kinds are 0 to 4, one byte each.
		 */
		byte TP_MOBILE = 1;
		byte TP_MAIL = 2;
		byte TP_QQ = 3;
		byte TP_WEIBO = 4;

		/**
		 * Matches USER: byte 1 + 33 + 33 = 67.
		 */
		int sizeOfUser = 67;
		/**
		 * Matches ACC_RES with an empty ExtField: byte 1 + short 2 = 3. sizeOfBindKeyRes uses the
		 * same sum.
		 */
		int sizeOfUPPassRes = 3;
		int sizeOfBindKeyRes = 3;
		/**
		 * byte 1 + the 33-byte name = 34.
		 */
		int sizeOfGetNameResp = 34;
		/**
		 * Matches ACC_UPLOAD_REQ before its data: 1 + 1 + 8 + 33 = 43.
		 */
		int sizeOfUplodReq = 43;

		/**
		 * These fields are not compile-time constants. The first read of any of them initializes
		 * the interface and runs every sizeof call here in textual order, and a failure there
		 * surfaces as ExceptionInInitializerError. Reading a literal constant such as MAX_NAME
		 * does not trigger it.
		 */
		int sizeOfRegReq = FormatTransfer.sizeof(ACC_REG_REQ.class);
		int sizeOfRegResp = FormatTransfer.sizeof(ACC_REG_RESP.class);
		int sizeOfLoginReq = FormatTransfer.sizeof(ACC_LOGIN_REQ.class);
		int sizeOfLoginResp = FormatTransfer.sizeof(ACC_LOGIN_RESP.class);
		int sizeOfGetCodeReq = FormatTransfer.sizeof(ACC_GETCODE_REQ.class);
		int sizeOfGetCodeResp = FormatTransfer.sizeof(ACC_GETCODE_RESP.class);
		/**
		 * COMTYPE_TRADE_LOGIN.class names the class below, not NetInterface's int of the same
		 * name. Java keeps types and fields apart, so a bare COMTYPE_TRADE_LOGIN in an expression
		 * would mean the int wherever that is in scope.
		 */
		int sizeOfTradeLoginReq = FormatTransfer.sizeof(COMTYPE_TRADE_LOGIN.class);
		int sizeOfMatchTradeLoginReq = FormatTransfer.sizeof(COMTYPE_TRADE_MATCH_LOGIN.class);
		int sizeOfTradeLoginResp = FormatTransfer.sizeof(ACC_TRADE_LOGIN_RESP.class);
		int sizeOfGetJoinReq = FormatTransfer.sizeof(TRADE_JOIN_REQ.class);
		int sizeOfGetJoinResp = FormatTransfer.sizeof(TRADE_JOIN_RESP.class);
		int sizeOfSubmitReq = FormatTransfer.sizeof(TRADE_SUBMIT_REQ.class);
		int sizeOfSubmitResp = FormatTransfer.sizeof(TRADE_SUBMIT_RESP.class);
		int sizeOfGetSubscribeReq = FormatTransfer.sizeof(TRADE_SUBSCRIBE_REQ.class);
		int sizeOfGetSubscribeResp = FormatTransfer.sizeof(TRADE_SUBSCRIBE_RESP.class);
		int sizeOfTradeCancelReq = FormatTransfer.sizeof(TRADE_CANCEL_REQ.class);
		int sizeOfTradeCancelResp = FormatTransfer.sizeof(TRADE_CANCEL_RESP.class);
		int sizeOfTradeQueryReq = FormatTransfer.sizeof(TRADE_QUERY_REQ.class);
		int sizeOfTradeQueryResp = FormatTransfer.sizeof(TRADE_QUERY_RESP.class);
		int sizeOfTradeLogoutReq = FormatTransfer.sizeof(TRADE_LOGOUT_REQ.class);
		int sizeOfTradeLogoutResp = FormatTransfer.sizeof(TRADE_LOGOUT_RESP.class);
		int sizeOfQueryTermResumeResp = FormatTransfer.sizeof(QUERY_TERM_RESUME_REQ.class);
		int sizeOfQueryFansNumResp = FormatTransfer.sizeof(QUERY_FANS_NUM_REQ.class);
		int sizeOfQueryFansInfosReq = FormatTransfer.sizeof(QUERY_FANS_INFOS_REQ.class);
		int sizeOfQueryHoldNumResp = FormatTransfer.sizeof(QUERY_HOLD_NUM_REQ.class);

		/**
		 * long 8 + byte 1 + three longs 24 = 33 bytes at Java widths.
		 */
		@StructClass
		class QUERY_HOLD_NUM_REQ {
			@StructField(order = 0)
			public long sid;
			@StructField(order = 1)
			public byte querycondition;
			@StructField(order = 2)
			public long tran_acc_id;
			@StructField(order = 3)
			public long reserved0;
			@StructField(order = 4)
			public long reserved1;
		}

		/**
		 * long 8 + byte 1 + 32 + byte 1 + seven longs 56 = 98 bytes at Java widths.
		 */
		@StructClass
		class QUERY_FANS_INFOS_REQ {
			@StructField(order = 0)
			public long sid;
			@StructField(order = 1)
			public byte querycondition;
			@StructField(order = 2)
			public byte[] username = new byte[32];
			@StructField(order = 3)
			public byte condition;
			@StructField(order = 4)
			public long winmin;
			@StructField(order = 5)
			public long winmax;
			@StructField(order = 6)
			public long totalyieldmin;
			@StructField(order = 7)
			public long totalyieldmax;
			@StructField(order = 8)
			public long lastID;
			@StructField(order = 9)
			public long reserved0;
			@StructField(order = 10)
			public long reserved1;
		}

		/**
		 * long 8 + byte 1 + 32 + two longs 16 = 57 bytes.
		 */
		@StructClass
		class QUERY_FANS_NUM_REQ {
			@StructField(order = 0)
			public long sid;
			@StructField(order = 1)
			public byte querycondition;
			@StructField(order = 2)
			public byte[] username = new byte[32];
			@StructField(order = 3)
			public long reserved0;
			@StructField(order = 4)
			public long reserved1;
		}

		@StructClass
		class QUERY_TERM_RESUME_REQ {
			@StructField(order = 0)
			public long sid;
			@StructField(order = 1)
			public byte querycondition;
		}

		/**
		 * Same fields as ACC_RES, a result byte then an ExtField, without extending it.
		 */
		@StructClass
		class TRADE_LOGOUT_RESP {
			@StructField(order = 0)
			public byte iResult;
			@StructField(order = 1)
			public ExtField ext = new ExtField();
		}

		/**
		 * Three longs plus an empty ExtField: 24 + 2 = 26 bytes.
		 */
		@StructClass
		class TRADE_LOGOUT_REQ {
			@StructField(order = 0)
			public long sid;
			@StructField(order = 1)
			public long reserved0;
			@StructField(order = 2)
			public long reserved1;
			@StructField(order = 3)
			public ExtField ext = new ExtField();
		}

		@StructClass
		class TRADE_QUERY_RESP {
			@StructField(order = 0)
			public byte iResult;
			@StructField(order = 1)
			public ExtField ext = new ExtField();
		}

		/**
		 * 8 + 32 + 12 + 1 + 4 + 4 + 8 + 8 + 8 + 2 = 87 bytes with an empty ExtField.
		 */
		@StructClass
		class TRADE_QUERY_REQ {
			@StructField(order = 0)
			public long sid;
			@StructField(order = 1)
			public byte[] username = new byte[32];
			@StructField(order = 2)
			public byte[] StkCode = new byte[12];
			@StructField(order = 3)
			public byte type;
			@StructField(order = 4)
			public int startDate;
			@StructField(order = 5)
			public int endDate;
			@StructField(order = 6)
			public long lastID;
			@StructField(order = 7)
			public long tran_acc_id;
			@StructField(order = 8)
			public long matchId;
			@StructField(order = 9)
			public ExtField ext = new ExtField();
		}

		@StructClass
		class TRADE_CANCEL_RESP {
			@StructField(order = 0)
			public byte iResult;
			@StructField(order = 1)
			public ExtField ext = new ExtField();
		}

		/**
		 * Four longs plus an empty ExtField: 34 bytes.
		 */
		@StructClass
		class TRADE_CANCEL_REQ {
			@StructField(order = 0)
			public long sid;
			@StructField(order = 1)
			public long tradeNO;
			@StructField(order = 2)
			public long reserved0;
			@StructField(order = 3)
			public long reserved1;
			@StructField(order = 4)
			public ExtField ext = new ExtField();
		}

		@StructClass
		class TRADE_SUBSCRIBE_RESP {
			@StructField(order = 0)
			public byte iResult;
			@StructField(order = 1)
			public ExtField ext = new ExtField();
		}

		/**
		 * 8 + 32 + three longs 24 + 2 = 66 bytes.
		 */
		@StructClass
		class TRADE_SUBSCRIBE_REQ {
			@StructField(order = 0)
			public long sid;
			@StructField(order = 1)
			public byte[] username = new byte[32];
			@StructField(order = 2)
			public long isSub;
			@StructField(order = 3)
			public long reserved0;
			@StructField(order = 4)
			public long reserved1;
			@StructField(order = 5)
			public ExtField ext = new ExtField();
		}

		/**
		 * byte 1 + long 8 + empty ExtField 2 = 11 bytes.
		 */
		@StructClass
		class TRADE_SUBMIT_RESP {
			@StructField(order = 0)
			public byte iResult;
			@StructField(order = 1)
			public long tradeNO;
			@StructField(order = 2)
			public ExtField ext = new ExtField();
		}

		/**
		 * 8 + 12 + 1 + 4 + 4 + 8 + 8 + 2 = 47 bytes with an empty ExtField.
		 */
		@StructClass
		class TRADE_SUBMIT_REQ {
			@StructField(order = 0)
			public long sid;
			@StructField(order = 1)
			public byte[] StkCode = new byte[12];
			@StructField(order = 2)
			public byte TradeType;
			@StructField(order = 3)
			public int OrderPrice;
			@StructField(order = 4)
			public int OrderQty;
			@StructField(order = 5)
			public long tran_acc_id;
			@StructField(order = 6)
			public long reserved1;
			@StructField(order = 7)
			public ExtField ext = new ExtField();
		}

		@StructClass
		class TRADE_JOIN_RESP {
			@StructField(order = 0)
			public byte iResult;
			@StructField(order = 1)
			public ExtField ext = new ExtField();
		}

		/**
		 * Four longs plus an empty ExtField: 34 bytes.
		 */
		@StructClass
		class TRADE_JOIN_REQ {
			@StructField(order = 0)
			public long sid;
			@StructField(order = 1)
			public long initAmount;
			@StructField(order = 2)
			public long reserved0;
			@StructField(order = 3)
			public long reserved1;
			@StructField(order = 4)
			public ExtField ext = new ExtField();
		}

		/**
		 * Same fields and order as ACC_LOGIN_RESP: 1 + 4 × 8 + 2 = 35 bytes.
		 */
		@StructClass
		class ACC_TRADE_LOGIN_RESP {
			@StructField(order = 0)
			public byte iResult;
			@StructField(order = 1)
			public long right;
			@StructField(order = 2)
			public long sid;
			@StructField(order = 3)
			public long dwtime;
			@StructField(order = 4)
			public long reserved3;
			@StructField(order = 5)
			public ExtField ext = new ExtField();
		}

		/**
		 * Carries the name and password as separate 33-byte arrays instead of a USER: 4 + 33 + 33
		 * + 8 + 33 + 1 + 2 + 2 + 2 = 118 bytes.
		 */
		@StructClass
		class COMTYPE_TRADE_MATCH_LOGIN {
			@StructField(order = 0)
			public int ip;
			@StructField(order = 1)
			public byte[] referer = new byte[33];
			@StructField(order = 2)
			public byte[] username = new byte[33];
			@StructField(order = 3)
			public long tran_acc_id;
			@StructField(order = 4)
			public byte[] pass = new byte[33];
			@StructField(order = 5)
			public byte platform;
			@StructField(order = 6)
			public short ver;
			@StructField(order = 7)
			public short source;
			@StructField(order = 8)
			public ExtField ext = new ExtField();
		}

		/**
		 * Same fields and order as ACC_LOGIN_REQ: 4 + 67 + 1 + 2 + 2 + 2 = 78 bytes.
		 */
		@StructClass
		class COMTYPE_TRADE_LOGIN {
			@StructField(order = 0)
			public int ip;
			@StructField(order = 1)
			public USER user = new USER();
			@StructField(order = 2)
			public byte platform;
			@StructField(order = 3)
			public short ver;
			@StructField(order = 4)
			public short source;
			@StructField(order = 5)
			public ExtField ext = new ExtField();
		}

		/**
		 * Adds no fields, so it keeps the 3-byte ACC_RES layout.
		 */
		@StructClass
		class STAT_CAPTURE_RESP extends ACC_RES {}

		/**
		 * 4 + 4 + 8 + 1 + 2 + 2 + 33 = 54 fixed bytes, then the list of FUNNODE entries, which
		 * starts empty.
		 */
		@StructClass
		class STAT_CAPTURE_REQ {
			@StructField(order = 0)
			public int ip;
			@StructField(order = 1)
			public int time;
			@StructField(order = 2)
			public long clientID;
			@StructField(order = 3)
			public byte platform;
			@StructField(order = 4)
			public short ver;
			@StructField(order = 5)
			public short source;
			@StructField(order = 6)
			public byte[] name = new byte[33];
			@StructField(order = 7)
			public ArrayList<FUNNODE> fun = new ArrayList<>();
		}

		/**
		 * Two shorts, 4 bytes per entry.
		 */
		@StructClass
		class FUNNODE {
			@StructField(order = 0)
			public short funid;
			@StructField(order = 1)
			public short click;
		}

		@StructClass
		class ACC_DOWNLOAD_RESP implements Serializable {
			@StructField(order = 0)
			public byte iResult;
			@StructField(order = 1)
			public byte type;
			@StructField(order = 2)
			public byte group;
			@StructField(order = 3)
			public long ver;
			@StructField(order = 4)
			public byte[] gname = new byte[33];
			//内部
			public List<Stock> list;
		}

		/**
		 * 1 + 1 + 8 + 2 = 12 bytes with an empty ExtField.
		 */
		@StructClass
		class ACC_DOWNLOAD_REQ {
			@StructField(order = 0)
			public byte type;
			@StructField(order = 1)
			public byte group;
			@StructField(order = 2)
			public long ver;
			@StructField(order = 3)
			public ExtField ext = new ExtField();
		}

		@StructClass
		class ACC_UPLOAD_RESP {
			@StructField(order = 0)
			public byte iResult;
			@StructField(order = 1)
			public long ver;
			public ExtField ext = new ExtField();
		}

		/**
		 * The data array starts empty, so an unfilled request is exactly sizeOfUplodReq, 43,
		 * bytes.
		 */
		@StructClass
		class ACC_UPLOAD_REQ {
			@StructField(order = 0)
			public byte type;
			@StructField(order = 1)
			public byte group;
			@StructField(order = 2)
			public long ver;
			@StructField(order = 3)
			public byte[] gname = new byte[33];
			@StructField(order = 4)
			public byte[] data = new byte[0];
		}

		@StructClass
		class ACC_ADDREGSET_RESP {
			@StructField(order = 0)
			public byte iResult;
			public ExtField ext = new ExtField();
		}

		/**
		 * 67 + 33 + 2 = 102 bytes with an empty ExtField.
		 */
		@StructClass
		class ACC_ADDREGSET_REG {
			@StructField(order = 0)
			public USER user = new USER();
			@StructField(order = 1)
			public byte[] setname = new byte[33];
			@StructField(order = 2)
			public ExtField ext = new ExtField();
		}

		@StructClass
		class ACC_RESETPASSBYKEY_RESP {
			@StructField(order = 0)
			public byte iResult;
			@StructField(order = 1)
			public byte[] name = new byte[33];
			@StructField(order = 2)
			public ExtField ext = new ExtField();
		}

		/**
		 * 1 + 37 + 4 + 33 + 2 = 77 bytes.
		 */
		@StructClass
		class ACC_RESETPASSBYKEY_REQ {
			@StructField(order = 0)
			public byte type;
			@StructField(order = 1)
			public byte[] key = new byte[37];
			@StructField(order = 2)
			public int yzm;
			@StructField(order = 3)
			public byte[] newpass = new byte[33];
			@StructField(order = 4)
			public ExtField ext = new ExtField();
		}

		@StructClass
		class ACC_GETNAMEBYKEY_RESP {
			@StructField(order = 0)
			public byte iResult;
			@StructField(order = 1)
			public byte[] name = new byte[33];
			@StructField(order = 2)
			public ExtField ext = new ExtField();
		}

		/**
		 * Same layout as ACC_GETCODE_REQ and ACC_USED_REQ: 1 + 37 + 2 = 40 bytes.
		 */
		@StructClass
		class ACC_GETNAMEBYKEY_REQ {
			@StructField(order = 0)
			public byte type;
			@StructField(order = 1)
			public byte[] key = new byte[37];
			@StructField(order = 2)
			public ExtField ext = new ExtField();
		}

		@StructClass
		class ACC_BINDKEY_RESP extends ACC_RES {}

		/**
		 * 67 + 1 + 37 + 4 + 2 = 111 bytes.
		 */
		@StructClass
		class ACC_BINDKEY_REQ {
			@StructField(order = 0)
			public USER user = new USER();
			@StructField(order = 1)
			public byte type;
			@StructField(order = 2)
			public byte[] key = new byte[37];
			@StructField(order = 3)
			public int yzm;
			@StructField(order = 4)
			public ExtField ext = new ExtField();
		}

		@StructClass
		class ACC_GETCODE_RESP extends ACC_RES {}

		@StructClass
		class ACC_GETCODE_REQ {
			@StructField(order = 0)
			public byte type;
			@StructField(order = 1)
			public byte[] key = new byte[37];
			@StructField(order = 2)
			public ExtField ext = new ExtField();
		}

		/**
		 * 1 + 12 + 37 + 33 + 1 + 4 + 2 = 90 bytes.
		 */
		@StructClass
		class ACC_GETINFO_RESP {
			@StructField(order = 0)
			public byte iResult;
			@StructField(order = 1)
			public byte[] mobile = new byte[12];
			@StructField(order = 2)
			public byte[] mail = new byte[37];
			@StructField(order = 3)
			public byte[] nick = new byte[33];
			@StructField(order = 4)
			public byte sex;
			@StructField(order = 5)
			public int birthday;
			@StructField(order = 6)
			public ExtField ext = new ExtField();
		}

		@StructClass
		class ACC_GETINFO_REQ {
			@StructField(order = 0)
			public USER user = new USER();
			@StructField(order = 1)
			public ExtField ext = new ExtField();
		}

		@StructClass
		class ACC_UPINFO_RESP extends ACC_RES {}

		/**
		 * USER 67 followed by the same profile fields as ACC_GETINFO_RESP: 67 + 12 + 37 + 33 + 1 +
		 * 4 + 2 = 156 bytes.
		 */
		@StructClass
		class ACC_UPINFO_REQ {
			@StructField(order = 0)
			public USER user = new USER();
			@StructField(order = 1)
			public byte[] mobile = new byte[12];
			@StructField(order = 2)
			public byte[] mail = new byte[37];
			@StructField(order = 3)
			public byte[] nick = new byte[33];
			@StructField(order = 4)
			public byte sex;
			@StructField(order = 5)
			public int birthday;
			@StructField(order = 6)
			public ExtField ext = new ExtField();
		}

		@StructClass
		class ACC_UPPASS_RESP extends ACC_RES {}

		/**
		 * 67 + 33 + 2 = 102 bytes.
		 */
		@StructClass
		class ACC_UPPASS_REQ {
			@StructField(order = 0)
			public USER user = new USER();
			@StructField(order = 1)
			public byte[] newpass = new byte[33];
			@StructField(order = 2)
			public ExtField ext = new ExtField();
		}

		/**
		 * 1 + four longs 32 + 2 = 35 bytes.
		 */
		@StructClass
		class ACC_LOGIN_RESP implements Serializable {
			@StructField(order = 0)
			public byte iResult;
			@StructField(order = 1)
			public long right;
			@StructField(order = 2)
			public long sid;
			@StructField(order = 3)
			public long dwtime;
			@StructField(order = 4)
			public long reserved3;
			@StructField(order = 5)
			public ExtField ext = new ExtField();
		}

		/**
		 * 4 + 67 + 1 + 2 + 2 + 2 = 78 bytes with an empty ExtField.
		 */
		@StructClass
		class ACC_LOGIN_REQ {
			@StructField(order = 0)
			public int ip;
			@StructField(order = 1)
			public USER user = new USER();
			@StructField(order = 2)
			public byte platform;
			@StructField(order = 3)
			public short ver;
			@StructField(order = 4)
			public short source;
			@StructField(order = 5)
			public ExtField ext = new ExtField();
		}

		@StructClass
		class ACC_REG_RESP extends ACC_RES {}

		/**
		 * 4 + 67 + 12 + 37 + 33 + 1 + 4 + 4 + 2 = 164 bytes.
		 */
		@StructClass
		class ACC_REG_REQ {
			@StructField(order = 0)
			public int ip;
			@StructField(order = 1)
			public USER user = new USER();
			@StructField(order = 2)
			public byte[] mobile = new byte[12];
			@StructField(order = 3)
			public byte[] mail = new byte[37];
			@StructField(order = 4)
			public byte[] nick = new byte[33];
			@StructField(order = 5)
			public byte sex;
			@StructField(order = 6)
			public int birthday;
			@StructField(order = 7)
			public int referer;
			@StructField(order = 8)
			public ExtField ext = new ExtField();
		}

		/**
		 * Same fields as ACC_RES, declared separately rather than inherited.
		 */
		@StructClass
		class ACC_USED_RESP {
			@StructField(order = 0)
			public byte iResult;
			@StructField(order = 1)
			public ExtField ext = new ExtField();
		}

		@StructClass
		class ACC_USED_REQ {
			@StructField(order = 0)
			public byte type;
			@StructField(order = 1)
			public byte[] key = new byte[37];
			@StructField(order = 2)
			public ExtField ext = new ExtField();
		}

		/**
		 * 1 + 4 + 1 + 1 + 65 + 256 + 256 + 256 + 2 = 842 bytes.
		 */
		@StructClass
		class ACC_NOTICE_RESP {
			@StructField(order = 0)
			public byte iResult;
			@StructField(order = 1)
			public int noticeid;
			@StructField(order = 2)
			public byte type;
			@StructField(order = 3)
			public byte style;
			@StructField(order = 4)
			public byte[] title = new byte[65];
			@StructField(order = 5)
			public byte[] content = new byte[256];
			@StructField(order = 6)
			public byte[] url = new byte[256];
			@StructField(order = 7)
			public byte[] img = new byte[256];
			@StructField(order = 8)
			public ExtField ext = new ExtField();
		}

		/**
		 * 通用应答
		 */
		@StructClass
		class ACC_RES {
			/**
			 * STAT_CAPTURE_RESP, ACC_BINDKEY_RESP, ACC_GETCODE_RESP, ACC_UPINFO_RESP,
			 * ACC_UPPASS_RESP and ACC_REG_RESP add nothing, so each shares this byte 1 + ExtField
			 * layout, 3 bytes when empty.
			 */
			@StructField(order = 0)
			public byte iResult;
			@StructField(order = 1)
			public ExtField ext = new ExtField();
		}

		/**
		 * 4 + 4 + 33 + 2 = 43 bytes.
		 */
		@StructClass
		class ACC_NOTICE_REQ {
			@StructField(order = 0)
			public int ip;
			@StructField(order = 1)
			public int noticeid;
			@StructField(order = 2)
			public byte[] name = new byte[33];
			@StructField(order = 3)
			public ExtField ext = new ExtField();
		}

		@StructClass
		class USER {
			/**
			 * Takes MD5Mode (0) or AESMode (1).
			 */
			@StructField(order = 0)
			public byte EncMode;           //加密方式
			@StructField(order = 1)
			public byte[] name = new byte[33];
			@StructField(order = 2)
			public byte[] pass = new byte[33];
		}

		/**
		 * 变长扩展字段
		 */
		@StructClass
		class ExtField implements Serializable {
			/**
			 * A new instance has len 0 and an empty array, 2 bytes in all. Nothing here keeps len
			 * equal to str.length, so a caller that fills str sets len itself. Each owning struct
			 * creates its own ExtField, so instances do not share one.
			 */
			@StructField(order = 0)
			public short len;
			@StructField(order = 1)
			public byte[] str = new byte[0];
		}
	}

}
