/*
 * Favorites screen that shows a room-list fragment declared in its layout and sets the window
 * title. All list behaviour lives in that fragment.
 */
package com.obmelix.gold.activity;

import android.os.Bundle;

import com.obmelix.gold.R;
import com.obmelix.gold.fragment.FavoriteRoomFragment;

public class FavoriteActivity extends LoadingBaseActivity {

    private FavoriteRoomFragment roomFragment;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_favorite;
    }

    @Override
    protected void initView() {
        // The fragment comes from the layout and is looked up by id, not created here. The cast
        // fails if that id holds a different fragment type.
        roomFragment = (FavoriteRoomFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_favorite);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.mine_follow));
    }
}
