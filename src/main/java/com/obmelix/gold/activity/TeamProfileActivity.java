/*
 * Shows a team profile header. initView reads the team name, icon URL and id from the launching
 * intent, loads the icon with the default head drawable and sets the name. initData then shows the
 * loading view.
 */
package com.obmelix.gold.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.helper.ImageLoader;
import com.obmelix.protocol.jni.HttpMessage;
import com.obmelix.view.RoundImageView;

import java.util.ArrayList;

/**
 * 队伍简介
 */
public class TeamProfileActivity extends ProgressActivity {

    private int teamId;
    private TextView goodAtView;
    private TextView nameView;
    private TextView titleView;
    private RoundImageView icon;
    private ArrayList<HttpMessage.VideoInfo> videos = new ArrayList<HttpMessage.VideoInfo>();
    private TextView tipView;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_team_profile_view;
    }

    @Override
    protected boolean useDynamicTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        titleView = (TextView) $(R.id.titlebar_tv_title);
        titleView.setText(getResources().getString(R.string.team_profile));
        icon = (RoundImageView) $(R.id.title_icon);
        nameView = (TextView) $(R.id.team_name);
        goodAtView = (TextView) $(R.id.goodat_msg);
        tipView = (TextView) $(R.id.tip_image_view);

        $(R.id.titlebar_iv_left_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String teamname = getIntent().getStringExtra("teamname");
        String teamIcon= getIntent().getStringExtra("teamicon");
        // A missing teamid extra yields 0.
        teamId = getIntent().getIntExtra("teamid", 0);
        ImageLoader.getInstance().load(teamIcon, icon, R.drawable.default_user_head);
        nameView.setText(teamname);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadTeamData();
    }

    private void loadTeamData() {
        showLoadingView();
    }


}
