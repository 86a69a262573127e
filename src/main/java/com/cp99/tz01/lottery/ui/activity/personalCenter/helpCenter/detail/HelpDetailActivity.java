/*
 * Shows one help-center article. onCreate builds a HelpDetailPresenter and passes it the "id"
 * extra; the presenter later calls showDetail with the fetched entity, which fills the title and
 * loads the content into the WebView. Lifecycle callbacks are forwarded to the presenter, after
 * super on the way in and before super on the way out. In onDestroy the presenter drops its
 * pending requests and its reference to this view.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.detail;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.helpCenter.HelpQuestionEntity;

/**
 * 帮助中心-文章详情: shows the title and the HTML content of the essay whose id comes in the
 * "id" extra.
 */
public class HelpDetailActivity extends BaseActivity implements HelpDetailContract.View2 {

    @BindView(R.id.text_help_detail_title)
    TextView titleText;
    @BindView(R.id.webview_help_detail)
    WebView wView;

    private HelpDetailContract.Presenter presenter;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_help_detail );
        presenter = new HelpDetailPresenter( this, this );
        presenter.onCreate( savedInstanceState );
        // The reply is delivered on the main thread after onCreate returns, so the encoding is in
        // place before any content is loaded.
        wView.getSettings().setDefaultTextEncodingName( "UTF-8" );
        // If the extra is absent, getStringExtra gives null, and that null is sent on as the id.
        presenter.loadDetail( getIntent().getStringExtra( "id" ) );
    }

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

    @SuppressWarnings("deprecation")
    @Override
    public void showDetail( HelpQuestionEntity entity ) {
        titleText.setText( entity.getTitle() );
        // The content comes as escaped markup, as the promotion pages do: it is unescaped once
        // and the markup is shown in the WebView.
        if( !TextUtils.isEmpty( entity.getContent() ) ) {
            // From API 24 the flagged fromHtml overload is used; older releases only have the
            // one-argument form, whose deprecation warning is suppressed on the method.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
                // A null base URL makes the WebView load the page as about:blank, and the string
                // is declared as UTF-8 HTML.
                wView.loadDataWithBaseURL( null, Html.fromHtml( entity.getContent(), Html.FROM_HTML_MODE_LEGACY ).toString(), "text/html", "utf-8", null );
            } else {
                wView.loadDataWithBaseURL( null, Html.fromHtml( entity.getContent() ).toString(), "text/html", "utf-8", null );
            }
        }
    }

    @OnClick(R.id.back_help_detail)
    void onClick( View view ) {
        // Only the back button finishes the activity; any other view passed here is ignored.
        if( view.getId() == R.id.back_help_detail ) {
            finish();
        }
    }
}
