/*
 * Keeps the locally saved watchlist in step with server account responses. A handler reacts to two
 * message codes: an upload reply stores the returned version, and a download reply is posted to
 * the main thread. There, AccDownloadTask merges the server list into the local one, saves it and
 * posts a success event on MainThreadBus. The single instance is built eagerly and registers
 * itself on that bus.
 */
package com.obmelix.gold.market.data;

import android.os.Handler;
import android.os.Message;

import com.dorvaro.BaseApplication;
import com.zenratra.library.util.CollectionUtil;
import com.zenratra.library.util.Logger;
import com.zenratra.library.util.StringUtils;
import com.obmelix.gold.market.event.MainThreadBus;
import com.obmelix.gold.market.moden.AddStocks;
import com.obmelix.gold.market.moden.Stock;
import com.obmelix.gold.market.netSocket.FormatTransfer;
import com.obmelix.gold.market.netSocket.interfaces.DllCallInterface;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.util.StockListManager;
import com.obmelix.util.TaskExecutor2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：自选股管理类
 */
public class StockSyncManager {
	private static StockSyncManager instance = new StockSyncManager();
	/** 调用socket实例 */
	DllCallInterface dllCall;
	/**
	 * Created with the no-argument constructor, so it binds to the looper of the thread that
	 * initialises the class.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 34031:// COMTYPE_ACC_UPLOAD
				if (msg.obj != null) {
					NetDll.InterfaceHead_Acc.ACC_UPLOAD_RESP obj = (NetDll.InterfaceHead_Acc.ACC_UPLOAD_RESP) msg.obj;
					AddStocks stocks = StockListManager
							.getStocks(BaseApplication.getInstance());
					stocks.setVer(obj.ver);
					StockListManager
							.writeStocks(BaseApplication.getInstance(), stocks);
				}

				// After an upload reply, the handler detaches itself from any held
				// DllCallInterface and drops the reference.
				if (dllCall != null) {
					dllCall.removeHandler(this);
					dllCall = null;
				}
				break;
			case 34032:// COMTYPE_ACC_DOWNLOAD
				Logger.logInfoWithTag("SyncZxg",
						"COMTYPE_ACC_DOWNLOAD.................." + msg.obj);
				if (msg.obj != null) {
					final Object respObj = msg.obj;
					TaskExecutor2.postToMain(new Runnable() {
						@Override
						public void run() {
							new AccDownloadTask(respObj).run();
						}
					});
				}
			// The download case has no break and falls into default, which only breaks.
			default:
				break;
			}
		}
	};

	public static StockSyncManager getInstance() {
		return instance;
	}

	public StockSyncManager() {
		// An IllegalArgumentException from register is printed and ignored, so construction does
		// not fail on it.
		try {
			MainThreadBus.getInstance().register(this);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	public void release() {
	}

	/**
	 * 处理服务端下载的自选股数据：合并到本地自选股缓存并保存
	 */
	public class AccDownloadTask implements Runnable {
		Object data;

		public AccDownloadTask(Object data2) {
			data = data2;
		}

		@Override
		public void run() {
			if (data != null) {
				handleDownloadResponse(data);
			}
		}

		/**
		 * 处理下载返回
		 * 
		 * @return 返回码
		 */
		protected byte handleDownloadResponse(Object obj) {

			NetDll.InterfaceHead_Acc.ACC_DOWNLOAD_RESP mRespbody = (NetDll.InterfaceHead_Acc.ACC_DOWNLOAD_RESP) obj;
			// A result of 0x20 returns at once and leaves the local list untouched.
			if (mRespbody.iResult == (byte) 0x20) {
				return mRespbody.iResult;
			}

			AddStocks stocks = StockListManager.getStocks(BaseApplication
					.getInstance());
			// Version, group and group name change only in memory; they are written out only when
			// the server list is non-empty.
			stocks.setVer(mRespbody.ver);
			stocks.setGroup(mRespbody.group);

			try {
				stocks.setGroupName(FormatTransfer.bytesToString(mRespbody.gname).trim());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			if (CollectionUtil.isNotEmpty(mRespbody.list)) {
				List<Stock> localStocks = stocks.getStocks();
				if (CollectionUtil.isEmpty(localStocks)) {// 本地无数据
					stocks.setStocks(mRespbody.list);
				} else {
					/** 手动排除已存在项 */
					List<Stock> needAddStocks = new ArrayList<Stock>();
					for (Stock serverStock : mRespbody.list) {
						// isAdd ends true when a local entry has the same market and label.
						// continue does not stop the scan, but the flag stays set.
						boolean isAdd = false;
						for (Stock localStock : localStocks) {
							if (serverStock.market == localStock.market
									&& StringUtils.isEqual(serverStock.label,localStock.label)) {
								isAdd = true;
								continue;
							}
						}

						if (!isAdd) {
							needAddStocks.add(serverStock);
						}
					}

					if (CollectionUtil.isNotEmpty(needAddStocks)) {
						// New entries go to the front in server order: local [A, B] with server
						// [C, A, D] becomes [C, D, A, B].
						localStocks.addAll(0, needAddStocks);// 添加新的自选股
					}
				}

				StockListManager
						.writeStocks(BaseApplication.getInstance(), stocks);
				MainThreadBus.getInstance().post((byte) 0);// 成功

				Logger.logInfoWithTag("SyncZxg", "保存股票缓存数据成功============");
			}

			return mRespbody.iResult;
		}
	}
}
