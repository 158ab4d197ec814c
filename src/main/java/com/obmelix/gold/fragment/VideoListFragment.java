/*
 * Shows followed live rooms in a grid. lazyLoad fetches the attention list over HTTP, turns each
 * entry into an HttpMessage.Team and passes the list to VideoListAdapter through showTeamList.
 * Tapping a cell opens that room through JoinRoomHelper, and an enter-room bus event fetches the
 * list again. needsReload remembers a list that could not be shown because the fragment was not
 * added or the adapter did not yet exist, so initData can show it once the views are ready. The
 * RoomDataHelper listener is registered only by loadData(false) and removed in onDestroy.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.obmelix.AppSession;
import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.R;
import com.obmelix.gold.adapter.VideoListAdapter;
import com.obmelix.gold.model.LiveSubcribeModel;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.BusEvents;
import com.obmelix.helper.JoinRoomHelper;
import com.obmelix.helper.RoomDataHelper;
import com.obmelix.helper.ToastUtil;
import com.obmelix.http.HttpCallBack;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseEvent;
import com.obmelix.model.BaseModel;
import com.obmelix.protocol.jni.HttpMessage;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.util.Logger;
import com.obmelix.util.TaskExecutor2;
import com.obmelix.view.pullview.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频直播间列表
 */
public class VideoListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        RoomDataHelper.RoomDataListener, PullToRefreshView.OnHeaderRefreshListener {

    protected PullToRefreshView refreshView;
    protected GridView gridView; // 直播间列表View
    protected List<HttpMessage.Team> teamList;
    protected VideoListAdapter videoAdapter;
    /**
     * Set when showTeamList could not draw the list; cleared on each attempt made while the
     * fragment is added.
     */
    private boolean needsReload = false;


    @Override
    protected int setContentLayout() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initView() {
        refreshView = $(R.id.prv_video_list);
        gridView = $(R.id.room_grid_gv_grid);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pull-down refresh is turned off, though the header listener is still attached.
        refreshView.setPullRefreshEnable(false);
        refreshView.setOnHeaderRefreshListener(this);

        videoAdapter = new VideoListAdapter(getActivity());
        videoAdapter.setSubscribeMode(true);
        gridView.setAdapter(videoAdapter);
        gridView.setOnItemClickListener(this);

        // A pending list, or no list at all, is shown here; with no list, showTeamList shows the
        // empty view.
        if (needsReload || CollectionUtil.isEmpty(teamList)) {
            showTeamList();
        }
        // Runs after showTeamList, so the loading view stays on screen until a load result
        // replaces it.
        showLoadingView();
    }

    @Override
    protected void lazyLoad() {
        loadData(true);
    }


    protected void showTeamList() {
        // When the fragment is not added, nothing is drawn and needsReload is set so that initData
        // tries again.
        if (isAdded()) {
            needsReload = false;

            if (teamList == null || teamList.isEmpty()) {
                showEmptyView();
            } else {
                showContentView();
                if (videoAdapter != null) {
                    videoAdapter.setData(teamList);
                } else {
                    needsReload = true;
                }
            }
        } else {
            needsReload = true;
        }
    }

    protected void gotoRoom(HttpMessage.Team team) {
        JoinRoomHelper.getInstance().startLiveRoom(getActivity(), team);
    }

    protected void loadData(final boolean fromNetwork) {
        if (fromNetwork) {
            String url = ApiUrls.getAttentionListUrl();
            Logger.debug(getClass().getSimpleName(), "url=" + url);
            RequestTask.get(url).params("code", AppSession.getInstance().getCode()).model(LiveSubcribeModel.class).tag(this).call(new HttpCallBack() {
                @Override
                public void requestSuccess(String url, BaseModel t) {
                    LiveSubcribeModel model = (LiveSubcribeModel) t;
                    if (model == null) {
                        showEmptyView();
                    } else {
                        List<LiveSubcribeModel.Data> teams = model.getData();

                        if (CollectionUtil.isEmpty(teams)) {
                            showEmptyView();
                        } else {
                            // Each entry is mapped field by field; room id and online count go
                            // through Integer.parseInt, so a non-numeric value throws
                            // NumberFormatException out of this callback.
                            int teamksize = model.getData().size();
                            // A new list replaces the old one only for a non-empty reply; a null
                            // or empty reply keeps the old teamList but shows the empty view.
                            teamList = new ArrayList<HttpMessage.Team>();
                            for (int k = 0; k < teamksize; k++) {
                                LiveSubcribeModel.Data team = model.getData().get(k);
                                HttpMessage.Team t1 = new HttpMessage.Team();
                                t1.setRoomid(Integer.parseInt(team.getNvcbid()));
                                t1.setTeamname(team.getCname());
                                t1.setOnlineusercount(Integer.parseInt(team.getNcount()));
                                t1.setTeamicon(team.getCroompic());
                                t1.setOnmic_userid(team.getOnmic_userid());
                                teamList.add(t1);
                            }

                            showTeamList();
                            Logger.debug(getClass().getSimpleName(), "requestSuccess ============");
                        }
                    }

                }

                @Override
                public void requestException(String url, int code, BaseModel model) {
                    Logger.debug(getClass().getSimpleName(), "requestException ============");
                    // Both failure callbacks show the error view, whatever the screen currently
                    // shows.
                    showErrorView();
                }

                @Override
                public void requestError(String url, int code) {
                    Logger.debug(getClass().getSimpleName(), "requestError ============");
                    showErrorView();
                }
            });
        } else {
            // This is the only place the fragment registers as a RoomDataHelper listener.
            RoomDataHelper.getInstance().addListener(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent msg) {
        // Entering a room, a follow answer, an unfollow or a deleted footprint re-fetches the list.
        if (msg.getEvent() == BusEvents.EVENT_ENTER_ROOM) {
            // Only EVENT_ENTER_ROOM is matched here; every other event is ignored.
            loadData(true);
        }
    }


    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(int errcode, String errmsg) {
        // The view change is posted to TaskExecutor2 with no delay. While the loading view is up,
        // the error view replaces it; otherwise a toast is shown.
        TaskExecutor2.postTask(0, new Runnable() {
            @Override
            public void run() {
                if (isLoadingStatus()) {
                    showErrorView();
                } else {
                    ToastUtil.showToast(getString(R.string.show_load_failed));
                }
            }
        });
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
    }


    @Override
    public void onItemClick(AdapterView<?> view, View itemview, int position, long arg3) {
        // The adapter item at the tapped position is passed straight to gotoRoom.
        HttpMessage.Team team = videoAdapter.getItem(position);
        gotoRoom(team);
    }

    @Override
    public void onDestroy() {
        // Undoes the addListener in loadData(false) before the fragment is destroyed.
        RoomDataHelper.getInstance().removeListener(this);
        super.onDestroy();
    }
}
