/*
 * Fetches the user's totals from two log endpoints and hands each result to a SummaryListener.
 * Each load method sends a GET with the same paging, an empty date range and the session code. It
 * parses the reply as a CoinModel, copies the total and listen time into a Summary, and reports it
 * through its own callback. Only a successful reply with non-null data reaches the listener;
 * exception and error replies end without any callback. The two loads are independent and may be
 * called in either order.
 */
package com.obmelix.gold.assets;

import android.support.annotation.NonNull;

import com.obmelix.AppSession;
import com.obmelix.gold.model.CoinModel;
import com.obmelix.helper.ApiUrls;
import com.obmelix.http.HttpCallBack;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseModel;

import java.text.DecimalFormat;

public class AssetSummaryLoader {
    private SummaryListener listener;
    /**
     * Nothing in this class changes pageNum, so every request asks for page 1.
     */
    private int pageNum=1;
    /**
     * One row per page; only the aggregate fields of data are read from the reply.
     */
    private final int pageSize=1;

    public AssetSummaryLoader(@NonNull SummaryListener listener){
        this.listener =listener;
    }

    /**
     * Requests the integral log and reports the total as a whole number through onTotalLoaded.
     */
    public void loadTotal(){
        RequestTask.get(ApiUrls.getIntegralLogUrl())
                .params("page", pageNum)
                .params("perpage",pageSize)
                .params("start_date","")
                .params("end_date","")
                .params("code", AppSession.getInstance().getCode())
                .model(CoinModel.class)
                .tag(this)
                .call(new HttpCallBack() {
                    @Override
                    public void requestSuccess(String url, BaseModel model) {
                        if(model instanceof CoinModel){
                            CoinModel.Data data=((CoinModel) model).getData();
                            if(data!=null){
                                Summary summary=new Summary();
                                // The int cast drops the fraction toward zero, so 12.7 becomes
                                // "12" and -3.9 becomes "-3".
                                summary.setTotal(String.valueOf((int) data.getTotal()));
                                summary.setListenTime(data.getTotal_listen_time());
                                if(listener!=null){
                                    listener.onTotalLoaded(summary);
                                }
                            }
                        }
                    }

                    @Override
                    public void requestException(String url, int code, BaseModel model) {

                    }

                    @Override
                    public void requestError(String url, int code) {

                    }
                });
    }

    /**
     * Sends the same query as loadTotal to the gold log URL and reports through
     * onFormattedTotalLoaded.
     */
    public void loadFormattedTotal(){
        RequestTask.get(ApiUrls.getGoldLogUrl())
                .params("page", pageNum)
                .params("perpage",pageSize)
                .params("start_date","")
                .params("end_date","")
                .params("code", AppSession.getInstance().getCode())
                .model(CoinModel.class)
                .tag(this)
                .call(new HttpCallBack() {
                    @Override
                    public void requestSuccess(String url, BaseModel model) {
                        if(model instanceof CoinModel){
                            CoinModel.Data data=((CoinModel) model).getData();
                            if(data!=null){
                                Summary summary=new Summary();
                                // "#.0" always prints exactly one decimal and omits a zero integer
                                // part: 12.34 becomes "12.3", 7 becomes "7.0", and 0.5 becomes
                                // ".5".
                                summary.setTotal(new DecimalFormat("#.0").format(data.getTotal()));
                                summary.setListenTime(data.getTotal_listen_time());
                                if(listener!=null){
                                    listener.onFormattedTotalLoaded(summary);
                                }
                            }
                        }
                    }

                    @Override
                    public void requestException(String url, int code, BaseModel model) {

                    }

                    @Override
                    public void requestError(String url, int code) {

                    }
                });
    }

    /**
     * Holds the display strings built by the loader; both fields stay null until they are set.
     */
    public static class Summary {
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
}
