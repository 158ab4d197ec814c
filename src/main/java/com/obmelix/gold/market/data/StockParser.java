/*
 * Turns a security code string into a Stock holding an exchange short and a label. It also opens a
 * detail screen for one code by wrapping it in a single-entry DynaDataRes. sendStockQuery relies
 * on parseStock for the label, and for the market as well when none is supplied.
 */
package com.obmelix.gold.market.data;

import android.content.Context;

import com.zenratra.library.util.StringUtils;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.moden.DynaDataRes;
import com.obmelix.gold.market.moden.Stock;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.util.StockListManager;

import java.util.ArrayList;
import java.util.List;

public class StockParser {
	/**
	 * 解析股票代码信息，代码为空时返回null
	 */
	public static Stock parseStock(String code) {
		// Every value assigned here fits in a short, so the cast when storing the market loses
		// nothing. Lengths and prefixes not matched below leave it 0.
		int market = 0;
		Stock stock = null;

		stock = new Stock();

		if (!StringUtils.isEmpty(code)) {
			if (code.length() > 6) {
				// Longer codes carry a two-letter prefix matched case-insensitively. "sz000001"
				// gives sub "sz", code "000001" and market 0x5a53, while an unknown prefix such as
				// "12" in "1234567" gives 0.
				String sub = code.substring(0, 2);
				code = code.substring(2, code.length()); // sz000001
				market = "SH".equalsIgnoreCase(sub) ? 0x4853
						: "SZ".equalsIgnoreCase(sub) ? 0x5a53
								: "HK".equalsIgnoreCase(sub) ? 0x4b48
										: "NT".equalsIgnoreCase(sub) ? 0x544e
												: "OT".equalsIgnoreCase(sub) ? 0x544f
														: "FE".equalsIgnoreCase(sub) ? 0x4546
																: "SF".equalsIgnoreCase(sub) ? 0x4653
																		: "BI"
																				.equalsIgnoreCase(sub) ? 0x2442
																				: "DC"
																						.equalsIgnoreCase(sub) ? 0x4344
																						: "NY"
																								.equalsIgnoreCase(sub) ? 0x594e
																								: "NS"
																										.equalsIgnoreCase(sub) ? 0x534e
																										: "IX"
																												.equalsIgnoreCase(sub) ? 0x5849
																												: "HI"
																														.equalsIgnoreCase(sub) ? 0x4948
																														: "FX"
																																.equalsIgnoreCase(sub) ? 0x5846
																																: "NX"
																																		.equalsIgnoreCase(sub) ? 0x584e
																																		: "SC"
																																				.equalsIgnoreCase(sub) ? 0x4353
																																				: "ZC"
																																						.equalsIgnoreCase(sub) ? 0x435a
																																						: "IF"
																																								.equalsIgnoreCase(sub) ? 0x4649
																																								: "GC"
																																										.equalsIgnoreCase(sub) ? 0x4753
																																										: "LP"
																																												.equalsIgnoreCase(sub) ? 0x4c51
																																												: "JM"
																																														.equalsIgnoreCase(sub) ? 0x4d4a
																																														: "ID"
																																																.equalsIgnoreCase(sub) ? 0x4349
																																																: 0x00;
			} else if (code.length() == 6) {
				// A bare six-character code is placed by its first character: 6 or 7 gives 0x4853,
				// 0 or 3 gives 0x5a53, 9 gives 0x2442, and any other leaves 0.
				if (code.startsWith("6") || code.startsWith("7")) {
					market = 0x4853;
				} else if (code.startsWith("0") || code.startsWith("3")) {// 深
					market = 0x5a53;
				} else if (code.startsWith("9")) {
					market = 0x2442;
				}
			} else if (code.length() == 5 && StringUtils.isDigitsOnly(code)) {
				market = 0x4B48;// 港股
			}

			// Dashes are stripped only after the prefix is removed, so "HK-1234" gives market
			// 0x4b48 and label "1234".
			String label = code.replaceAll("-", "");

			stock.setMarket((short) market);
			stock.setLabel(label);
		} else {
			stock = null;
		}

		return stock;
	}

	/**
	 * 主动请求股票行情数据（此处已知股票市场和名称）
	 * 
	 * @param market
	 *            :已知市场类型
	 */
	public static void sendStockQuery(Context context, String code,
			String name, short market) {
		try {
			if (!StringUtils.isEmpty(code)) {
				DynaDataRes dynaData = new DynaDataRes();
				dynaData.setNum(1);
				dynaData.setPos(0);
				dynaData.setTotal(1);

				Stock stock = parseStock(code);// 解析股票代码信息
				List<DynaData> dynaDatas = new ArrayList<DynaData>();
				DynaData dynaData2 = new DynaData();

				// A market of -1 or 0 falls back to the parsed value. stock is non-null here
				// because the same emptiness check guards both methods.
				if (market == -1 || market == 0) {
					dynaData2.setMarket(stock.getMarket());
				} else {
					dynaData2.setMarket(market);
				}

				// Static info is filled from the arguments, with m_nPriceDigit fixed at 100 for
				// every code.
				NetDll.NetInterface.SEC_STATIC secStatic = new NetDll.NetInterface.SEC_STATIC();
				secStatic.mLabel = stock.getLabel();
				secStatic.utf8Name = name;
				secStatic.m_nPriceDigit = 100;
				dynaData2.setSecSatic(secStatic);

				dynaDatas.add(dynaData2);
				dynaData.setObjects(dynaDatas);

				StockListManager.openDetailActivity(context, dynaData, 0,
						(byte) 0);// 打开详情页
			}
		} catch (Exception e) {
			// Any exception is printed and swallowed, so on failure no detail page is opened.
			e.printStackTrace();
		}
	}
}
