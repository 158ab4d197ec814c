/*
 * Home screen that switches between a category list and a search result list held in the same
 * container. setupFragments adds both child fragments once and shows the category list. filterList
 * runs on every text change: non-empty text loads matching teams from RoomDataHelper into the
 * video list and shows it, while empty text brings the category list back.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;

import com.zenratra.library.widget.EditTextWithClearBtn;
import com.dorvaro.CategoryListFragment;
import com.obmelix.gold.R;
import com.obmelix.helper.RoomDataHelper;
import com.obmelix.protocol.jni.HttpMessage;
import com.obmelix.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeFragment extends ProgressFragment {
    BaseVideoListFragment videoListFragment;

    Fragment liveListFragment;
    FragmentManager childFragmentManager;
    private EditTextWithClearBtn searchEdit;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_home_live;
    }

    @Override
    protected void initView() {
        searchEdit = (EditTextWithClearBtn) $(R.id.et_live_list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setupFragments();
        searchEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filterList(s.toString());
            }
        });
        searchEdit.clearFocus();
    }

    private void setupFragments() {
        childFragmentManager = getChildFragmentManager();
        // Fragments already registered under these tags, as after a restore, are reused only when
        // both are found; otherwise new ones are created and added.
        liveListFragment = childFragmentManager.findFragmentByTag("live_list");
        videoListFragment = (BaseVideoListFragment) childFragmentManager.findFragmentByTag("video_list");
        if (liveListFragment != null && videoListFragment != null) {
            return;
        }
        liveListFragment = CategoryListFragment.newInstance();
        videoListFragment = BaseVideoListFragment.newInstance((ArrayList) null);

        // Both are added to fl_home_live in one transaction, so only the show and hide calls
        // decide which one is visible.
        childFragmentManager.beginTransaction()
                .add(R.id.fl_home_live, liveListFragment, "live_list")
                .add(R.id.fl_home_live, videoListFragment, "video_list")
                .show(liveListFragment)
                .hide(videoListFragment)
                .commit();
    }

    private void filterList(String filter) {
        if (StringUtils.isNotEmpty(filter)) {
            // The search results go to videoListFragment before the switch, so the list is updated
            // before it becomes visible.
            List<HttpMessage.Team> tempTeams = RoomDataHelper.getInstance().searchTeams(filter);
            videoListFragment.updateTeams(tempTeams);
            switchFragment(true);
        } else {
            // Clearing the text shows the content view and restores the category list; the video
            // list keeps its last teams while it is hidden.
            showContentView();
            switchFragment(false);
        }
    }

    private void switchFragment(boolean isSearch) {
        if (isSearch) {
            childFragmentManager.beginTransaction()
                    .show(videoListFragment)
                    .hide(liveListFragment)
                    .commit();
        } else {
            childFragmentManager.beginTransaction()
                    .hide(videoListFragment)
                    .show(liveListFragment)
                    .commit();
        }
    }
}
