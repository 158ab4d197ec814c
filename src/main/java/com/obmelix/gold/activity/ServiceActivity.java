/*
 * Shows the secondary teams from RoomDataHelper in a list fragment. The activity subscribes in
 * initData, and each successful data load posts to the main thread and hands getSecondaryTeams()
 * to the fragment. onDestroy unsubscribes before the base teardown so no callback reaches a
 * destroyed screen.
 */
package com.obmelix.gold.activity;

import android.os.Bundle;

import com.obmelix.gold.R;
import com.obmelix.gold.fragment.BaseVideoListFragment;
import com.obmelix.helper.RoomDataHelper;
import com.obmelix.util.TaskExecutor2;

public class ServiceActivity extends ProgressActivity implements RoomDataHelper.RoomListCallback {

    private BaseVideoListFragment helpFragment;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_service;
    }

    @Override
    protected void initView() {
        // Looked up by id in the inflated layout; may be null if the layout lacks that fragment,
        // which onSuccess checks.
        helpFragment = (BaseVideoListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_service);
        setTitle(getString(R.string.helper));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        RoomDataHelper.getInstance().subscribe(this);
    }

    @Override
    protected void onDestroy() {
        RoomDataHelper.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSuccess() {
        TaskExecutor2.postToMain(new Runnable() {
            @Override
            public void run() {
                if (helpFragment != null) {
                    helpFragment.updateTeams(
                            RoomDataHelper.getInstance().getSecondaryTeams());
                }
            }
        });
    }

    @Override
    public void onError(int errornum, String errormsg) {}
}
