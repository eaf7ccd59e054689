/*
 * Wraps an activity's content so that a drag starting at the left edge slides it to the right over
 * a darkening scrim. ViewDragHelper reads the touch events taken in onInterceptTouchEvent and
 * onTouchEvent, and DragCallback answers its questions about capture, clamping and release.
 * DragCallback also records the content's left offset, scrim opacity and drag state in shared
 * fields. onLayout and drawChild read those fields, and computeScroll drives the settle animation
 * frame by frame. setContentView must be called first: until contentView is set, touches fall back
 * to FrameLayout and no view can be captured.
 */
package com.renlerio.support.swipback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the activity's content and lets the user drag it to the right from the left edge. A
 * release past a third of the width (or a fling to the right) slides the content out and reports
 * onScrollOverThreshold; the host finishes the activity once the slide comes to rest (STATE_IDLE).
 */
public class SwipeBackLayout extends FrameLayout {

    public interface DragListener {
        void onScrollStateChange(int oldState, int state);

        void onEdgeTouch(int oritationEdgeFlag);

        void onScrollOverThreshold();
    }

    public static final int STATE_IDLE = ViewDragHelper.STATE_IDLE;
    /**
     * Fraction of the layout width a release must pass to count as a swipe out; for a width of
     * 1080 px the content's left must exceed 324 px.
     */
    static final float SCROLL_THRESHOLD = 0.3f;

    public Activity activity;
    View contentView;
    final ViewDragHelper dragHelper;
    DragListener swipeListener;
    boolean enableGesture = true;
    /**
     * Only stored and returned here; nothing in this class reads it to decide anything.
     */
    boolean finishFlag = false;
    /**
     * Copy of the helper's last reported state, kept so drawChild can draw the scrim only while
     * dragging or settling.
     */
    int dragState = STATE_IDLE;
    /**
     * Last left offset reported during a drag or settle, reapplied in onLayout.
     */
    int contentLeft;
    /**
     * 1 when the content is at left 0, falling linearly to 0 when it is a full width away.
     */
    float scrimOpacity;

    public SwipeBackLayout(Context context) {
        super(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // The callback is an inner class, so it reads and writes this layout's fields directly.
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only the left edge is tracked, so the isEdgeTouched check in tryCaptureView passes only
        // for touches that start in the left strip.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        // 400 dp/s converted to px/s by the screen density; at density 3 that is 1200 px/s.
        dragHelper.setMinVelocity(getResources().getDisplayMetrics().density * 400);
    }

    /**
     * The view that follows the drag (the activity's former decor child).
     */
    public void setContentView(View view) {
        contentView = view;
    }

    /**
     * Width in px of the left strip where a drag may start.
     */
    public void setEdgeSize(int size) {
        try {
            // The edge strip width has no public setter on the helper, so the field is written by
            // reflection; if the lookup or write throws, the trace is printed and the old width
            // stays.
            java.lang.reflect.Field field = ViewDragHelper.class.getDeclaredField("mEdgeSize");
            field.setAccessible(true);
            field.setInt(dragHelper, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void setSwipeListener(DragListener listener) {
        swipeListener = listener;
    }

    public boolean isFinishFlag() {
        return finishFlag;
    }

    public void setFinishFlag(boolean finishFlag) {
        this.finishFlag = finishFlag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return super.onInterceptTouchEvent(event);
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            // Returning false here lets this event pass on to the children instead of ending the
            // gesture with an exception.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returns true so later events of the same gesture keep coming here while the helper
        // tracks the drag.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A layout pass puts the child back at its laid-out position; this shifts it by the
        // difference so a relayout mid-drag does not snap it back. With contentLeft 300 and
        // getLeft 0 it moves by +300. A zero contentLeft skips the shift.
        if (contentView != null && contentLeft != 0) {
            contentView.offsetLeftAndRight(contentLeft - contentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation by one step and returns true while the view is still
        // moving, so another frame is requested and computeScroll runs again.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == contentView && scrimOpacity > 0 && dragState != STATE_IDLE) {
            // Opacity scales a maximum alpha of 0x99 (153); at opacity 0.5 alpha is 76. Shifted
            // into the top byte with RGB 0, it gives translucent black.
            int alpha = (int) (0x99 * scrimOpacity);
            canvas.save();
            // The clip limits the scrim to the strip uncovered to the left of the content.
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(alpha << 24);
            canvas.restore();
        }
        return result;
    }

    class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Capture needs the gesture enabled, the content as the child and a pointer that
            // started on the left edge.
            return enableGesture && child == contentView
                    && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            if (swipeListener != null) {
                swipeListener.onEdgeTouch(edgeFlags);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range tells the helper the content can be dragged sideways; any other
            // child gets 0.
            return child == contentView ? getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps left within 0..width, so the content never moves left of its rest position or
            // past the right edge.
            return Math.min(getWidth(), Math.max(left, 0));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Vertical movement is locked; top always stays 0.
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // For width 1000 and left 250, opacity is 0.75. A zero width gives 0, avoiding a
            // division by zero.
            scrimOpacity = getWidth() > 0 ? 1 - (float) left / getWidth() : 0;
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = getWidth();
            // Any rightward release velocity counts as a swipe out, as does a left offset past 30%
            // of the width.
            boolean over = xvel > 0 || releasedChild.getLeft() > width * SCROLL_THRESHOLD;
            if (over && swipeListener != null) {
                swipeListener.onScrollOverThreshold();
            }
            // Animates the content to the right edge when over, otherwise back to 0; invalidate
            // starts the computeScroll loop.
            dragHelper.settleCapturedViewAt(over ? width : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // The old state is read before the field is overwritten, so the listener receives
            // both.
            int oldState = dragState;
            dragState = state;
            if (swipeListener != null) {
                swipeListener.onScrollStateChange(oldState, state);
            }
        }
    }
}
