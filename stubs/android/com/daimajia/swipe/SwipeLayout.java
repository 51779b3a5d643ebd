// Stand-in for the AndroidSwipeLayout library's com.daimajia.swipe.SwipeLayout (not served here).
// A FrameLayout whose first child is the bottom view (e.g. a delete button), kept at the right edge, and
// whose last child is the surface (the row). Dragging the surface left reveals the bottom view; on release
// it settles open (by the bottom view's width) or closed, whichever is nearer.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartTranslation;
    private boolean mDragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2)
            return;
        View bottomView = getChildAt(0);
        int width = bottomView.getMeasuredWidth();
        int end = right - left - getPaddingRight();
        bottomView.layout(end - width, bottomView.getTop(), end, bottomView.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (getChildCount() < 2)
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mStartTranslation = getSurfaceView().getTranslationX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - mDownX);
                if (dx > mTouchSlop && dx > Math.abs(event.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() < 2)
            return super.onTouchEvent(event);
        View surface = getSurfaceView();
        float open = -getChildAt(0).getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mStartTranslation = surface.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float translation = mStartTranslation + event.getX() - mDownX;
                // The surface moves only through its translationX, clamped between closed (0) and
                // open (minus the bottom view's width), so it can only drag leftward. The library
                // instead moves the child's layout position with a ViewDragHelper and supports
                // other drag edges.
                surface.setTranslationX(Math.max(open, Math.min(0, translation)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                surface.setTranslationX(surface.getTranslationX() < open / 2 ? open : 0);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }
}
