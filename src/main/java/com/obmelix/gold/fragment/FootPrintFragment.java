/*
 * Fills the inherited video list either from the footprint HTTP endpoint or from RoomDataHelper,
 * depending on the flag passed to loadData. On the HTTP path each FootPrint in the response is
 * copied into a new HttpMessage.Team, the results replace teamList, and showTeamList renders them.
 * A null model or an empty list shows the empty view, and both request failure callbacks show the
 * error view. On the other path the fragment subscribes itself to RoomDataHelper and leaves
 * delivery to it.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;

import com.obmelix.AppSession;
import com.obmelix.gold.model.FootPrintModel;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.RoomDataHelper;
import com.obmelix.http.HttpCallBack;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseModel;
import com.obmelix.protocol.jni.HttpMessage;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class FootPrintFragment extends VideoListFragment {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        videoAdapter.setUnfollowType(1);
    }

    @Override
    protected void loadData(boolean isWM) {
        if (isWM) {
            // The request sends the session code, parses the body into FootPrintModel and is
            // tagged with this fragment.
            RequestTask.get(ApiUrls.getFootprintListUrl())
                    .params("code", AppSession.getInstance().getCode())
                    .model(FootPrintModel.class)
                    .tag(this)
                    .call(new HttpCallBack() {
                        @Override
                        public void requestSuccess(String action, BaseModel model) {
                            Logger.warn(getClass().getSimpleName(),
                                    "requestSuccess ============");
                            // Only a failed cast to FootPrintModel is caught; in that case the
                            // stack trace is printed and neither the list nor the empty view is
                            // shown.
                            try {
                                FootPrintModel footPrintModel = (FootPrintModel) model;
                                if (footPrintModel == null) {
                                    showEmptyView();
                                } else {
                                    List<FootPrintModel.FootPrint> prints = footPrintModel.getData();
                                    if (CollectionUtil.isEmpty(prints)) {
                                        showEmptyView();
                                    } else {
                                        int size = prints.size();
                                        // A fresh list replaces teamList on every success, so
                                        // earlier results are not kept.
                                        teamList = new ArrayList<>();
                                        for (int i = 0; i < size; i++) {
                                            FootPrintModel.FootPrint print = prints.get(i);
                                            HttpMessage.Team temp = new HttpMessage.Team();
                                            // nvcbid, ncount and onmic_userid must be integer
                                            // strings; a NumberFormatException from parseInt is
                                            // not caught by the ClassCastException handler.
                                            temp.setRoomid(Integer.parseInt(print.getNvcbid()));
                                            temp.setTeamname(print.getCname());
                                            temp.setOnlineusercount(
                                                    Integer.parseInt(print.getNcount()));
                                            temp.setTeamicon(print.getCroompic());
                                            temp.setOnmic_userid(
                                                    Integer.parseInt(print.getOnmic_userid()));
                                            temp.setAlias(print.getNlogid());
                                            teamList.add(temp);
                                        }
                                        showTeamList();
                                    }
                                }
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void requestException(String action, int code, BaseModel model) {
                            Logger.warn(getClass().getSimpleName(),
                                    "requestException ============");
                            // Both failure callbacks show the same error view, whatever the code.
                            showErrorView();
                        }

                        @Override
                        public void requestError(String action, int code) {
                            Logger.warn(getClass().getSimpleName(), "requestError ============");
                            showErrorView();
                        }
                    });
        } else {
            // Subscribes this fragment to RoomDataHelper instead of making a request.
            RoomDataHelper.getInstance().subscribe(this);
        }
    }
}
