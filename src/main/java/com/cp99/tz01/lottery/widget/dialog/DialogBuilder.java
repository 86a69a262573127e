/*
 * Puts a chained interface over the DialogPlus builder. Most setters pass straight to it, but
 * setItemHeight is only stored until create(). create() builds the dialog and, for a grid holder,
 * applies the stored minimum cell height. show, dismiss and isShowing act on the built dialog and
 * do nothing before create() has run. Item clicks and dismissal are passed on with this wrapper in
 * place of the DialogPlus instance, so callers deal only with this type.
 */
package com.cp99.tz01.lottery.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;

/**
 * 下拉选择对话框（彩种选择等），建立在 DialogPlus 上：先链式设置，create() 建好，再 show()。
 * It drops down from the top of the screen unless setGravity says otherwise.
 */
public class DialogBuilder {

    private final Context context;
    private final DialogPlusBuilder builder;
    /**
     * Kept so create() can reach the inflated view; the cell height is only applied when this is a
     * GridHolder.
     */
    private Holder holder;
    private DialogPlus dialog;
    /**
     * Stays 0 until setItemHeight is called; 0 or below leaves cell heights alone.
     */
    private int itemHeightDp;

    private DialogBuilder(Context context) {
        this.context = context;
        builder = DialogPlus.newDialog(context);
        // The default placement; a later setGravity call replaces it.
        builder.setGravity(Gravity.TOP);
    }

    public static DialogBuilder newDialog(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder setContentHolder(Holder holder) {
        this.holder = holder;
        builder.setContentHolder(holder);
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        builder.setGravity(gravity);
        return this;
    }

    public DialogBuilder setAdapter(BaseAdapter adapter) {
        builder.setAdapter(adapter);
        return this;
    }

    public DialogBuilder setOnItemClickListener(final DialogItemClickListener listener) {
        builder.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(DialogPlus dialogPlus, Object item, View view, int position) {
                // A null listener is accepted, and clicks are then simply not reported.
                if (listener != null) {
                    listener.onItemClick(DialogBuilder.this, item, view, position);
                }
            }
        });
        return this;
    }

    public DialogBuilder setOnDismissListener(final DialogDismissListener listener) {
        builder.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialogPlus) {
                if (listener != null) {
                    listener.onDismiss(DialogBuilder.this);
                }
            }
        });
        return this;
    }

    public DialogBuilder setExpanded(boolean expanded) {
        builder.setExpanded(expanded);
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public DialogBuilder setPadding(int left, int top, int right, int bottom) {
        builder.setPadding(left, top, right, bottom);
        return this;
    }

    public DialogBuilder setMargin(int left, int top, int right, int bottom) {
        builder.setMargin(left, top, right, bottom);
        return this;
    }

    /**
     * true: the content spans the screen's width; false: it wraps its content.
     */
    public DialogBuilder setFullWidth(boolean fullWidth) {
        builder.setContentWidth(fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /**
     * Minimum height of each grid cell, in dp.
     */
    public DialogBuilder setItemHeight(int heightDp) {
        itemHeightDp = heightDp;
        return this;
    }

    public DialogBuilder create() {
        dialog = builder.create();
        if (itemHeightDp > 0 && holder instanceof GridHolder && ((GridHolder) holder).getInflatedView() instanceof ViewGroup) {
            // Converted from dp: 48 dp at density 3 gives 144 px.
            final int minHeight = Math.round(itemHeightDp * context.getResources().getDisplayMetrics().density);
            ((ViewGroup) ((GridHolder) holder).getInflatedView()).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    // Each cell added after this point, as the adapter fills the grid, gets the
                    // minimum height; cells already present when the listener is set are left as
                    // they are.
                    child.setMinimumHeight(minHeight);
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
        }
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        // False before create() has stored a dialog.
        return dialog != null && dialog.isShowing();
    }
}
