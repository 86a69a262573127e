/*
 * An RxJava observer for ApiResponse streams that shows a loading dialog while a request runs and
 * maps response codes to callbacks. onSubscribe shows the dialog, keeps the Disposable and calls
 * onHandleSubscribe. onNext dismisses the dialog, then passes data to onHandleSuccess on code 0,
 * forces a new login on the session codes, or disposes and reports an error. The constructors
 * differ only in the cancel, manual-dismiss and show-loading flags they set before init builds the
 * dialog.
 */
package com.cp99.tz01.lottery.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.ApiResponse;
import com.cp99.tz01.lottery.ui.activity.login.LoginTokenActivity;
import com.cp99.tz01.lottery.util.Logger;
import com.cp99.tz01.lottery.util.UserSession;
import com.cp99.tz01.lottery.widget.CommonDialog;
import com.cp99.tz01.lottery.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<ApiResponse<T>> {

    private Context mContext;

    /**
     * 加载动画
     */
    private LoadingDialog mDialog;

    /**
     * 是否显示加载动画
     */
    private boolean isShowLoading;

    /**
     * 点击屏幕或物理返回键是否可以取消
     */
    private boolean isCancelable;

    /**
     * 是否手动调用dismiss方法
     */
    private boolean isDismissCalled;

    /**
     * 关闭事件订阅
     */
    private Disposable mDisposable;

    public BaseObserver(Context context) {
        mContext = context;
        isDismissCalled = false;
        isShowLoading = true;
        isCancelable = true;
        init();
    }

    public BaseObserver(boolean isCancelable, Context context) {
        mContext = context;
        isDismissCalled = false;
        isShowLoading = true;
        this.isCancelable = isCancelable;
        init();
    }

    public BaseObserver(Context context, boolean isDismissCalled) {
        mContext = context;
        this.isDismissCalled = isDismissCalled;
        isShowLoading = true;
        isCancelable = true;
        init();
    }

    public BaseObserver(Context context, boolean isDismissCalled, boolean isShowLoading) {
        mContext = context;
        this.isDismissCalled = isDismissCalled;
        this.isShowLoading = isShowLoading;
        isCancelable = true;
        init();
    }

    /**
     * Cancelling the dialog, which is allowed only when isCancelable is set, disposes the
     * subscription so the request is dropped.
     */
    private void init() {
        mDialog = new LoadingDialog(mContext);
        mDialog.setCanceledOnTouchOutside(isCancelable);
        mDialog.setCancelable(isCancelable);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (!mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
            }
        });
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (isShowLoading) {
            mDialog.show();
        }
        // Kept so that onNext and the dialog's cancel listener can dispose the subscription.
        mDisposable = d;
        onHandleSubscribe(d);
    }

    @Override
    public void onNext(ApiResponse<T> response) {
        // When isDismissCalled is true, the dialog stays up here and in onComplete, and the
        // subclass closes it through dismissDialog.
        if (!isDismissCalled) {
            dismissDialog();
        }
        if (response != null) {
            // Codes 110 and 302 both clear the stored user info and dispose before showing a
            // non-cancelable dialog whose confirm button opens the login screen; they differ only
            // in the message.
            if (110 == response.getCode()) {
                UserSession.clearUserInfo(mContext);
                if (!mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                showTokenInvalidDialog(R.string.token_invalid);
            } else if (302 == response.getCode()) {
                UserSession.clearUserInfo(mContext);
                if (!mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                showTokenInvalidDialog(R.string.token_login_on_others);
            } else if (response.getCode() == 0) {
                onHandleSuccess(response.getData());
            } else if (228 == response.getCode()) {
                if (!mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                // The code is put in front of the message, so code 228 with message "x" arrives as
                // "228x"; other nonzero codes pass getMsg unchanged.
                onHandleError(response.getCode() + response.getMsg());
            } else {
                if (!mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                onHandleError(response.getMsg());
            }
        } else {
            // A null response is reported as an error with an empty message.
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            onHandleError("");
        }
    }

    /**
     * 提示Token异常的对话框
     *
     * @param resId resId
     */
    private void showTokenInvalidDialog(int resId) {
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setMessage(resId);
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchLogin();
            }
        });
        dialog.show();
    }

    /**
     * 提示Token异常的对话框
     *
     * @param message message
     */
    private void showTokenInvalidDialog(String message) {
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchLogin();
            }
        });
        dialog.show();
    }

    /**
     * 跳转到登录页面
     */
    private void launchLogin() {
        Intent intent = new Intent();
        // CLEAR_TASK together with NEW_TASK removes the current task's activities, so back cannot
        // return to screens from the cleared session; NEW_TASK also lets the start work from a
        // non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(mContext, LoginTokenActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Unlike onNext and onComplete, an error dismisses the dialog even when isDismissCalled is
     * set, and it reports an empty message.
     */
    @Override
    public void onError(Throwable e) {
        Logger.info(e.getMessage());
        dismissDialog();
        onHandleError("");
    }

    @Override
    public void onComplete() {
        if (!isDismissCalled) {
            dismissDialog();
        }
        onHandleComplete();
    }

    /**
     * Dismisses only a dialog that is showing, so repeated calls have no effect.
     */
    protected void dismissDialog() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public abstract void onHandleSubscribe(Disposable d);

    public abstract void onHandleSuccess(T data);

    public abstract void onHandleError(String msg);

    public abstract void onHandleComplete();
}
