/*
 * A frame layout whose last child, the surface, is dragged sideways by a ViewDragHelper to reveal
 * the first child, the bottom view. The bottom view's measured width is the drag range. The
 * callback clamps the surface to that range on the dragEdge side, moves the bottom view with it in
 * PullOut mode, and turns each move into listener calls while tracking the open flag. On release,
 * and in open and close, the surface settles at 0 or the full range.
 */
package com.lib.support.swipelayout;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑露出操作区的布局: 第一个子 view 为底部操作区, 最后一个子 view 为表层;
 * 从 dragEdge 一侧拖动表层露出底部. 打开/关闭的过程回调 SwipeListener.
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown, PullOut
    }

    public enum DragEdge {
        Left, Right
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    ShowMode showMode = ShowMode.PullOut;
    DragEdge dragEdge = DragEdge.Right;
    final List<SwipeListener> listeners = new ArrayList<>();
    final ViewDragHelper dragHelper;
    final ViewDragHelper.Callback callback;
    /**
     * Set when the surface reaches the full range and cleared at 0; it chooses between onStartOpen
     * and onStartClose.
     */
    boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        callback = new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == getSurfaceView();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                int range = getDragRange();
                // With a Left edge the surface moves right, from 0 to range; with a Right edge it
                // moves left, from -range to 0. With range 120 and a Right edge, -150 clamps to
                // -120.
                if (dragEdge == DragEdge.Left) return Math.max(0, Math.min(left, range));
                return Math.min(0, Math.max(left, -range));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getDragRange();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                View bottom = getBottomView();
                if (bottom != null && showMode == ShowMode.PullOut) {
                    int range = getDragRange();
                    // In PullOut mode the bottom view sits just past the surface's edge. For a
                    // Right edge at left -120 in a 400 px layout, it starts at 400 - 120 = 280.
                    int base = dragEdge == DragEdge.Left ? -range : getWidth();
                    bottom.offsetLeftAndRight(base + left - bottom.getLeft());
                }
                boolean wasOpen = open;
                // left - dx is the previous position, so a start event fires only when a move
                // leaves 0 or the full range.
                if (dx != 0 && (left - dx == 0 || Math.abs(left - dx) >= getDragRange())) {
                    for (SwipeListener l : listeners) {
                        if (!wasOpen) l.onStartOpen(SwipeLayout.this);
                        else l.onStartClose(SwipeLayout.this);
                    }
                }
                for (SwipeListener l : listeners) l.onUpdate(SwipeLayout.this, left, top);
                int range = getDragRange();
                // open changes only at the two ends, so a partial drag fires onUpdate but neither
                // onOpen nor onClose.
                if (Math.abs(left) >= range && range > 0 && !open) {
                    open = true;
                    for (SwipeListener l : listeners) l.onOpen(SwipeLayout.this);
                } else if (left == 0 && open) {
                    open = false;
                    for (SwipeListener l : listeners) l.onClose(SwipeLayout.this);
                }
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                for (SwipeListener l : listeners) l.onHandRelease(SwipeLayout.this, xvel, yvel);
                int range = getDragRange();
                // Release velocity goes to listeners but not into the choice. With range 120, a
                // surface at -70 opens to -120 and one at -50 closes to 0.
                boolean toOpen = Math.abs(releasedChild.getLeft()) > range / 2;
                int target = toOpen ? (dragEdge == DragEdge.Left ? range : -range) : 0;
                dragHelper.settleCapturedViewAt(target, releasedChild.getTop());
                invalidate();
            }
        };
        dragHelper = ViewDragHelper.create(this, callback);
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void setDragEdge(DragEdge edge) {
        dragEdge = edge;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener l) {
        if (l != null) listeners.add(l);
    }

    View getSurfaceView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    View getBottomView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    int getDragRange() {
        View bottom = getBottomView();
        // Zero when there is only one child, which turns off dragging and touch interception.
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    /** 打开, 露出底部操作区 */
    public void open(boolean smooth) {
        int range = getDragRange();
        moveSurfaceTo(dragEdge == DragEdge.Left ? range : -range, smooth);
    }

    /** 关闭, 表层回到原位 */
    public void close(boolean smooth) {
        moveSurfaceTo(0, smooth);
    }

    void moveSurfaceTo(int target, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null || getDragRange() == 0) return;
        if (smooth) {
            if (dragHelper.smoothSlideViewTo(surface, target, surface.getTop())) {
                postInvalidateOnAnimation();
            }
        } else {
            // The instant path moves the view itself and calls the callback directly, so listeners
            // and the bottom view update as they do during a drag.
            int dx = target - surface.getLeft();
            surface.offsetLeftAndRight(dx);
            callback.onViewPositionChanged(surface, surface.getLeft(), surface.getTop(), dx, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        // The surface offset is read before super.onLayout puts children back at their layout
        // positions, and restored afterwards so a relayout does not snap an open row shut.
        int surfaceLeft = surface == null ? 0 : surface.getLeft();
        super.onLayout(changed, left, top, right, bottom);
        if (surface != null && surfaceLeft != 0 && getBottomView() != null) {
            surface.offsetLeftAndRight(surfaceLeft - surface.getLeft());
        }
        View bottomView = getBottomView();
        if (bottomView != null) {
            int w = bottomView.getMeasuredWidth();
            // LayDown pins the bottom view against the drag edge under the surface; PullOut places
            // it just off the surface's edge, following its current offset.
            int l = dragEdge == DragEdge.Left ? 0 : getWidth() - w;
            if (showMode == ShowMode.PullOut)
                l = (dragEdge == DragEdge.Left ? -w : getWidth()) + (surface == null ? 0 : surface.getLeft());
            bottomView.layout(l, bottomView.getTop(), l + w, bottomView.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return getDragRange() > 0 && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDragRange() == 0) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling advances one animation step; posting another frame keeps the slide
        // going until it ends.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
