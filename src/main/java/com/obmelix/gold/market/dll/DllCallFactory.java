/*
 * Thin static entry points to QuoteConfig. create returns the quote call interface tied to the
 * given handler, and getType resolves a security type byte from a market number and a code.
 * ListType names the kinds of quote list that screens pass between each other.
 */
package com.obmelix.gold.market.dll;

import android.os.Handler;

import com.obmelix.gold.market.category.QuoteConfig;
import com.obmelix.gold.market.netSocket.interfaces.DllCallInterface;

/**
 * 行情接口工厂
 */
public class DllCallFactory {

	/**
	 * 行情列表类型(与 QuoteConfig.BoardType 前八项相同)，以名称存入 Bundle，valueOf 取回
	 */
	public enum ListType {
		/**
		 * Because these names are saved as strings and read back with valueOf, renaming a constant
		 * makes valueOf throw IllegalArgumentException for any name saved under the old spelling.
		 */
		BANG_KUAI, ZHANG_FU_BANG, DIE_FU_BANG, GANG_GU_TONG, ZHONG_GAI_GU, GUO_QI_GU, GUO_NEI_ZHI_SHU, QUAN_QIU_ZHI_SHU
	}

	/**
	 * 共享的 DllCall，并注册 handler 接收应答
	 */
	public static DllCallInterface create(Handler handler) {
		return QuoteConfig.initDllCall(handler);
	}

	/**
	 * 证券类型(由市场与代码解析)
	 */
	public static byte getType(short market, String label) {
		return QuoteConfig.resolveMarketType(market, label);
	}

}
