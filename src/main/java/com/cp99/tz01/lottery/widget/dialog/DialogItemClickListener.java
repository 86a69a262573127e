/*
 * Callback for a tapped dialog item, given the wrapper, item, view and position.
 */
package com.cp99.tz01.lottery.widget.dialog;

import android.view.View;

/**
 * 对话框列表项点击。
 */
public interface DialogItemClickListener {
    void onItemClick(DialogBuilder dialog, Object item, View view, int position);
}
