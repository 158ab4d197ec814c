/*
 * Keeps one SwipeBackPage per live activity in a static list, looked up by reference, so settings
 * made through getCurrentPage last until onDestroy or a completed swipe removes the entry. attach
 * moves the decor view's first child into a SwipeLayout. That layout captures a mostly horizontal
 * rightward move that began within 20dp of the left edge, shifts the content by translationX and
 * paints a fading shade over the uncovered strip. On release the page closes if it is past half
 * the width or moving faster than the page's speed setting; otherwise it snaps back to zero.
 */
package com.obmelix.helper.swipebackhelp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-back for activities: a drag that starts at the left edge slides the page to the right,
 * and releasing it far enough (or fast enough) finishes the activity. Call onCreate, onPostCreate
 * and onDestroy from the activity's own callbacks; getCurrentPage returns the page to configure.
 */
public class SwipeBackHelper {
    /**
     * Holds strong references to activities, and entries leave only through onDestroy or
     * onSwipedAway, so an activity whose onDestroy never calls in stays referenced here.
     */
    private static final List<SwipeBackPage> pages = new ArrayList<SwipeBackPage>();

    public static void onCreate(Activity activity) {
        // Only creates and registers the page; the view is wrapped later in onPostCreate, once the
        // activity's content is in the decor.
        getCurrentPage(activity);
    }

    /**
     * The page of the given activity, made on first use.
     */
    public static SwipeBackPage getCurrentPage(Activity activity) {
        // Linear search by reference, not equals, so two instances of the same activity class get
        // separate pages.
        for (SwipeBackPage page : pages) {
            if (page.activity == activity) {
                return page;
            }
        }
        SwipeBackPage page = new SwipeBackPage(activity);
        pages.add(page);
        return page;
    }

    /**
     * Wraps the activity's window content so that it can be dragged.
     */
    public static void onPostCreate(Activity activity) {
        getCurrentPage(activity).attach();
    }

    public static void onDestroy(Activity activity) {
        // Walks backwards so that removing at i does not shift the entries still to be checked;
        // every page for the activity is removed.
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pages.get(i).activity == activity) {
                pages.remove(i);
            }
        }
    }

    public static class SwipeBackPage {
        private final Activity activity;
        /**
         * When false, both touch handlers step aside and the layout behaves as a plain
         * FrameLayout.
         */
        private boolean enabled = true;
        private float shadowAlpha = 0.5f;
        private boolean swipeDeleteEnable = true;
        /**
         * In page widths per second: on a 1080 px wide page, 0.2 means a release faster than 216
         * px/s.
         */
        private float autoFinishSpeed = 0.2f;
        private SwipeLayout layout;

        SwipeBackPage(Activity activity) {
            this.activity = activity;
        }

        public SwipeBackPage setSwipeBackEnable(boolean enable) {
            this.enabled = enable;
            return this;
        }

        /**
         * Darkness, 0 to 1, of the shade left of the page while it is dragged.
         */
        public SwipeBackPage setShadowAlpha(float alpha) {
            this.shadowAlpha = alpha;
            return this;
        }

        /**
         * Whether a page closed by a swipe is taken off the helper's list at once, rather than
         * when the activity reports onDestroy.
         */
        public SwipeBackPage setSwipeDeleteEnable(boolean enable) {
            this.swipeDeleteEnable = enable;
            return this;
        }

        /**
         * Release speed, in page widths per second, above which the page closes however far it
         * was dragged.
         */
        public SwipeBackPage setAutoFinishSpeed(float speed) {
            this.autoFinishSpeed = speed;
            return this;
        }

        void attach() {
            // Ignored once wrapped, so the content is moved only once.
            if (layout != null) {
                return;
            }
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // A decor with no children is left alone and layout stays null, so a later call can
            // try again.
            if (decor.getChildCount() == 0) {
                return;
            }
            View content = decor.getChildAt(0);
            // The content must leave the decor before it is added to the layout, since a view can
            // have only one parent.
            decor.removeView(content);
            layout = new SwipeLayout(activity, this);
            layout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        void onSwipedAway() {
            if (swipeDeleteEnable) {
                pages.remove(this);
            }
            // The zero transition skips the close animation, because the page has already slid off
            // screen.
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    private static class SwipeLayout extends FrameLayout {
        private final SwipeBackPage page;
        private final int edgeSize;
        private final int touchSlop;
        private VelocityTracker velocityTracker;
        private float downX;
        private float downY;
        private boolean fromEdge;
        private boolean dragging;
        private float offset;

        SwipeLayout(Context context, SwipeBackPage page) {
            super(context);
            this.page = page;
            // 20dp in pixels; on a screen with density 3.0 this is 60 px from the left edge.
            this.edgeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            // FrameLayout skips onDraw by default, and the shade is drawn there.
            setWillNotDraw(false);
        }

        private View content() {
            return getChildCount() > 0 ? getChildAt(0) : null;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!page.enabled) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // Decided once, at the down event, so a gesture that starts further right is
                    // never captured, however it moves.
                    fromEdge = downX <= edgeSize;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    // Needs a rightward move beyond the touch slop that is more horizontal than
                    // vertical: with a slop of 24, dx 30 and dy 10 starts a drag, while dx 30 and
                    // dy 40 leaves the gesture to the children.
                    if (fromEdge && dx > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        startTracking(ev);
                        // Returning true takes the rest of the gesture from the children and sends
                        // it to onTouchEvent.
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        private void startTracking(MotionEvent ev) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Events outside a captured drag get FrameLayout's default handling.
            if (!page.enabled || !dragging) {
                return super.onTouchEvent(ev);
            }
            startTracking(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Clamped at 0, so dragging back past the start point never moves the page
                    // left of where it rests.
                    setOffset(Math.max(0, ev.getX() - downX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 1000 gives pixels per second, and dividing by the width gives page widths
                    // per second: 1500 px/s on a 1080 px page is about 1.39, well above the
                    // default 0.2.
                    velocityTracker.computeCurrentVelocity(1000);
                    float widthsPerSecond = getWidth() > 0 ? velocityTracker.getXVelocity() / getWidth() : 0;
                    velocityTracker.recycle();
                    velocityTracker = null;
                    dragging = false;
                    // A cancel always snaps back. An up closes the page when it is past half the
                    // width, for example offset 600 on 1080, or when the release is fast enough to
                    // the right.
                    boolean finish = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (offset > getWidth() / 2f || widthsPerSecond > page.autoFinishSpeed);
                    if (finish) {
                        // Moves the content fully off screen before finishing, so no snap-back is
                        // seen.
                        setOffset(getWidth());
                        page.onSwipedAway();
                    } else {
                        setOffset(0);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        private void setOffset(float value) {
            offset = value;
            View content = content();
            if (content != null) {
                content.setTranslationX(value);
            }
            // Triggers onDraw so that the shade follows the new offset.
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (offset > 0 && getWidth() > 0) {
                // The shade fades as the page moves: with shadowAlpha 0.5 and offset 270 on a
                // width of 1080, remaining is 0.75 and alpha is 95.
                float remaining = 1f - offset / getWidth();
                int alpha = (int) (255 * page.shadowAlpha * remaining);
                canvas.save();
                // Limits the shade to the strip left of the content, the area the drag has
                // uncovered.
                canvas.clipRect(0, 0, offset, getHeight());
                // Clamped to 0..255, so a shadowAlpha outside 0 to 1 still gives a valid colour.
                canvas.drawColor(Color.argb(Math.max(0, Math.min(255, alpha)), 0, 0, 0));
                canvas.restore();
            }
        }
    }
}
