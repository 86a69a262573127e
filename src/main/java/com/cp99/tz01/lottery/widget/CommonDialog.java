package com.cp99.tz01.lottery.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;

/**
 * 通用对话框：标题、消息或自定义内容，以及确定/取消按钮。
 * Wraps an AlertDialog whose views are built on the first show(); settings made before that are
 * stored and applied then, settings made afterwards apply to the live dialog at once.
 */
public class CommonDialog {
    /**
     * One flag is shared by all instances: show() sets it, and any dismissal (dismiss(), back
     * press, touch outside) clears it.
     */
    public static boolean isShowing;

    private Context context;
    private AlertDialog dialog;
    private boolean created = false;

    private int titleResId;
    private CharSequence titleText;
    private int messageResId;
    private CharSequence messageText;
    private View contentView;
    private int positiveTextResId = -1;
    private int negativeTextResId = -1;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private boolean cancelable = false;
    private DialogInterface.OnDismissListener onDismissListener;

    private TextView titleView;
    private TextView messageView;
    private FrameLayout contentLayout;
    private View dividerView;
    private View buttonLayout;
    private Button positiveButton;
    private Button negativeButton;

    public CommonDialog(Context context) {
        this.context = context;
    }

    /**
     * The first call builds and shows the dialog; later calls show the same dialog again.
     */
    public void show() {
        if (!created) {
            build();
            created = true;
        } else {
            dialog.show();
        }
        isShowing = true;
    }

    public void dismiss() {
        isShowing = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public CommonDialog setTitleRes(int resId) {
        titleResId = resId;
        titleText = null;
        applyTitle();
        return this;
    }

    public CommonDialog setTitleText(String text) {
        titleText = text;
        titleResId = 0;
        applyTitle();
        return this;
    }

    public CommonDialog setMessage(int resId) {
        messageResId = resId;
        messageText = null;
        applyMessage();
        return this;
    }

    public CommonDialog setMessage(String message) {
        messageText = message;
        messageResId = 0;
        applyMessage();
        return this;
    }

    /**
     * The view takes the place of the message.
     */
    public CommonDialog setContentView(View view) {
        contentView = view;
        applyContent();
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public CommonDialog setPositiveButton(int strResId, View.OnClickListener onClickListener) {
        positiveTextResId = strResId;
        positiveListener = onClickListener;
        applyButtons();
        return this;
    }

    public CommonDialog setNegativeButton(int strResId, View.OnClickListener onClickListener) {
        negativeTextResId = strResId;
        negativeListener = onClickListener;
        applyButtons();
        return this;
    }

    /**
     * Governs both back press and touch outside.
     */
    public CommonDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        return this;
    }

    /**
     * May be called before or after show(); it is called on every dismissal.
     */
    public CommonDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    private void build() {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isShowing = false;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialogInterface);
                }
            }
        });
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // AlertDialog installs its own layout on the first show, so the content is set after it.
        dialog.show();
        Window window = dialog.getWindow();
        // Lets the soft keyboard open for text fields in a custom content view.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawable(new ColorDrawable(0));
        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_dialog, null);
        window.setContentView(view);

        titleView = (TextView) view.findViewById(R.id.text_common_dialog_title);
        messageView = (TextView) view.findViewById(R.id.text_common_dialog_message);
        contentLayout = (FrameLayout) view.findViewById(R.id.layout_common_dialog_content);
        dividerView = view.findViewById(R.id.view_common_dialog_divider);
        buttonLayout = view.findViewById(R.id.layout_common_dialog_buttons);
        positiveButton = (Button) view.findViewById(R.id.btn_common_dialog_positive);
        negativeButton = (Button) view.findViewById(R.id.btn_common_dialog_negative);

        applyTitle();
        applyMessage();
        applyContent();
        applyButtons();
    }

    private void applyTitle() {
        if (titleView == null) {
            return;
        }
        if (titleResId != 0) {
            titleView.setText(titleResId);
            titleView.setVisibility(View.VISIBLE);
        } else if (titleText != null) {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    private void applyMessage() {
        if (messageView == null) {
            return;
        }
        if (messageResId != 0) {
            messageView.setText(messageResId);
        } else if (messageText != null) {
            messageView.setText(messageText);
        }
        messageView.setVisibility(contentView == null && (messageResId != 0 || messageText != null) ? View.VISIBLE : View.GONE);
    }

    private void applyContent() {
        if (contentLayout == null) {
            return;
        }
        for (int i = contentLayout.getChildCount() - 1; i >= 0; i--) {
            if (contentLayout.getChildAt(i) != messageView) {
                contentLayout.removeViewAt(i);
            }
        }
        if (contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            contentLayout.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        applyMessage();
    }

    private void applyButtons() {
        if (buttonLayout == null) {
            return;
        }
        boolean hasPositive = positiveTextResId != -1;
        boolean hasNegative = negativeTextResId != -1;
        if (hasPositive) {
            positiveButton.setText(positiveTextResId);
            positiveButton.setOnClickListener(positiveListener);
        }
        if (hasNegative) {
            negativeButton.setText(negativeTextResId);
            negativeButton.setOnClickListener(negativeListener);
        }
        positiveButton.setVisibility(hasPositive ? View.VISIBLE : View.GONE);
        negativeButton.setVisibility(hasNegative ? View.VISIBLE : View.GONE);
        buttonLayout.setVisibility(hasPositive || hasNegative ? View.VISIBLE : View.GONE);
        dividerView.setVisibility(hasPositive || hasNegative ? View.VISIBLE : View.GONE);
    }
}
