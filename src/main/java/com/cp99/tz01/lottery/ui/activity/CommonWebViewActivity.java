/*
 * Shows a web page in an embedded WebView, taking the title, page URL and an optional help-page
 * URL from the launching Intent's "title", "url" and "subtitle" extras. onCreate trims and shows
 * the title, configures the WebView's settings, clients and JavaScript bridge, and only then loads
 * the page, so everything is in place before the first load starts. http(s) links stay inside this
 * WebView, while other schemes are handed to an installed app. The page can call jumpLogin through
 * the bridge to clear the session and force a fresh login. Back walks the WebView history before
 * closing, and onDestroy detaches and destroys the WebView.
 */
package com.cp99.tz01.lottery.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.ui.activity.login.LoginTokenActivity;
import com.cp99.tz01.lottery.util.Logger;
import com.cp99.tz01.lottery.util.UserSession;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.CommonDialog;

/**
 * 通用H5页面：标题、链接和说明链接通过Intent传入
 */

public class CommonWebViewActivity extends BaseActivity {
    @BindView(R.id.text_common_webview_title)
    TextView titleTv;                                                                               //标题
    @BindView(R.id.text_common_web_view_close)
    TextView closeText;                                                                             //关闭按钮
    @BindView(R.id.web_view)
    WebView wView;                                                                                  //WebView
    @BindView(R.id.progress_bar_webview)
    ProgressBar mPorceessBar;                                                                       //进度条
    @BindView(R.id.layout_common_webview_refresh)
    RelativeLayout refreshLayout;                                                                   //刷新按钮
    @BindView(R.id.layout_common_webview_subtitle)
    RelativeLayout subTitleLayout;                                                                  //游戏帮助（规则）

    /**
     * Read from the "subtitle" extra in loadUrlPage and passed as the url when the help button
     * reopens this activity. It is null when the extra is absent, and in that case the help button
     * is hidden.
     */
    private String subtitleUrl;                                                                     //二级标题的url

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        //初始化数据
        initData();
        //初始化WebView
        initWebSettings();
        //加载URL
        loadUrlPage();
    }

    /**
     * One handler for four views: the binding class forwards each click here with the clicked
     * view, and the view's id picks the action.
     */
    @OnClick({R.id.back_common_web_view, R.id.text_common_web_view_close, R.id.layout_common_webview_refresh, R.id.layout_common_webview_subtitle})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_common_web_view: //返回
                // Back steps through the page history first and finishes only when there is none
                // left, the same rule onBackPressed follows. The close text, by contrast, always
                // finishes at once.
                if (wView.canGoBack()) {
                    wView.goBack();
                } else {
                    finish();
                }
                break;

            case R.id.text_common_web_view_close: //结束本Activity
                finish();
                break;

            case R.id.layout_common_webview_refresh: //刷新URL
                wView.reload();
                break;

            case R.id.layout_common_webview_subtitle: //游戏说明
                // The help page opens as a new instance of this same activity with a fixed rule
                // title and subtitleUrl as its url. No "subtitle" extra is passed, so the nested
                // page hides its own help button.
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.activity_rule));
                bundle.putString("url", subtitleUrl);
                openActivity(CommonWebViewActivity.class, bundle);
                break;
        }
    }

    //数据初始化
    private void initData() {
        //隐藏刷新按钮
        ViewUtils.setVisibleOrGone(refreshLayout, false);
        //获取Title
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            // Titles longer than 12 characters are cut to their first 12 plus an ellipsis; for
            // example, a 15-character title shows as 12 characters followed by "…". A null or
            // empty title leaves the view's text from the layout untouched.
            if (title.length() > 12) {
                title = title.substring(0, 12) + "…";
            }
            titleTv.setText(title);
        }
    }

    //初始化WebView
    private void initWebSettings() {
        //启用支持Javascript
        wView.getSettings().setAllowFileAccess(true);
        wView.getSettings().setJavaScriptEnabled(true);

        // 设置WebView的UserAgent
        String uasString = wView.getSettings().getUserAgentString();
        try {
            // String.replace changes every occurrence of "Android", so requests from this WebView
            // carry the extra token in front of it. If this throws, for instance on a null user
            // agent, the exception is swallowed and the default user agent stays.
            wView.getSettings().setUserAgentString(uasString.replace("Android", "HFWSH_USER Android"));
        } catch (Exception e) {
        }

        //< 设置不用缓存
        wView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wView.getSettings().setAllowFileAccess(true);
        wView.getSettings().setAppCacheEnabled(true);
        wView.getSettings().setDomStorageEnabled(true);
        wView.getSettings().setDatabaseEnabled(true);

        // 此处是自适应屏幕的代码
        wView.getSettings().setUseWideViewPort(true);
        wView.getSettings().setLoadWithOverviewMode(true);
        // 不支持缩放
        wView.getSettings().setSupportZoom(false);

        //添加js接口，供H5调用
        wView.addJavascriptInterface(new JsLoginBridge(), "AndroidLoginUtil");
        //5.0以上允许混合内容加载
        enableMixedContent();

        // Returning true marks the long press as consumed, so the WebView's own long-press
        // handling does not start.
        wView.setOnLongClickListener(new View.OnLongClickListener() {
            //屏蔽WebView 长按事件
            public boolean onLongClick(View v) {
                return true;
            }
        });

        wView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value makes it visible again if it was gone
                // and then updates it, so a new navigation after a finished one brings the bar
                // back.
                if (newProgress == 100) {
                    mPorceessBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == mPorceessBar.getVisibility()) {
                        mPorceessBar.setVisibility(View.VISIBLE);
                    }
                    mPorceessBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                try {
                    return super.onJsAlert(view, url, message, result);
                } catch (WindowManager.BadTokenException badTokenException) {
                    return true;
                }
            }
        });
        wView.setWebViewClient(new WebViewClient() {

            // Every URL is taken over here, and true is always returned, so the WebView never
            // follows a link on its own. Non-web schemes such as tel: become a VIEW intent;
            // http(s) URLs are loaded by hand into this same view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //如果这里访问的是internal link(连接) scheme ,则在下面再启动这个连接的其他app
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (isIntentResolvable(intent)) {
                        startActivity(intent);
                    }
                    // true is returned even when no app can take the intent, so an unsupported
                    // scheme is dropped silently instead of producing a WebView error page.
                    return true;
                }
                // Loading into this view keeps navigation inside the activity and builds the
                // history that the back button walks. The close button is revealed once the user
                // has followed a link.
                view.loadUrl(url);

                //设置关闭按钮的显示（加载跳转网页，则显示）
                ViewUtils.setVisibleOrGone(closeText, true);
                return true;
            }

            //证书验证错误时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
    }

    /**
     * 启用混合模式mixed content mode for 5.0+
     */
    private void enableMixedContent() {
        // setMixedContentMode exists only from API 21 (LOLLIPOP), hence the version check; older
        // versions keep the WebView's default behaviour. Any exception is logged by its message
        // and otherwise ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                wView.getSettings().setMixedContentMode(
                        WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    // 此为js 中的 控件，即为html中的，AndroidLoginUtil是与之绑定的名字
    private class JsLoginBridge {
        //由H5调用：清除用户信息并弹框提示登录
        @JavascriptInterface
        public void jumpLogin(final String msg) {
            // Runs on the JavaBridge thread. The session is cleared there before the dialog is
            // queued, so the user data is gone even if the dialog never appears. Any exception is
            // printed and not reported back to the page.
            try {
                UserSession.clearUserInfo(CommonWebViewActivity.this);
                // 由JavaBridge线程调用：对话框须在UI线程弹出
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showJumpLoginDialog(msg);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same history rule as the back view: an in-page back step comes first, and the activity
        // closes only when there is nothing to go back to.
        if (wView.canGoBack()) {
            wView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * scheme相关方法：判断注册是否有处理scheme的APP
     */
    private boolean isIntentResolvable(Intent intent) {
        // MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT, which
        // are the ones an implicit startActivity can reach. An empty list means startActivity
        // would throw ActivityNotFoundException.
        return getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * 弹框登录
     */
    private void showJumpLoginDialog(String msg) {
        // The message sent by the page becomes the dialog title. The dialog cannot be cancelled,
        // so the only way out is the confirm button, which leads to login.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText(msg);
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToLogin();
            }
        });
        dialog.show();
    }

    /**
     * 跳转到登录
     */
    private void jumpToLogin() {
        //跳转到登录
        Intent mIntent = new Intent();
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, this one included,
        // before login starts. Back therefore cannot return to screens from the cleared session.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mIntent.setClass(this, LoginTokenActivity.class);
        startActivity(mIntent);
    }

    /**
     * 加载URL
     */
    private void loadUrlPage() {
        // A null or empty url leaves the WebView blank. The help button is shown only when a
        // non-empty subtitle URL was passed.
        String url = getIntent().getStringExtra("url");
        subtitleUrl = getIntent().getStringExtra("subtitle");
        if (!TextUtils.isEmpty(subtitleUrl)) {
            ViewUtils.setVisibleOrGone(subTitleLayout, true);
        } else {
            ViewUtils.setVisibleOrGone(subTitleLayout, false);
        }
        if (!TextUtils.isEmpty(url)) {
            wView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        //释放WebView持有的资源
        releaseWebView();
        // The WebView is released before the base class's onDestroy runs.
        super.onDestroy();
    }

    //释放WebView资源
    protected void releaseWebView() {
        // wView is null once the binding's unbind has cleared it. Only a WebView still attached to
        // a ViewGroup is stopped, detached, emptied and destroyed; a WebView with no parent is
        // left as it is.
        if (wView != null) {
            if (wView.getParent() != null && wView.getParent() instanceof ViewGroup) {
                wView.stopLoading();
                // 退出时可能还在播放视频，必须移除
                ViewGroup parent = (ViewGroup) wView.getParent();
                if (parent != null) {
                    parent.removeView(wView);
                }
                wView.removeAllViews();
                // 必须要调用destroy
                wView.destroy();
            }
        }
    }
}
