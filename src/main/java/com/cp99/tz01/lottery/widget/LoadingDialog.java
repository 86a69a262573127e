/*
 * A dialog with no title and a transparent window background that shows a spinner layout with one
 * line of message text; each showLoading call sets the text and the cancel rules and then shows
 * it.
 */
package com.cp99.tz01.lottery.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;

/**
 * 加载中对话框：转圈和一行提示文字。
 */
public class LoadingDialog extends Dialog {

    private TextView messageText;

    public LoadingDialog(Context context) {
        super(context);
        // Must run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null);
        messageText = (TextView) view.findViewById(R.id.text_loading_dialog_message);
        setContentView(view);
        if (getWindow() != null) {
            // A colour of 0 is fully transparent, so only the inflated layout is drawn, not the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * Shows the dialog with the given message; cancelable governs both back press and touch
     * outside.
     */
    public void showLoading(int msgRes, boolean cancelable) {
        messageText.setText(msgRes);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        show();
    }
}
