/*
 * Shows HTML explanation text, handed in through the "data" intent extra, inside a WebView with a
 * progress bar, and forwards each lifecycle callback to an ExplainPresenter. initWebView runs
 * before the content loads because it sets JavaScript, storage, the user agent and the clients
 * that route links and track progress. Web links stay in the WebView, and other schemes go to an
 * outside activity when one can handle them. Back steps through WebView history before leaving the
 * screen.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.explain;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.util.Logger;

import java.util.List;

public class AgentExplainActivity extends BaseActivity implements ExplainContract.ExplainView {

    @BindView(R.id.web_view)
    WebView wView;

    @BindView(R.id.progress_bar_webview)
    ProgressBar mPorceessBar;

    private ExplainContract.ExplainPresenterApi presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_explain);
        presenter = new ExplainPresenter(this, this);
        presenter.onCreate(savedInstanceState);

        initWebView();
        // A missing or empty extra loads nothing, leaving the WebView blank.
        String explain = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(explain)) {
            String baseUri = null;
            String mimeType = "text/html";
            String encoding = "utf-8";
            String historyUrl = null;
            // With a null base URL the page loads as about:blank, so relative links in the HTML
            // have no base to resolve against.
            wView.loadDataWithBaseURL(baseUri, explain, mimeType, encoding, historyUrl);
        }
    }

    /**
     * Start and resume reach the presenter after the superclass, while pause, stop and destroy
     * reach it before, so it sees the screen only while the activity is set up.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.back_agent_explain})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_agent_explain:
                finish();
                break;
        }
    }

    private void initWebView(){
        wView.getSettings().setSupportZoom(true);// 设置可以支持缩放
        wView.getSettings().setAllowFileAccess(true);
        wView.getSettings().setJavaScriptEnabled(true);

        String ua = wView.getSettings().getUserAgentString();
        // If getUserAgentString returns null, replace throws and the catch keeps the default user
        // agent; otherwise the marker goes before every "Android" in the string.
        try{
            String newUA = ua.replace("Android", "HFWSH_USER Android");
            wView.getSettings().setUserAgentString(newUA);
        }catch (Exception e){
        }

        wView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webView中缓存
        wView.getSettings().setAllowFileAccess(true); //设置可以访问文件
        wView.getSettings().setAppCacheEnabled(true);//支持缓存
        wView.getSettings().setDomStorageEnabled(true);
        wView.getSettings().setDatabaseEnabled(true);
        enableMixedContent();

        wView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes long presses, so the WebView shows no default long-press
                // actions such as text selection.
                return true;
            }
        });

        wView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar becomes INVISIBLE, not GONE, so it keeps its layout space; any
                // lower value shows it again, so a new page load brings it back.
                if (newProgress == 100) {
                    mPorceessBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == mPorceessBar.getVisibility()) {
                        mPorceessBar.setVisibility(View.VISIBLE);
                    }
                    mPorceessBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        wView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return false;
                }
                // Any other scheme goes to an outside activity through ACTION_VIEW; if none
                // resolves, the link is dropped, and returning true keeps the WebView from loading
                // it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (canResolveIntent(intent))
                    startActivity(intent);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view,  SslErrorHandler handler,  SslError error) {
                handler.cancel(); // Reject pages with invalid SSL certificates
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
    }

    private void enableMixedContent() {
        try {
            // setMixedContentMode exists only from API 21, so older devices skip it; any exception
            // is logged and leaves the default mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                wView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks WebView history first and leaves the screen only when there is no earlier
        // page.
        if (wView.canGoBack()) {
            wView.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            super.onBackPressed();
        }
    }

    private boolean canResolveIntent(Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, matching what
        // startActivity would launch for this implicit intent.
        List<ResolveInfo> resolveInfo =
                getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }
}
