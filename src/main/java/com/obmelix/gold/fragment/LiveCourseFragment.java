/*
 * Shows the course schedule for one room, loaded through the ProgressFragment request cycle.
 * newInstance stores the room id in the arguments, and doRequest sends it to the syllabus URL with
 * this fragment as the callback. requestSuccess either fills the adapter and shows the list, or
 * shows the tip text when there is no course data.
 */
package com.obmelix.gold.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obmelix.adapter.AdapterHelper;
import com.obmelix.adapter.QuickAdapter;
import com.obmelix.gold.R;
import com.obmelix.gold.model.CourseModel;
import com.obmelix.helper.ApiUrls;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseModel;
import com.obmelix.util.DateUtil;
import com.zenratra.library.util.CollectionUtil;

public class LiveCourseFragment extends ProgressFragment {

    private ListView listView;
    /**
     * Holds the no-syllabus message, which is shown in place of contentView when the response has
     * no courses.
     */
    private TextView tipView;
    private View contentView;
    private QuickAdapter adapter;


    public static LiveCourseFragment newInstance(int roomId) {
        Bundle args = new Bundle();
        args.putInt("room_id", roomId);
        LiveCourseFragment fragment = new LiveCourseFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_live_course;
    }

    @Override
    protected void initView() {
        listView = (ListView) $(R.id.lv_live_course);
        tipView = (TextView) $(R.id.tip_image_view);
        contentView = $(R.id.ll_live_course);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tipView.setText(
                getActivity().getResources().getString(R.string.tip_not_syllabus_msg));

        adapter = new QuickAdapter<CourseModel.Course>(getActivity(), R.layout.item_live_course) {

            @Override
            protected void convert(AdapterHelper helper, CourseModel.Course item) {
                // Odd positions such as 3 get the bg_fff7 color. Even positions are set back to
                // transparent because recycled row views keep the color they last had.
                if (helper.getPosition() % 2 == 1) {
                    helper.getConvertView()
                            .setBackgroundColor(context.getResources().getColor(R.color.bg_fff7));
                } else {
                    helper.getConvertView().setBackgroundColor(Color.TRANSPARENT);
                }
                // The same timestamp feeds two cells: one formatted as the date, the other as hour
                // and minute.
                helper.setText(R.id.tv_live_course_subject, item.getSubject())
                        .setText(R.id.tv_live_course_teacher, item.getTeacher())
                        .setText(R.id.tv_live_course_date,
                                DateUtil.formatTimestamp(item.getTimestamp(), "yyyy-MM-dd"))
                        .setText(R.id.tv_live_course_time,
                                DateUtil.formatTimestamp(item.getTimestamp(), "HH:mm"));
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void doRequest() {
        RequestTask.get(ApiUrls.syllabusUrl)
                .params("room_id", getArguments().getInt("room_id"))
                .model(CourseModel.class)
                .call(this);
    }

    @Override
    public void requestSuccess(String action, BaseModel model) {
        // The base handler runs first; the views are switched only when the model is a
        // CourseModel.
        super.requestSuccess(action, model);
        if (model instanceof CourseModel) {
            CourseModel courseModel = (CourseModel) model;
            if (CollectionUtil.isNotEmpty(courseModel.data)) {
                tipView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                // addAll appends, so another successful response would add its courses after the
                // current ones.
                adapter.addAll(courseModel.data);
            } else {
                contentView.setVisibility(View.GONE);
                tipView.setVisibility(View.VISIBLE);
            }
        }
    }

}
