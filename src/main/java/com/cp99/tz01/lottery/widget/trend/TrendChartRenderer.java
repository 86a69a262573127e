/*
 * Lays out and paints a scrollable trend table in four clipped passes. setTrendData stores the
 * header, body rows and statistic rows, with null lists replaced by empty ones. measure() then
 * sizes each fixed and trend column to its widest text plus padding and totals the content size,
 * which LottoTrendView reads to bound its scrolling. draw() paints the trend cells scrolled both
 * ways, the fixed columns scrolled only vertically, the trend header scrolled only horizontally,
 * and the top-left corner unscrolled. Each pass is clipped to its own region so they never
 * overlap, and hit cells become red balls with an optional line through each row's first hit.
 */
package com.cp99.tz01.lottery.widget.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.cp99.tz01.lottery.entity.betting.TrendBodyRow;
import com.cp99.tz01.lottery.entity.betting.TrendCalculateItem;
import com.cp99.tz01.lottery.entity.betting.TrendCell;
import com.cp99.tz01.lottery.entity.betting.TrendConfig;
import com.cp99.tz01.lottery.entity.betting.TrendHead;

import java.util.ArrayList;
import java.util.List;

/**
 * 走势图排版与绘制：表头（head.normal 为固定列，head.content 为走势列），每期一行（中奖号码画成红球，
 * 其余格为遗漏值），底部为统计行（名称在首列，数值对齐到最后几列）。LottoTrendView 负责滚动。
 */
public class TrendChartRenderer {

    private static final int COLOR_HEADER = Color.parseColor("#EEEEEE");
    private static final int COLOR_ROW_ALT = Color.parseColor("#F7F7F7");
    private static final int COLOR_CALCULATE = Color.parseColor("#FFF4E5");
    private static final int COLOR_GRID = Color.parseColor("#E5E5E5");
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_MISS = Color.parseColor("#999999");
    private static final int COLOR_BALL = Color.parseColor("#E12B2B");

    private final LottoTrendView view;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Screen density used by dp(), so every size below is in px.
     */
    private final float density;
    private final int rowHeight;
    private final int headerHeight;
    private final int cellPadding;
    private final float ballRadius;

    private TrendConfig config;
    private List<String> headNormal = new ArrayList<>();
    private List<String> headContent = new ArrayList<>();
    private List<TrendBodyRow> bodyRows = new ArrayList<>();
    private List<TrendCalculateItem> calculateItems = new ArrayList<>();
    /**
     * Widths in px of the fixed columns (headNormal) and the trend columns (headContent);
     * measure() rebuilds both to the header list sizes.
     */
    private int[] fixedWidths = new int[0];
    private int[] columnWidths = new int[0];
    /**
     * Sum of fixedWidths: the x where the trend columns begin and the width of the pinned block.
     */
    private int fixedWidth;
    private int contentWidth;
    private int contentHeight;

    public TrendChartRenderer(Context context, LottoTrendView view) {
        this.view = view;
        density = context.getResources().getDisplayMetrics().density;
        rowHeight = dp(30);
        headerHeight = dp(34);
        cellPadding = dp(6);
        // The ball diameter, 2*ballRadius, is also the minimum trend column width in measure().
        ballRadius = dp(10);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        // linePaint is shared by the hit line and the grid lines; gridPaint() switches its colour,
        // so drawCells sets the ball colour back before drawing the hit line.
        linePaint.setColor(COLOR_BALL);
        linePaint.setStrokeWidth(dp(1));
    }

    private int dp(float value) {
        return Math.round(value * density);
    }

    public void setTrendData(Context context, TrendConfig config, TrendHead head, List<TrendBodyRow> body,
                             List<TrendCalculateItem> calculate) {
        this.config = config;
        headNormal = head == null || head.getNormal() == null ? new ArrayList<String>() : head.getNormal();
        headContent = head == null || head.getContent() == null ? new ArrayList<String>() : head.getContent();
        bodyRows = body == null ? new ArrayList<TrendBodyRow>() : body;
        calculateItems = calculate == null ? new ArrayList<TrendCalculateItem>() : calculate;
        // Widths are measured before the layout request, since LottoTrendView's onMeasure and
        // scroll bounds read the content size.
        measure();
        view.requestLayout();
        view.invalidate();
    }

    private int textWidth(String text) {
        return text == null ? 0 : Math.round(textPaint.measureText(text));
    }

    private void measure() {
        fixedWidths = new int[headNormal.size()];
        for (int i = 0; i < fixedWidths.length; i++) {
            int width = textWidth(headNormal.get(i));
            for (TrendBodyRow row : bodyRows) {
                // Rows with fewer normal values than header columns add nothing for the missing
                // ones.
                width = Math.max(width, textWidth(normalAt(row, i)));
            }
            // Statistic names are drawn only in the first fixed column, so only that column widens
            // for them.
            if (i == 0) {
                for (TrendCalculateItem item : calculateItems) {
                    width = Math.max(width, textWidth(item.getName()));
                }
            }
            // At density 2.0 cellPadding is 12 px, so a widest text of 40 px gives a 64 px column.
            fixedWidths[i] = width + 2 * cellPadding;
        }
        columnWidths = new int[headContent.size()];
        for (int j = 0; j < columnWidths.length; j++) {
            // Every trend column is at least one ball wide, so hit numbers fit inside their
            // circle.
            int width = Math.max(textWidth(headContent.get(j)), Math.round(2 * ballRadius));
            for (TrendBodyRow row : bodyRows) {
                TrendCell cell = cellAt(row, j);
                width = Math.max(width, textWidth(cell == null ? null : cell.getValue()));
            }
            for (TrendCalculateItem item : calculateItems) {
                width = Math.max(width, textWidth(calculateAt(item, j)));
            }
            columnWidths[j] = width + 2 * cellPadding;
        }
        fixedWidth = sum(fixedWidths);
        contentWidth = fixedWidth + sum(columnWidths);
        // At density 2.0, 30 body rows and 2 statistic rows give 68 + 32*60 = 1988 px.
        contentHeight = headerHeight + (bodyRows.size() + calculateItems.size()) * rowHeight;
    }

    private static int sum(int[] values) {
        int total = 0;
        for (int value : values) {
            total += value;
        }
        return total;
    }

    private static String normalAt(TrendBodyRow row, int index) {
        return row.getNormal() != null && index < row.getNormal().size() ? row.getNormal().get(index) : null;
    }

    private static TrendCell cellAt(TrendBodyRow row, int index) {
        return row.getContent() != null && index < row.getContent().size() ? row.getContent().get(index) : null;
    }

    /**
     * 统计值属于走势列的最后几列（固定列并入的内容列没有统计值）。
     */
    private String calculateAt(TrendCalculateItem item, int column) {
        if (item.getContent() == null) {
            return null;
        }
        // Values align to the right end: with 10 trend columns and 7 values, index = column - 3,
        // so column 3 gets value 0, column 9 gets value 6, and columns 0 to 2 get null.
        int index = column - (columnWidths.length - item.getContent().size());
        return index >= 0 && index < item.getContent().size() ? item.getContent().get(index) : null;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    /**
     * Draws the chart scrolled by (offsetX, offsetY) into a view of the given size.
     */
    public void draw(Canvas canvas, int offsetX, int offsetY, int width, int height) {
        canvas.drawColor(Color.WHITE);

        // 走势格（随两个方向滚动）
        canvas.save();
        // Clipped to the right of the fixed block and below the header, so scrolled cells never
        // paint over those areas; drawing stays in content coordinates that start at fixedWidth.
        canvas.clipRect(fixedWidth, headerHeight, width, height);
        canvas.translate(-offsetX, -offsetY);
        drawRowBackgrounds(canvas, fixedWidth, contentWidth);
        drawCells(canvas);
        canvas.restore();

        // 固定列（只随上下滚动）
        canvas.save();
        canvas.clipRect(0, headerHeight, fixedWidth, height);
        canvas.translate(0, -offsetY);
        drawRowBackgrounds(canvas, 0, fixedWidth);
        drawFixedColumns(canvas);
        canvas.restore();

        // 表头（只随左右滚动）
        canvas.save();
        canvas.clipRect(fixedWidth, 0, width, headerHeight);
        canvas.translate(-offsetX, 0);
        fillPaint.setColor(COLOR_HEADER);
        canvas.drawRect(fixedWidth, 0, contentWidth, headerHeight, fillPaint);
        int x = fixedWidth;
        for (int j = 0; j < columnWidths.length; j++) {
            drawText(canvas, headContent.get(j), x + columnWidths[j] / 2f, headerHeight / 2f, COLOR_TEXT);
            x += columnWidths[j];
            canvas.drawLine(x, 0, x, headerHeight, gridPaint());
        }
        canvas.restore();

        // 左上角
        fillPaint.setColor(COLOR_HEADER);
        // The corner is drawn last, without clipping or translation, so it stays on top at the
        // origin.
        canvas.drawRect(0, 0, fixedWidth, headerHeight, fillPaint);
        x = 0;
        for (int i = 0; i < fixedWidths.length; i++) {
            drawText(canvas, headNormal.get(i), x + fixedWidths[i] / 2f, headerHeight / 2f, COLOR_TEXT);
            x += fixedWidths[i];
            canvas.drawLine(x, 0, x, headerHeight, gridPaint());
        }
        // The header's bottom line stops at the view edge or the content edge, whichever is
        // nearer.
        canvas.drawLine(0, headerHeight, Math.min(width, contentWidth), headerHeight, gridPaint());
    }

    private Paint gridPaint() {
        linePaint.setColor(COLOR_GRID);
        return linePaint;
    }

    private void drawRowBackgrounds(Canvas canvas, int left, int right) {
        int rows = bodyRows.size() + calculateItems.size();
        for (int r = 0; r < rows; r++) {
            int top = headerHeight + r * rowHeight;
            // Rows past the body are statistic rows and are all tinted; body rows alternate, with
            // odd ones tinted.
            if (r >= bodyRows.size()) {
                fillPaint.setColor(COLOR_CALCULATE);
                canvas.drawRect(left, top, right, top + rowHeight, fillPaint);
            } else if (r % 2 == 1) {
                fillPaint.setColor(COLOR_ROW_ALT);
                canvas.drawRect(left, top, right, top + rowHeight, fillPaint);
            }
            canvas.drawLine(left, top + rowHeight, right, top + rowHeight, gridPaint());
        }
        int x = left;
        // The fixed block is drawn with left 0 and the trend block with left fixedWidth, and this
        // choice picks which width array places the vertical lines.
        int[] widths = left == 0 ? fixedWidths : columnWidths;
        for (int width : widths) {
            x += width;
            canvas.drawLine(x, headerHeight, x, contentHeight, gridPaint());
        }
    }

    private void drawFixedColumns(Canvas canvas) {
        for (int r = 0; r < bodyRows.size(); r++) {
            float centerY = headerHeight + r * rowHeight + rowHeight / 2f;
            int x = 0;
            for (int i = 0; i < fixedWidths.length; i++) {
                drawText(canvas, normalAt(bodyRows.get(r), i), x + fixedWidths[i] / 2f, centerY, COLOR_TEXT);
                x += fixedWidths[i];
            }
        }
        if (fixedWidths.length > 0) {
            for (int c = 0; c < calculateItems.size(); c++) {
                float centerY = headerHeight + (bodyRows.size() + c) * rowHeight + rowHeight / 2f;
                drawText(canvas, calculateItems.get(c).getName(), fixedWidths[0] / 2f, centerY, COLOR_TEXT);
            }
        }
    }

    private void drawCells(Canvas canvas) {
        float[] centerX = new float[columnWidths.length];
        int x = fixedWidth;
        for (int j = 0; j < columnWidths.length; j++) {
            centerX[j] = x + columnWidths[j] / 2f;
            x += columnWidths[j];
        }

        // 折线：连接相邻两期的第一个中奖号码
        if (config != null && config.isShowLine()) {
            // gridPaint() leaves linePaint grey, so the ball colour is restored here.
            linePaint.setColor(COLOR_BALL);
            // -1 marks that no earlier row had a hit; rows without a hit are skipped, so the line
            // runs straight from the last hit row to the next one.
            float lastX = -1;
            float lastY = -1;
            for (int r = 0; r < bodyRows.size(); r++) {
                int hit = firstHit(bodyRows.get(r));
                if (hit < 0) {
                    continue;
                }
                float cy = headerHeight + r * rowHeight + rowHeight / 2f;
                if (lastX >= 0) {
                    canvas.drawLine(lastX, lastY, centerX[hit], cy, linePaint);
                }
                lastX = centerX[hit];
                lastY = cy;
            }
        }

        // Balls are drawn after the line, so they cover its ends at each centre.
        for (int r = 0; r < bodyRows.size(); r++) {
            float centerY = headerHeight + r * rowHeight + rowHeight / 2f;
            for (int j = 0; j < columnWidths.length; j++) {
                TrendCell cell = cellAt(bodyRows.get(r), j);
                if (cell == null) {
                    continue;
                }
                if (cell.isHit()) {
                    fillPaint.setColor(COLOR_BALL);
                    canvas.drawCircle(centerX[j], centerY, ballRadius, fillPaint);
                    drawText(canvas, cell.getValue(), centerX[j], centerY, Color.WHITE);
                } else {
                    drawText(canvas, cell.getValue(), centerX[j], centerY, COLOR_MISS);
                }
            }
        }
        for (int c = 0; c < calculateItems.size(); c++) {
            float centerY = headerHeight + (bodyRows.size() + c) * rowHeight + rowHeight / 2f;
            for (int j = 0; j < columnWidths.length; j++) {
                drawText(canvas, calculateAt(calculateItems.get(c), j), centerX[j], centerY, COLOR_TEXT);
            }
        }
    }

    /**
     * Returns the leftmost hit column, or -1 if the row has none.
     */
    private int firstHit(TrendBodyRow row) {
        for (int j = 0; j < columnWidths.length; j++) {
            TrendCell cell = cellAt(row, j);
            if (cell != null && cell.isHit()) {
                return j;
            }
        }
        return -1;
    }

    private void drawText(Canvas canvas, String text, float centerX, float centerY, int color) {
        // Null text draws nothing, which is how missing cells and statistic values are left blank.
        if (text == null) {
            return;
        }
        textPaint.setColor(color);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Moves the baseline so the glyphs centre on centerY: with ascent -28 and descent 7 the
        // baseline sits 10.5 px below the centre.
        canvas.drawText(text, centerX, centerY - (metrics.ascent + metrics.descent) / 2f, textPaint);
    }
}
