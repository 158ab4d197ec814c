/*
 * Fetches coin statistics from the URL given by ApiUrls.getIntegralLogUrl and hands a two-field
 * summary to a CoinDataListener. fetch builds a GET request with a fixed page and page size, empty
 * date bounds and the token from LoginManager, and asks for the reply to be parsed as a CoinModel.
 * The success callback turns the model's data into a CoinSummary. The exception and error handlers
 * are empty, so the listener is called only on success.
 */
package com.obmelix.gold.coin;

import com.dorvaro.LoginManager;
import com.obmelix.gold.model.CoinModel;
import com.obmelix.helper.ApiUrls;
import com.obmelix.http.HttpCallBack;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseModel;

public class CoinDataFetcher {


    /**
     * Plain holder passed to the listener; total is the model's integer total turned into text
     * with String.valueOf, so a total of 120 arrives as "120".
     */
    public static class CoinSummary {
        private String total;
        private String listenTime;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getListenTime() {
            return listenTime;
        }

        public void setListenTime(String listenTime) {
            this.listenTime = listenTime;
        }
    }


    /**
     * page stays 1 and perPage is final at 1, so every fetch asks for the first page with one
     * entry per page.
     */
    private int page = 1;
    private final int perPage = 1;
    private CoinDataListener listener;


    public CoinDataFetcher(CoinDataListener listener) {
        this.listener = listener;
    }

    /**
     * 获取我的积分统计
     */
    public void fetch() {

        RequestTask.get(ApiUrls.getIntegralLogUrl())
                .params("page", page)
                .params("perpage", perPage)
                .params("start_date", "")
                .params("end_date", "")
                .params("code", LoginManager.getInstance().getToken())
                .model(CoinModel.class)
                .tag(this)
                .call(new HttpCallBack() {

                    @Override
                    public void requestSuccess(String msg, BaseModel baseModel) {
                        // A reply not parsed as a CoinModel, or one with null data, is dropped
                        // without a callback, and a null listener is skipped.
                        if (baseModel instanceof CoinModel) {
                            CoinModel.Data data = ((CoinModel) baseModel).getData();
                            if (data != null) {
                                CoinSummary summary = new CoinSummary();
                                int total = data.getTotal();
                                summary.setTotal(String.valueOf(total));
                                summary.setListenTime(data.getTotal_listen_time());

                                if (listener != null) {
                                    listener.onCoinSummary(summary);
                                }
                            }
                        }
                    }

                    @Override
                    public void requestException(String msg, int code, BaseModel baseModel) {

                    }

                    @Override
                    public void requestError(String msg, int code) {

                    }
                });
    }
}
