/*
 * Searches teams held by RoomDataHelper as the user types and keeps a search history list. Each
 * text change toggles the history panel, which shows only when the box is empty and history
 * exists, and calls searchTeams, which asks RoomDataHelper for matches and shows them in the
 * result fragment or an empty view. History lives in historyList, is stored in AppPrefs as a JSON
 * array string, and refreshHistory reloads it into the adapter after every change. The activity
 * subscribes to RoomDataHelper in initData and reruns the current search on the main thread
 * whenever new data arrives.
 */
package com.obmelix.gold.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.obmelix.adapter.AdapterHelper;
import com.obmelix.adapter.QuickAdapter;
import com.obmelix.gold.R;
import com.obmelix.gold.fragment.BaseVideoListFragment;
import com.obmelix.helper.AppPrefs;
import com.obmelix.helper.RoomDataHelper;
import com.obmelix.protocol.jni.HttpMessage;
import com.obmelix.util.AnimationUtil;
import com.obmelix.util.StringUtils;
import com.obmelix.util.TaskExecutor2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RoomSearchActivity extends ProgressActivity implements RoomDataHelper.RoomListCallback {
    private EditText searchEditText;
    /**
     * Source of truth for history; the adapter contents and the stored preference are both rebuilt
     * from it.
     */
    private List<String> historyList = new ArrayList<String>();
    private QuickAdapter<String> historyAdapter;
    private ListView historyListView;
    private View historyLayout;
    private BaseVideoListFragment searchResultFragment;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_room_search;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.search));
        searchResultFragment = (BaseVideoListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_search_result);
        // The result fragment starts hidden so the history panel shows until there is search text.
        toggleResultFragment(false);

        historyLayout = $(R.id.room_search_ll_history);
        historyListView = (ListView) $(R.id.room_search_lv_history);
        searchEditText = (EditText) $(R.id.room_search_et_search);
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text fades the history panel in, but only if there is history and the
                // panel is not already visible. Non-empty text fades it out and removes it. The
                // visibility checks keep a fade from restarting on every keystroke.
                if (StringUtils.isEmpty(s.toString())) {
                    if (historyList.size() > 0 && historyLayout.getVisibility() != View.VISIBLE) {
                        historyLayout.setVisibility(View.VISIBLE);
                        AnimationUtil.fadeView(historyLayout, 0f, 1f, 0L);

                    }

                } else {
                    if (historyLayout.getVisibility() != View.GONE) {
                        AnimationUtil.fadeView(historyLayout, 1f, 0f, 0L);
                        historyLayout.setVisibility(View.GONE);
                    }
                }

                // Runs for empty text too, where searchTeams hides the results.
                searchTeams(s.toString());
            }
        });
        $(R.id.room_search_tv_delete_history).setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearHistory();
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadHistory();
        refreshHistory();
        RoomDataHelper.getInstance().subscribe(this);
    }

    /**
     * The first call builds the adapter, click handlers and footer; later calls only replace the
     * adapter's data. It needs historyListView and searchEditText, which initView sets.
     */
    private void refreshHistory() {
        if (historyAdapter == null) {
            historyAdapter = new QuickAdapter<String>(this, R.layout.item_search_history) {
                @Override
                protected void convert(AdapterHelper helper, final String item) {
                    helper.setText(R.id.search_history_tv_history, item)
                            .setOnClickListener(R.id.search_history_iv_clear,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            removeHistory(item);
                                        }
                                    });
                }
            };

            historyAdapter.addAll(historyList);
            historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String text = historyAdapter.getItem(position);
                    // Filling the box with a history item fires the text watcher, which hides
                    // history and runs the search; the cursor is then moved to the end.
                    searchEditText.setText(text);
                    searchEditText.setSelection(text.length());
                }
            });
            historyListView.setAdapter(historyAdapter);
            historyListView.addFooterView(new View(this));

        } else {
            historyAdapter.replaceAll(historyList);
        }

        // 避免刷新数据时，如果搜索栏有内容，打开搜索记录栏
        if ("".equals(searchEditText.getText().toString()) && historyList.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);

        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * commitAllowingStateLoss lets the show or hide go through even if the activity's state was
     * already saved, instead of throwing.
     */
    private void toggleResultFragment(boolean isSearch) {
        if (isSearch) {
            getSupportFragmentManager().beginTransaction()
                    .show(searchResultFragment).commitAllowingStateLoss();

        } else {
            getSupportFragmentManager().beginTransaction()
                    .hide(searchResultFragment).commitAllowingStateLoss();
        }
    }

    private void removeHistory(String item) {
        // Every entry equal to item triggers one remove(Object), so duplicates all go. For [a, b,
        // a] and item a, index 2 and then index 1 match, leaving [b].
        for (int i = historyList.size() - 1; i >= 0; i--) {
            if (item.equals(historyList.get(i))) {
                historyList.remove(item);
            }
        }

        refreshHistory();
        saveHistory();
    }

    private void clearHistory() {
        historyList.clear();
        refreshHistory();
        saveHistory();
    }

    /**
     * Writes the full list as a JSON array string, replacing what was stored.
     */
    private void saveHistory() {
        JSONArray jsonArray = new JSONArray();

        for (String item : historyList) {
            jsonArray.put(item);
        }

        AppPrefs.getInstance().setSearchHistory(jsonArray.toString());
    }

    /**
     * A null preference means nothing was saved yet. A parse failure is caught and printed;
     * entries read before it stay in the list.
     */
    private void loadHistory() {
        try {
            String history = AppPrefs.getInstance().getSearchHistory();

            if (history != null) {
                JSONArray jsonArray = new JSONArray(history);

                for (int i = 0; i < jsonArray.length(); i++) {
                    String item = jsonArray.getString(i);
                    historyList.add(item);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-empty text asks RoomDataHelper for matching teams. No matches shows the empty view with
     * a fixed message; otherwise the fragment gets the list and is shown. Empty text restores the
     * content view and hides the results.
     */
    private void searchTeams(String searchText) {
        if (StringUtils.isNotEmpty(searchText)) {
            List<HttpMessage.Team> teams = RoomDataHelper.getInstance().searchTeams(searchText);

            if (teams.size() == 0) {
                showEmptyView("没有搜索结果", R.drawable.text_blank_page);

            } else {
                showContentView();
                searchResultFragment.updateTeams(teams);
                toggleResultFragment(true);
            }

        } else {
            showContentView();
            toggleResultFragment(false);
        }
    }

    @Override
    protected View setLoadContentView() {
        return $(R.id.rl_search_content);
    }

    /**
     * The search is rerun on the main thread because it updates views, using whatever text is in
     * the box when the data arrives.
     */
    @Override
    public void onSuccess() {
        TaskExecutor2.postToMain(new Runnable() {
            @Override
            public void run() {
                String searchText = searchEditText.getText().toString();

                if (searchText != null) {
                    searchTeams(searchText);
                }
            }
        });
    }

    @Override
    public void onError(int errornum, String errormsg) {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops RoomDataHelper from calling back into a destroyed activity.
        RoomDataHelper.getInstance().removeListener(this);
    }
}
