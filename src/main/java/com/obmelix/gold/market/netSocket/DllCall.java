/*
 * Bridges app code and a binary socket protocol for quote, account and trading services. Each ask
 * method fills a 12-byte CMDHEAD and a request struct, converts multi-byte fields' byte order, and
 * calls sendNetAsk, which packs them into one buffer for SocketClient. Replies flow receiveData →
 * processServRes (decompressing through ZipUtil or the native UnCpsData) → processOneRes →
 * processNetData, whose switch calls the matching Res parser, which posts its result to every
 * registered Handler through sendMessage. Native decompression needs the market info cached by
 * typeMarketInfoRes, and typeKLineRes reads the time kept by the last typeKLineAsk.
 */
package com.obmelix.gold.market.netSocket;

import android.os.Handler;
import android.util.SparseArray;

import com.dorvaro.BaseApplication;
import com.zenratra.library.util.CollectionUtil;
import com.zenratra.library.util.DeviceInfo;
import com.zenratra.library.util.DialogManager;
import com.zenratra.library.util.FileUtil;
import com.zenratra.library.util.GsonHolder;
import com.zenratra.library.util.Logger;
import com.zenratra.library.util.NetworkUtil;
import com.zenratra.library.util.PrefsStorage;
import com.obmelix.util.ZipUtil;
import com.zenratra.library.util.StringUtils;
import com.obmelix.gold.market.data.DateUtils;
import com.obmelix.gold.market.data.MarketCache;
import com.obmelix.gold.market.moden.AddStocks;
import com.obmelix.gold.market.moden.CJMXModel;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.moden.DynaDataRes;
import com.obmelix.gold.market.moden.KLineMode;
import com.obmelix.gold.market.moden.Stock;
import com.obmelix.gold.market.moden.ZSMode;
import com.obmelix.gold.market.netSocket.interfaces.DllCallInterface;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.gold.market.netSocket.interfaces.NetDll.InterfaceHead.CMDHEAD;
import com.obmelix.gold.market.netSocket.interfaces.NetDll.InterfaceHead.SEC_ID;
import com.obmelix.gold.market.netSocket.interfaces.NetDll.InterfaceHead.SEC_LABEL;
import com.obmelix.gold.market.netSocket.interfaces.NetDll.InterfaceHead.ZIPHEAD;
import com.obmelix.gold.market.netSocket.interfaces.NetDll.InterfaceHead_Acc;
import com.obmelix.gold.market.netSocket.interfaces.NetDll.InterfaceHead_Acc.*;
import com.obmelix.gold.market.netSocket.interfaces.NetDll.NetInterface.*;
import com.obmelix.util.StockListManager;

import codec.ReceiveException;
import codec.StructBytes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *jni调用类
 *所有与套接字交互的操作全在此类
 */
public class DllCall implements DllCallInterface {
	/**
	 * UnCpsData gets a whole packet, meaning the 12-byte header restored to wire order followed by
	 * the body, plus the packed per-market info rows. processServRes reads its result as a fresh
	 * 12-byte header followed by the body, so it must keep that layout. A null or empty return
	 * makes processServRes drop the packet.
	 */
	public native byte[] UnCpsData(byte[] data,byte[][] marketInfo,int marketInfoNum);
	/**
	 * Hands the packed market info rows to the native side. typeMarketInfoRes calls it after each
	 * parse, and the no-argument overload calls it with the cached rows.
	 */
	public native void prepareMarketInfo(byte[][] marketInfo, int marketInfoNum);

	/**
	 * Lazily created by getInstance. onDestroy clears it, so the next getInstance builds a new
	 * object, which registers itself with SocketClient again.
	 */
	private static DllCall instance = null;

	private HashMap<String, String> extStrMap;
	/**
	 * Session id taken from the last trade login reply in typeTradeLoginRes and returned by
	 * getSid; it stays 0 until such a reply has been parsed.
	 */
	private long sid;
	/**
	 * Expand-info counter used only by typeMarketInfoAsk. It is post-incremented, so the first
	 * market info ask carries 1, the next 2, and so on.
	 */
	private int m_nExpandInfo = 1;
	/**
	 * Shared socket client. The constructor registers this object with it, and onDestroy nulls it,
	 * which is why checkAlive and sendNetAsk test it for null before sending.
	 */
	private SocketClient client = SocketClient.getInstance();
	private final String TAG = getClass().getSimpleName();

	/**
	 * Parsed market info entries. The same index in m_pMarketInfo holds the packed bytes of the
	 * entry. Both are filled by typeMarketInfoRes and lazily reloaded from MarketCache.
	 */
	private SERVMARKETBASE[] m_pMarketInfos;
	/**
	 * Packed bytes of each SERVMARKETBASE, one row per market, in the form passed to the native
	 * UnCpsData and prepareMarketInfo.
	 */
	private byte[][] m_pMarketInfo;

	static {
		// Loads the native library whose code backs the two native methods declared above; it runs
		// once, when the class is first initialized.
		System.loadLibrary("lDynaCps");
	}
	private DllCall() {
		client.setDllCall(this);
	}

	/**
	 * Returns the shared instance, creating it on first use inside a lock on the class so that two
	 * threads racing past the first null check still build only one object.
	 */
	public static DllCall getInstance() {
		if (instance == null) {
			synchronized (DllCall.class) {
				if (instance == null) {
					instance = new DllCall();
				}
			}
		}
		return instance;
	}

	/**
	 * Shuts down the socket client and drops both the client reference and the singleton. Later
	 * calls on this object find client null: checkAlive and sendNetAsk skip sending.
	 */
	@Override
	public void onDestroy() {
		client.onDestroy();
		client = null;
		instance = null;
	}

	//压缩数据--市场信息
	private int m_nMarketInfoNum = 0;
	/** the time the last K-line ask started from; 0 asks for the latest bars */
	private int kLineAskTime;
	/**
	 * Returns the parsed market info, loading it from MarketCache key "marketInfos" on first use.
	 * The result is null when neither a reply nor the cache has supplied it.
	 */
	public SERVMARKETBASE[] getMarketBaseInfos(){
		if(m_pMarketInfos == null)
		{
			m_pMarketInfos = (SERVMARKETBASE[]) MarketCache.readObject("marketInfos");
		}

		return m_pMarketInfos;
	}
	/**
	 * Returns the packed market info rows, falling back to MarketCache key "marketInfo". When the
	 * cache is also empty it fires two asks, the classdictm.xml file ask with expand info 0x8000
	 * and typeMarketInfoAsk, and still returns the null or empty value at once. The data arrives
	 * later through typeMarketInfoRes, so callers such as processServRes must handle null.
	 */
	public byte[][] getMarketBaseInfo(){
		if(m_pMarketInfo == null)
		{
			m_pMarketInfo=  (byte[][]) MarketCache.readObject("marketInfo");
			if(m_pMarketInfo == null ||m_pMarketInfo.length == 0)
			{
				Logger.logError(TAG,"m_pMarketInfo is null........");
				typeFileAsk("classdictm.xml", 0x8000);
				typeMarketInfoAsk();
			}
		}
		return m_pMarketInfo;
	}

    // 消息机制
	private List<Handler> handlers = new CopyOnWriteArrayList<Handler>();

	/**
	 * Registers a Handler for result messages. Null and already-registered handlers are ignored,
	 * so each handler receives one copy of each message.
	 */
	@Override
	public void setHandler(Handler m_Handler) {
		if (m_Handler != null && !handlers.contains(m_Handler)) {
			handlers.add(m_Handler);
		}
	}

	/**
	 * Unregisters the first entry that is the same object as the argument. Identity comparison is
	 * used, not equals. Removal from a CopyOnWriteArrayList does not disturb a sendMessage loop
	 * that is iterating over a snapshot.
	 */
	@Override
	public void removeHandler(Handler m_Handler) {
		if (m_Handler != null) {
			for (int i = 0; i < handlers.size(); i++) {
				Handler handler = handlers.get(i);
				if (handler == m_Handler) {
					handlers.remove(handler);
					return;
				}
			}
		}
	}

	/**
	 * Asks with command 0x80E9 (33001), which processNetData routes back to typeXmlRes. sendNetAsk
	 * only sends this command when the body length is exactly 5, so TYPEXML_ASK must pack to 5
	 * bytes.
	 */
	@Override
	public void typeXmlAsk() {
		CMDHEAD head = null;
		int size = 0;
		TYPEXML_ASK xmlAsk = null;
		head = new CMDHEAD();
		head.m_wCmdType = (short) 0x80E9;
		head.m_nExpandInfo = 0;
		head.m_wAttr = 0;
		xmlAsk = new TYPEXML_ASK();
		// The value cached under "xml" is truncated to a short and sent as m_crc.
		xmlAsk.m_crc = (short) MarketCache.readInt("xml");
		xmlAsk.m_type = 0;
		// m_nLen counts only the body; sendNetAsk adds the 12 header bytes when it allocates the
		// send buffer.
		size = FormatTransfer.sizeOf(xmlAsk);
		head.m_nLen = size;
		sendNetAsk(head,xmlAsk);
	}

	/**
	 * When the header attribute is not 0x0100, the payload starts with a TYPEXML_RES header, which
	 * is unpacked and stripped. The rest is m_nLen minus that header size. A payload decompressed
	 * by processServRes keeps attribute 0x0100, so it skips the strip. The text is then stored
	 * with MarketCache.writeTypeXml.
	 */
	@Override
	public void typeXmlRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		String xml = null;
		try {
			if (pHead.m_wAttr != 0x0100) {

				TYPEXML_RES xmlRes = new TYPEXML_RES();
				// Packing a fresh TYPEXML_RES only yields a buffer of its encoded size. The header
				// bytes are copied into it and unpacked back into the object.
				byte[] bXml = StructBytes.pack(xmlRes);
				System.arraycopy(pData, 0, bXml, 0, bXml.length);
				StructBytes.unpack(xmlRes,bXml);

				xmlRes.m_crc = FormatTransfer.reverseShort(xmlRes.m_crc);
				byte[] bData = new byte[pHead.m_nLen - bXml.length];
				System.arraycopy(pData, bXml.length, bData, 0, bData.length);
				pData = bData;
			}

			// Decodes up to the first two bytes as GB2312 and tests the first character. If that
			// character needs more than one GB2312 byte, as a Chinese character does, the whole
			// payload is decoded as GB2312. ASCII text falls back to the platform default charset.
			if(isGB2312(new String(pData, 0, Math.min(2, pData.length), "gb2312").charAt(0)))
			xml = new String(pData,"gb2312");
			else xml = new String(pData);

			MarketCache.writeTypeXml(xml);

			Logger.logInfoWithTag("cmdHead",xml);
		} catch (ReceiveException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when the character encodes to more than one byte in GB2312. For example
	 * 'A' encodes to 1 byte and gives false, while a Chinese character encodes to 2 bytes and
	 * gives true. A character GB2312 cannot map is replaced by a single substitute byte, so it
	 * also gives false.
	 */
	public static boolean isGB2312(char ch) {
		String c = new Character(ch).toString();
		try {
			if(c.getBytes("gb2312").length > 1){
				return true;
			}
		} catch (UnsupportedEncodingException e) {

			return false;
		}
		return false;
	}

	/**
	 * Asks for market info with command 0x80EA (33002), answered by typeMarketInfoRes. The cached
	 * "marketInfo" value is passed as the only body parameter. Because m_nLen is 2, sendNetAsk
	 * replaces that parameter with (short) 0 before packing, so the 2-byte body written is a short
	 * zero.
	 */
	@Override
	public void typeMarketInfoAsk(){
		CMDHEAD head = null;
		int size = 0;
		head = new CMDHEAD();
		head.m_wCmdType = (short) 0x80EA;
		head.m_nExpandInfo = m_nExpandInfo++;
		head.m_wAttr = 0;
		head.m_nLen = 2;
		size = MarketCache.readInt("marketInfo");

		sendNetAsk(head,size);
	}

	/**
	 * Parses the market info reply into parallel arrays. It first reads a SERVMARKETBASERES
	 * header, whose CRC is saved under "marketInfo", and then reads up to m_nNum market entries
	 * starting at offset 3. Each entry holds 2 bytes of market, 2 of CRC, 2 of attribute, 1 byte
	 * of bid/ask depth and 1 byte of section count. Each section then holds a 1-byte count
	 * followed by that many TRADETIME records. At the end both arrays are cached, dumped as JSON
	 * and handed to the native side.
	 */
	@Override
	public void typeMarketInfoRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		Logger.logError(TAG,"into marketInfos........");
		int length = pHead.m_nLen;
		SERVMARKETBASERES res = null;
		byte[] sendHead = null;
		SERVMARKETBASE t=null;
		int nCurpos = 0;// 记录解析数据的游标位置
		byte[] byteTemp = new byte[2];
		byte[] byteTemp1 = new byte[1];
		try {
			// Replies shorter than 16 bytes are ignored entirely, so no cache, dump or native call
			// happens and earlier market info stays in place.
			if (length >= 16) {
				Logger.logError(TAG,"start marketInfos........");
				res = new SERVMARKETBASERES();
				sendHead = StructBytes.pack(res);
				System.arraycopy(pData, 0, sendHead,0, sendHead.length);
				StructBytes.unpack(res,sendHead);
				res.m_nCrc = FormatTransfer.reverseShort(res.m_nCrc);
				MarketCache.saveInt("marketInfo",res.m_nCrc);
				nCurpos = 1 + 2;

				// The arrays are reallocated only when this reply lists more markets than were
				// counted last time. Otherwise they are reused, and slots past the new count keep
				// entries from the earlier reply.
				if(m_nMarketInfoNum < res.m_nNum){
					m_pMarketInfos = new SERVMARKETBASE[res.m_nNum];
					m_pMarketInfo = new byte[res.m_nNum][];
				}
				m_nMarketInfoNum = 0;
				// Stops at m_nNum entries, or as soon as fewer than 13 bytes remain before the
				// next entry, whichever comes first. The m_nMarketInfoNum counter ends equal to
				// the number of entries actually parsed.
				while (m_nMarketInfoNum < res.m_nNum && (nCurpos + 10 + 3) <= length) {
					t = new SERVMARKETBASE();
					System.arraycopy(pData, nCurpos, byteTemp, 0, byteTemp.length);
					t.m_wMarket = FormatTransfer.hBytesToShort(byteTemp);
					nCurpos += 2;
					System.arraycopy(pData, nCurpos, byteTemp, 0, 2);
					t.m_nCrc = FormatTransfer.hBytesToShort(byteTemp);
					nCurpos += 2;
					System.arraycopy(pData, nCurpos, byteTemp, 0, 2);
					t.m_nMarketAttr = FormatTransfer.hBytesToShort(byteTemp);
					nCurpos += 2;
					System.arraycopy(pData, nCurpos, byteTemp1, 0, 1);
					// Count bytes are signed in Java. A count above 127 reads as negative, the
					// following array allocation throws, and the generic catch at the end drops
					// the whole reply before anything is saved.
					t.m_nDynaBSNum = byteTemp1[0];
					nCurpos += 1;
					System.arraycopy(pData, nCurpos, byteTemp1, 0, 1);
					t.m_nNumOpenTime = byteTemp1[0];
					nCurpos += 1;

					t.m_SecTradeTime = new SEC_TRADETIME[t.m_nNumOpenTime];
					SEC_TRADETIME secTT = null;
					for (int j = 0; j < t.m_nNumOpenTime; j++) {
						secTT = new SEC_TRADETIME();
						System.arraycopy(pData, nCurpos, byteTemp1, 0, 1);
						secTT.m_nNum = byteTemp1[0];
						nCurpos += 1;
						secTT.m_TradeTime = new TRADETIME[secTT.m_nNum];
						TRADETIME tim = null;
						for (int k = 0; k < secTT.m_nNum; k++) {
							tim = new TRADETIME();
							// The TRADETIME record size comes from packing an empty instance. The
							// cursor advances by that size for each record, so the open and end
							// times land on the right bytes.
							sendHead = StructBytes.pack(tim);
							System.arraycopy(pData, nCurpos, sendHead, 0, sendHead.length);
							nCurpos += sendHead.length;
							StructBytes.unpack(tim,sendHead);
							tim.m_wOpen = FormatTransfer.reverseShort(tim.m_wOpen);
							tim.m_wEnd = FormatTransfer.reverseShort(tim.m_wEnd);
							secTT.m_TradeTime[k] = tim;
						}
						t.m_SecTradeTime[j] = secTT;
					}

					// Each parsed entry is re-packed into bytes. That packed row is what the
					// native code receives; the object form stays in m_pMarketInfos for Java
					// callers.
					m_pMarketInfo[m_nMarketInfoNum]= StructBytes.pack(t);
					m_pMarketInfos[m_nMarketInfoNum] = t;
					m_nMarketInfoNum++;

					// A section count that runs past the declared length stops the loop after
					// storing the current entry, so the stored count can include one entry built
					// from bytes past m_nLen.
					if (nCurpos > length) {
						break;
					}
				}

                Logger.logError(TAG,"save marketInfos........");
				MarketCache.saveObject("marketInfos",m_pMarketInfos);
				MarketCache.saveObject("marketInfo",m_pMarketInfo);
				// Serializes the parsed entries with Gson and writes them as a text file under
				// external storage. This only writes a file; nothing in the parsing depends on it.
				ByteArrayInputStream is = new ByteArrayInputStream(GsonHolder.getGson().toJson(m_pMarketInfos).getBytes());

				FileUtil.writeStreamToFile(FileUtil.getExternalStoragePath(),"test_CoolPad_zip.txt",is);
				// Passes the real parsed count, not the array length, so stale trailing slots are
				// not handed to the native side here.
				prepareMarketInfo(m_pMarketInfo,m_nMarketInfoNum);
			}
		} catch (ReceiveException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Re-sends the cached market info rows to the native side, for example after a restart. It
	 * does nothing when getMarketBaseInfo returns null, but that call may itself fire the two asks
	 * that refill the cache. This overload passes the array length as the count.
	 */
	public void prepareMarketInfo() {
		byte[][] marketInfo = getMarketBaseInfo();
		if (marketInfo != null) prepareMarketInfo(marketInfo, marketInfo.length);
	}

	/**
	 * Empty stub. processNetData still routes replies with codes 33003 and 33004 to the equally
	 * empty Res methods below, so those replies post no message.
	 */
	@Override
	public void typeCodeTableAsk() {

	}

	@Override
	public void typeCodeTableMarketAsk() {

	}

	@Override
	public void typeCodeTableRes(int dataLength, CMDHEAD pHead, byte[] pData) {

	}

	@Override
	public void typeDynaAsk() {

	}

	@Override
	public void typeDynaRes(int dataLength, CMDHEAD pHead, byte[] pData) {

	}

	/**
	 * Asks for intraday data with command 0x80ED (33005), answered by typeZsRes. szLabel is
	 * length-prefixed: for {6,'6','0','0','0','0','0'} the length is 6 and bytes 1 to 6 are
	 * copied. m_nAttr is fixed at 7 and m_nPos at 0. sendNetAsk only sends when the label is under
	 * 32 bytes and the body length is the label length plus 7. The caller's nExpandInfo comes back
	 * in the reply header and becomes the message what.
	 */
	@Override
	public void typeZsAsk(byte nDay, short nAttr, short wMarket,
		byte[] szLabel, short nExpandInfo) {
		CMDHEAD head = null;
		ZS_ASK zsAsk ;
		head = new CMDHEAD();
		head.m_nExpandInfo = nExpandInfo;
		head.m_wAttr = 0;
		head.m_wCmdType = (short) 0x80ED;
		zsAsk = new ZS_ASK();
		zsAsk.m_nAttr = 7;
		zsAsk.m_nDay = nDay;
		zsAsk.m_nPos = 0;
		zsAsk.m_wMarket = FormatTransfer.reverseShort(wMarket);
		if (szLabel != null) {
			zsAsk.m_szLabelLen = szLabel[0];
			zsAsk.m_szLabel = new byte[szLabel[0]];
			System.arraycopy(szLabel, 1, zsAsk.m_szLabel,0, zsAsk.m_szLabelLen);
		}
		head.m_nLen = FormatTransfer.sizeOf(zsAsk);
		sendNetAsk(head,zsAsk);
	}

	@Override
	public void typeIndexLeadAsk(byte nDay, short wMarket, byte[] szLabel) {

	}

	/**
	 * Parses an intraday reply: a 10-byte ZS_RES header, then 16-byte MIN_ZS records. The record
	 * count must divide evenly and equal m_nNum. For example, length 58 gives (58 − 10) / 16 = 3
	 * records and needs m_nNum 3. Any mismatch posts null instead. The result goes out with what
	 * set to the header's expand info, through the int overload of sendMessage.
	 */
	@Override
	public void typeZsRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		int length = pHead.m_nLen;
		int nCurpos = 0;
		ZS_RES res;
		byte[] sendHead;
		try {
			if (length > nCurpos + 10) {

				res = new ZS_RES();
				// Unpacks the header directly from the start of the payload; the records after the
				// first 10 bytes are read separately below.
				StructBytes.unpack(res,pData);
				res.m_time = FormatTransfer.reverseInt(res.m_time);
				res.m_nPos = FormatTransfer.reverseShort(res.m_nPos);
				res.m_nNum = FormatTransfer.reverseShort(res.m_nNum);
				nCurpos = 10;
				int nZSNum = (length - nCurpos) / 16;
				if (((length - nCurpos) % 16) > 0 || nZSNum != res.m_nNum) {
					sendMessage(pHead.m_nExpandInfo, (ZSMode) null);
					return;
				}
				ZSMode zsMode = new ZSMode();
				//分时结构
				zsMode.setZsRes(res);
				MIN_ZS min_ZS = null;
				List<MIN_ZS> lMinZs = new ArrayList<>();
				for (int i = 0; i < nZSNum; i++) {

					min_ZS = new MIN_ZS();
					sendHead = StructBytes.pack(min_ZS);
					System.arraycopy(pData, nCurpos, sendHead, 0, sendHead.length);
					StructBytes.unpack(min_ZS, sendHead);
					nCurpos += sendHead.length;
					// 大端小端转换
					min_ZS.m_dwOpenInterest = FormatTransfer.reverseInt(min_ZS.m_dwOpenInterest);
					min_ZS.m_dwPrice = FormatTransfer.reverseInt(min_ZS.m_dwPrice);
					min_ZS.m_mAmount = FormatTransfer.reverseInt(min_ZS.m_mAmount);
					min_ZS.m_mVolume = FormatTransfer.reverseInt(min_ZS.m_mVolume);

					// Amount and volume are compressed 32-bit values. getMWord expands them into
					// the long fields, and the raw fields are kept as converted from the wire.
					min_ZS.lAmount = getMWord(min_ZS.m_mAmount);
					min_ZS.lVolume = getMWord(min_ZS.m_mVolume);
					lMinZs.add(min_ZS);
				}
				zsMode.setMinZses(lMinZs);

				sendMessage(pHead.m_nExpandInfo, (ZSMode) zsMode);
			}
		} catch (ReceiveException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void MktStkBlkAsk() {

	}

	@Override
	public void MktStkBlkRes(int dataLength, CMDHEAD pHead, byte[] pData) {

	}

	/**
	 * Asks for K-line bars with command 0x80EE (33006), answered by typeKLineRes. szCode is
	 * length-prefixed in the same way as in typeZsAsk and must not be null. nNFlag is both sent as
	 * the start time and remembered in kLineAskTime.
	 */
	@Override
	public void typeKLineAsk(byte cKType, int nNFlag, int nNum,
		short nMarket, byte[] szCode) {
		CMDHEAD pHead = null;
		KLINE_ASK pAsk = null;

		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x80EE;
		pHead.m_wAttr = 0;
		pHead.m_nExpandInfo = 0;
		pAsk = new KLINE_ASK();
		pAsk.m_nType = cKType;
		pAsk.m_wMarket = FormatTransfer.reverseShort(nMarket);
		pAsk.m_time = FormatTransfer.reverseInt(nNFlag);
		// typeKLineRes reads this to mark whether the reply continues from an earlier page. A
		// value of 0 means latest bars and more=false. Because only one value is kept, overlapping
		// K-line asks overwrite each other's flag.
		kLineAskTime = nNFlag;
		pAsk.m_nNum = FormatTransfer.reverseInt(nNum);

		pAsk.m_szLabelLen = szCode[0];
		pAsk.m_szLabel = new byte[szCode[0]];
		System.arraycopy(szCode, 1, pAsk.m_szLabel,0, pAsk.m_szLabelLen);

		pHead.m_nLen = FormatTransfer.sizeOf(pAsk);
		sendNetAsk(pHead,pAsk);
	}

	/**
	 * Parses a K-line reply: a 3-byte header, then 36-byte KLINE records whose count must divide
	 * evenly and equal m_nNum. For example, length 75 gives 2 bars. A mismatch posts null. The
	 * message goes out with the command code, (short) 0x80EE masked back to 33006, as its what,
	 * because m_wCmdType selects the public short overload of sendMessage.
	 */
	@Override
	public void typeKLineRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		int length = pHead.m_nLen;
		int nCurpos = 0;
		KLINE_RES res;
		byte[] sendHead;
		try {
			if (length > 3) {

				res = new KLINE_RES();
				StructBytes.unpack(res,pData);
				res.m_nNum = FormatTransfer.reverseShort(res.m_nNum);
				nCurpos = 3;
				int nKNum = (length - nCurpos) / 36;
				if (((length - nCurpos) % 36) > 0 || nKNum != res.m_nNum) {
					sendMessage(pHead.m_wCmdType, (KLineMode)null);
					return;
				}
				KLineMode kLineMode = new KLineMode();
				kLineMode.setKlineRes(res);
				// Marks the reply as a continuation page whenever the last ask gave a non-zero
				// start time.
				kLineMode.setMore(kLineAskTime != 0);
				KLINE kline = null;
				List<KLINE> kLines = new ArrayList<>();
				for (int i = 0; i < nKNum; i++) {
					kline = new KLINE();

					sendHead = StructBytes.pack(kline);
					System.arraycopy(pData, nCurpos, sendHead,0, sendHead.length);
					StructBytes.unpack(kline, sendHead);

					kline.m_dwClose = FormatTransfer.reverseInt(kline.m_dwClose);
					kline.m_dwHigh = FormatTransfer.reverseInt(kline.m_dwHigh);
					kline.m_dwLow = FormatTransfer.reverseInt(kline.m_dwLow);
					kline.m_dwOpen = FormatTransfer.reverseInt(kline.m_dwOpen);
					kline.m_dwOpenInterest = FormatTransfer.reverseInt(kline.m_dwOpenInterest);
					kline.m_dwSettlePrice = FormatTransfer.reverseInt(kline.m_dwSettlePrice);
					kline.m_mAmount = FormatTransfer.reverseInt(kline.m_mAmount);
					kline.m_mVolume = FormatTransfer.reverseInt(kline.m_mVolume);
					kline.m_time = FormatTransfer.reverseInt(kline.m_time);

					kline.lAmount = getMWord(kline.m_mAmount);
					kline.lVolume = getMWord(kline.m_mVolume);

					nCurpos += sendHead.length;

					kLines.add(kline);
				}

				kLineMode.setKlines(kLines);

				sendMessage(pHead.m_wCmdType, (KLineMode)kLineMode);
			}
		} catch (ReceiveException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for tick-by-tick trades with command 0x80EF (33007), answered by typeCjmxRes. It uses
	 * the same length-prefixed code layout as typeKLineAsk. Position and count are converted to
	 * wire byte order. Expand info is 0, so the reply is identified by its command code.
	 */
	@Override
	public void typeCjmxAsk(int nPos, int nNum, short nMarket, byte[] szCode) {

		CMDHEAD pHead = null;
		CJMX_ASK pAsk = null;

		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x80EF;
		pHead.m_wAttr = 0;
		pHead.m_nExpandInfo = 0;
		pAsk = new CJMX_ASK();
		pAsk.m_pos = FormatTransfer.reverseInt(nPos);
		pAsk.m_wMarket = FormatTransfer.reverseShort(nMarket);
		pAsk.m_nNum = FormatTransfer.reverseInt(nNum);

		pAsk.m_szLabelLen = szCode[0];
		pAsk.m_szLabel = new byte[szCode[0]];
		System.arraycopy(szCode, 1, pAsk.m_szLabel, 0, pAsk.m_szLabelLen);

		pHead.m_nLen = FormatTransfer.sizeOf(pAsk);
		sendNetAsk(pHead,pAsk);
	}

	/**
	 * Parses a trade-detail reply: a 6-byte header holding a count and a position, then 16-byte
	 * CJMX records. The count must divide evenly and equal m_nNum; for example, length 70 gives 4
	 * records. A mismatch posts null with what 33007.
	 */
	@Override
	public void typeCjmxRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		int length = pHead.m_nLen;
		int nCurpos = 0;
		CJMX_RES res;
		byte[] sendHead;
		try {
			// The assignment inside the condition sets the cursor to the header size while it
			// tests that more than the header arrived.
			if (length > (nCurpos = 6)) {

				res = new CJMX_RES();
				StructBytes.unpack(res,pData);
				res.m_nNum = FormatTransfer.reverseShort(res.m_nNum);
				res.m_pos = FormatTransfer.reverseInt(res.m_pos);
				nCurpos = 6;
				int nM = (length - nCurpos) / 16;
				if ((((length - nCurpos) % 16) > 0) || nM != res.m_nNum) {
					sendMessage(pHead.m_wCmdType, (CJMXModel)null);
					return;
				}
				CJMXModel cjmxModel = new CJMXModel();
				cjmxModel.setCJMXRes(res);

				CJMX cjmx = null;
				List<CJMX> list = new ArrayList<>();
				for (int i = 0; i < nM; i++) {

					cjmx = new CJMX();
					sendHead = StructBytes.pack(cjmx);
					System.arraycopy(pData, nCurpos, sendHead,0, sendHead.length);
					StructBytes.unpack(cjmx, sendHead);

					cjmx.m_time = FormatTransfer.reverseInt(cjmx.m_time);
					cjmx.m_dwOpenInterest = FormatTransfer.reverseInt(cjmx.m_dwOpenInterest);
					cjmx.m_dwPrice = FormatTransfer.reverseInt(cjmx.m_dwPrice);
					cjmx.m_mVolume = FormatTransfer.reverseInt(cjmx.m_mVolume);

					nCurpos += sendHead.length;

					list.add(cjmx);
				}
				cjmxModel.setCjmxList(list);

				sendMessage(pHead.m_wCmdType, (CJMXModel)cjmxModel);
			}
		} catch (ReceiveException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Asks for a ranked list with command 0x80F0 (33008), answered by typeTypeListRes. The
	 * reserved argument travels as expand info and becomes the message what. bArea fills m_nDesc.
	 * The attribute and sort field are fixed values.
	 */
	@Override
	public void typeTypeListAsk(int dwId, byte bArea, short sPos,
			byte nNum, int reserved) {
		CMDHEAD pHead = null;
		TYPELIST_ASK pAsk = null;

		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x80F0;
		pHead.m_nExpandInfo = reserved;
		pHead.m_wAttr = 0;
		pAsk = new TYPELIST_ASK();
		pAsk.m_nTypeId = FormatTransfer.reverseInt(dwId);
		pAsk.m_nPos = FormatTransfer.reverseShort(sPos);
		pAsk.m_nNum = nNum;
		pAsk.m_nAttr = FormatTransfer.reverseShort((short) 0x07EF);
		pAsk.m_nDesc = bArea;
		pAsk.m_nSortField = 4;

		pHead.m_nLen = FormatTransfer.sizeOf(pAsk);
		sendNetAsk(pHead,pAsk);
	}

	/**
	 * Parses a list reply. It handles both 33008 and 33019 (the block sub-class list). After an
	 * 11-byte header, record size depends on attribute bit 0x20. When the bit is set, each record
	 * is a 2-byte market, a SEC_STATIC and a SEC_DYNA. When it is clear, each record is a SEC_DYNA
	 * plus 4 bytes, read as a SEC_ID. The record count must divide evenly and equal m_nNum, or
	 * null is posted.
	 */
	@Override
	public void typeTypeListRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		int length = pHead.m_nLen;
		int nCurpos = 0;
		TYPELIST_RES res;
		byte[] sendHead;
		int nSize = 0;
		try {
			if (length > (nCurpos += 11)) {

				res = new TYPELIST_RES();
				StructBytes.unpack(res,pData);
				res.m_nAttr = FormatTransfer.reverseShort(res.m_nAttr);
				res.m_nTotal = FormatTransfer.reverseShort(res.m_nTotal);
				res.m_nUp = FormatTransfer.reverseShort(res.m_nUp);
				res.m_nDown = FormatTransfer.reverseShort(res.m_nDown);
				res.m_nPos = FormatTransfer.reverseShort(res.m_nPos);

				if ((res.m_nAttr & 0x20) > 0) {
					nSize = NetDll.NetInterface.sizeOfSecStatic + 2 + NetDll.NetInterface.sizeOfSecDyna;

				} else {
					nSize = NetDll.NetInterface.sizeOfSecDyna + 4;
				}

				int nM = (int) ((length - nCurpos) / nSize);
				if ((((length - nCurpos) % nSize) > 0)
						|| (nM != res.m_nNum)) {
					// The expand info is cast to short and then masked to 16 bits by the public
					// sendMessage. Only its low 16 bits survive: expand info 70000 arrives as what
					// 4464.
					sendMessage((short) pHead.m_nExpandInfo, (DynaDataRes)null);
					return;
				}
				List<DynaData> list = new ArrayList<>();
				if ((res.m_nAttr & 0x20) > 0) {
					SEC_STATIC sec_Static;
					SEC_DYNA dyna;
					for (int i = 0; i < nM; i++) {

						// The market prefix of each record is decoded with lBytesToShort, not with
						// the reverse calls used for the struct fields.
						byte[] market = new byte[2];
						System.arraycopy(pData, nCurpos, market, 0, market.length);
						nCurpos += market.length;

						sec_Static = new SEC_STATIC();
						sendHead = StructBytes.pack(sec_Static);
						System.arraycopy(pData, nCurpos, sendHead, 0, sendHead.length);
						StructBytes.unpack(sec_Static, sendHead);
						reservolSecStatic(sec_Static);

						nCurpos += sendHead.length;

						dyna = new SEC_DYNA();
						sendHead = StructBytes.pack(dyna);
						System.arraycopy(pData, nCurpos, sendHead, 0, sendHead.length);
						StructBytes.unpack(dyna, sendHead);
						reservolDyna(dyna);

						nCurpos += sendHead.length;

						DynaData dynaData = new DynaData();
						dynaData.setMarket(FormatTransfer.lBytesToShort(market));
						dynaData.setSecSatic(sec_Static);
						dynaData.setSecDyna(dyna);

						list.add(dynaData);
					}

				} else {
					SEC_DYNA dyna;
					SEC_ID sec_id;
					for (int i = 0; i < nM; i++) {

						sec_id = new SEC_ID();
						//code
						sendHead = StructBytes.pack(sec_id);
						System.arraycopy(pData, nCurpos, sendHead, 0, sendHead.length);
						nCurpos += sendHead.length;
						StructBytes.unpack(sec_id, sendHead);
						sec_id.m_nId = FormatTransfer.reverseShort(sec_id.m_nId);
						//market
						sec_id.m_wMarket = FormatTransfer.reverseShort(sec_id.m_wMarket);

						dyna = new SEC_DYNA();
						sendHead = StructBytes.pack(dyna);
						System.arraycopy(pData, nCurpos, sendHead, 0, sendHead.length);

						StructBytes.unpack(dyna, sendHead);
						reservolDyna(dyna);

						nCurpos += sendHead.length;

						DynaData dynaData = new DynaData();
						dynaData.setMarket(FormatTransfer.reverseShort(sec_id.m_wMarket));
						dynaData.setSecDyna(dyna);

						list.add(dynaData);
					}
				}

				DynaDataRes dataRes = new DynaDataRes();
				dataRes.setTotal(res.m_nTotal);
				dataRes.setPos(res.m_nPos);
				dataRes.setNum(res.m_nNum);
				dataRes.setObjects(list);

				sendMessage((short) pHead.m_nExpandInfo, dataRes);
			} else {
				sendMessage((short) pHead.m_nExpandInfo, (DynaDataRes)null);
			}
		} catch (ReceiveException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void typeLabelTypeListAsk() {

	}

	@Override
	public void typeLabelTypeListRes(int dataLength, CMDHEAD pHead,
			byte[] pData) {

	}

	/**
	 * Asks for quotes of chosen securities with command 0x80F1 (33009), answered by
	 * typeInterestRes. Attribute 0x04 is set when bIndex is true. The body is INTEREST_ASK (3
	 * bytes, hence the += 3) followed by one SEC_LABEL per market. sMarket and labels are parallel
	 * arrays, and labels must have at least as many entries as sMarket.
	 */
	@Override
	public void typeInterestAsk(boolean bIndex, short sMarket[],
			String labels[], int nExpandInfo) {
		int i, wPktLen = 0;
		CMDHEAD pHead = null;
		INTEREST_ASK pAsk = null;
		SEC_LABEL pSecLabel = null;
		int count = sMarket.length;

		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x80F1;
		pHead.m_nExpandInfo = nExpandInfo;
		pHead.m_wAttr = (short) (bIndex ?	 0x04 : 0);
		pAsk = new INTEREST_ASK();
		pAsk.m_nAttr = FormatTransfer.reverseShort((short) 0x07EF);
		// The count is cast to a byte, so more than 127 entries wraps to a negative count on the
		// wire.
		pAsk.m_nNum = (byte) count;
		Object[] params = new Object[count + 1];
		params[0] = pAsk;
		for (i = 0; i < count; i++) {

			pSecLabel = new SEC_LABEL();
			pSecLabel.m_wMarket = FormatTransfer.reverseShort(sMarket[i]);
			// Labels are encoded with the platform default charset, and their byte count, not
			// their character count, goes into num.
			pSecLabel.m_szLablel = labels[i].getBytes();
			pSecLabel.num = (byte) pSecLabel.m_szLablel.length;
			params[i + 1] = pSecLabel;
			wPktLen += FormatTransfer.sizeOf(pSecLabel);
		}
		wPktLen += 3;
		pHead.m_nLen = wPktLen;
		sendNetAsk(pHead,params);
	}

	/**
	 * Parses a quote reply for chosen securities. After a 3-byte header, each record starts with a
	 * 1-byte index, which becomes the SparseArray key, followed by SEC_STATIC and SEC_DYNA when
	 * bit 0x20 is set, or by SEC_DYNA alone when it is clear. The count must divide evenly and
	 * equal m_nNum, or null is posted. The message what is the expand info, sent through the int
	 * overload of sendMessage.
	 */
	@Override
	public void typeInterestRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		int length = pHead.m_nLen;
		INTEREST_RES res;
		byte[] sendHead;
		int nCurpos = 0;
		int nSize = 0;
		try {
			if (length > (nCurpos += 3)) {
				res = new INTEREST_RES();
				StructBytes.unpack(res,pData);
				res.m_nAttr = FormatTransfer.reverseShort(res.m_nAttr);

				if ((res.m_nAttr & 0x20) != 0) {
					nSize = NetDll.NetInterface.sizeOfSecStatic + 1 + NetDll.NetInterface.sizeOfSecDyna;
				} else {
					nSize = NetDll.NetInterface.sizeOfSecDyna + 1;
				}

				int nMM = (int) ((length - nCurpos) / nSize);
				if ((((length - nCurpos) % nSize) > 0)
						|| (nMM != res.m_nNum)) {
					sendMessage(pHead.m_nExpandInfo, (SparseArray<Object>)null);
					return;
				}
				SparseArray<Object> array = new SparseArray<Object>();

				if ((res.m_nAttr & 0x20) != 0) {
					SEC_STATIC sec_Static;
					SEC_DYNA dyna;
					for (int i = 0; i < nMM; i++) {

						// The index byte is signed, so a value above 127 becomes a negative key. A
						// repeated index replaces the earlier entry in the SparseArray.
						int k = pData[nCurpos];
						nCurpos += 1;

						sec_Static = new SEC_STATIC();
						sendHead = StructBytes.pack(sec_Static);

						System.arraycopy(pData, nCurpos, sendHead, 0,sendHead.length);

						StructBytes.unpack(sec_Static, sendHead);
						reservolSecStatic(sec_Static);

						nCurpos += sendHead.length;

						dyna = new SEC_DYNA();
						sendHead = StructBytes.pack(dyna);
						System.arraycopy(pData, nCurpos, sendHead, 0, sendHead.length);

						StructBytes.unpack(dyna, sendHead);
						reservolDyna(dyna);

						nCurpos += sendHead.length;

						DynaData dynaData = new DynaData();
						dynaData.setSecSatic(sec_Static);
						dynaData.setSecDyna(dyna);

						array.put(k, dynaData);
					}

				} else {
			
					SEC_DYNA dyna;
					for (int i = 0; i < nMM; i++) {

						int k = pData[nCurpos];
						nCurpos += 1;

						dyna = new SEC_DYNA();
						sendHead = StructBytes.pack(dyna);
						System.arraycopy(pData, nCurpos, sendHead, 0, sendHead.length);

						StructBytes.unpack(dyna, sendHead);
						reservolDyna(dyna);

						nCurpos += sendHead.length;

						DynaData dynaData = new DynaData();
						dynaData.setSecDyna(dyna);

						array.put(k, dynaData);
					}

				}

				sendMessage(pHead.m_nExpandInfo, (SparseArray<Object>)array);
			} else {
				sendMessage(pHead.m_nExpandInfo, (SparseArray<Object>)null);
			}
		} catch (ReceiveException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void typeInitialRes(int dataLength, CMDHEAD pHead, byte[] pData) {

	}

	/**
	 * Asks for a named file with command 0x80F5 (33013), answered by typeFileRes. The CRC cached
	 * under the decimal text of expandInfo is sent, so 0x8000 reads key "32768". The name is
	 * prefixed with one length byte. sendNetAsk only sends when the body equals the name length
	 * plus 9, so the fixed part of FILEINFO_ASK must pack to 8 bytes.
	 */
	@Override
	public void typeFileAsk(String fileName, int expandInfo) {
		CMDHEAD pHead = null;
		FILEINFO_ASK pAsk = null;

		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x80F5;
		pHead.m_nExpandInfo = expandInfo;
		pHead.m_wAttr = 0;
		pAsk = new FILEINFO_ASK();
		pAsk.m_nCrc = (int)(MarketCache.readInt(String.valueOf(expandInfo)));
		pAsk.m_nVer = 0;
		byte[] bName = new byte[fileName.length() + 1];
		bName[0] = (byte)fileName.length();
		System.arraycopy(fileName.getBytes(), 0, bName,
				1, fileName.length());
		pAsk.m_szFileName = bName;
		pHead.m_nLen = FormatTransfer.sizeOf(pAsk);
		sendNetAsk(pHead,pAsk);
	}

	/**
	 * Parses a file reply. For an uncompressed payload, the first 8 bytes form a FILEINFO_RES
	 * header whose CRC is saved under the expand-info key; the next typeFileAsk with that key
	 * sends the saved CRC. m_pData is pre-sized so that unpack fills it with the rest. The text is
	 * then decoded like in typeXmlRes and posted with the expand info as what.
	 */
	@Override
	public void typeFileRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		try {
			if (pHead.m_nLen > 0) {
				if (pHead.m_wAttr != 0x0100) {
					// Uncompressed replies shorter than the 8-byte header are dropped without any
					// message.
					if (pData.length < 8) {
						return;
					}
					FILEINFO_RES fileInfo = new FILEINFO_RES();
					fileInfo.m_pData = new byte[pData.length - 8];
					StructBytes.unpack(fileInfo,pData);
					fileInfo.m_nCrc = FormatTransfer.reverseInt(fileInfo.m_nCrc);
					pData = fileInfo.m_pData;
					MarketCache.saveInt(String.valueOf(pHead.m_nExpandInfo), fileInfo.m_nCrc);
				}
				String strFile;
				// Same first-character GB2312 test as in typeXmlRes.
				if(isGB2312(new String(pData, 0, Math.min(2, pData.length), "gb2312").charAt(0)))
				strFile = new String(pData, "GB2312");
				else strFile = new String(pData);
				// 0x8000 is the expand info getMarketBaseInfo uses for classdictm.xml, so that
				// file is also stored with MarketCache.writeTypeXml.
				if (pHead.m_nExpandInfo == 0x8000) {
					//保存文本
					MarketCache.writeTypeXml(strFile);
				}
				sendMessage(pHead.m_nExpandInfo, strFile);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ReceiveException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void typeMkFinanceAsk() {

	}

	@Override
	public void typeMkFinanceRes(int dataLength, CMDHEAD pHead, byte[] pData) {

	}

	@Override
	public void typeMkPowerAsk() {

	}

	@Override
	public void typeMkPowerRes(int dataLength, CMDHEAD pHead, byte[] pData) {

	}

	@Override
	public void typeBlkSubClassAsk() {

	}

	@Override
	public void typeBlkSubClassRes(int dataLength, CMDHEAD pHead, byte[] pData) {

	}

	/**
	 * Asks for a block's member list with command 0x80FB (33019), which processNetData routes to
	 * typeTypeListRes. The length is computed by hand: 12 covers the fixed fields ahead of the
	 * label. The label length is the name's character count, while the bytes are written with the
	 * default charset.
	 */
	@Override
	public void typeBlkSubClassListAsk(int dwId, String szName,
			byte bDesc, short wPos, byte byMaxNum, short wExpandInfo) {
		CMDHEAD pHead = null;
		BLKSTKLISTLABEL_ASK pAsk = null;

		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x80FB;
		pHead.m_wAttr = 0;
		pHead.m_nExpandInfo = wExpandInfo;
		pAsk = new BLKSTKLISTLABEL_ASK();
		pAsk.m_nTypeId = FormatTransfer.reverseInt(dwId);
		pAsk.m_nPos = FormatTransfer.reverseShort(wPos);
		pAsk.m_nDesc = bDesc;
		pAsk.m_nAttr = FormatTransfer.reverseShort((short) 0x07ff);
		pAsk.m_nNum = byMaxNum;
		pAsk.m_nSortField = 4;
		pAsk.m_szLabelLen = (byte) szName.length();
		pAsk.m_szLabel = szName.getBytes();

		pHead.m_nLen = pAsk.m_szLabelLen + 12;

		sendNetAsk(pHead,pAsk);

	}

	@Override
	public void typeBlkSubClassListRes(int dataLength, CMDHEAD pHead,
			byte[] pData) {

	}

	@Override
	public void typeStkBlankAsk() {

	}

	@Override
	public void typeStkBlankRes(int dataLength, CMDHEAD pHead, byte[] pData) {

	}

	@Override
	public void ShortNoticeAsk() {

	}

	@Override
	public void ShortNoticeRes(int dataLength, CMDHEAD pHead, byte[] pData) {

	}

	@Override
	public void IndexOfferUpAsk() {

	}

	@Override
	public void IndexOfferUpRes(int dataLength, CMDHEAD pHead, byte[] pData) {

	}

	@Override
	public void typeStkHisDayStatAsk() {

	}

	@Override
	public void typeStkHisDayStatRes(int dataLength, CMDHEAD pHead, byte[] pData) {

	}

	@Override
	public void typeStkHisInfoMineAsk() {

	}

	@Override
	public void typeStkCurInfoMineAsk() {

	}

	@Override
	public void typeStkInfoMineRes(int dataLength, CMDHEAD pHead, byte[] pData) {

	}

	@Override
	public void typeMulDayStatAsk() {

	}

	@Override
	public void typeMulDayStatRes(int dataLength, CMDHEAD pHead, byte[] pData) {

	}

	/**
	 * Searches securities by a key with command 0x810D (33037), answered by typeQueryStockRes. A
	 * trimmed key under 128 bytes gets a single length byte, so "600" is sent as {3,'6','0','0'}.
	 * From 128 bytes up, a 4-byte prefix from toLH(length) is used, with 0x80 ORed into its fourth
	 * byte.
	 */
	@Override
	public void typeQueryStockAsk(String strLabelKey) {
		CMDHEAD pHead = null;
		QUERYSTK_ASK pAsk = null;
		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x810D;
		pHead.m_wAttr = 0;
		pHead.m_nExpandInfo = 0;
		pAsk = new QUERYSTK_ASK();
		pAsk.m_nMode = (byte) 0xB0;

		byte[] bLabel = strLabelKey.trim().getBytes();
		int i = bLabel.length;
		byte byteLabel[] = new byte[(i >= 128 ? 4 : 1) + bLabel.length];
		pAsk.m_szLabel = byteLabel;
		if (i >= 128) {
			byte temp[] = FormatTransfer.toLH(i);
			temp[3] |= 0x80;
			System.arraycopy(temp, 0, byteLabel, 0, 4);
			System.arraycopy(bLabel, 0, byteLabel, 4, i);
		} else {
			byteLabel[0] = (byte) i;
			System.arraycopy(bLabel, 0, byteLabel, 1, i);
		}
		pHead.m_nLen = FormatTransfer.sizeOf(pAsk);
		sendNetAsk(pHead,pAsk);
	}


	/**
	 * Parses search results as variable-length records. Each record has 13 fixed bytes
	 * (SEC_QUERYSTATIC), a label of m_strLabelLen bytes, then a 1-byte name length and the name
	 * bytes. The name is stored in m_strUtf8Name from index 1, with index 0 holding its length.
	 * m_nLen is reduced by each record's size, and parsing continues while more than 13 bytes
	 * remain. For example, a 6-byte label and an 8-byte name take 13 + 6 + 1 + 8 = 28 bytes.
	 */
	@Override
	public void typeQueryStockRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		int nCurPos = 0;

		SEC_QUERYSTATIC sec_query;
		List<SEC_QUERYSTATIC> l_query = null;
		byte[] sendHead;
		try {
			if(pHead.m_nLen > 10+3)
			{
				l_query = new ArrayList<>();
				do {
					sec_query = new SEC_QUERYSTATIC();
					sendHead = StructBytes.pack(sec_query);
					// Any bound check that fails stops parsing and posts the records gathered so
					// far, which may be an empty list rather than null.
					if (nCurPos + sendHead.length > pData.length) {
						break;
					}
					System.arraycopy(pData,nCurPos,sendHead,0,sendHead.length);
					StructBytes.unpack(sec_query,sendHead);
					nCurPos += 10 + 3;
					if (sec_query.m_strLabelLen < 0 || nCurPos + sec_query.m_strLabelLen + 1 > pData.length) {
						break;
					}
					sec_query.m_strLabel = new byte[sec_query.m_strLabelLen];
					System.arraycopy(pData,nCurPos,sec_query.m_strLabel,0,sec_query.m_strLabelLen);
					nCurPos += sec_query.m_strLabelLen;
					sec_query.m_strUtf8Name[0] = pData[nCurPos];
					nCurPos += 1;
					if (sec_query.m_strUtf8Name[0] < 0
							|| sec_query.m_strUtf8Name[0] + 1 > sec_query.m_strUtf8Name.length
							|| nCurPos + sec_query.m_strUtf8Name[0] > pData.length) {
						break;
					}
					System.arraycopy(pData,nCurPos,sec_query.m_strUtf8Name,1,sec_query.m_strUtf8Name[0]);
					nCurPos += sec_query.m_strUtf8Name[0];
					// 本条记录占用的长度
					int itemLen = 10 + 3 + sec_query.m_strLabelLen + 1 + sec_query.m_strUtf8Name[0];
					sec_query.m_wMarket = FormatTransfer.reverseShort(sec_query.m_wMarket);
					sec_query.m_dwLastClose = FormatTransfer.reverseInt(sec_query.m_dwLastClose);
					sec_query.m_dwNew = FormatTransfer.reverseInt(sec_query.m_dwNew);
					pHead.m_nLen = pHead.m_nLen - itemLen;
					l_query.add(sec_query);
				}while (pHead.m_nLen > 10 + 3);
				sendMessage(pHead.m_wCmdType, (List<SEC_QUERYSTATIC>)l_query);
			} else {
				sendMessage(pHead.m_wCmdType, (List<SEC_QUERYSTATIC>)null);
			}
		} catch (ReceiveException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Asks for server address info with command 0x810F (33039), answered by typeMobileinfoRes. The
	 * CRC cached under "MOBILEINFO" is sent, along with terminal 1 and the app version code, both
	 * converted to wire byte order.
	 */
	@Override
	public void typeMobileInfoAsk() {
		CMDHEAD pHead = null;
		MOBILEINFO_ASK pAsk = null;

		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x810F;
		pHead.m_wAttr = 0;
		pHead.m_nExpandInfo = 0;
		pAsk = new MOBILEINFO_ASK();
		pAsk.m_nTeminal = (1);

		pAsk.m_nAddrCrc = FormatTransfer.reverseShort(((short)(MarketCache.readInt("MOBILEINFO"))));
		pAsk.m_nVer = (DeviceInfo.getAppVersionCode());
		pAsk.m_nTeminal = FormatTransfer.reverseInt(pAsk.m_nTeminal);
		pAsk.m_nVer = FormatTransfer.reverseInt(pAsk.m_nVer);
		pHead.m_nLen = FormatTransfer.sizeOf(pAsk);
		sendNetAsk(pHead, pAsk);

	}

	/**
	 * Parses server addresses as 34-byte HQSERVADDR records after a 3-byte header. The count
	 * ignores any remainder: length 71 gives 2 records and length 40 gives 1. The CRC is cached.
	 * Only the first address matters afterwards: when the stored reply differs in IP type or first
	 * address, the client reconnects to the new address and port and the new reply is stored. With
	 * no stored reply, the new one is stored without reconnecting.
	 */
	@Override
	public void typeMobileinfoRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		int nCurpos = 3;
		int length = pHead.m_nLen;

		byte[] sendHead;

		MOBILEINFO_RES res;
		HQSERVADDR t=null;

		try {
			if (length > 3) {
				// 手机行情地址信息HQSERVADDR 数量
				int position = (length - 3) / 34;
				// Fewer than 34 bytes after the header means no address; nothing is cached, stored
				// or posted.
				if (position != 0) {
					res = new MOBILEINFO_RES();
					//行情返回头
					StructBytes.unpack(res, pData);
					res.m_nAddrCrc = FormatTransfer.reverseShort(res.m_nAddrCrc);
					MarketCache.saveInt("MOBILEINFO",res.m_nAddrCrc);

					res.m_pAddr = new HQSERVADDR[position];
					for (int i = 0; i < position; i++) {

						sendHead = new byte[34];
						t = new HQSERVADDR();
						System.arraycopy(pData, nCurpos, sendHead, 0, sendHead.length);
						StructBytes.unpack(t,sendHead);
						nCurpos += 34;

						res.m_pAddr[i] = t;
					}

					MOBILEINFO_RES res0 =(MOBILEINFO_RES) PrefsStorage.getObject("IPType", "YYSNETTYPE", BaseApplication.getInstance());
					if(res0 != null)
						{
						// Addresses are length-prefixed: byte 0 gives the length of the UTF-8 text
						// that follows.
						String oldAddr =  new String(res0.m_pAddr[0].m_szAddr,1,res0.m_pAddr[0].m_szAddr[0],"utf-8");//运营商地址
						byte oldType = res0.m_nIPType;
						String newAddr =  new String(res.m_pAddr[0].m_szAddr,1,res.m_pAddr[0].m_szAddr[0],"utf-8");//运营商地址
						if(oldType != res.m_nIPType || StringUtils.isNotEqual(oldAddr,newAddr)){
							// 连接服务器地址
							Logger.logInfo("运营商地址不同,重连服务器地址," + newAddr);
							client.retryLink(newAddr,res.m_pAddr[0].m_nPort);
							PrefsStorage.putObject("IPType", res,BaseApplication.getInstance(), "YYSNETTYPE");
						}
						}else{
							PrefsStorage.putObject("IPType", res, BaseApplication.getInstance(), "YYSNETTYPE");
						}
				}
			}

		} catch (ReceiveException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for block/stock leader data with command 0x8111 (33041), answered by typeBKLZLDSTKtRes.
	 * The single desc argument sets both the block order and the stock order.
	 */
	@Override
	public void typeBKLZLDSTKAsk(int dwTypeId, byte desc, short pos,
			byte byMaxNum, int expandInfo) {
		CMDHEAD pHead = null;
		BKLZLDSTK_ASK bkldstk = null;
		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x8111;
		pHead.m_nExpandInfo = expandInfo;
		bkldstk = new BKLZLDSTK_ASK();
		bkldstk.m_nTypeId = FormatTransfer.reverseInt(dwTypeId);
		bkldstk.m_nPos = FormatTransfer.reverseShort(pos);
		bkldstk.m_nNum = byMaxNum;
		bkldstk.m_nBKDesc = desc;
		bkldstk.m_nStkDesc = desc;
		pHead.m_nLen = FormatTransfer.sizeOf(bkldstk);
		sendNetAsk(pHead, bkldstk);
	}

	/**
	 * Parses a leader reply. After a header whose size comes from packing BKLZLDSTK_RES, it reads
	 * m_nNum records. Each record is a fixed BKLZLDSTK followed by four strings, each with a
	 * 1-byte length and UTF-8 bytes. Running past the payload or meeting a negative length posts
	 * null at once. An empty result also posts null. what is the expand info cut to 16 bits.
	 */
	@Override
	public void typeBKLZLDSTKtRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		int length = pHead.m_nLen;
		int nCurpos = 0;
		BKLZLDSTK_RES res;
		List<BKLZLDSTK> list = null;
		BKLZLDSTK bk = null;
		byte nCount = 0;
		byte[] sendHead;
		try {
			if(length > 9){

				res = new BKLZLDSTK_RES();
				sendHead = StructBytes.pack(res);
				System.arraycopy(pData, 0, sendHead, 0, sendHead.length);
				StructBytes.unpack(res, sendHead);
				res.m_nTypeId = FormatTransfer.reverseInt(res.m_nTypeId);
				res.m_nTotal = FormatTransfer.reverseShort(res.m_nTotal);
				res.m_nPos = FormatTransfer.reverseShort(res.m_nPos);
				nCurpos = sendHead.length;
				list = new ArrayList<>();
				for (int i = 0; i < res.m_nNum ; i++) {
					bk = new BKLZLDSTK();
					sendHead = StructBytes.pack(bk);
					if (nCurpos + sendHead.length > pData.length) {
						sendMessage((short)pHead.m_nExpandInfo, (DynaDataRes)null);
						return;
					}
					System.arraycopy(pData, nCurpos, sendHead, 0, sendHead.length);
					StructBytes.unpack(bk, sendHead);
					bk.m_nStkNew = FormatTransfer.reverseInt(bk.m_nStkNew);
					bk.m_nStkClose = FormatTransfer.reverseInt(bk.m_nStkClose);
					bk.m_nBkNew = FormatTransfer.reverseInt(bk.m_nBkNew);
					bk.m_nBkClose = FormatTransfer.reverseInt(bk.m_nBkClose);
					bk.m_nStkMarket = FormatTransfer.reverseShort(bk.m_nStkMarket);
					bk.m_nTypeId = res.m_nTypeId;
					nCurpos += sendHead.length;
					nCount = 0;
					bk.label = new String[4];
					for (int j = 0; j < 4; j++) {
						if (nCurpos + 1 > pData.length) {
							sendMessage((short)pHead.m_nExpandInfo, (DynaDataRes)null);
							return;
						}
						nCount = pData[nCurpos];
						nCurpos += 1;
						if (nCount < 0 || nCurpos + nCount > pData.length) {
							sendMessage((short)pHead.m_nExpandInfo, (DynaDataRes)null);
							return;
						}
						bk.label[j] = new String(pData, nCurpos, nCount,"utf-8");
						nCurpos += nCount;
					}
					list.add(bk);
				}

				DynaDataRes dataRes = new DynaDataRes();
				dataRes.setTotal(res.m_nTotal);
				dataRes.setNum(res.m_nNum);
				dataRes.setPos(res.m_nPos);
				dataRes.setObjects(list);

				if(CollectionUtil.isNotEmpty(list)){
					sendMessage((short)pHead.m_nExpandInfo, dataRes);
				}else{
					sendMessage((short)pHead.m_nExpandInfo, (DynaDataRes)null);
				}

			}
		} catch (ReceiveException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Asks for current-day stats with command 0x8102 (33026), answered by typeSTKcurDaysTatRes.
	 * Unlike typeInterestAsk, the body is only the SEC_LABEL entries, with no leading header
	 * struct, so m_nLen is just their summed size.
	 */
	@Override
	public void typeSTKcurDaysTatAsk(short sMarket[], String labels[]) {
		int i;
		CMDHEAD pHead = null;
		SEC_LABEL pSecLabel = null;
		int count = sMarket.length;

		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x8102;
		pHead.m_nExpandInfo = 0;
		pHead.m_wAttr = 0;
		int wPktLen = 0;
		Object[] params = new Object[count];
		for (i = 0; i < count; i++) {

			pSecLabel = new SEC_LABEL();
			pSecLabel.m_wMarket = FormatTransfer.reverseShort(sMarket[i]);
			pSecLabel.m_szLablel = labels[i].getBytes();
			pSecLabel.num = (byte) pSecLabel.m_szLablel.length;
			params[i] = pSecLabel;
			wPktLen += FormatTransfer.sizeOf(pSecLabel);
		}
		pHead.m_nLen = wPktLen;
		sendNetAsk(pHead,params);
	}

	/**
	 * Parses current-day stats as 23-byte records: a 1-byte index key, then an STK_DAYSTAT. The
	 * total must be over 22 bytes and a multiple of 23. For example, 46 bytes gives 2 records,
	 * while 50 bytes posts null. The message what is the command code 33026.
	 */
	@Override
	public void typeSTKcurDaysTatRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		int i;
		int nCurpos = 0;
		int length = pHead.m_nLen;
		STK_DAYSTAT res = null;
		byte[] sendHead;
		byte nCount = 0;
		try {
			if (length > 19 + 3) {

				int m_nZSNum = (int) (length / 23);
				if ((length % 23) > 0) {
					sendMessage(pHead.m_wCmdType, (SparseArray<STK_DAYSTAT>)null);
					return;
				}
				SparseArray<STK_DAYSTAT> dayTat = new SparseArray<>();
				for (i = 0; i < m_nZSNum; i++) {
					nCount = pData[nCurpos];
					nCurpos += 1;
					res = new STK_DAYSTAT();
					sendHead = StructBytes.pack(res);
					System.arraycopy(pData, nCurpos, sendHead, 0, sendHead.length);
					StructBytes.unpack(res, sendHead);
					reservolSTKDaysTat(res);
					nCurpos += sendHead.length;
					dayTat.put((int)nCount, res);
				}

				sendMessage(pHead.m_wCmdType, dayTat);

			} else {
				sendMessage(pHead.m_wCmdType, (SparseArray<STK_DAYSTAT>)null);
			}
		} catch (ReceiveException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Asks which blocks a security belongs to with command 0x8112 (33042), answered by
	 * typeSTKOFBLANKRes. The code argument is length-prefixed like in the other label asks.
	 */
	@Override
	public void typeSTKOFBLANKAsk(short sMarket, byte[] szCode) {
		CMDHEAD pHead = null;
		STKOFBLANK_ASK blank_ASK = null;

		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x8112;
		pHead.m_wAttr = 0;
		pHead.m_nExpandInfo = 0;
		blank_ASK = new STKOFBLANK_ASK();
		blank_ASK.m_wMarket = FormatTransfer.reverseShort(sMarket);

		blank_ASK.m_szLabelLen = szCode[0];
		blank_ASK.m_szLabel = new byte[szCode[0]];
		System.arraycopy(szCode, 1, blank_ASK.m_szLabel, 0, blank_ASK.m_szLabelLen);

		pHead.m_nLen = FormatTransfer.sizeOf(blank_ASK);
		sendNetAsk(pHead,blank_ASK);
	}

	/**
	 * Parses block membership: a 2-byte count, then that many records. Each record is a fixed
	 * STKOFBLANK part followed by two strings, each with a 1-byte length and UTF-8 bytes. Overruns
	 * or negative lengths post null. An empty result also posts null.
	 */
	@Override
	public void typeSTKOFBLANKRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		int length = pHead.m_nLen;
		int nCurpos = 0;

		STKOFBLANK_RES res;
		byte[] sendHead;
		byte nCount = 0;
		try {
			if (length > (nCurpos = 2)) {

				res = new STKOFBLANK_RES();
				StructBytes.unpack(res, pData);
				res.m_nBlankNum = FormatTransfer.reverseShort(res.m_nBlankNum);
				nCurpos = 2;
				List<STKOFBLANK> list = new ArrayList<>();
				STKOFBLANK blank = null;
				for (int i = 0; i < res.m_nBlankNum; i++) {
					blank = new STKOFBLANK();
					sendHead = StructBytes.pack(blank);
					if (nCurpos + sendHead.length > pData.length) {
						sendMessage(pHead.m_wCmdType, (List<STKOFBLANK>)null);
						return;
					}
					System.arraycopy(pData, nCurpos, sendHead, 0,
							sendHead.length);
					StructBytes.unpack(blank, sendHead);
					nCurpos += sendHead.length;
					blank.m_nTypeId = FormatTransfer.reverseInt(blank.m_nTypeId);
					blank.m_nNew = FormatTransfer.reverseInt(blank.m_nNew);
					blank.m_nLastClose = FormatTransfer.reverseInt(blank.m_nLastClose);
					nCount = 0;
					blank.m_strLabel = new String[2];
					for (int j = 0; j < 2; j++) {
						if (nCurpos + 1 > pData.length) {
							sendMessage(pHead.m_wCmdType, (List<STKOFBLANK>)null);
							return;
						}
						nCount = pData[nCurpos];
						nCurpos += 1;
						if (nCount < 0 || nCurpos + nCount > pData.length) {
							sendMessage(pHead.m_wCmdType, (List<STKOFBLANK>)null);
							return;
						}
						blank.m_strLabel[j] = new String(pData, nCurpos, nCount, "utf-8");
						nCurpos += nCount;
					}
					list.add(blank);
				}

				if(CollectionUtil.isNotEmpty(list)){
					sendMessage(pHead.m_wCmdType, (List<STKOFBLANK>)list);
				}else{
					sendMessage(pHead.m_wCmdType, (List<STKOFBLANK>)null);
				}

			}
		} catch (ReceiveException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Asks for basic financials with command 0x80F7 (33015), answered by typeSTKFINANCERes.
	 * sendNetAsk sends only when the code is under 32 bytes and the body length minus 3 equals the
	 * code length, which holds when SEC_LABEL packs to 3 bytes plus the code.
	 */
	@Override
	public void typeSTKFINANCE(short sMarket, String code) {
		CMDHEAD pHead = null;
		SEC_LABEL mkFinance = null;
		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x80F7;
		pHead.m_wAttr = 0;
		pHead.m_nExpandInfo = 0;
		mkFinance = new SEC_LABEL();
		mkFinance.m_wMarket = FormatTransfer.reverseShort(sMarket);
		mkFinance.m_szLablel = code.getBytes();
		mkFinance.num = (byte) mkFinance.m_szLablel.length;
		pHead.m_nLen = FormatTransfer.sizeOf(mkFinance);
		sendNetAsk(pHead,mkFinance);
	}

	/**
	 * For a single uncompressed packet, dataLength equals m_nLen, because processServRes removes
	 * the 12 header bytes from the total that receiveData passes. Shorter data posts nothing at
	 * all. The float fields are converted to host byte order after unpacking.
	 */
	@Override
	public void typeSTKFINANCERes(int dataLength, CMDHEAD pHead, byte[] pData) {
		int length = pHead.m_nLen;
		BASIC_FINANCE deftFinance;
		try {
			if (dataLength >= length) {
				deftFinance = new BASIC_FINANCE();
				StructBytes.unpack(deftFinance,pData);

				deftFinance.m_fEarnPS = FormatTransfer.reverseFloat(deftFinance.m_fEarnPS);
				deftFinance.m_fNetProfit = FormatTransfer.reverseFloat(deftFinance.m_fNetProfit);
				deftFinance.m_fAssetPS = FormatTransfer.reverseFloat(deftFinance.m_fAssetPS);
				deftFinance.m_fMainIncome = FormatTransfer.reverseFloat(deftFinance.m_fMainIncome);
				deftFinance.m_fIncomeInc = FormatTransfer.reverseFloat(deftFinance.m_fIncomeInc);
				deftFinance.m_fProfitInc = FormatTransfer.reverseFloat(deftFinance.m_fProfitInc);
				deftFinance.m_fRONA = FormatTransfer.reverseFloat(deftFinance.m_fRONA);
				deftFinance.m_fGrossProfit = FormatTransfer.reverseFloat(deftFinance.m_fGrossProfit);

				sendMessage(pHead.m_wCmdType, (BASIC_FINANCE)deftFinance);

			}
		} catch (ReceiveException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Asks for a security's rights history with command 0x80F9 (33017), answered by
	 * typeSTKPOWERRes. sendNetAsk has no length rule for this command, so it is always sent when
	 * the network is up.
	 */
	@Override
	public void typeSTKPOWER(short sMarket, String code) {
		CMDHEAD pHead = null;
		SEC_LABEL power = null;
		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x80F9;
		pHead.m_wAttr = 0;
		pHead.m_nExpandInfo = 0;
		power = new SEC_LABEL();
		power.m_wMarket = FormatTransfer.reverseShort(sMarket);
		power.m_szLablel = code.getBytes();
		power.num = (byte) power.m_szLablel.length;
		pHead.m_nLen = FormatTransfer.sizeOf(power);
		sendNetAsk(pHead,power);
	}

	/**
	 * Parses a 2-byte count followed by 20-byte POWER_DATA records. The count must be
	 * non-negative, match (dataLength − 2) / 20, and fit in the payload; otherwise null is posted.
	 * For example, dataLength 62 needs m_nNum 3 and reads 60 bytes of records.
	 */
	@Override
	public void typeSTKPOWERRes(int dataLength, CMDHEAD pHead, byte[] pData) {

		int length = pHead.m_nLen;
		int nCurpos = 0;
		STK_POWER deft;
		POWER_DATA data;
		byte[] sendHead;
		int nSize;
		try {
			if (dataLength >= length) {
				deft = new STK_POWER();
				StructBytes.unpack(deft,pData);
				deft.m_nNum = FormatTransfer.reverseShort(deft.m_nNum);
				nCurpos = 2;
				nSize = 20;
				if (deft.m_nNum < 0 || ((dataLength - 2) / nSize) != deft.m_nNum
						|| 2 + deft.m_nNum * nSize > pData.length) {
					sendMessage(pHead.m_wCmdType, (STK_POWER)null);
					return;
				}
				deft.m_data = new POWER_DATA[deft.m_nNum];
				for (int i = 0; i < deft.m_nNum; i++) {
					sendHead = new byte[nSize];
					System.arraycopy(pData, nCurpos, sendHead, 0,
							sendHead.length);
					data = new POWER_DATA();
					StructBytes.unpack(data,sendHead);
					data.m_time = FormatTransfer.reverseInt(data.m_time);
					data.m_fPei = FormatTransfer.reverseFloat(data.m_fPei);
					data.m_fGive = FormatTransfer.reverseFloat(data.m_fGive);
					data.m_fPeiPrice = FormatTransfer.reverseFloat(data.m_fPeiPrice);
					data.m_fProfit = FormatTransfer.reverseFloat(data.m_fProfit);
					deft.m_data[i] = data;
					nCurpos += nSize;
				}

				sendMessage(pHead.m_wCmdType, (STK_POWER)deft);
			}
		} catch (ReceiveException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Convenience path with no extra buffers; only typeTradeQueryRes makes use of that argument.
	 */
	private void processNetData(int dataLength, CMDHEAD pHead, byte[] pData) {
		processNetData(dataLength, pHead, pData,null);
	}

	/**
	 * 登记用户名
	 */
	@Override
	public void typeRegister(String name, String passWord) {
		// Sends command 0x84DC (34012) with attribute 0x2000, answered by typeRegisterRes. Name
		// and password bytes are copied into the fixed USER arrays, so inputs longer than those
		// arrays make arraycopy throw.
		CMDHEAD pHead = null;

		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x84DC;
		pHead.m_wAttr = 0x2000;
		ACC_REG_REQ req = new ACC_REG_REQ();
		byte[] nameBytes = FormatTransfer.stringToBytes(name);
		System.arraycopy(nameBytes,0, req.user.name,0, nameBytes.length);
		byte[] pswBytes = FormatTransfer.stringToBytes(passWord);
		System.arraycopy(pswBytes,0, req.user.pass,0, pswBytes.length);
		req.referer = 0;
		pHead.m_nLen = FormatTransfer.sizeOf(req);
		sendNetAsk(pHead,req);
	}

	/**
	 * 回复登记
	 */
	@Override
	public void typeRegisterRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		// Reads a result byte, then a 2-byte ext length. The ext bytes are attached only when the
		// data length is exactly that length plus 3. The response is posted either way, so the
		// caller can check iResult even without ext.
		ACC_REG_RESP res = null;
		if(dataLength >= InterfaceHead_Acc.sizeOfRegResp){
			res = new ACC_REG_RESP();
			res.iResult= pData[0];
			ExtField field = new ExtField();
			byte[] b = new byte[2];
			System.arraycopy(pData,1, b,0, 2);
			field.len = FormatTransfer.hBytesToShort(b);
			field.len = FormatTransfer.reverseShort(field.len);
			if(dataLength == field.len + 3){
				field.str = new byte[field.len];
				System.arraycopy(pData,3, field.str,0, field.len);
				res.ext = field;
			}
			sendMessage(pHead.m_wCmdType, (ACC_REG_RESP)res);
		}else{
			sendMessage(pHead.m_wCmdType, (ACC_REG_RESP)null);
		}

	}

	@Override
	public void typeGetCode(byte type, String key) {
		// Sends command 0x84E1 (34017), answered by typeGetCodeRes. The copy length is the key's
		// character count, which matches the converted byte count only for single-byte characters.
		CMDHEAD pHead = null;
		ACC_GETCODE_REQ getCode = null;
		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x84E1;
		pHead.m_nLen = InterfaceHead_Acc.sizeOfGetCodeReq;

		getCode = new ACC_GETCODE_REQ();
		getCode.type = type;
		byte[] b = FormatTransfer.stringToBytes(key);
		System.arraycopy(b, 0, getCode.key, 0, key.length());

		sendNetAsk(pHead,getCode);
	}

	@Override
	public void typeGetCodeRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		// Unlike typeRegisterRes, this posts null whenever the ext length does not exactly fill
		// the data, so a non-null result always carries ext.
		ACC_GETCODE_RESP res = null;
		if (dataLength >= 1 + 2) {
			res = new ACC_GETCODE_RESP();
			res.iResult = pData[0];
			ExtField field = new ExtField();
			byte[] b = new byte[2];
			System.arraycopy(pData, 1, b, 0, 2);
			field.len = FormatTransfer.hBytesToShort(b);
			field.len = FormatTransfer.reverseShort(field.len);
			if (dataLength == field.len + 1 + 2) {
				field.str = new byte[field.len];
				System.arraycopy(pData, 1 + 2, field.str, 0, field.len);
				res.ext = field;
				sendMessage(pHead.m_wCmdType,(ACC_GETCODE_RESP)res);
			} else {
				sendMessage(pHead.m_wCmdType,(ACC_GETCODE_RESP)null);
			}

		} else {
			sendMessage(pHead.m_wCmdType,(ACC_GETCODE_RESP)null);
		}

	}

	@Override
	public void typeLogin(String name, String passWord) {
		// Sends command 0x84DD (34013), answered by typeLoginRes. The version is the app version
		// code times 1000 cast to a short: code 12 gives 12000, while code 40 gives 40000, which
		// wraps to a negative short.
		CMDHEAD pHead = null;

		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x84DD;
		pHead.m_wAttr = 0x2000;

		ACC_LOGIN_REQ req = new ACC_LOGIN_REQ();
		req.platform = 0x04;
		byte[] nameBytes = FormatTransfer.stringToBytes(name);
		System.arraycopy(nameBytes,0, req.user.name,0, nameBytes.length);
		byte[] pswBytes = FormatTransfer.stringToBytes(passWord);
		System.arraycopy(pswBytes,0, req.user.pass,0, pswBytes.length);

		req.ver = FormatTransfer.reverseShort((short)(DeviceInfo.getAppVersionCode()*1000));
		pHead.m_nLen = FormatTransfer.sizeOf(req);
		sendNetAsk(pHead,req);
	}

	@Override
	public void typeGetNameByKey(byte bType, String strKey) {
		// Sends command 0x84E3 (34019), answered by typeGetNameByKeyRes. The key is copied with
		// its character count as the length.
		CMDHEAD pHead = null;
		ACC_GETNAMEBYKEY_REQ getNameByKey = null;

		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x84E3;

		getNameByKey = new ACC_GETNAMEBYKEY_REQ();
		getNameByKey.type = bType;
		byte[] b = FormatTransfer.stringToBytes(strKey);
		System.arraycopy(b, 0, getNameByKey.key, 0, strKey.length());
		pHead.m_nLen = FormatTransfer.sizeOf(getNameByKey);
		sendNetAsk(pHead,getNameByKey);
	}

	@Override
	public void typeGetNameByKeyRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		// Layout: a result byte, a fixed-size name, then a 2-byte ext length and the ext. ext is
		// attached only when its length exactly fills the rest, and the response is posted even
		// without it.
		if (dataLength >= 34) {
			ACC_GETNAMEBYKEY_RESP res = new ACC_GETNAMEBYKEY_RESP();
			res.iResult = pData[0];
			System.arraycopy(pData, 1, res.name, 0, res.name.length);

			ExtField field = new ExtField();
			byte[] b = new byte[2];
			int nCurPos = 1 + res.name.length;
			System.arraycopy(pData, nCurPos, b, 0, 2);
			field.len = FormatTransfer.hBytesToShort(b);
			field.len = FormatTransfer.reverseShort(field.len);

			nCurPos += 2;
			if (dataLength == field.len + nCurPos) {
				field.str = new byte[field.len];
				System.arraycopy(pData, nCurPos, field.str, 0, field.len);
				res.ext = field;
			}
			sendMessage(pHead.m_wCmdType,(ACC_GETNAMEBYKEY_RESP)res);
		} else {
			sendMessage(pHead.m_wCmdType,(ACC_GETNAMEBYKEY_RESP)null);
		}

	}

	@Override
	public void typeLoginRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		// Layout: a result byte, four 8-byte values read with toLL at offsets 1, 9, 17 and 25,
		// then a 2-byte ext length at 33 and the ext from 35. A reply whose ext length does not
		// exactly fill the data posts null. This parser does not update the sid field; only
		// typeTradeLoginRes does.
		ACC_LOGIN_RESP res = null;
		if(dataLength >= InterfaceHead_Acc.sizeOfLoginResp){
			res = new ACC_LOGIN_RESP();
			res.iResult =  pData[0];//登录结果 0为登录成功

			byte[] b = new byte[8];
			System.arraycopy(pData,1, b,0, 8);
			res.right = FormatTransfer.toLL(b);
			System.arraycopy(pData,9, b,0, 8);
			res.sid = FormatTransfer.toLL(b);
			System.arraycopy(pData,17, b,0, 8);
			res.dwtime = FormatTransfer.toLL(b);//当前时间戳
			System.arraycopy(pData,25, b,0, 8);
			res.reserved3 = FormatTransfer.toLL(b);


			ExtField field = new ExtField();
			byte[] bs = new byte[2];
			System.arraycopy(pData,33, bs,0, 2);
			field.len = FormatTransfer.hBytesToShort(bs);
			field.len = FormatTransfer.reverseShort(field.len);
			if(dataLength == field.len + 35){
				field.str = new byte[field.len];
				System.arraycopy(pData,35, field.str,0, field.len);
				res.ext = field;
				sendMessage(pHead.m_wCmdType, (ACC_LOGIN_RESP)res);
			}else{
				sendMessage(pHead.m_wCmdType, (ACC_LOGIN_RESP)null);
			}


		}else{
			sendMessage(pHead.m_wCmdType, (ACC_LOGIN_RESP)null);
		}
	}

	@Override
	public void typeBindKey(byte bType, String strKey, String alias,
			String pwd, String code) {
		// Sends command 0x84E2 (34018), answered by typeBindKeyRes. The code text is parsed as an
		// int, so non-numeric input throws NumberFormatException to the caller before anything is
		// sent.
		CMDHEAD pHead = null;
		ACC_BINDKEY_REQ bindKey = null;

		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x84E2;

		bindKey = new ACC_BINDKEY_REQ();
		byte[] name = alias.getBytes();
		byte[] pswd = pwd.getBytes();
		byte[] key = strKey.getBytes();

		System.arraycopy(name, 0, bindKey.user.name, 0, name.length);
		System.arraycopy(pswd, 0, bindKey.user.pass, 0, pswd.length);
		System.arraycopy(key, 0, bindKey.key, 0, key.length);

		bindKey.type = bType;
		bindKey.yzm = FormatTransfer.reverseInt(Integer.parseInt(code));

		pHead.m_nLen = FormatTransfer.sizeOf(bindKey);
		sendNetAsk(pHead,bindKey);
	}

	@Override
	public void typeBindKeyRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		// Same result byte plus ext layout as typeRegisterRes; the response is posted even when
		// ext is not attached.
		if (dataLength >= 1 + 2) {
			ACC_BINDKEY_RESP res = new ACC_BINDKEY_RESP();
			res.iResult = pData[0];

			ExtField field = new ExtField();
			byte[] b = new byte[2];
			System.arraycopy(pData, 1, b, 0, 2);
			field.len = FormatTransfer.hBytesToShort(b);
			field.len = FormatTransfer.reverseShort(field.len);
			if (dataLength == field.len + 1 + 2) {
				field.str = new byte[field.len];
				System.arraycopy(pData, 1 + 2, field.str, 0, field.len);
				res.ext = field;
			}
			sendMessage(pHead.m_wCmdType,(ACC_BINDKEY_RESP)res);
		} else {
			sendMessage(pHead.m_wCmdType,(ACC_BINDKEY_RESP)null);
		}

	}

	@Override
	public void typeUPPass(String name, String passWord, String newPassWord) {
		// Sends command 0x84DE (34014), answered by typeUPPassRes. The name and both passwords are
		// encoded with the platform default charset.
		CMDHEAD pHead = null;
		ACC_UPPASS_REQ upPass = null;
		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x84DE;

		upPass = new ACC_UPPASS_REQ();
		byte[] name32 = name.getBytes();
		byte[] pswd32 = passWord.getBytes();
		byte[] newPswd32 = newPassWord.getBytes();
		System.arraycopy(name32, 0, upPass.user.name, 0, name32.length);
		System.arraycopy(pswd32, 0, upPass.user.pass, 0, pswd32.length);
		System.arraycopy(newPswd32, 0, upPass.newpass, 0, newPswd32.length);

		pHead.m_nLen = FormatTransfer.sizeOf(upPass);
		sendNetAsk(pHead,upPass);
	}

	@Override
	public void typeUPPassRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		// Posts null unless the ext length exactly fills the data after the result byte and the
		// length bytes.
		if (dataLength >= 1 + 2) {
			ACC_UPPASS_RESP res = new ACC_UPPASS_RESP();
			res.iResult = pData[0];

			ExtField field = new ExtField();
			byte[] b = new byte[2];
			System.arraycopy(pData, 1, b, 0, 2);
			field.len = FormatTransfer.hBytesToShort(b);
			field.len = FormatTransfer.reverseShort(field.len);
			if (dataLength == field.len + 1 + 2) {
				field.str = new byte[field.len];
				System.arraycopy(pData, 1 + 2, field.str, 0, field.len);
				res.ext = field;
				sendMessage(pHead.m_wCmdType,(ACC_UPPASS_RESP)res);
			} else {
				sendMessage(pHead.m_wCmdType,(ACC_UPPASS_RESP)null);
			}

		} else {
			sendMessage(pHead.m_wCmdType,(ACC_UPPASS_RESP)null);
		}

	}

	@Override
	public void typeGetUserInfo(String name, String passWord) {
		// Sends command 0x84E0 (34016), answered by typeGetUserInfoRes.
		CMDHEAD pHead = null;
		ACC_GETINFO_REQ getInfo = null;
		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x84E0;

		getInfo = new ACC_GETINFO_REQ();
		byte[] namebyte = name.getBytes();
		byte[] pswdbyte = passWord.getBytes();
		System.arraycopy(namebyte, 0, getInfo.user.name, 0, namebyte.length);
		System.arraycopy(pswdbyte, 0, getInfo.user.pass, 0, pswdbyte.length);

		pHead.m_nLen = FormatTransfer.sizeOf(getInfo);
		sendNetAsk(pHead,getInfo);
	}

	@Override
	public void typeGetUserInfoRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		// Needs the whole reply in one packet. It reads the result byte, fixed mobile, mail and
		// nick arrays, a sex byte, a 4-byte birthday, then a 2-byte ext length and the ext. The
		// cursor advances by each array's length, so the array sizes must match the wire layout.
		if (dataLength == pHead.m_nLen) {
			ACC_GETINFO_RESP res = new ACC_GETINFO_RESP();
			res.iResult = pData[0];
			int nCurpos = 1;
			System.arraycopy(pData, nCurpos, res.mobile, 0, res.mobile.length);

			nCurpos += res.mobile.length;
			System.arraycopy(pData, nCurpos, res.mail, 0, res.mail.length);

			nCurpos += res.mail.length;
			System.arraycopy(pData, nCurpos, res.nick, 0, res.nick.length);

			nCurpos += res.nick.length;
			res.sex = pData[nCurpos];

			nCurpos += 1;
			byte[] temp = new byte[4];
			System.arraycopy(pData, nCurpos, temp, 0, 4);
			res.birthday = FormatTransfer.reverseInt(FormatTransfer
					.hBytesToInt(temp));

			nCurpos += 4;
			ExtField field = new ExtField();
			byte[] b = new byte[2];
			System.arraycopy(pData, nCurpos, b, 0, 2);
			field.len = FormatTransfer.hBytesToShort(b);
			field.len = FormatTransfer.reverseShort(field.len);

			nCurpos += 2;
			if (dataLength == field.len + nCurpos) {
				field.str = new byte[field.len];
				System.arraycopy(pData, nCurpos, field.str, 0, field.len);
				res.ext = field;
				sendMessage(pHead.m_wCmdType,(ACC_GETINFO_RESP)res);
			} else {
				sendMessage(pHead.m_wCmdType,(ACC_GETINFO_RESP)null);
			}
		} else {
			sendMessage(pHead.m_wCmdType,(ACC_GETINFO_RESP)null);
		}

	}

	@Override
	public void typeResetPassByKey(byte bType, String strKey, String pwd,
			String code) {
		// Sends command 0x84E4 (34020), answered by typeResetPassByKeyRes. Integer.valueOf throws
		// on a non-numeric code before anything is sent.
		CMDHEAD pHead = null;
		ACC_RESETPASSBYKEY_REQ resetForphone = null;
		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x84E4;

		resetForphone = new ACC_RESETPASSBYKEY_REQ();
		resetForphone.type = bType;
		byte[] keybyte = FormatTransfer.stringToBytes(strKey);
		System.arraycopy(keybyte, 0, resetForphone.key, 0, strKey.length());
		resetForphone.yzm = FormatTransfer.reverseInt(Integer.valueOf(code));
		byte[] pwdbyte = FormatTransfer.stringToBytes(pwd);
		System.arraycopy(pwdbyte, 0, resetForphone.newpass, 0, pwd.length());

		pHead.m_nLen = FormatTransfer.sizeOf(resetForphone);
		sendNetAsk(pHead,resetForphone);
	}

	@Override
	public void typeResetPassByKeyRes(int dataLength, CMDHEAD pHead,
			byte[] pData) {
		// Needs dataLength equal to m_nLen. It reads the result byte, a fixed name and the ext.
		// Any ext length mismatch posts null.
		if (dataLength == pHead.m_nLen) {
			ACC_RESETPASSBYKEY_RESP res = new ACC_RESETPASSBYKEY_RESP();
			res.iResult = pData[0];

			System.arraycopy(pData, 1, res.name, 0, res.name.length);

			int nCurpos = 1 + res.name.length;
			ExtField field = new ExtField();
			byte[] b = new byte[2];
			System.arraycopy(pData, nCurpos, b, 0, 2);
			field.len = FormatTransfer.hBytesToShort(b);
			field.len = FormatTransfer.reverseShort(field.len);
			nCurpos += 2;
			if (dataLength == field.len + nCurpos) {
				field.str = new byte[field.len];
				System.arraycopy(pData, nCurpos, field.str, 0, field.len);
				res.ext = field;
				sendMessage(pHead.m_wCmdType,(ACC_RESETPASSBYKEY_RESP)res);
			} else {
				sendMessage(pHead.m_wCmdType,(ACC_RESETPASSBYKEY_RESP)null);
			}
		} else {
			sendMessage(pHead.m_wCmdType,(ACC_RESETPASSBYKEY_RESP)null);
		}

	}

	/**
	 * Empty; no update ask is sent, although processNetData still routes code 34015 to
	 * typeUpInfoRes.
	 */
	@Override
	public void typeUpInfo(String str) {


	}

	@Override
	public void typeUpInfoRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		// Posts a result only when the data fills m_nLen and the ext length exactly fills the data
		// after the 3 leading bytes.
		if (dataLength == pHead.m_nLen) {
			ACC_UPINFO_RESP res = new ACC_UPINFO_RESP();
			res.iResult = pData[0];
			ExtField field = new ExtField();
			byte[] b = new byte[2];
			System.arraycopy(pData, 1, b, 0, 2);
			field.len = FormatTransfer.hBytesToShort(b);
			field.len = FormatTransfer.reverseShort(field.len);
			if (dataLength == field.len + 1 + 2) {
				field.str = new byte[field.len];
				System.arraycopy(pData, 1 + 2, field.str, 0, field.len);
				res.ext = field;
				sendMessage(pHead.m_wCmdType,(ACC_UPINFO_RESP)res);
			} else {
				sendMessage(pHead.m_wCmdType,(ACC_UPINFO_RESP)null);
			}
		} else {
			sendMessage(pHead.m_wCmdType,(ACC_UPINFO_RESP)null);
		}

	}

	@Override
	public void typeUsed(byte bType, String strKey) {
		// Sends command 0x84DB (34011), answered by typeUsedRes. The key is encoded with the
		// default charset and copied by byte count.
		CMDHEAD pHead = null;
		ACC_USED_REQ used = null;
		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x84DB;

		used = new ACC_USED_REQ();
		used.type = bType;
		byte[] keybyte = strKey.getBytes();
		System.arraycopy(keybyte, 0, used.key, 0, keybyte.length);

		pHead.m_nLen = FormatTransfer.sizeOf(used);
		sendNetAsk(pHead,used);
	}

	@Override
	public void typeUsedRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		// Posts the result whenever the data covers m_nLen; ext is attached only on an exact
		// length match.
		if (dataLength >= pHead.m_nLen) {
			ACC_USED_RESP res = new ACC_USED_RESP();
			res.iResult = pData[0];

			ExtField field = new ExtField();
			byte[] b = new byte[2];
			System.arraycopy(pData, 1, b, 0, 2);
			field.len = FormatTransfer.hBytesToShort(b);
			field.len = FormatTransfer.reverseShort(field.len);

			if (dataLength == field.len + 1 + 2) {
				field.str = new byte[field.len];
				System.arraycopy(pData, 1 + 2, field.str, 0, field.len);
				res.ext = field;
			}
			sendMessage(pHead.m_wCmdType,(ACC_USED_RESP)res);
		} else {
			sendMessage(pHead.m_wCmdType,(ACC_USED_RESP)null);
		}

	}

	/**
	 * Uploads the locally stored stock list with command 0x84EF (34031), answered by
	 * typeUploadACCRes, and returns silently when no list is stored. Group and version come from
	 * that list. Up to 42 stocks are packed as 48-byte rows: a 32-byte code, a 4-byte add time, a
	 * 4-byte cost and an 8-byte hold. m_nLen is the row bytes plus 110, so 3 stocks give 144 + 110
	 * = 254.
	 */
	@Override
	public void typeUploadACC(String name, String pwd, byte group, byte type,
			long ver, String gName, String gData) {

		AddStocks addStocks = StockListManager.getStocks(BaseApplication.getInstance());

		if(addStocks == null){
			return;
		}

		CMDHEAD pHead = null;

		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short)0x84EF;

		USER user = new USER();
		byte[] names = name.getBytes();
		byte[] pwds = pwd.getBytes();
		System.arraycopy(names, 0, user.name, 0, names.length);
		System.arraycopy(pwds, 0, user.pass, 0, pwds.length);


		ACC_UPLOAD_REQ req = new ACC_UPLOAD_REQ();
		req.type = 0x00;
		req.group = addStocks.getGroup();
		if(addStocks == null){
			req.ver = 0;
		}else{
			req.ver = FormatTransfer.reverseLong(addStocks.getVer());
		}
		byte[] g = addStocks.groupName.trim().getBytes();
		System.arraycopy(g,0, req.gname,0, g.length);

		//自选股股票
		int uap = 0;
		if(addStocks != null){
		   List<Stock> stocks = addStocks.getStocks();

			if(CollectionUtil.isNotEmpty(stocks)){

				// Stocks past the 42nd are left out of the upload.
				if(stocks.size() > 42){
					uap = 48*42;
				}else{
					uap = 48*stocks.size();
				}

				byte[] data = new byte[uap];
				req.data = data;
				int post = 0;
				for(int i = 0; i < stocks.size() && i < 42; i ++){
					Stock info = stocks.get(i);
					byte[] temp = info.getStockNO().getBytes();
					System.arraycopy(temp,0,data,post,temp.length);

					post += 32;
					byte[] time = FormatTransfer.toHH(info.getAddTime());
					System.arraycopy(time,0,data,post,4);

					byte[] mPrice = FormatTransfer.toLH(info.getCostPrice());

					post += 4;
					System.arraycopy(mPrice,0,data,post,4);

					byte[] aPrice = FormatTransfer.toLH(info.getHold());

					post += 4;
					System.arraycopy(aPrice,0,data,post,8);
					post += 8;
				}
			}
		}

		pHead.m_nLen = uap + 110;

		sendNetAsk(pHead,user,req);
	}

	/**
	 * Unpacks the fixed ACC_UPLOAD_RESP, logs its result text, and reads the ext that follows at
	 * sizeOf(res). An exact ext length match posts the response; a mismatch posts null. Data
	 * shorter than m_nLen posts nothing.
	 */
	@Override
	public void typeUploadACCRes(int dataLength, CMDHEAD pHead,byte[] pData) {
		try {
			if(dataLength >= pHead.m_nLen){
				ACC_UPLOAD_RESP res = new ACC_UPLOAD_RESP();
				StructBytes.unpack(res,pData);
				returnResult(res.iResult);
				res.ver = FormatTransfer.reverseLong(res.ver);
				int position = FormatTransfer.sizeOf(res);
				ExtField field = new ExtField();
				byte[] b = new byte[2];
				System.arraycopy(pData,position, b,0, 2);
				field.len = FormatTransfer.reverseShort(FormatTransfer.hBytesToShort(b));
				if(dataLength == field.len + position + 2){
					field.str = new byte[field.len];
					System.arraycopy(pData,position + 2, field.str,0, field.len);
					res.ext = field;
					sendMessage(pHead.m_wCmdType,(ACC_UPLOAD_RESP)res);
				}else{
					sendMessage(pHead.m_wCmdType,(ACC_UPLOAD_RESP)null);
				}

			}
		} catch (ReceiveException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Asks to download the stored stock list with command 0x84F0 (34032), answered by
	 * typeDownLoadAccRes. It sends only when a local list exists, taking group and version from
	 * it. The length adds fixed 12 and 55 byte blocks to the request size.
	 */
	@Override
	public void typeDownLoadAcc(String name, String pwd, byte group, byte type,	long version) {
		AddStocks addStocks = StockListManager.getStocks(BaseApplication.getInstance());
		CMDHEAD pHead = null;

		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short)0x84F0;

		USER user = new USER();
		byte[] names = name.getBytes();
		byte[] pwds = pwd.getBytes();
		System.arraycopy(names, 0, user.name, 0, names.length);
		System.arraycopy(pwds, 0, user.pass, 0, pwds.length);


		ACC_DOWNLOAD_REQ req = new ACC_DOWNLOAD_REQ();
		req.type = 0x00;
		if(addStocks != null){
			req.group = addStocks.getGroup();
			if(addStocks == null){
				req.ver = 0;
			}else{
				req.ver = FormatTransfer.reverseLong(addStocks.getVer());
			}
			pHead.m_nLen = 12 + 55 + FormatTransfer.sizeOf(req);
			sendNetAsk(pHead,user,req);
		}

	}

	/**
	 * After the fixed ACC_DOWNLOAD_RESP, it reads 48-byte stock rows: a 2-byte market, a 30-byte
	 * code, a 4-byte add time, a 4-byte cost and an 8-byte hold. For example, 96 bytes after the
	 * header gives 2 stocks. A remainder that is not a multiple of 48 posts the header-only
	 * response without a list.
	 */
	@Override
	public void typeDownLoadAccRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		try {
			if(dataLength >= pHead.m_nLen){
				ACC_DOWNLOAD_RESP res = new ACC_DOWNLOAD_RESP();
				StructBytes.unpack(res,pData);
				returnResult(res.iResult);
				res.ver = FormatTransfer.reverseLong(res.ver);
				int position = FormatTransfer.sizeOf(res);
				int j = (pHead.m_nLen - position)/48;
				if((pHead.m_nLen - position) % 48 > 0){
					sendMessage(pHead.m_wCmdType,(ACC_DOWNLOAD_RESP)res);
					return;
				}
				if(j > 0){

					res.list = new ArrayList<>();

					for(int i = 0; i < j; i ++){
						Stock info = new Stock();
						byte[] b = new byte[2];
						System.arraycopy(pData,position, b,0, 2);
						info.market = FormatTransfer.lBytesToShort(b);

						position += 2;
						byte[] code = new byte[30];
						System.arraycopy(pData, position,code,0,30);
						// trim drops leading and trailing NUL padding, since NUL counts as
						// whitespace for String.trim. Cutting at the first remaining NUL handles
						// padding inside the 30 bytes.
						info.label = new String(code).trim();
						int index = info.label.indexOf(0);
						if(index > 0){
							info.label = info.label.substring(0,index);
						}

						position += 30;
						byte[] time = new byte[4];
						System.arraycopy(pData, position,time,0,4);
						info.addTime = FormatTransfer.hBytesToInt(time);

						position += 4;
						System.arraycopy(pData, position,time,0,4);
						info.costPrice = FormatTransfer.hBytesToInt(time);

						position += 4;
						byte[] aPrice = new byte[8];
						System.arraycopy(pData, position,aPrice,0,8);

						info.hold = FormatTransfer.toHL(aPrice);

						position += 8;
						res.list.add(info);

					}

				}
				sendMessage(pHead.m_wCmdType,(ACC_DOWNLOAD_RESP)res);

			}
		} catch (ReceiveException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void typeADDREGSET(String name, String pwd, String regName) {
		// Sends command 0x84E7 (34023), answered by typeADDREGSETRes. The set name is copied by
		// byte count into the fixed setname array.
		CMDHEAD pHead = null;
		ACC_ADDREGSET_REG reg = null;
		pHead = new CMDHEAD();
		pHead.m_wCmdType = (short)0x84E7;

		reg = new ACC_ADDREGSET_REG();
		byte[] namebyte = name.getBytes();
		byte[] psbyte = pwd.getBytes();
		System.arraycopy(namebyte, 0, reg.user.name, 0, namebyte.length);
		System.arraycopy(psbyte, 0, reg.user.pass, 0, psbyte.length);

		byte[] regbyte = regName.getBytes();
		System.arraycopy(regbyte, 0, reg.setname, 0, regbyte.length);
		pHead.m_nLen = FormatTransfer.sizeOf(reg);

		sendNetAsk(pHead,reg);
	}

	@Override
	public void typeADDREGSETRes(int dataLength, CMDHEAD pHead, byte[] pData) {
		// Unpacks the fixed response, then reads the ext length at offset 1. The response is
		// posted only when the ext exactly fills the data; otherwise null is posted.
		try {
			if(dataLength >= pHead.m_nLen){

				ACC_ADDREGSET_RESP res = new ACC_ADDREGSET_RESP();
				StructBytes.unpack(res,pData);
				returnResult(res.iResult);
				ExtField field = new ExtField();
				byte[] b = new byte[2];
				System.arraycopy(pData,1, b,0, 2);
				field.len = FormatTransfer.reverseShort(FormatTransfer.hBytesToShort(b));
				if(dataLength== field.len + 3){
					field.str = new byte[field.len];
					System.arraycopy(pData,3, field.str,0, field.len);
					res.ext = field;

					sendMessage(pHead.m_wCmdType,(ACC_ADDREGSET_RESP)res);
					Logger.logInfo("注册设备类型成功");
				}else{
					sendMessage(pHead.m_wCmdType,(ACC_ADDREGSET_RESP)null);
				}

			}
		} catch (ReceiveException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends a header-only heartbeat with command 0x80E8 (33000) straight to the client, bypassing
	 * sendNetAsk, so no network check or dialog handling happens. A 33000 reply with no body is
	 * handled in receiveData by clearing the keep-alive state.
	 */
	@Override
	public void checkAlive() {
		CMDHEAD head = null;
		try {
			head = new CMDHEAD();
			head.m_nExpandInfo = 0;
			head.m_nLen = 0;
			head.m_wAttr = 0;
			head.m_wCmdType = (short)0x80E8;
			reverseCmdHead(head);
			byte[] m_buf = StructBytes.pack(head);

			if(client != null)
			{
				client.sendNetAsk(m_buf);
				Logger.logInfo("发送心跳包");
			}
		} catch (ReceiveException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads one packet from the stream. A 12-byte header is read in a loop that tolerates short
	 * reads, then converted to host byte order. Command 0 or an empty header posts what 0 and
	 * throws IOException. Expand info 39000506 to 39000509 goes to processBigData. Commands from
	 * 0x8000 up to 39099 have their body read in full and passed to processServRes, with 12 plus
	 * the body length as the received size. Synchronized so that two readers cannot interleave on
	 * one stream.
	 */
	@Override
	public synchronized void receiveData(InputStream inputstream)
			throws OutOfMemoryError, IOException {
		// 获取接收到的数据长度
		int m_nRecvLen = 0;
		try {
			DataInputStream ins = new DataInputStream(inputstream);
			CMDHEAD m_pHead = new CMDHEAD();
			byte[] m_pCmdHead = new byte[12];
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			// 读取12字节包头
			while (m_nRecvLen < 12) {
				int n = inputstream.read(m_pCmdHead, m_nRecvLen, 12 - m_nRecvLen);
				if (n <= 0) {
					break;
				}
				m_nRecvLen += n;
				// Only the bytes from this read are appended, so the collected header never
				// repeats bytes.
				head.write(m_pCmdHead, m_nRecvLen - n, n);
			}
			if (head.size() > 0) {
				StructBytes.unpack(m_pHead, head.toByteArray());
			}

			reverseCmdHead(m_pHead);

			Logger.logInfo("命令::" + (m_pHead.m_wCmdType&0xffff));
			if ((m_pHead.m_wCmdType&0xffff) == 0) {
				sendMessage(0, null);
				throw new IOException();
			}
			if (m_pHead.m_nExpandInfo >= 39000506 && m_pHead.m_nExpandInfo <= 39000509) {
				//大数据包
				processBigData(m_nRecvLen,m_pHead,inputstream);
				return;
			}

			if (m_nRecvLen <= 0) {
				sendMessage(0, null);
				throw new IOException();
			}

			if ((m_pHead.m_wCmdType&0xffff) >= 0x8000 && (m_pHead.m_wCmdType&0xffff) < 39100) {
				if (m_pHead.m_nLen > 0) {
					Logger.logInfoWithTag("cmdHeadDataLength", "dataLength = " + m_pHead.m_nLen);
					// Bodies longer than 10485760 bytes are not read or processed; the method
					// returns with those bytes still in the stream.
					if (m_pHead.m_nLen <= 10485760) {//超过10M的数据不读取
						byte[] bdata = new byte[m_pHead.m_nLen];

						// 接收数据
						ins.readFully(bdata);

						processServRes(m_nRecvLen + m_pHead.m_nLen, m_pHead, bdata);

						// The receive time is updated only after a body has been processed.
						client.updateLastRecvTime();
					}
					return;
				}
				// A body-less 33000 is the heartbeat reply. Other body-less commands in range post
				// null with their command code as what.
				if((m_pHead.m_wCmdType&0xffff)== 33000){
					client.clearKeepAlive();
					Logger.logInfo("心跳正常");
					return;
				}
				sendMessage(m_pHead.m_wCmdType, null);
			}
		} catch (ReceiveException e1) {
			e1.printStackTrace();
		}
	}


	/**
	 * 大数据包
	 * @param m_nRecvLen 已接收长度
	 * @param head 包头
	 * @param stream 输入流
	 */
	private void processBigData(int m_nRecvLen,CMDHEAD head,InputStream stream){

		try {
			byte[] buffer = null;
			byte[] buffer0 = null;

			int avaliableCount = 0;

			int first = 1;
			ArrayList<byte[]> bufferS = new ArrayList<>();
			int result = 1;
			if (head.m_nLen <= 0) {
				return;
			}
			buffer = new byte[head.m_nLen];
			new DataInputStream(stream).readFully(buffer);
			m_nRecvLen += buffer.length;
			Logger.logInfoWithTag("firstBuf", FormatTransfer.bytesToString(buffer));

			Logger.logInfoWithTag("readBuf", "准备进入processServRes.." + (int) head.m_wCmdType);
			typeTradeQueryRes(m_nRecvLen, head, buffer, bufferS);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Converts all four header fields in place. It is applied to incoming headers and again just
	 * before packing outgoing ones, so a CMDHEAD given to sendNetAsk is left in wire order and
	 * should not be reused for another send.
	 */
	private void reverseCmdHead(CMDHEAD head) {
		head.m_nLen = FormatTransfer.reverseInt(head.m_nLen);
		head.m_nExpandInfo = FormatTransfer.reverseInt(head.m_nExpandInfo);
		head.m_wAttr = FormatTransfer.reverseShort(head.m_wAttr);
		head.m_wCmdType = FormatTransfer.reverseShort(head.m_wCmdType);
	}

	/**
	 * Processes the body of a received packet. Attribute 0x0100 means a 5-byte ZIPHEAD, whose
	 * m_nOffset gives extra bytes to skip, then data for ZipUtil.decompress. Attribute 0x0200
	 * means the packet is rebuilt and decoded by the native UnCpsData with the market info.
	 * Otherwise the body is used as is. processOneRes then decides whether processNetData is
	 * called. For a single packet with a 100-byte body, 112 comes in, drops to 100, the body is
	 * dispatched, and the loop ends because no bytes remain.
	 */
	private void processServRes(int m_nRecvLen, CMDHEAD mPHead, byte[] buffer) throws ReceiveException {
		int mNRereadLen = 0;
		boolean first = true;

		Logger.logInfoWithTag("cmdHeadData",String.format("processSerRes m_mRecvLen = %d  phead.m_nLen = %d", m_nRecvLen, mPHead.m_nLen));

		byte[] bufferCurrent = buffer;
		while (m_nRecvLen > 12 && mPHead.m_nLen <= m_nRecvLen) {//当前接收数据长度大于12
			m_nRecvLen -= 12;
			if (first) {
				mNRereadLen = mPHead.m_nLen;
				first = false;
			} else {
				mNRereadLen = mPHead.m_nLen + 12;
			}

			CMDHEAD pHead;
			if ((mPHead.m_wAttr & 0x0100) > 0) {
				// 此包为压缩包
				if (bufferCurrent.length < 5) {
					return;
				}
				byte[] ziphead = new byte[5];
				System.arraycopy(bufferCurrent, 0, ziphead, 0,
						ziphead.length);// 复制ZIPHEAD
				ZIPHEAD zipHead = new ZIPHEAD();
				StructBytes.unpack(zipHead,ziphead);
				zipHead.m_nPreLen = FormatTransfer.reverseInt(zipHead.m_nPreLen);
				// A negative offset, or a buffer too short for the header plus offset, drops the
				// packet silently.
				if (zipHead.m_nOffset < 0 || bufferCurrent.length < 5 + zipHead.m_nOffset) {
					return;
				}

				byte[] dataZip = new byte[bufferCurrent.length - 5
						- zipHead.m_nOffset];
				System.arraycopy(bufferCurrent, 5 + zipHead.m_nOffset, dataZip, 0,
						dataZip.length);// 复制数据区
				// 解压完成覆盖
				bufferCurrent = ZipUtil.decompress(dataZip);
				pHead = mPHead;
			} else if ((mPHead.m_wAttr & 0x0200) > 0) {
				// 此包为压缩包，交由本地库解压
				byte[] CPSBuffer = new byte[buffer.length + 12];
				// The header is converted back to wire order so that the native code receives the
				// packet exactly as sent. The decoded header that replaces it is converted to host
				// order again below.
				reverseCmdHead(mPHead);
				byte[] head = StructBytes.pack(mPHead);
				System.arraycopy(head, 0, CPSBuffer, 0, 12);// 复制包头
				System.arraycopy(buffer, 0, CPSBuffer, 12, buffer.length);// 复制数据区

				byte[][] marketInfo = getMarketBaseInfo();
				// Without market info the packet is dropped. getMarketBaseInfo may have just sent
				// the asks that will supply it for later packets.
				if (marketInfo == null) return;
				byte[] UNCPSBuffer = UnCpsData(CPSBuffer,marketInfo,marketInfo.length);
				if(UNCPSBuffer == null || UNCPSBuffer.length == 0)return;
				pHead = new CMDHEAD();
				StructBytes.unpack(pHead,UNCPSBuffer);
				reverseCmdHead(pHead);
				// A decoded length that is negative or larger than the decoded buffer minus its
				// header drops the packet rather than over-reading.
				if (pHead.m_nLen < 0 || pHead.m_nLen > UNCPSBuffer.length - 12) {
					return;
				}

				bufferCurrent = new byte[pHead.m_nLen];
				System.arraycopy(UNCPSBuffer, 12, bufferCurrent, 0,
						bufferCurrent.length);// 复制CPS数据区
			} else {
				pHead = mPHead;
			}

			if (pHead != null && bufferCurrent != null && processOneRes(pHead, bufferCurrent)) {
				processNetData(m_nRecvLen, pHead, bufferCurrent);
			}
			// If bytes remain beyond the current packet, the next 12 bytes are taken as a
			// following header, the bytes after it become the new buffer, and the loop handles
			// them as another packet.
			if (m_nRecvLen > 0) {
				if (mNRereadLen < m_nRecvLen) {
					m_nRecvLen -= mNRereadLen;
					// 定义一个新的包头
					byte[] bHead = new byte[12];
					System.arraycopy(bufferCurrent, mNRereadLen, bHead, 0, 12);

					byte[] b2 = new byte[m_nRecvLen];
					mNRereadLen += 1;
					System.arraycopy(bufferCurrent, mNRereadLen, b2, 0, m_nRecvLen);
					bufferCurrent = b2.clone();

					// 处理剩余不完整数据
					StructBytes.unpack(mPHead,bHead);
					reverseCmdHead(mPHead);
					continue;
				}
				m_nRecvLen = 0;
			}
		}

	}

	/**
	 * Returns false to skip dispatch. Code 32770 is skipped unless its length is exactly 2, which
	 * is why showErr can read pData[1]. Code 33000 is always skipped. Code 33001 is skipped when
	 * its length is 1 or 2. Every other code, including 33002, is dispatched.
	 */
	private boolean processOneRes(CMDHEAD phead, byte[] data) throws ReceiveException {
		switch (phead.m_wCmdType&0xffff) {
			case 32770: {
				if (phead.m_nLen != 2) {
					return false;
				}
				break;
			}
			case 33000:{
				return false;
			}
			case 33001: {
				if (phead.m_nLen > 0 && phead.m_nLen <= 2) {
					return false;
				}
				break;
			}
			case 33002:
				return true;
			default:
				break;
		}
		return true;
	}

	/**
	 * Converts every element of the order-count and order-ratio arrays and the day field of a
	 * day-stat record to host byte order.
	 */
	private void reservolSTKDaysTat(STK_DAYSTAT res) {
		int i;
		for (i = 0; i < res.m_dwOrderNum.length; i++) {
			res.m_dwOrderNum[i] = FormatTransfer.reverseInt(res.m_dwOrderNum[i]);
		}
		for (i = 0; i < res.m_wBuyOrderRatio.length; i++) {
			res.m_wBuyOrderRatio[i] = FormatTransfer.reverseShort(res.m_wBuyOrderRatio[i]);
		}
		for (i = 0; i < res.m_wSellOrderRatio.length; i++) {
			res.m_wSellOrderRatio[i] = FormatTransfer.reverseShort(res.m_wSellOrderRatio[i]);
		}
		res.m_wDay = FormatTransfer.reverseShort(res.m_wDay);
	}

	/**
	 * Converts a SEC_DYNA in place. Every bid and ask price and volume level and the scalar prices
	 * are converted. The four compressed amount and volume words are converted and expanded by
	 * getMWord into the long fields, while the raw m_ fields are left as received.
	 */
	private void reservolDyna(SEC_DYNA res){
		int i;
		//细节转换

		for (i = 0; i < res.m_dwBuyPrice.length; i++) {
			res.m_dwBuyPrice[i] = FormatTransfer.reverseInt(res.m_dwBuyPrice[i]);
		}

		for (i = 0; i < res.m_dwBuyVol.length; i++) {
			res.m_dwBuyVol[i] = FormatTransfer.reverseInt(res.m_dwBuyVol[i]);
		}

		for (i = 0; i < res.m_dwSellPrice.length; i++) {
			res.m_dwSellPrice[i] = FormatTransfer.reverseInt(res.m_dwSellPrice[i]);
		}

		for (i = 0; i < res.m_dwSellVol.length; i++) {
			res.m_dwSellVol[i] = FormatTransfer.reverseInt(res.m_dwSellVol[i]);
		}

		res.m_dwHigh = FormatTransfer.reverseInt(res.m_dwHigh);
		res.m_dwLow = FormatTransfer.reverseInt(res.m_dwLow);
		res.m_dwNew = FormatTransfer.reverseInt(res.m_dwNew);
		res.m_dwOpen = FormatTransfer.reverseInt(res.m_dwOpen);
		res.m_dwOpenInterest = FormatTransfer.reverseInt(res.m_dwOpenInterest);
		res.m_dwSettlePrice = FormatTransfer.reverseInt(res.m_dwSettlePrice);

		res.lAmount = getMWord(FormatTransfer.reverseInt(res.m_mAmount));
		res.lInnerVol = getMWord(FormatTransfer.reverseInt(res.m_mInnerVol));

		res.lNowVol = getMWord(FormatTransfer.reverseInt(res.m_mNowVol));
		res.lVolume = getMWord(FormatTransfer.reverseInt(res.m_mVolume));

		res.m_nBuySellRate = FormatTransfer.reverseShort(res.m_nBuySellRate);
		res.m_nRiseRate = FormatTransfer.reverseShort(res.m_nRiseRate);

		res.m_nVolRate = FormatTransfer.reverseShort(res.m_nVolRate);
		res.m_time = FormatTransfer.reverseInt(res.m_time);
	}

	/**
	 * Converts a SEC_STATIC in place and decodes its two length-prefixed texts. The label uses the
	 * default charset and the name uses UTF-8, each taking byte 0 as its length. A missing array
	 * only logs a stack trace and leaves the strings unset.
	 */
	private void reservolSecStatic(SEC_STATIC res){
		res.m_nVolUnit = FormatTransfer.reverseShort(res.m_nVolUnit);
		res.lFloatIssued = getMWord(FormatTransfer.reverseInt(res.m_mFloatIssued));
		res.lTotalIssued = getMWord(FormatTransfer.reverseInt(res.m_mTotalIssued));

		res.m_dwLastClose = FormatTransfer.reverseInt(res.m_dwLastClose);
		res.m_dwAdvStop = FormatTransfer.reverseInt(res.m_dwAdvStop);
		res.m_dwDecStop = FormatTransfer.reverseInt(res.m_dwDecStop);

		res.m_n7DayClose = FormatTransfer.reverseInt(res.m_n7DayClose);
		res.m_n30DayClose = FormatTransfer.reverseInt(res.m_n30DayClose);
		res.m_n365DayClose = FormatTransfer.reverseInt(res.m_n365DayClose);

		try {
			res.mLabel = new String(res.m_strLabel,1,res.m_strLabel[0]);
			res.utf8Name = new String(res.m_strUtf8Name,1,res.m_strUtf8Name[0],"utf-8");
		} catch (UnsupportedEncodingException | NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Expands a compressed value: the low 30 bits are the mantissa and the top 2 bits give how
	 * many times to multiply by 16. For example, 0x40000005 gives 5 × 16 = 80, and 0x80000003
	 * gives 3 × 256 = 768. With the top bits 0, the value is returned unchanged.
	 */
	public static long getMWord(int mm) {
		long l = 0x3FFFFFFF & mm;
		int n = (mm & 0xc0000000) >>> 30;
		for (int i = 0; i < n; i++) {
			l *= 0x10;
		}

		return l;
	}

	private void sendMessage(short cmdType,byte[] buf,Object res){
		try {
			StructBytes.unpack(res,buf);
			sendMessage(cmdType,res);
		} catch (ReceiveException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts to every registered handler with the int as what. The & 0xFFFFFFFF mask leaves any int
	 * unchanged, so negative codes such as the failure path of typeTradeQueryRes arrive negative.
	 * Calls with an int literal, such as sendMessage(0, null), resolve to this overload.
	 */
	private void sendMessage(int cmdType,Object res){
		if(CollectionUtil.isNotEmpty(handlers))
			synchronized (handlers) {
				for (Handler h : handlers) {
					h.sendMessage(h.obtainMessage((cmdType & 0xFFFFFFFF),res));
				}
			}
	}

	/**
	 * Masks the short to 0–65535 so that command codes read as unsigned: (short) 0x80EE, which is
	 * −32530, arrives as what 33006. Calls that pass a short field, such as m_wCmdType, resolve
	 * here.
	 */
	@Override
	public void sendMessage(short cmdType,Object res){
		Logger.logInfoWithTag("cmdHeadData","sendMessage");
		if(CollectionUtil.isNotEmpty(handlers))
			synchronized (handlers) {
				for (Handler h : handlers) {
					h.sendMessage(h.obtainMessage(cmdType & 0xFFFF,res));
				}
			}
	}

	/**
	 * Validates and sends a request. It returns 3 when offline, after dismissing the dialog and
	 * posting null for the command. It returns 4 when a per-command length rule fails, in which
	 * case nothing is sent. It returns 0 when the request was sent. The buffer is m_nLen plus 12
	 * bytes: the converted header, then each parameter in order. Strings use stringToBytes, Short,
	 * Integer and Float use toLH, and anything else uses StructBytes.pack.
	 */
	private int sendNetAsk(CMDHEAD head,Object... params){
		int flag = 4;
		if(!NetworkUtil.isNetworkAvailable()){
			DialogManager.getInstance().dismissDialog();
			sendMessage(head.m_wCmdType,(Object)null);
			flag = 3;
		}else{
			switch (head.m_wCmdType&0xffff) {
				case 33001: {
					if (head.m_nLen == 5) {
						flag = 0;
					}
				} break;
				case 33002: {
					if (head.m_nLen != 2 && (head.m_nLen % 4) != 0) {
						break;
					}
					if (head.m_nLen == 2) {
						params[0] = (short)0;
						flag = 0;
						break;
					}
					// This cast succeeds only when the caller passed a SERVMARKETBASECRC array
					// itself as the varargs array; those CRCs are zeroed before sending.
					SERVMARKETBASECRC[] tm_nCrc = (SERVMARKETBASECRC[]) params;
					for (int i = 0; i < tm_nCrc.length; i++) {
						tm_nCrc[i].m_nCrc = 0;
					}
					flag = 0;
				} break;
				case 33003: {
					if (head.m_nLen == FormatTransfer.sizeof(CODETABLE_ASK.class)) {
						flag = 0;
					}
				} break;
				case 33004: {
					if (head.m_nLen == 6) {
						flag = 0;
					}
				} break;
				case 33005: {
					ZS_ASK zs = (ZS_ASK) params[0];
					if(head.m_nLen >= 7 && zs.m_szLabel.length < 32
							&& head.m_nLen == zs.m_szLabel.length + 7){
						flag = 0;
					}else{
						flag = 4;
					}
				} break;
				case 33013: {
					FILEINFO_ASK fileAsk = (FILEINFO_ASK) params[0];
					if (head.m_nLen == fileAsk.m_szFileName[0] + 9) {
						flag = 0;
					}
				} break;
				case 33015: {
					SEC_LABEL label = (SEC_LABEL) params[0];
					if (head.m_nLen > 3 && label.num < 32 && label.num == head.m_nLen - 3) {
						flag = 0;
					}
				} break;
				default: {
					flag = 0;
				}
			}
			if (flag == 0) {
				try {
					// If the encoded parameters exceed m_nLen, arraycopy throws an unchecked
					// exception that is not caught here. If they fall short, the tail of the
					// buffer is sent as zero bytes.
					byte[] b = new byte[head.m_nLen + 12];
					reverseCmdHead(head);
					byte[] buffer = StructBytes.pack(head);
					System.arraycopy(buffer, 0, b, 0, buffer.length);
					int i = 0 + buffer.length;
					for(int j = 0; j < params.length; j++){
						byte[] temp;
						if(params[j] instanceof String){
							temp = FormatTransfer.stringToBytes((String)params[j]);
						}else if(params[j] instanceof Short){
							temp = FormatTransfer.toLH((short)params[j]);
						}else if(params[j] instanceof Integer){
							temp = FormatTransfer.toLH((int)params[j]);
						}else if(params[j] instanceof Float){
							temp = FormatTransfer.toLH((float)params[j]);
						}else{
							temp = StructBytes.pack(params[j]);
						}
						System.arraycopy(temp, 0, b, i, temp.length);
						i += temp.length;
					}
					if(client != null){
						Logger.logDebug("DllCall","send data length= " + b.length);
						client.sendNetAsk(b);
					}
				} catch (ReceiveException e) {
					e.printStackTrace();
				}
			}
		}
		return flag;
	}

	/**
	 * Sends a trade login with command 0x9859 (39001), answered by typeTradeLoginRes, which stores
	 * the session id used by the later trade asks.
	 */
	@Override
	public void typeTradeLogin(String name, String pwd) {
		CMDHEAD pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x9859;
		pHead.m_nLen = InterfaceHead_Acc.sizeOfTradeLoginReq;

		login(pHead,name,pwd);
		return;
	}

	/**
	 * Fills the login request with the Wi-Fi IP, fixed version and source values, and platform
	 * 0x04. Name and password bytes must fit the USER arrays.
	 */
	private void login(CMDHEAD pHead, String name, String pwd) {
		Logger.logInfoWithTag("typeLogin", "UserLen= " + FormatTransfer.sizeof(USER.class) + " " + pHead.m_nLen);
		ACC_LOGIN_REQ req = new ACC_LOGIN_REQ();
		req.user.EncMode = 0x00;
		byte[] nameBytes = FormatTransfer.stringToBytes(name);
		System.arraycopy(nameBytes,0, req.user.name,0, nameBytes.length);
		byte[] pswBytes = FormatTransfer.stringToBytes(pwd);
		System.arraycopy(pswBytes,0, req.user.pass,0, pswBytes.length);
		req.ip = FormatTransfer.reverseInt(NetworkUtil.getWifiIpAddress());
		req.ver = FormatTransfer.reverseShort((short) 3000);
		req.source = FormatTransfer.reverseShort((short) 2);
		req.platform = 0x04;
		sendNetAsk(pHead, req);
	}

	/**
	 * Parses the trade login reply: the result byte, then 8-byte values read with getLong at
	 * offsets 1 and 9. The second of these becomes the sid field, which getSid returns. No message
	 * is posted, so callers learn the outcome only through getSid and the logs. It handles both
	 * 39001 and 39008 (match login).
	 */
	@Override
	public void typeTradeLoginRes(int length, CMDHEAD pHead, byte[] pData) {
		ACC_TRADE_LOGIN_RESP polResult = new ACC_TRADE_LOGIN_RESP();
		polResult.iResult = pData[0];
		returnResult(polResult.iResult);
		byte[] z = new byte[8];
		int offset = 1;
		System.arraycopy(pData, offset, z, 0, z.length);
		polResult.right = FormatTransfer.getLong(z, 0); // 增值权限
		Logger.logInfoWithTag("TypeLoginRes", "right= " + FormatTransfer.bytesToHex(z) + " " + polResult.right);
		offset += z.length;
		System.arraycopy(pData, offset, z, 0, z.length);
		polResult.sid = FormatTransfer.getLong(z, 0); // 唯一标识号
		Logger.logInfoWithTag("TypeLoginRes", "sid received");
		offset += z.length;
		System.arraycopy(pData, offset, z, 0, z.length);
		polResult.dwtime = pData[17];//dwtime  时间戳
		Logger.logInfoWithTag("TypeLoginRes", "dwtime= " + FormatTransfer.bytesToHex(z));
		offset += z.length;
		System.arraycopy(pData, offset, z, 0, z.length);
		polResult.reserved3 = pData[25];
		Logger.logInfoWithTag("TypeLoginRes", "reserved3= " + FormatTransfer.bytesToHex(z));
		sid = polResult.sid;
		return;
	}

	/**
	 * Sends command 0x985A with the session id and initial amount, both converted to wire byte
	 * order.
	 */
	@Override
	public void typeTradeJoin(long sid, long initAmount) {
		CMDHEAD pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x985A;
		pHead.m_nLen = InterfaceHead_Acc.sizeOfGetJoinReq;

		TRADE_JOIN_REQ pReq = new TRADE_JOIN_REQ();
		pReq.sid = FormatTransfer.reverseLong(sid);
		pReq.initAmount = FormatTransfer.reverseLong(initAmount);

		sendNetAsk(pHead, pReq);
		return;
	}

	@Override
	public void typeTradeJoinRes(int length, CMDHEAD pHead, byte[] pData) {
		TRADE_JOIN_RESP polResult = new TRADE_JOIN_RESP();
		polResult.iResult = pData[0];
		returnResult(polResult.iResult);
		ExtStr(pData, length, 1);
	}

	/**
	 * Fills in the default submit command 0x985B (39003); the six-argument overload reaches here
	 * with tranAccId 0.
	 */
	public void typeTradeSubmit(long sid, String stkCode, int price, int num,
			byte type, int tranAccId, int expandInfo) {
		typeTradeSubmit(sid, stkCode, price, num, type, tranAccId, expandInfo, (short) 0x985B);
	}

	@Override
	public void typeTradeSubmit(long sid, String stkCode, int price, int num,
			byte type, int expandInfo) {
		typeTradeSubmit(sid, stkCode, price, num, type,0,expandInfo);
	}

	/**
	 * Builds the order request: session id, stock code, trade account, trade type, price and
	 * quantity, all converted to wire byte order. The cmdType argument lets callers pick the
	 * command, and processNetData routes both 39003 and 39010 to typeTradeSubmitRes. The code is
	 * copied by character count.
	 */
	@Override
	public void typeTradeSubmit(long sid, String stkCode, int price, int num,
			byte type,long tran_acc_id, int expandInfo, short cmdType) {
		CMDHEAD pHead = new CMDHEAD();
		pHead.m_wCmdType = cmdType;
		pHead.m_nLen = InterfaceHead_Acc.sizeOfSubmitReq;
		pHead.m_nExpandInfo = expandInfo;

		TRADE_SUBMIT_REQ pReq = new TRADE_SUBMIT_REQ();
		pReq.sid = FormatTransfer.reverseLong(sid);
		byte[] b = FormatTransfer.stringToBytes(stkCode);
		System.arraycopy(b, 0, pReq.StkCode, 0, stkCode.length());
		pReq.tran_acc_id = FormatTransfer.reverseLong(tran_acc_id);
		pReq.TradeType = type;
		pReq.OrderPrice = FormatTransfer.reverseInt(price);
		pReq.OrderQty = FormatTransfer.reverseInt(num);

		Logger.logDebug("typeTradeSubmit","tran_acc_id=" + tran_acc_id + " TradeType="
				+ type + " orderPrice=" + price + " orderQty=" + num);

		sendNetAsk(pHead, pReq);
		return;
	}

	/**
	 * Posts the result byte with the command code as what before parsing the ext into extStr, so a
	 * handler that reads extStr() on that message may still see the previous value.
	 */
	@Override
	public void typeTradeSubmitRes(int length, CMDHEAD pHead, byte[] pData) {
		TRADE_SUBMIT_RESP res = new TRADE_SUBMIT_RESP();
		res.iResult = pData[0];
		returnResult(res.iResult);
		byte[] temp = new byte[8];
		int offset = 1;
		System.arraycopy(pData, offset, temp, 0, 8);
		res.tradeNO = FormatTransfer.getLong(temp, 0); // 股票交易号码
		Logger.logInfoWithTag("typeTradeSubmitRes", "TradeNo=" + res.tradeNO);
		sendMessage(pHead.m_wCmdType, res.iResult);
		ExtStr(pData,length,offset + 8);
		return;
	}

	/**
	 * Sends a subscribe ask with command 0x985F (39007), answered by typeSubscribeRes. The referee
	 * name is GBK-encoded into the fixed username array.
	 */
	@Override
	public void typeSubscribe(long sid, String referree, long isSub) {
		CMDHEAD pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x985F;
		pHead.m_nLen = InterfaceHead_Acc.sizeOfGetSubscribeReq;

		TRADE_SUBSCRIBE_REQ pReq = new TRADE_SUBSCRIBE_REQ();
		pReq.sid = FormatTransfer.reverseLong(sid);
		byte[] b = FormatTransfer.stringToGBKBytes(referree);
		System.arraycopy(b, 0, pReq.username, 0, b.length);
		pReq.isSub = FormatTransfer.reverseLong(isSub);

		sendNetAsk(pHead, pReq);
		return;
	}

	/**
	 * Parses the ext into extStr before posting the result byte, so extStr() is already current
	 * when the handler runs.
	 */
	@Override
	public void typeSubscribeRes(int length, CMDHEAD pHead, byte[] pData) {
		TRADE_SUBSCRIBE_RESP polResult = new TRADE_SUBSCRIBE_RESP();
		polResult.iResult = pData[0];
		returnResult(polResult.iResult);
		ExtStr(pData, length, 1);
		sendMessage(pHead.m_wCmdType,polResult.iResult);
		return;
	}

	/**
	 * Sends an order cancel with command 0x985C (39004), answered by typeTradeCancelRes.
	 */
	@Override
	public void typeTradeCancel(long sid, long tradeNO) {
		CMDHEAD pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x985C;
		pHead.m_nLen = InterfaceHead_Acc.sizeOfTradeCancelReq;

		TRADE_CANCEL_REQ pReq = new TRADE_CANCEL_REQ();
		pReq.sid = FormatTransfer.reverseLong(sid);
		Logger.logInfoWithTag("typeTradeCancel", "TradeNo=" + tradeNO);
		pReq.tradeNO = FormatTransfer.reverseLong(tradeNO);

		sendNetAsk(pHead, pReq);
		return;
	}

	/**
	 * Posts the result byte with what 39004 before the ext is parsed into extStr.
	 */
	@Override
	public void typeTradeCancelRes(int length, CMDHEAD pHead, byte[] pData) {
		TRADE_CANCEL_RESP polResult = new TRADE_CANCEL_RESP();
		polResult.iResult = pData[0];
		returnResult(polResult.iResult);
		sendMessage(pHead.m_wCmdType,polResult.iResult);
		ExtStr(pData, length, 1);
		return;
	}

	/**
	 * Entry point of the overload chain. The call goes to the lastId overload with 0, then to
	 * dates 0, then to tran_acc_id and matchId 0, and finally to the core method with command
	 * 0x985D (39005).
	 */
	@Override
	public void typeTradeQuery(long sid, String referree, String stkCode,byte type, int expandInfo) {
		typeTradeQuery( sid,  referree,  stkCode, type, expandInfo,(long)0);
	}

	@Override
	public void typeTradeQuery(long sid, String referree, String stkCode,byte type, int expandInfo,int startDate,int endDate, long tran_acc_id,long matchId, long lastId) {
		typeTradeQuery(sid,referree,stkCode,type,expandInfo,startDate,endDate,tran_acc_id,matchId,lastId,(short)0x985D);
	}

	/**
	 * Builds a query. Types 6 to 11, 13 and 15 send only sid, type, tran_acc_id and matchId. All
	 * other types also get the username (except type 16), the stock code, a date range and lastId.
	 * The username is GBK for type 12 under 39005 and UTF-8 for type 12 under 39011. A date string
	 * that is not numeric throws NumberFormatException, which is caught, and nothing is sent.
	 */
	@Override
	public void typeTradeQuery(long sid, String referree, String stkCode, byte type, int expandInfo, int startDate, int endDate, long tran_acc_id, long matchId, long lastId, short cmdType) {
		try {
			Logger.logInfoWithTag("Dllcall", "tran_acc_id= " + tran_acc_id + "  m_wCmdType= " + cmdType);
			CMDHEAD pHead = new CMDHEAD();
			pHead.m_wCmdType = cmdType;
			pHead.m_nLen = InterfaceHead_Acc.sizeOfTradeQueryReq;
			pHead.m_nExpandInfo = expandInfo;

			TRADE_QUERY_REQ pQReq = new TRADE_QUERY_REQ();
			pQReq.sid = FormatTransfer.reverseLong(sid);
			pQReq.type = type;
			pQReq.tran_acc_id = FormatTransfer.reverseLong(tran_acc_id);

			pQReq.matchId = FormatTransfer.reverseLong(matchId);
			if ((type < 6 || type >= 12) && type != 13 && type != 15) {
				if (type != 16) {
					if ((cmdType & 0xffff) == 39005 && type == 12) {
						byte[] b = FormatTransfer.stringToGBKBytes(referree);
						System.arraycopy(b, 0, pQReq.username, 0, b.length);
					} else if ((cmdType & 0xffff) == 39011 && type == 12) {
						byte[] b = FormatTransfer.stringToUTF8Bytes(referree);
						System.arraycopy(b, 0, pQReq.username, 0, b.length);
					} else {
						byte[] b = FormatTransfer.stringToBytes(referree);
						System.arraycopy(b, 0, pQReq.username, 0, b.length);
					}
				}
				// Types 3 and 5, or an empty code, leave the stock code field blank.
				if ((type != 3 && type != 5) && !StringUtils.isEmpty((Object) stkCode)) {
					byte[] b = FormatTransfer.stringToBytes(stkCode);
					System.arraycopy(b, 0, pQReq.StkCode, 0, stkCode.length());
				}
				// If either date is 0, types 2 and 5 send both as 0, and other types send a
				// default window from three months ago to today, taken from DateUtils as numeric
				// strings.
				if (startDate == 0 || endDate == 0) {
					if (type == 5 || type == 2) {
						pQReq.startDate = FormatTransfer.reverseInt(0);
						pQReq.endDate = FormatTransfer.reverseInt(0);
					} else {
						String startDateStr = DateUtils.getDateThreeMonthsAgo();
						String todayStr = DateUtils.getTodayDateString();
						Logger.logInfoWithTag("Dllcall", "startDateStr= " + startDateStr + "  todayStr= " + todayStr);
						pQReq.startDate = FormatTransfer.reverseInt(Integer.parseInt(startDateStr));
						pQReq.endDate = FormatTransfer.reverseInt(Integer.parseInt(todayStr));
					}

				} else {
					pQReq.startDate = FormatTransfer.reverseInt(startDate);
					pQReq.endDate = FormatTransfer.reverseInt(endDate);
				}
				if (lastId != 0) {
					pQReq.lastID = FormatTransfer.reverseLong(lastId);//上个请求返回的结果的lastid，不填为0
				}
			}
			sendNetAsk(pHead, pQReq);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void typeTradeQuery(long sid, String referree, String stkCode,byte type, int expandInfo,int startDate,int endDate, long lastId) {
		typeTradeQuery(sid,referree,stkCode,type,expandInfo,startDate,endDate,0,0,lastId);
	}

	@Override
	public void typeTradeQuery(long sid, String referree, String stkCode,byte type, int expandInfo,long lastId) {
		typeTradeQuery(sid,referree,stkCode,type,expandInfo,(int)0,(int)0,lastId);
	}

	/**
	 * Parses a query reply, reached through processNetData for 39005, 39011 and 39012 or through
	 * processBigData. On result 0, the ext text is posted with the expand info as what. On
	 * failure, the result text from returnResult is posted with the negated expand info, so expand
	 * info 1001 fails as what −1001.
	 */
	@Override
	public void typeTradeQueryRes(int length, CMDHEAD pHead, byte[] pData,ArrayList<byte[]> data) {
		extStr = null;
		TRADE_QUERY_RESP polResult = new TRADE_QUERY_RESP();
		polResult.iResult = pData[0];
		String resultField = returnResult(polResult.iResult);//0为成功
		extStr = ExtStr(pData, length, 1,data);
		// This conversion only affects the logged value; the messages are keyed by expand info.
		pHead.m_wCmdType = FormatTransfer.reverseShort(pHead.m_wCmdType);
		Logger.logInfoWithTag("DllCall"," pHead.m_wCmdType= " + pHead.m_wCmdType + "pHead.m_nExpandInfo= " + pHead.m_nExpandInfo);
		if(polResult.iResult == 0){
			sendMessage(pHead.m_nExpandInfo, extStr);
		}else{
			sendMessage(0-pHead.m_nExpandInfo,resultField);
		}

	}

	private String ExtStr(byte[] pData, int length, int offset) {
		return ExtStr(pData,length,offset,null);
	}

	/**
	 * Reads a 2-byte ext length at offset. The ext is taken as text only when the data length is
	 * exactly offset plus that length. When an extra-buffer list is given, even an empty one, the
	 * length check is ignored. Instead, every byte from after the length field to the end of
	 * pData, followed by each extra buffer in order, is joined into the result. The result is also
	 * stored in extStr. Any exception yields null.
	 */
	private String ExtStr(byte[] pData, int length, int offset,ArrayList<byte[]> buffer) {
		String exts = null;
		try{
			ExtField t = new ExtField();
			byte[] temp = new byte[2];
			System.arraycopy(pData,offset, temp,0, 2);
			t.len = FormatTransfer.reverseShort(FormatTransfer.hBytesToShort(temp));
			Logger.logInfoWithTag("ExtStr","  field.len:  "+ t.len);
			offset += 2;
			//扩展字段的解析
			if(t.len > 0){
				byte[] str = new byte[t.len];
				if(length == offset + t.len){
					System.arraycopy(pData,offset, str,0, t.len);
					exts = FormatTransfer.bytesToString(str);
					Logger.logInfoWithTag("typeTradeQueryRes","  buf: "+ exts);
				}
			}
			if(buffer != null){
				byte[] bytes = new byte[pData.length - offset];
				System.arraycopy(pData,offset, bytes,0, pData.length - offset);
				String buf = new String();
				buf = FormatTransfer.bytesToString(bytes);
				for (int i = 0; i < buffer.size(); i++) {
					buf = buf + FormatTransfer.bytesToString(buffer.get(i));
				}
				exts = buf;
			}
			extStr = exts;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			exts = null;
		}
		return exts;
	}

	/**
	 * The last ext text parsed. It is returned by extStr(), overwritten by every ExtStr call, and
	 * cleared at the start of typeTradeQueryRes.
	 */
	private String extStr;

	/**
	 * Sends a logout with command 0x985E (39006), answered by typeTradeLogoutRes. It reuses the
	 * query request struct with only the session id set.
	 */
	@Override
	public void typeTradeLogout(long sid) {
		CMDHEAD pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x985E;
		pHead.m_nLen = InterfaceHead_Acc.sizeOfTradeQueryReq;

		TRADE_QUERY_REQ pQReq = new TRADE_QUERY_REQ();
		pQReq.sid = FormatTransfer.reverseLong(sid);
		sendNetAsk(pHead, pQReq);
		return;
	}

	/**
	 * Reads the result byte and the ext length bytes for logging only; no message is posted.
	 */
	public void typeTradeLogoutRes(int length, CMDHEAD pHead, byte[] pData) {
		TRADE_SUBMIT_RESP polResult = new TRADE_SUBMIT_RESP();
		polResult.iResult = pData[0];
		returnResult(polResult.iResult);
		ExtField t = new ExtField();
		byte[] temp = new byte[2];
		System.arraycopy(pData,1, temp,0, 2);
		Logger.logInfoWithTag("ext",  "  ext: "+ FormatTransfer.bytesToHex(temp));
		t.len = FormatTransfer.reverseShort(FormatTransfer.hBytesToShort(temp));

		Logger.logInfoWithTag("DllCall",  "  pData: "+  FormatTransfer.bytesToHex(polResult.ext.str));
		return;
	}

	/**
	 * Sends a fan-count query with command 0x9864 (39012). processNetData routes the reply to
	 * typeTradeQueryRes, and the result arrives under this expand info.
	 */
	@Override
	public void typeFansNumQuery(long sid, byte queryType,String referree, int expandInfo) {
		CMDHEAD pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x9864;
		pHead.m_nLen = InterfaceHead_Acc.sizeOfQueryFansNumResp;
		pHead.m_nExpandInfo = expandInfo;

		QUERY_FANS_NUM_REQ pReq = new QUERY_FANS_NUM_REQ();
		pReq.sid = FormatTransfer.reverseLong(sid);
		pReq.querycondition = queryType;
		byte[] bUserName = FormatTransfer.stringToGBKBytes(referree);
		System.arraycopy(bUserName,0, pReq.username,0, bUserName.length);
		Logger.logInfoWithTag("DllCall","发送查询typeFansNumQuery......");
		sendNetAsk(pHead, pReq);
		return;
	}

	/**
	 * Sends a fan-info query using the same 39012 command and reply path as typeFansNumQuery. The
	 * win-rate and yield bounds are converted to wire byte order. lastID is set only when
	 * non-zero, so 0 asks for the first page.
	 */
	@Override
	public void typeFansInfoQuery(long sid, byte queryType,String orderid, byte condition, long winMin, long winMax, long yieldMin,
			long yieldMax, int expandInfo,long lastID) {
		CMDHEAD pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x9864;
		pHead.m_nLen = InterfaceHead_Acc.sizeOfQueryFansInfosReq;
		pHead.m_nExpandInfo = expandInfo;

		QUERY_FANS_INFOS_REQ pReq = new QUERY_FANS_INFOS_REQ();
		pReq.sid = FormatTransfer.reverseLong(sid);
		pReq.querycondition = queryType;
		byte[] b = FormatTransfer.stringToGBKBytes(orderid);
		System.arraycopy(b,0, pReq.username,0, b.length);
		pReq.condition = condition;
		pReq.winmin = FormatTransfer.reverseLong(winMin);
		pReq.winmax = FormatTransfer.reverseLong(winMax);
		pReq.totalyieldmin = FormatTransfer.reverseLong(yieldMin);
		pReq.totalyieldmax = FormatTransfer.reverseLong(yieldMax);
		if (lastID!=0) {pReq.lastID=FormatTransfer.reverseLong(lastID);}//上个请求返回的结果中的lastid，不填为0
		sendNetAsk(pHead, pReq);
		return;
	}

	/**
	 * Sends a holdings-count query on the same 39012 command, with the trading account id; the
	 * reply arrives through typeTradeQueryRes under expandInfo.
	 */
	@Override
	public void queryHoldNum(long sid, byte queryType, long  tran_acc_id,int expandInfo) {
		CMDHEAD pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x9864;
		pHead.m_nLen = InterfaceHead_Acc.sizeOfQueryHoldNumResp;
		pHead.m_nExpandInfo = expandInfo;

		QUERY_HOLD_NUM_REQ pReq = new QUERY_HOLD_NUM_REQ();
		pReq.sid = FormatTransfer.reverseLong(sid);
		pReq.querycondition = queryType;
		pReq.tran_acc_id = FormatTransfer.reverseLong(tran_acc_id);
		Logger.logInfoWithTag("DllCall","发送查询typeFansNumQuery......");
		sendNetAsk(pHead, pReq);
		return;
	}

	/**
	 * Sends a match login with command 0x9860 (39008). processNetData routes the reply to
	 * typeTradeLoginRes, so a match login also replaces the stored sid.
	 */
	@Override
	public void typeMatchTradeLogin(String referer, String username, String pass, long tran_acc_id) {
		CMDHEAD pHead = new CMDHEAD();
		pHead.m_wCmdType = (short) 0x9860;
		pHead.m_nLen = InterfaceHead_Acc.sizeOfMatchTradeLoginReq;

		COMTYPE_TRADE_MATCH_LOGIN loginReq = new COMTYPE_TRADE_MATCH_LOGIN();
		byte[] temp = FormatTransfer.stringToBytes(referer);
		System.arraycopy(temp,0, loginReq.referer,0, temp.length);
		byte[] temp1 = FormatTransfer.stringToBytes(username);
		System.arraycopy(temp1,0, loginReq.username,0, temp1.length);
		loginReq.tran_acc_id = FormatTransfer.reverseLong(tran_acc_id);
		byte[] pswBytes = FormatTransfer.stringToBytes(pass);
		System.arraycopy(pswBytes,0, loginReq.pass,0, pswBytes.length);
		loginReq.ip = FormatTransfer.reverseInt(NetworkUtil.getWifiIpAddress());
		loginReq.ver = FormatTransfer.reverseShort((short) 3000);
		loginReq.source = FormatTransfer.reverseShort((short) 2);
		loginReq.platform = 0x04;
		sendNetAsk(pHead, loginReq);
	}

	@Override
	public long getSid() {
		return sid;
	}

	@Override
	public String extStr() {
		return extStr;
	}

	/**
	 * Maps a server result code to message text and logs it. Codes without a case, such as 11,
	 * return null and log nothing. Code 9 returns "siderror" while logging a longer explanation.
	 */
	public String returnResult(int iResult) {
		String resultField = null;
		switch (iResult){
			case 0:
				resultField = "成功";
				Logger.logInfoWithTag("iResult: ", resultField);break;
			case 1:
				resultField = "用户名/手机/邮箱等已存在/已被使用/已被绑定";
				Logger.logInfoWithTag("iResult: ", resultField);break;
			case 2:
				resultField = "用户名密码错误";
				Logger.logInfoWithTag("iResult: ", resultField);break;
			case 3:
				resultField = "该账号临时被禁用,请稍后重试";
				Logger.logInfoWithTag("iResult: ", resultField);break;
			case 4:
				resultField = "该IP临时禁用,请稍后重试";
				Logger.logInfoWithTag("iResult: ", resultField);break;
			case 5:
				resultField = "重试次数太多（单位时间内太多，稍后重试";
				Logger.logInfoWithTag("iResult: ", resultField);break;
			case 6:
				resultField = "验证码错误";
				Logger.logInfoWithTag("iResult: ", resultField);break;
			case 7:
				resultField = "没有最新的/更新的";
				Logger.logInfoWithTag("iResult: ", resultField);break;
			case 8:
				resultField = "未找到";
				Logger.logInfoWithTag("iResult: ", resultField);break;
			case 9:
				resultField = "siderror";
				Logger.logInfoWithTag("iResult: ", "会话标识sid无效/过期/不存在/身份验证失败");
				break;
			case 10:
				resultField = "验证码不存在";
				Logger.logInfoWithTag("iResult:", resultField);break;
			case 31:
				resultField = "服务器是最新的, 请先下载";
				Logger.logInfoWithTag("iResult: ", resultField);break;
			case 32:
				resultField = "客户端是最新的,无需下载";
				Logger.logInfoWithTag("iResult", resultField);break;
			case 51:
				resultField = "可用资金不足(买)";
				Logger.logInfoWithTag("iResult: ", resultField);break;
			case 52:
				resultField = "可用资金不足(卖)";
				Logger.logInfoWithTag("iResult: ", resultField);break;
			case 53:
				resultField = "撤单失败,该合同号已经成交或者不存在";
				Logger.logInfoWithTag("iResult: ", resultField);break;
			case 54:
				resultField = "系统清算中, 请稍后操作";
				Logger.logInfoWithTag("iResult: ", resultField);break;
			case 97:
				resultField = "其他错误,见ext字段";
				Logger.logInfoWithTag("iResult: ", resultField);break;
			case 98:
				resultField = "请求参数错误";
				Logger.logInfoWithTag("iResult: ", resultField);break;
			case 99:
				resultField = "未知错误/系统内部错误/不可用/请稍后重试";
				Logger.logInfoWithTag("iResult: ", resultField);break;
		}
		return resultField;
	}

	/**
	 * Dispatches a decoded reply by its unsigned command code. Some codes share a parser: 33008
	 * and 33019, 33031 and 33032, 39001 and 39008, 39003 and 39010, and 39005, 39011 and 39012.
	 * Unknown codes post what 0 with null. The extra buffer list reaches only typeTradeQueryRes.
	 */
	public void processNetData(int dataLength, CMDHEAD pHead, byte[] pData,ArrayList<byte[] > data) {
		Logger.logInfoWithTag("cmdHeadData","processNetData");
		switch (pHead.m_wCmdType&0xffff) {
			case 32770:
				// processOneRes lets 32770 through only with a 2-byte body, so index 1 is present.
				showErr(pData[1]);
				break;
			case 33001:
				typeXmlRes(dataLength, pHead, pData);
				break;
			case 33002:
				typeMarketInfoRes(dataLength, pHead, pData);
				break;
			case 33003:
				typeCodeTableRes(dataLength, pHead, pData);
				break;
			case 33004:
				typeDynaRes(dataLength, pHead, pData);
				break;
			case 33005:
				typeZsRes(dataLength, pHead, pData);
				break;
			case 33006:
				typeKLineRes(dataLength, pHead, pData);
				break;
			case 33007:
				typeCjmxRes(dataLength, pHead, pData);
				break;
			case 33008:
				typeTypeListRes(dataLength, pHead, pData);
				break;
			case 33009:
				typeInterestRes(dataLength, pHead, pData);
				break;
			case 33011:
				typeInitialRes(dataLength, pHead, pData);
				break;
			case 33013:
				typeFileRes(dataLength, pHead, pData);
				break;
			case 33014:
				typeMkFinanceRes(dataLength, pHead, pData);
				break;
			case 33015:
				typeSTKFINANCERes(dataLength, pHead, pData);
				break;
			case 33016:
				typeMkPowerRes(dataLength, pHead, pData);
				break;
			case 33017:
				typeSTKPOWERRes(dataLength, pHead, pData);
				break;
			case 33018:
				typeBlkSubClassRes(dataLength, pHead, pData);
				break;
			case 33019:
				typeTypeListRes(dataLength, pHead, pData);
				break;
			case 33020:
				typeStkBlankRes(dataLength, pHead, pData);
				break;
			case 33022:
				typeStkHisDayStatRes(dataLength, pHead, pData);
				break;
			case 33026:
				typeSTKcurDaysTatRes(dataLength, pHead, pData);
				break;
			case 33027:
				typeLabelTypeListRes(dataLength, pHead, pData);
				break;
			case 33028:
				ShortNoticeRes(dataLength, pHead, pData);
				break;
			case 33029:
				IndexOfferUpRes(dataLength, pHead, pData);
				break;
			case 33030:
				MktStkBlkRes(dataLength, pHead, pData);
				break;
			case 33031:
				typeStkInfoMineRes(dataLength, pHead, pData);
				break;
			case 33032:
				typeStkInfoMineRes(dataLength, pHead, pData);
				break;
			case 33033:
				typeMulDayStatRes(dataLength, pHead, pData);
				break;
			case 33037:
				typeQueryStockRes(dataLength, pHead, pData);
				break;
			case 33039:
				typeMobileinfoRes(dataLength, pHead, pData);
				break;
			case 33041:
				typeBKLZLDSTKtRes(dataLength, pHead, pData);
				break;
			case 33042:
				typeSTKOFBLANKRes(dataLength, pHead, pData);
				break;
			case 34011:
				typeUsedRes(dataLength, pHead, pData);
				break;
			case 34012:
				typeRegisterRes(dataLength, pHead, pData);
				break;
			case 34013:
				typeLoginRes(dataLength, pHead, pData);
				break;
			case 34014:
				typeUPPassRes(dataLength, pHead, pData);
				break;
			case 34015:
				typeUpInfoRes(dataLength, pHead, pData);
				break;
			case 34016:
				typeGetUserInfoRes(dataLength, pHead, pData);
				break;
			case 34017:
				typeGetCodeRes(dataLength, pHead, pData);
				break;
			case 34018:
				typeBindKeyRes(dataLength, pHead, pData);
				break;
			case 34019:
				typeGetNameByKeyRes(dataLength, pHead, pData);
				break;
			case 34020:
				typeResetPassByKeyRes(dataLength, pHead, pData);
				break;
			case 34023:
				typeADDREGSETRes(dataLength, pHead, pData);
				break;
			case 34031:
				typeUploadACCRes(dataLength, pHead, pData);
				break;
			case 34032:
				typeDownLoadAccRes(dataLength, pHead, pData);
				break;
			case 39001:
			case 39008:
				typeTradeLoginRes(dataLength, pHead, pData);
				break;
			case 39003:
			case 39010:
				typeTradeSubmitRes(dataLength, pHead, pData);
				break;
			case 39004:
				typeTradeCancelRes(dataLength, pHead, pData);
				break;
			case 39005:
			case 39011:
			case 39012:
				typeTradeQueryRes(dataLength, pHead, pData, data);
				break;
			case 39006:
				typeTradeLogoutRes(dataLength, pHead, pData);
				break;
			case 39007:
				typeSubscribeRes(dataLength, pHead, pData);
				break;
			default:
				sendMessage(0, null);
				break;
		}
	}

	/**
	 * Posts what 0 with null before logging, so handlers see a generic failure whatever the code.
	 * The log text depends on the byte, and unlisted bytes log nothing.
	 */
	private void showErr(byte iResult) {
		sendMessage(0, null);
		switch (iResult) {
			case -128:
				Logger.logInfoWithTag("err", "通用服务起始代码"); break;
			case 0:
				Logger.logInfoWithTag("err", "服务代码"); break;
			case 1:
				Logger.logInfoWithTag("err", "行情服务代码");break;
			case 2:
				Logger.logInfoWithTag("err", "资讯服务代码");break;
			case 3:
				Logger.logInfoWithTag("err", "账户服务代码");break;
			case 4:
				Logger.logInfoWithTag("err", "统计服务代码");break;
			case 5:
				Logger.logInfoWithTag("err", "监控服务代码");break;
		}
	}
}
