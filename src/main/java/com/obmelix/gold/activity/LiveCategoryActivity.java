/*
 * Hosts a video-list fragment built from a list of teams passed in the launch intent, and titles
 * the screen with a passed string. start is the entry point that packs both extras.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obmelix.gold.R;
import com.obmelix.gold.fragment.BaseVideoListFragment;
import com.obmelix.protocol.jni.HttpMessage;

import java.util.ArrayList;

public class LiveCategoryActivity extends ProgressActivity {

    public static void start(Context context, ArrayList<HttpMessage.Team> events, String title) {
        Intent intent = new Intent(context, LiveCategoryActivity.class);
        // The list travels as a Serializable extra, so each team object must itself be
        // serializable at run time.
        intent.putExtra("teams", events);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_base_video_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This is an unchecked cast, and the value is null if the activity was started without the
        // extra.
        ArrayList<HttpMessage.Team> teams = (ArrayList<HttpMessage.Team>) getIntent().getSerializableExtra("teams");
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_base_fragment, BaseVideoListFragment.newInstance(teams))
                .commit();
        setTitle(getIntent().getStringExtra("title"));
    }

}
