/*
 * Shows a grid of Team entries, taken first from the fragment's arguments or later from
 * updateTeams, and opens the live room of the tapped entry. initData reads the "teams" argument
 * unless a deferred refresh is pending, wires the adapter and click listener, then shows the list.
 * showTeams sets isRefresh when it runs before the fragment is added or before the adapter exists,
 * so the next initData keeps the newer list instead of the arguments. Pull-to-refresh is switched
 * off and its callback does nothing.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.obmelix.gold.R;
import com.obmelix.gold.adapter.VideoListAdapter;
import com.obmelix.helper.JoinRoomHelper;
import com.obmelix.protocol.jni.HttpMessage.Team;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.view.pullview.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表Fragment基类
 */
public class BaseVideoListFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener {
    private final  String            tag       = this.getClass().getSimpleName();
    protected      PullToRefreshView refreshView;
    protected      GridView          gridView;
    protected      VideoListAdapter  adapter;
    private        List<Team>        teams;
    private        boolean           isRefresh = false;

    /**
     * Stores the list under "teams" as a Serializable, the same key initData reads back.
     */
    public static BaseVideoListFragment newInstance(ArrayList<Team> teamList) {
        Bundle        args     = new Bundle();
        args.putSerializable("teams", teamList);
        BaseVideoListFragment fragment = new BaseVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initView() {
        refreshView = (PullToRefreshView) $(R.id.prv_video_list);
        gridView = (GridView) $(R.id.room_grid_gv_grid);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Skipped while isRefresh is set, so a list given through updateTeams before the view was
        // built is not replaced by the original arguments.
        if (!isRefresh) {
            teams = (List<Team>) this.getArguments().getSerializable("teams");
        }

        refreshView.setPullRefreshEnable(false);
        refreshView.setOnHeaderRefreshListener(this);
        adapter = new VideoListAdapter(getActivity());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        // A pending refresh forces showTeams even when the list is empty, which then shows the
        // empty view.
        if (isRefresh || CollectionUtil.isNotEmpty(teams)) {
            showTeams();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openTeam(adapter.getItem(position));
    }

    public void updateTeams(List<Team> teams) {
        this.teams = teams;

        showTeams();
    }

    private void showTeams() {
        // Before the fragment is attached the list is only kept, and the flag makes initData show
        // it later.
        if (!isAdded()) {
            isRefresh = true;
            return;
        }

        isRefresh = false;
        if (teams == null || teams.isEmpty()) {
            showEmptyView();
        } else {
            showContentView();

            // adapter stays null until initData runs, so the flag marks the list as still to be
            // shown.
            if (adapter != null) {
                adapter.setData(teams);
            } else {
                isRefresh = true;
            }
        }
    }

    protected void openTeam(Team team) {
        JoinRoomHelper.getInstance().startLiveRoom(getActivity(), team);
    }
}
