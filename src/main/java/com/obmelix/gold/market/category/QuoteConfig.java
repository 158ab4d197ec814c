/*
 * Holds shared quote settings: a static application context, a helper that attaches a Handler to
 * the DllCall instance, a mapping from an exchange short plus a security code to a market-type
 * byte, board labels, and two parallel arrays of price-alert keys and display formats.
 */
package com.obmelix.gold.market.category;

import android.content.Context;
import android.os.Handler;

import com.zenratra.library.util.StringUtils;
import com.obmelix.gold.market.netSocket.DllCall;
import com.obmelix.gold.market.netSocket.interfaces.DllCallInterface;

/**
 * 类描述：行情基础配置
 */
public class QuoteConfig {

	public static Context appContext; // context

	/**
	 * Returns whatever DllCall.getInstance yields, after setting the given handler on it.
	 */
	public static DllCallInterface initDllCall(Handler handler) {
		DllCallInterface dllCall = DllCall.getInstance();
		dllCall.setHandler(handler);
		return dllCall;
	}

	/***
	 * 解析股票查询返回市场Type
	 */
	public static byte resolveMarketType(short exch, String code) {
		// Within each exchange, exact code matches are tested before prefix rules, so the order
		// matters. For the exchange commented 沪, "000001" yields 0x82, "000300" falls to the "000"
		// prefix and yields 0x2, and "600000" yields 0x81. The code must be non-null in these
		// branches because startsWith is called on it.
		byte marketType = 0;
		switch (exch) {
		case 0x4853:/* 沪 */
			if (StringUtils.isEqual(code, "000001")) {
				marketType = (byte) 0x82;
			} else if (code.startsWith("000")) {// 指数
				marketType = (byte) 0x2;
			} else {
				if (StringUtils.isEqual(code, "500038")) {
					marketType = (byte) 0x0D;
				} else if (StringUtils.isEqual(code, "500056")) {// 基金
					marketType = (byte) 0x0D;
				} else if (StringUtils.isEqual(code, "500058")) {
					marketType = (byte) 0x0D;
				} else {
					marketType = (byte) 0x81;
				}
			}
			break;
		case 0x5a53:/* 深 */
			if (StringUtils.isEqual(code, "399001")) {
				marketType = (byte) 0x82;
			} else if (code.startsWith("399")) {// 指数
				marketType = (byte) 0x2;
			} else {
				// Example: "159915" starts with "15" and yields 0x0D before the four exact fund
				// codes are checked.
				if (code.startsWith("15") || code.startsWith("16")) {
					marketType = (byte) 0x0D;
				} else {
					if (StringUtils.isEqual(code, "184801")) {// 基金
						marketType = (byte) 0x0D;
					} else if (StringUtils.isEqual(code, "184722")) {
						marketType = (byte) 0x0D;
					} else if (StringUtils.isEqual(code, "184728")) {
						marketType = (byte) 0x0D;
					} else if (StringUtils.isEqual(code, "184721")) {
						marketType = (byte) 0x0D;
					} else {
						marketType = (byte) 0x81;
					}
				}
			}
			break;
		case 0x4B48:/* 港股 */
			// Codes beginning with a digit yield 0x10; anything else, including an empty string,
			// yields 0x2.
			if (code.matches("^[0-9][\\s\\S]*$")) {
				marketType = (byte) 0x10;
			} else {
				marketType = (byte) 0x2;
			}
			break;
		case 0x5849:/* IX */
			marketType = (byte) 0x2;
			break;
		case 0x534E:/* NS */
		case 0x594E:/* NY */
			marketType = (byte) 0x10;
			break;
		case 0x2442:/* BI */
			marketType = (byte) 0x08;
			break;
		case 0x5846:/* FX */
			marketType = (byte) 0x40;
			break;
		case 0x4753:/* GC */
		case 0x4D4A:/* JM */
			marketType = (byte) 0x5;
			break;
		case 0x4C51:/* LP */
		case 0x584E:/* NX */
		case 0x4349:/* ID */
			marketType = (byte) 0x0C;
			break;
		// Any exchange not listed, including 0, yields 0x20.
		default:
			marketType = (byte) 0x20;
			break;
		}

		return marketType;
	}

	public enum BoardType {
		BANG_KUAI("板块"), ZHANG_FU_BANG("涨幅榜"), DIE_FU_BANG("跌幅榜"), GANG_GU_TONG(
				"港股通"), ZHONG_GAI_GU("中概股"), GUO_QI_GU("国企股"), GUO_NEI_ZHI_SHU(
				"国内指数"), QUAN_QIU_ZHI_SHU("全球指数"),
		GE_GU_ZHANG_FU("个股5分钟涨幅"),
		ZI_JIN_LIU_RU("今日资金流入"),
		HUANG_SHOU_LV_BANG("换手率榜");

		private String label;

		private BoardType(String label) {
			this.label = label;
		}

		public String getLabel() {
			return label;
		}
	}

	// 提醒类型
	public static final String[] alertKeys = { "pUp", "pDown", "upDay", "dDay",
			"upFive", "dFive" };
	/**
	 * Indexed in step with alertKeys. %s takes the value and %% prints a literal percent, so
	 * String.format(alertFormats[2], "5") gives "日涨幅到:5%".
	 */
	public static final String[] alertFormats = { "股价涨到:%s", "股价跌到:%s",
			"日涨幅到:%s%%", "日跌幅到:%s%%", "5分钟涨幅到:%s%%", "5分钟跌幅到:%s%%" };

	public static void setAppContext(Context context) {
		appContext = context;
	}

}
