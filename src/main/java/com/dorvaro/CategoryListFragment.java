/*
 * Shows the primary room groups from RoomDataHelper in a pull-to-refresh list and opens a live
 * room when one is tapped. The first load subscribes this fragment as a RoomDataHelper callback,
 * while a pull-down asks the helper to refresh; both end in onSuccess or onError. Results are
 * posted to the main thread before the views change, and onDestroy removes the subscription.
 */
package com.dorvaro;

import android.os.Bundle;
import android.widget.ListView;

import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.R;
import com.obmelix.gold.adapter.LiveCategoryAdapter;
import com.obmelix.gold.model.RoomGroupModel;
import com.obmelix.helper.JoinRoomHelper;
import com.obmelix.helper.RoomDataHelper;
import com.obmelix.helper.ToastHelper;
import com.obmelix.protocol.jni.HttpMessage;
import com.obmelix.util.TaskExecutor2;
import com.obmelix.view.pullview.PullToRefreshView;

import java.util.List;

/**
 * Category list fragment.
 */
public class CategoryListFragment extends BaseFragment implements LiveCategoryAdapter.RoomClickListener, RoomDataHelper.RoomListCallback, PullToRefreshView.OnHeaderRefreshListener {

    private ListView roomListView;
    private LiveCategoryAdapter categoryAdapter;
    protected PullToRefreshView refreshView;

    public static CategoryListFragment newInstance() {
        return new CategoryListFragment();
    }




    @Override
    protected int setContentLayout() {
        return R.layout.fragment_category_list;
    }


    @Override
    protected void initView() {

        roomListView = (ListView) $(R.id.home_lv_room);

        refreshView = (PullToRefreshView) $(R.id.prv_category_list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        categoryAdapter = new LiveCategoryAdapter(getActivity());
        categoryAdapter.setRoomClickListener(this);
        roomListView.setAdapter(categoryAdapter);

        refreshView.setPullRefreshEnable(true);//下拉刷新开
        refreshView.setOnHeaderRefreshListener(this);

        // The loading view also works as a flag: onError checks it to choose between the error
        // page and a toast.
        showLoadingView();
        loadRooms(false);


    }


    protected void openTeam(HttpMessage.Team team) {
        JoinRoomHelper.getInstance().startLiveRoom(getActivity(), team);
    }


    /**
     * Subscribing happens only on the first load and on retry; a refresh relies on the fragment
     * already being registered.
     */
    private void loadRooms(boolean refresh) {
        if (refresh) {
            RoomDataHelper.getInstance().refresh();
        } else {
            RoomDataHelper.getInstance().subscribe(this);
        }
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadRooms(true);
    }



    private void showRooms() {
        refreshView.finishRefresh();
        List<RoomGroupModel.RoomGroup> groups = RoomDataHelper.getInstance().getPrimaryGroups();
        // A null group list shows the empty view, while an empty but non-null list still goes to
        // the content view.
        if (groups != null) {
            categoryAdapter.setGroups(groups);

            showContentView();
        } else {
            showEmptyView();
        }
    }

    @Override
    public void retryRequest() {
        showLoadingView();
        loadRooms(false);
    }

    @Override
    public void onSuccess() {
        TaskExecutor2.postToMain(new Runnable() {
            @Override
            public void run() {
                showRooms();
            }
        });
    }


    @Override
    public void onError(int errCode, String errCause) {
        refreshView.finishRefresh();
        TaskExecutor2.postToMain(new Runnable() {
            @Override
            public void run() {
                // During a first load or a retry the whole page switches to the error view; once
                // content is showing, a failed refresh only shows a toast and keeps the old rooms.
                if (isLoadingStatus()) {
                    showErrorView();
                } else {
                    ToastHelper.show(getString(R.string.show_load_failed));
                }
            }
        });
    }

    @Override
    public void onRoomSelected(RoomGroupModel.RoomGroup.Room999 room) {
        // RoomDataHelper turns the tapped room into a Team, and JoinRoomHelper uses that Team to
        // start the live room.
        openTeam(RoomDataHelper.getInstance().toTeam(room));
    }


    @Override
    public void onDestroy() {
        RoomDataHelper.getInstance().removeListener(this);
        super.onDestroy();
    }



}
