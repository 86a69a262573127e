/*
 * Draws 1-pixel divider lines between the cells of a full-height grid after the children have been
 * drawn. For each visible child it works out the row and column from the adapter position. It
 * draws a line to the child's right unless the child is in the last column, and a line below it
 * unless it is in the last row. Subclasses override getLineMargin to shorten the lines.
 */
package com.cp99.tz01.lottery.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.cp99.tz01.lottery.R;

/**
 * 全高网格，格子之间画分隔线（最后一列右边和最后一行下边不画）。
 */
public class NestingLineGridView extends NestingGridView {

    private final Paint linePaint = new Paint();

    public NestingLineGridView(Context context) {
        super(context);
        init(context);
    }

    public NestingLineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NestingLineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(ContextCompat.getColor(context, R.color.widget_grid_line));
    }

    /**
     * Gap between a line's ends and the cell corners; none here.
     */
    protected int getLineMargin() {
        return 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int columns = getNumColumns();
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (columns <= 0 || count == 0) {
            return;
        }
        // Rounded up: 7 items in 3 columns give (7 + 2) / 3 = 3 rows, so items 6 and later get no
        // bottom line.
        int rows = (count + columns - 1) / columns;
        int margin = getLineMargin();
        // Each line sits in the middle of the spacing gap between two cells.
        float halfHSpacing = getHorizontalSpacing() / 2f;
        float halfVSpacing = getVerticalSpacing() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child index i shows adapter position first-visible + i, which gives its row and
            // column.
            int position = getFirstVisiblePosition() + i;
            int column = position % columns;
            int row = position / columns;
            if (column < columns - 1) {
                float x = child.getRight() + halfHSpacing;
                canvas.drawLine(x, child.getTop() + margin, x, child.getBottom() - margin, linePaint);
            }
            if (row < rows - 1) {
                float y = child.getBottom() + halfVSpacing;
                canvas.drawLine(child.getLeft() + margin, y, child.getRight() - margin, y, linePaint);
            }
        }
    }
}
