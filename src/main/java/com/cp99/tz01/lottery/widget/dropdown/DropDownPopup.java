/*
 * Builds and shows a PopupWindow below an anchor view, with an optional triangle pointer above a
 * list of DropDownItem rows. The setters only store options. Each show() call builds a new view
 * tree, adapter and PopupWindow from them, so options changed later apply on the next show.
 * Tapping a row records it as checked when checkable is on, closes the popup, and then calls the
 * listener with that row's item. Rows are built in code, and in wrap-content mode they are also
 * measured before showing to size the popup.
 */
package com.cp99.tz01.lottery.widget.dropdown;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉菜单：在锚点视图下方弹出一列选项，点选一项后关闭并回调。
 */
public class DropDownPopup {

    private final Context context;
    /**
     * Screen density, read once and used by dp() for every pixel size.
     */
    private final float density;
    /**
     * Never null, since setItems replaces null with an empty list.
     */
    private List<DropDownItem> items = new ArrayList<>();
    private OnItemSelectListener onItemSelectListener;
    private int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int backgroundResId = R.drawable.widget_bg_drop_down_popup;
    /**
     * Takes priority over backgroundResId when set; the two background setters each clear the
     * other.
     */
    private Integer backgroundColor;
    private int textColor;
    private int indicatorColor;
    private boolean showIndicator = false;
    private boolean showIcon = false;
    private boolean checkable = false;
    private boolean dimBackground = false;
    /**
     * -1 means no row is checked; the value is kept between show() calls, so the last chosen row
     * is highlighted again next time.
     */
    private int checkedPosition = -1;
    /**
     * Replaced on every show(); the row click dismisses whichever popup is current.
     */
    private PopupWindow popupWindow;

    public DropDownPopup(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        this.textColor = ContextCompat.getColor(context, R.color.widget_popup_text);
    }

    public void setItems(List<DropDownItem> items) {
        this.items = items != null ? items : new ArrayList<DropDownItem>();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    /**
     * A width in pixels, or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT. With WRAP_CONTENT
     * the list is at least as wide as the anchor.
     */
    public void setPopupWidth(int width) {
        this.popupWidth = width;
    }

    public void setBackgroundResource(int resId) {
        this.backgroundResId = resId;
        this.backgroundColor = null;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        this.backgroundResId = 0;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * Shows a small triangle in this colour between the anchor and the list.
     */
    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        this.showIndicator = true;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    /**
     * When true, the chosen row stays highlighted while the popup is open.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * When true, the screen behind the popup is dimmed.
     */
    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    public void show(final View anchor) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        IndicatorView indicator = null;
        if (showIndicator) {
            indicator = new IndicatorView(context, indicatorColor);
            // The pointer strip is 6 dp tall and sits above the list in the vertical root.
            root.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(6)));
        }

        final ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.widget_divider)));
        listView.setDividerHeight(1);
        // A transparent selector gives rows no pressed highlight; the checked colour comes from
        // the adapter instead.
        listView.setSelector(new ColorDrawable(0));
        // Colour first, then the drawable; when the colour is unset and the resource id is 0, the
        // list gets no background.
        if (backgroundColor != null) {
            listView.setBackgroundColor(backgroundColor);
        } else if (backgroundResId != 0) {
            listView.setBackgroundResource(backgroundResId);
        }
        final ItemAdapter adapter = new ItemAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (checkable) {
                    // Stored before dismissing, so the next show() highlights this row too.
                    checkedPosition = position;
                    adapter.notifyDataSetChanged();
                }
                popupWindow.dismiss();
                if (onItemSelectListener != null) {
                    // The listener gets the DropDownItem at the tapped position along with the
                    // ListView's own arguments; id is that item's id from getItemId.
                    onItemSelectListener.onItemSelected(parent, view, position, id, items.get(position));
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int width = popupWidth;
        // For WRAP_CONTENT every row is built and measured with no size limit to find the widest,
        // and the popup is never narrower than the anchor: rows of 120 and 180 px under a 150 px
        // anchor give 180 px.
        if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int widest = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, listView);
                row.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                widest = Math.max(widest, row.getMeasuredWidth());
            }
            width = Math.max(widest, anchor.getWidth());
        }
        if (indicator != null) {
            int anchorCenter = anchor.getWidth() / 2;
            // The tip aims at the anchor's centre but stays at least 8 dp from the popup's right
            // edge: a 100 px popup under a 200 px anchor at density 2 gives min(100, 84) = 84.
            // MATCH_PARENT is negative, so that width skips the clamp.
            indicator.setTipX(width > 0 ? Math.min(anchorCenter, width - dp(8)) : anchorCenter);
        }

        // Focusable, so it takes focus while open; with a background drawable set and outside
        // touches allowed, a tap outside the popup closes it.
        popupWindow = new PopupWindow(root, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);

        if (dimBackground) {
            // Only after showing does root belong to a window; its root view is the popup's
            // container, whose window parameters get FLAG_DIM_BEHIND at 0.4 and are applied again
            // with updateViewLayout. If those parameters are not WindowManager parameters, nothing
            // is dimmed.
            View container = root.getRootView();
            if (container.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                params.dimAmount = 0.4f;
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                windowManager.updateViewLayout(container, params);
            }
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, which rounds to 17.
        return Math.round(value * density);
    }

    public interface OnItemSelectListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id, DropDownItem item);
    }

    /**
     * Reads the current items, checkable and checkedPosition on every call, so
     * notifyDataSetChanged shows a newly checked row.
     */
    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are the caller-defined DropDownItem ids, which reach the listener as id.
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DropDownItem item = items.get(position);
            // Each row is built in code with 16 dp side padding and 12 dp top and bottom; show()
            // also calls this to measure widths.
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            if (checkable && position == checkedPosition) {
                row.setBackgroundColor(ContextCompat.getColor(context, R.color.widget_popup_checked));
            }
            // The icon appears only when showIcon is on and iconRes is not 0, as a 20 dp square
            // with 10 dp before the text.
            if (showIcon && item.iconRes != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(item.iconRes);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(20), dp(20));
                iconParams.rightMargin = dp(10);
                row.addView(icon, iconParams);
            }
            TextView text = new TextView(context);
            text.setText(item.text);
            text.setTextColor(textColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setSingleLine(true);
            row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return row;
        }
    }

    /**
     * Small upward triangle whose tip points at the anchor's centre.
     */
    private static class IndicatorView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private int tipX;

        IndicatorView(Context context, int color) {
            super(context);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            setBackgroundColor(Color.TRANSPARENT);
        }

        void setTipX(int tipX) {
            this.tipX = tipX;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The triangle is as tall as the view, h, and its base is 2h wide: with h = 12 px and
            // tipX = 100 the corners are (100, 0), (112, 12) and (88, 12).
            int h = getHeight();
            path.reset();
            path.moveTo(tipX, 0);
            path.lineTo(tipX + h, h);
            path.lineTo(tipX - h, h);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
