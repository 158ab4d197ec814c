/*
 * Shows a swipeable three-page image intro with a dot indicator, and shows the goto layout only
 * while the last page is selected. initView makes the status bar translucent and binds the views.
 * initData then builds the pager from three drawable ids, wires the three buttons and listens for
 * page changes. Skip only closes the screen. Login and register open their own screens on top of
 * it.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obmelix.activity.BaseActivity;
import com.obmelix.gold.R;
import com.obmelix.helper.AppEvents;
import com.obmelix.model.BaseEvent;
import com.obmelix.view.infiniteview.CircleIndicator;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntroActivity extends BaseActivity {

    private ViewPager viewPager;
    private CircleIndicator indicator;
    private Button skipButton;
    private Button loginButton;
    private Button registerButton;
    private LinearLayout gotoLayout;

    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_intro;
    }

    @Override
    protected void initView() {
        // With the translucent-status flag set, the full-screen pager images can draw under the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        viewPager = (ViewPager) $(R.id.intro_vp_pager);
        indicator = (CircleIndicator) $(R.id.intro_ci_indicator);
        skipButton = (Button) $(R.id.intro_btn_skip);
        loginButton = (Button) $(R.id.intro_btn_login);
        registerButton = (Button) $(R.id.intro_btn_register);
        gotoLayout = (LinearLayout) $(R.id.intro_linear_goto);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The order of the ids is the page order. The last-page check in the page listener assumes
        // exactly three entries, so adding or removing an image also means changing that index.
        List<Integer> data = new ArrayList<>(3);
        data.add(R.drawable.yindaoye01);
        data.add(R.drawable.yindaoye02);
        data.add(R.drawable.yindaoye03);
        viewPager.setAdapter(new ImagePagerAdapter(this, data));
        // The adapter is set before the indicator is bound, so the indicator receives a pager that
        // already has its pages.
        indicator.setViewPager(viewPager);
        skipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping only closes the intro. Unlike leaving the login screen, it starts no
                // guest login.
                finish();
            }
        });
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.start(IntroActivity.this);
            }
        });
        registerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.start(IntroActivity.this);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Index 2 is the third and last page. The listener runs only when the page
                // changes, not for the page shown first, so the starting visibility comes from the
                // layout.
                gotoLayout.setVisibility(position==2? View.VISIBLE:View.GONE);
            }
        });
    }

    @Override
    protected boolean useDynamicTitleBar() {
        return false;
    }

    /**
     * Closes the intro when a dialog-message or logon-done event arrives. All other events are
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        if (event.getEvent() == AppEvents.EVENT_DIALOG_MESSAGE
                || event.getEvent() == AppEvents.EVENT_LOGON_DONE) {
            finish();
        }

    }

    /**
     * This is a non-static inner class, so each adapter holds a reference to the activity. Pages
     * are built when the pager asks for them and removed from the container when it discards them.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private Context context;
        private List<Integer> imageIds;

        public ImagePagerAdapter(Context context, List<Integer> imageIds) {
            this.context = context;
            this.imageIds = imageIds;
        }

        @Override
        public int getCount() {
            return imageIds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object for each page is the page view itself, because instantiateItem
            // returns that view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = createPageView(imageIds.get(position));
            container.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast holds because createPageView always returns a LinearLayout root.
            container.removeView((LinearLayout) object);
        }

        /**
         * Wraps a center-cropped image in a centered LinearLayout that fills the page. The same
         * match-parent params object serves both views.
         */
        private View createPageView(int resId) {
            LinearLayout root = new LinearLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(params);
            root.setGravity(Gravity.CENTER);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(resId);
            imageView.setLayoutParams(params);
            root.addView(imageView);
            return root;
        }
    }
}
