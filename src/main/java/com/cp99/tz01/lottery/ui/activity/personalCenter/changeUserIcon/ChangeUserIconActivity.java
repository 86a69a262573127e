/*
 * Lets the user pick an avatar from a server list and save it. onCreate sets a three-column grid,
 * registers the activity as the adapter's select listener and starts loadIcons; onSelected only
 * records the URL, and the save button sends it through updateUserImg. Both requests run on the io
 * scheduler, deliver on the main thread and add their Disposable to one CompositeDisposable that
 * onDestroy clears. After a successful save the URL is stored in AppSettings.ImgUrlPrefs, a toast
 * is shown and the screen finishes; errors go through showError.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.changeUserIcon;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.ChangeUserIconAdapter;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.LotteryBase;
import com.cp99.tz01.lottery.entity.homepage.HeadImage;
import com.cp99.tz01.lottery.entity.request.ImageUrlRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 更换头像：列出可选头像，选中一个后保存；成功后本地记下新地址，个人中心回来时重新加载。
 */
public class ChangeUserIconActivity extends BaseActivity implements ChangeUserIconAdapter.OnIconSelectListener {

    @BindView(R.id.recycler_change_user_icon)
    RecyclerView mRecyclerView;

    private ChangeUserIconAdapter adapter;
    /**
     * Holds both requests so onDestroy can cancel whichever is still running.
     */
    private CompositeDisposable disposables;
    /**
     * Null until an icon is tapped; save does nothing while it is empty.
     */
    private String selectedUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_icon);
        disposables = new CompositeDisposable();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ChangeUserIconAdapter(mRecyclerView);
        adapter.setSelectListener(this);
        mRecyclerView.setAdapter(adapter);
        loadIcons();
    }

    @Override
    protected void onDestroy() {
        // Disposing the requests stops onHandleSuccess from touching the adapter or calling finish
        // after destroy.
        disposables.clear();
        super.onDestroy();
    }

    @OnClick({R.id.back_change_user_icon, R.id.btn_change_user_icon_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_change_user_icon:
                finish();
                break;
            case R.id.btn_change_user_icon_save:
                // Without a selection the save button is silently ignored.
                if (!TextUtils.isEmpty(selectedUrl)) {
                    saveIcon(selectedUrl);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelected(String url) {
        selectedUrl = url;
    }

    private void loadIcons() {
        // The list request uses plain headers; the save request uses signed headers.
        ApiManager.getInstance().getApiService()
                .queryHeadImg(RequestHeaders.buildHeaders(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<HeadImage>>(this) {
                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleSuccess(List<HeadImage> data) {
                        // Replaces the grid's icons with the server list.
                        adapter.setData(data);
                    }

                    @Override
                    public void onHandleError(String msg) {
                        showError(msg);
                    }

                    @Override
                    public void onHandleComplete() {
                    }
                });
    }

    private void saveIcon(final String url) {
        ImageUrlRequest request = new ImageUrlRequest();
        // The chosen URL is the request's single string value.
        request.setString(url);
        ApiManager.getInstance().getApiService()
                .updateUserImg(RequestHeaders.buildSignedHeaders(this), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LotteryBase>(this) {
                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleSuccess(LotteryBase data) {
                        // The URL is stored locally only after the server accepts it, so a failed
                        // save leaves the stored URL unchanged.
                        AppSettings.ImgUrlPrefs.save(url, ChangeUserIconActivity.this);
                        ToastUtils.showCenteredResource(R.string.account_change_user_icon_success, ChangeUserIconActivity.this);
                        finish();
                    }

                    @Override
                    public void onHandleError(String msg) {
                        showError(msg);
                    }

                    @Override
                    public void onHandleComplete() {
                    }
                });
    }

    private void showError(String msg) {
        // An empty server message falls back to the generic network error text.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showCenteredResource(R.string.network_error, this);
        } else {
            ToastUtils.showCentered(msg, this);
        }
    }
}
