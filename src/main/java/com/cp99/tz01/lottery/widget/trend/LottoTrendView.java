/*
 * Hosts a TrendChartRenderer and turns touches into a two-axis scroll offset that is passed to its
 * draw call. Drags move the offset directly, while flings run an OverScroller whose positions
 * computeScroll copies back frame by frame. Offsets are kept between 0 and the content size minus
 * the view size. The view asks its parent not to intercept touches on down, and hands horizontal
 * drags back once the chart cannot move further sideways.
 */
package com.cp99.tz01.lottery.widget.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.OverScroller;

/**
 * 走势图：绘制 TrendChartRenderer 排好的表格，可上下左右拖动和惯性滑动；表头一行和首列固定不动。
 */
public class LottoTrendView extends View {

    private TrendChartRenderer chart;
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private int offsetX;
    private int offsetY;

    public LottoTrendView(Context context) {
        this(context, null);
    }

    public LottoTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling; returning true lets the detector see the
                // rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the last position minus the new one, so dragging
                // left gives a positive dx and raises the offset.
                boolean horizontal = Math.abs(distanceX) > Math.abs(distanceY);
                int oldX = offsetX;
                scrollChart(Math.round(distanceX), Math.round(distanceY));
                // 横向已到边时把手势还给外层（如 ViewPager 翻页）
                if (horizontal && oldX == offsetX) {
                    disallowParentIntercept(false);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because the offset moves opposite to the finger; the fling
                // stays within 0..max on both axes.
                scroller.fling(offsetX, offsetY, -Math.round(velocityX), -Math.round(velocityY),
                        0, maxOffsetX(), 0, maxOffsetY());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setChart(TrendChartRenderer chart) {
        this.chart = chart;
        offsetX = 0;
        offsetY = 0;
        requestLayout();
        invalidate();
    }

    private int maxOffsetX() {
        // Content wider than the view scrolls by the difference: 1200 px of content in a 720 px
        // view gives 480, and narrower content gives 0.
        return chart == null ? 0 : Math.max(0, chart.getContentWidth() - getWidth());
    }

    private int maxOffsetY() {
        return chart == null ? 0 : Math.max(0, chart.getContentHeight() - getHeight());
    }

    private void scrollChart(int dx, int dy) {
        offsetX = Math.max(0, Math.min(maxOffsetX(), offsetX + dx));
        offsetY = Math.max(0, Math.min(maxOffsetY(), offsetY + dy));
        invalidate();
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            disallowParentIntercept(true);
        }
        // onDown returns true, so the detector consumes the down event and the later moves keep
        // coming here.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Fling positions are stored without clamping; onDraw clamps them before drawing.
        if (scroller.computeScrollOffset()) {
            offsetX = scroller.getCurrX();
            offsetY = scroller.getCurrY();
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the full chart size; resolveSize caps it to the parent's limit, and scrolling
        // reaches the rest.
        int width = chart == null ? 0 : chart.getContentWidth();
        int height = chart == null ? 0 : chart.getContentHeight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chart != null) {
            // Clamps again in case the view grew or the chart shrank since the offset was set.
            offsetX = Math.min(offsetX, maxOffsetX());
            offsetY = Math.min(offsetY, maxOffsetY());
            chart.draw(canvas, offsetX, offsetY, getWidth(), getHeight());
        }
    }
}
