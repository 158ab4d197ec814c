/*
 * Shows a picture through the image matrix as the product of two transforms: baseMatrix fits and
 * centres the drawable in the view, and suppMatrix holds the user's zoom and pan on top of it. The
 * gesture callbacks from the detector (onDrag, onScale, onFling) and the zoom and fling runnables
 * change only suppMatrix. After each change, checkAndApplyMatrix pulls the picture back inside the
 * view and installs base followed by supp as the image matrix. A new drawable or a new frame size
 * recomputes the fit and clears the user transform. Touch handling also tells the parent when it
 * may take the gesture back, so a pager can still turn pages at the picture's edges.
 */
package com.obmelix.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.obmelix.view.photoview.gestures.GestureDetector2;
import com.obmelix.view.photoview.gestures.GestureDetectorFactory;
import com.obmelix.view.photoview.gestures.OnGestureListener;

/**
 * ImageView that fits its picture to the view and lets the user zoom (pinch, or setScale) between
 * the minimum and maximum scale and pan and fling the zoomed picture. Taps go to the listener
 * given to setOnDoubleTapListener.
 */
public class PhotoView extends ImageView implements OnGestureListener {
    private static final long ZOOM_DURATION = 200L;

    /**
     * The fit, the user transform, and a reused buffer for their product. matrixValues is scratch
     * space for reading suppMatrix.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    /**
     * Range of the user scale, where 1 means the fitted size. A pinch can go below the minimum for
     * a moment, and the picture springs back on release.
     */
    private float minScale = 1.0f;
    private float maxScale = 3.0f;

    private GestureDetector2 scaleDragDetector;
    private GestureDetector tapDetector;
    private OverScroller scroller;
    private FlingRunnable flingRunnable;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls super directly because drawing relies on the image matrix, which requires the
        // MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        // This view receives the drag, pinch and fling callbacks. The tap detector gets a no-op
        // listener, so only a double-tap listener set later reacts to taps.
        scaleDragDetector = GestureDetectorFactory.create(context, this);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        scroller = new OverScroller(context);
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        tapDetector.setOnDoubleTapListener(listener);
    }

    public float getMinimumScale() {
        return minScale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    public void setMaximumScale(float maximumScale) {
        // Equal values are refused too, so the range always has some width.
        if (maximumScale <= minScale) {
            throw new IllegalArgumentException("Maximum scale must be greater than the minimum scale");
        }
        this.maxScale = maximumScale;
    }

    /**
     * The user zoom on top of the fitted picture; 1 is the fitted size.
     */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        // Length of the transformed x axis, which equals the scale even if the matrix also
        // rotates. A suppMatrix scaled by 2 gives sqrt(4 + 0) = 2.
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    /**
     * Zooms to scale around (focalX, focalY), clamped to the scale range, animated or at once.
     */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        // Clamped first: with the default range, a request for 5 becomes 3.
        float target = Math.max(minScale, Math.min(maxScale, scale));
        if (getDrawable() == null) {
            return;
        }
        if (animate) {
            post(new ZoomRunnable(getScale(), target, focalX, focalY));
        } else {
            // Applied as a factor of the current scale. Going from 1.5 to 3 gives a factor of 2,
            // about the focal point.
            float factor = target / getScale();
            suppMatrix.postScale(factor, factor, focalX, focalY);
            checkAndApplyMatrix();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        update();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        update();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        update();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Only a real size change refits, since the fit depends on the view size.
        if (changed) {
            update();
        }
        return changed;
    }

    private void update() {
        // Runs from the ImageView constructor as well, before the fields below exist.
        if (suppMatrix == null) {
            return;
        }
        // Recomputes the fit for the current drawable and size, then drops the user transform so
        // the picture shows fitted and centred.
        updateBaseMatrix(getDrawable());
        suppMatrix.reset();
        checkAndApplyMatrix();
    }

    private void updateBaseMatrix(Drawable drawable) {
        baseMatrix.reset();
        if (drawable == null) {
            return;
        }
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // Before layout, or for a drawable with no intrinsic size, the fit stays the identity.
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        // Example: a 1000x500 content area and a 400x400 picture give a scale of 1.25, so the
        // picture becomes 500x500 with its left edge at 250.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    private Matrix getDrawMatrix() {
        // Base first, then supp, so the user transform acts on the already fitted picture in view
        // coordinates.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private RectF getDisplayRect(Matrix matrix) {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        // The returned rectangle is a shared field that the next call overwrites, so callers read
        // it straight away.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the picture centred when it is smaller than the view and its edges on the view's
     * edges when it is larger.
     */
    private boolean checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0;
        float deltaY = 0;
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example with a 500 px tall area: a 300 px tall picture with its top at 50 moves by 100 -
        // 50 = 50 to centre it. An 800 px tall one with its top at 20 moves up 20 so no gap shows
        // above it.
        if (height <= viewHeight) {
            deltaY = (viewHeight - height) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }
        // The correction goes into suppMatrix, so it carries over to the next gesture.
        suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    private void checkAndApplyMatrix() {
        if (checkMatrixBounds()) {
            setImageMatrix(getDrawMatrix());
        } else {
            // Without a drawable, only the fit is applied.
            setImageMatrix(baseMatrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // At the start of a touch the parent is kept from intercepting, so it cannot take a pinch
        // or pan; onDrag hands control back at an edge. A running fling also stops under the
        // finger.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            cancelFling();
        }
        boolean handled = scaleDragDetector.onTouchEvent(event);
        // A separate statement, so the tap detector sees every event even when the drag detector
        // has already handled it.
        if (tapDetector.onTouchEvent(event)) {
            handled = true;
        }
        // A pinch released below the minimum springs back to it, zooming about the picture's
        // centre.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getScale() < minScale) {
            RectF rect = getDisplayRect(getDrawMatrix());
            if (rect != null) {
                post(new ZoomRunnable(getScale(), minScale, rect.centerX(), rect.centerY()));
            }
        }
        return handled;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Movements reported during a pinch are not applied as pans.
        if (scaleDragDetector.isScaling()) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        checkAndApplyMatrix();
        // At the picture's edge, a drag along that edge goes back to the parent (e.g. a pager).
        RectF rect = getDisplayRect(getDrawMatrix());
        ViewParent parent = getParent();
        if (parent != null && rect != null) {
            // Example: with the picture's left edge at 0 or further right, a drag of 1 px or more
            // to the right lets the parent intercept. Otherwise interception stays blocked.
            boolean atLeft = rect.left >= 0 && dx >= 1f;
            boolean atRight = rect.right <= getWidth() - getPaddingRight() && dx <= -1f;
            parent.requestDisallowInterceptTouchEvent(!(atLeft || atRight));
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        flingRunnable = new FlingRunnable();
        // Posted only when start finds room to move.
        if (flingRunnable.start((int) velocityX, (int) velocityY)) {
            post(flingRunnable);
        }
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // Zooming in is allowed below the maximum, and zooming out above three quarters of the
        // minimum. Example: at scale 3 with a maximum of 3, a factor of 1.1 is ignored but 0.9 is
        // applied.
        if ((scale < maxScale || scaleFactor < 1f) && (scale > minScale * 0.75f || scaleFactor > 1f)) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkAndApplyMatrix();
        }
    }

    private void cancelFling() {
        if (flingRunnable != null) {
            // forceFinished also makes a run that is already posted return at its next frame.
            scroller.forceFinished(true);
            removeCallbacks(flingRunnable);
            flingRunnable = null;
        }
    }

    private class ZoomRunnable implements Runnable {
        private final float focalX;
        private final float focalY;
        private final long startTime;
        private final float zoomStart;
        private final float zoomEnd;

        ZoomRunnable(float currentZoom, float targetZoom, float focalX, float focalY) {
            this.focalX = focalX;
            this.focalY = focalY;
            this.startTime = System.currentTimeMillis();
            this.zoomStart = currentZoom;
            this.zoomEnd = targetZoom;
        }

        @Override
        public void run() {
            // t runs from 0 to 1 over 200 ms. The cosine curve gives 0 at t = 0, 0.5 at t = 0.5
            // and 1 at t = 1, moving slowly at both ends.
            float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
            float interpolated = (float) (Math.cos((t + 1) * Math.PI) / 2.0f) + 0.5f;
            float scale = zoomStart + interpolated * (zoomEnd - zoomStart);
            // Each frame scales relative to the current scale, so the last frame lands on zoomEnd
            // whatever the earlier frames did.
            float factor = scale / getScale();
            suppMatrix.postScale(factor, factor, focalX, focalY);
            checkAndApplyMatrix();
            if (t < 1f) {
                postOnAnimation(this);
            }
        }
    }

    private class FlingRunnable implements Runnable {
        private int currentX;
        private int currentY;

        boolean start(int velocityX, int velocityY) {
            RectF rect = getDisplayRect(getDrawMatrix());
            if (rect == null) {
                return false;
            }
            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            // Fling coordinates are scroll offsets: how far the picture's left and top edges lie
            // outside the view. Example: a 1500 px wide picture in a 1000 px view with its left
            // edge at -200 starts at 200 and may move within 0 to 500.
            int startX = Math.round(-rect.left);
            int startY = Math.round(-rect.top);
            int minX, maxX, minY, maxY;
            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            } else {
                // On an axis where the picture fits, the fling is pinned to its start and cannot
                // move it.
                minX = maxX = startX;
            }
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            } else {
                minY = maxY = startY;
            }
            currentX = startX;
            currentY = startY;
            // Nothing to fling when both axes are pinned.
            if (startX == maxX && startY == maxY && minX == maxX && minY == maxY) {
                return false;
            }
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
            return true;
        }

        @Override
        public void run() {
            if (scroller.isFinished()) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                // A larger scroll offset means the picture has moved left, so the translation is
                // the negated step. From 200 to 260 the picture moves by -60.
                suppMatrix.postTranslate(currentX - newX, currentY - newY);
                checkAndApplyMatrix();
                currentX = newX;
                currentY = newY;
                // Reposts every frame until the scroller is done.
                postOnAnimation(this);
            }
        }
    }
}
