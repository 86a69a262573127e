/*
 * Shows one promotion's detail page, identified by the title and id extras of its launching
 * intent. Once the presenter is created and the web view configured, the presenter loads the
 * promotion. showPromotion then puts the promotion's name in the title and its content into the
 * web view. A page script can call confirmActivityPrize through the bridge registered as Android;
 * that call hands the id to the presenter on the main thread, and onRewardCollected then reloads
 * the same promotion.
 */
package com.cp99.tz01.lottery.ui.activity.promotion;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.homepage.DiscountActivity;
import com.cp99.tz01.lottery.util.Logger;

public class PromotionDetailActivity extends BaseActivity implements PromotionContract2.PromotionView {
    private PromotionContract2.PromotionPresenter presenter;
    @BindView(R.id.text_promotion_detail_toolbar_title) TextView toolbarTitle;
    @BindView(R.id.text_promotion_detail_title) TextView titleText;
    @BindView(R.id.text_promotion_detail_time) TextView timeText;
    @BindView(R.id.image_promotion_detail) ImageView detailImage;
    @BindView(R.id.webview_promotion_detail) WebView wView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_detail);

        // Without a title extra, the toolbar keeps the text set in the layout.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            toolbarTitle.setText(title);
        }
        presenter = new PromotionPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        // initWebView runs before loadPromotion, so the settings and bridge are in place before
        // showPromotion can load content.
        initWebView();
        presenter.loadPromotion(getIntent().getStringExtra("id"));
    }

    @Override public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    private void initWebView() {
        wView.getSettings().setSupportZoom(false);
        wView.getSettings().setAllowFileAccess(true);
        wView.getSettings().setDefaultTextEncodingName("UTF-8");
        wView.getSettings().setJavaScriptEnabled(true);
        wView.requestFocus();
        // LOAD_NO_CACHE makes the page load from the network rather than the cache.
        wView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wView.addJavascriptInterface(new JsBridge(), "Android");
        configureMixedContent();
        // Consume long presses so no selection menu pops up
        wView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * setMixedContentMode exists only from API 21, hence the version check; any exception is only
     * logged.
     */
    private void configureMixedContent() {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                wView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    @SuppressWarnings("deprecation")
    @Override public void showPromotion(DiscountActivity promotionEntity) {
        titleText.setText(promotionEntity.getName());
        if (!TextUtils.isEmpty(promotionEntity.getContent())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // fromHtml(...).toString() turns the content into plain text with entities
                // unescaped, and that result is loaded as HTML. The N branch uses the flagged
                // overload added in API 24, and the other branch uses the older overload.
                wView.loadDataWithBaseURL(null, Html.fromHtml(promotionEntity.getContent(), Html.FROM_HTML_MODE_LEGACY).toString(), "text/html", "utf-8", null);
            } else {
                wView.loadDataWithBaseURL(null, Html.fromHtml(promotionEntity.getContent()).toString(), "text/html", "utf-8", null);
            }
        }
    }

    @Override public void onRewardCollected() {
        // Reloads with the same id extra as onCreate, refreshing the title and content.
        presenter.loadPromotion(getIntent().getStringExtra("id"));
    }

    @OnClick(R.id.back_promotion_detail)
    void onClick(View view) {
        if (view.getId() == R.id.back_promotion_detail) {
            finish();
        }
    }

    private class JsBridge {
        @JavascriptInterface
        public void confirmActivityPrize(final String availableId) {
            Logger.info("availableId:" + availableId);
            // The page calls in on the WebView's bridge thread; the request shows its loading
            // dialog, so it is started on the main thread.
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    // Exceptions from collectReward are caught here so a failing call cannot crash
                    // the UI thread.
                    try {
                        presenter.collectReward(availableId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
