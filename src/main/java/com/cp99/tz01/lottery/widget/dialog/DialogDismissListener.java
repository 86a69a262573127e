/*
 * Callback for a closed dialog, given the wrapper itself.
 */
package com.cp99.tz01.lottery.widget.dialog;

/**
 * 对话框关闭。
 */
public interface DialogDismissListener {
    void onDismiss(DialogBuilder dialog);
}
