// Stand-in for the RingProgressBar library's io.netopen.hotbitmapgg.library.view.RingProgressBar (not served here).
// Draws a grey ring with an arc for progress out of max, clockwise from the top. From XML it reads the
// framework attributes android:max (default 100) and android:progress.
package io.netopen.hotbitmapgg.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class RingProgressBar extends View {

    private static final int[] ATTRS = {android.R.attr.max, android.R.attr.progress};

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private int mMax = 100;
    private int mProgress;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            // The indexes follow ATTRS, which must stay in ascending attribute id order.
            mMax = Math.max(1, a.getInt(0, mMax));
            mProgress = a.getInt(1, 0);
            a.recycle();
        }
        TypedValue accent = new TypedValue();
        int progressColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? accent.data : Color.rgb(0x1E, 0x88, 0xE5);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setColor(Color.LTGRAY);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(progressColor);
    }

    public synchronized int getMax() {
        return mMax;
    }

    public synchronized void setMax(int max) {
        if (max <= 0)
            throw new IllegalArgumentException("max must be greater than 0");
        mMax = max;
        if (mProgress > max)
            mProgress = max;
        postInvalidate();
    }

    public synchronized int getProgress() {
        return mProgress;
    }

    /**
     * Kept within 0..max.
     */
    public synchronized void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        postInvalidate();
    }

    /**
     * Only the grey ring and the progress arc are drawn here, whereas the library's view by
     * default also draws the progress as a percentage text in the centre of the ring.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0)
            return;
        float stroke = Math.max(2f, size / 12f);
        mRingPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (width - size) / 2 + stroke / 2;
        float top = getPaddingTop() + (height - size) / 2 + stroke / 2;
        mBounds.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawOval(mBounds, mRingPaint);
        canvas.drawArc(mBounds, -90, 360f * getProgress() / getMax(), false, mProgressPaint);
    }
}
