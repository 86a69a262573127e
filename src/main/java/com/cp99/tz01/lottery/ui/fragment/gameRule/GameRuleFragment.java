/*
 * Shows a game-rule HTML string, passed in the "data" argument, inside a WebView. onCreate reads
 * the argument before any view exists. initView runs after the view is bound, applies all WebView
 * settings and only then loads the string, so the settings govern that first load.
 */
package com.cp99.tz01.lottery.ui.fragment.gameRule;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.util.Logger;

/**
 * 游戏玩法规则
 *
 */
public class GameRuleFragment extends BaseFragment {

    @BindView(R.id.webview_game_rule_item)
    WebView wView;

    /**
     * Rule HTML taken from the "data" argument. It stays null when the fragment was created
     * without arguments.
     */
    private String htmlContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            htmlContent = getArguments().getString("data");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_rule, container, false);
    }

    @Override
    public void initView(View contentView) {
        setupWebView();

        // The string is rendered directly as inline HTML rather than fetched from a URL, and null
        // is passed for both the base URL and the history URL.
        wView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
    }

    private void setupWebView() {
        wView.getSettings().setSupportZoom(false);
        // File and content-provider access are turned off, so the page cannot load local files or
        // content URIs.
        wView.getSettings().setAllowFileAccess(false);
        wView.getSettings().setAllowContentAccess(false);
        wView.getSettings().setDefaultTextEncodingName("UTF-8");
        wView.getSettings().setJavaScriptEnabled(true);
        wView.requestFocus();
        // LOAD_NO_CACHE makes resources referenced by the HTML be fetched from the network each
        // time instead of from the WebView cache.
        wView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //解决https和http混合问题
        allowMixedContent();
        // The listener returns true, which consumes the long press so the WebView does not start
        // its default long-press handling, such as text selection.
        wView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                return true;
            }
        });
    }

    private void allowMixedContent() {
        // Any exception from the settings call is only logged, so the rest of the setup still
        // runs.
        try {
            // setMixedContentMode exists only from API 21 (Lollipop), so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                wView.getSettings().setMixedContentMode(
                        WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }
}
