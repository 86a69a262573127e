/*
 * Shows the help articles found for one guide name and opens an article's detail screen when a row
 * is tapped. onCreate reads the "value" extra, puts it in the title and passes it to the presenter
 * as the query. The presenter later hands the result list back through showGuides, which fills the
 * adapter. Each lifecycle callback is forwarded to the presenter, so its onDestroy can cancel a
 * request that is still pending.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.guide;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.GuideDetailAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.entity.helpCenter.HelpEssayEntity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.detail.HelpDetailActivity;

import java.util.List;

public class GuideDetailActivity extends BaseActivity implements  OnItemClickListener, GuideDetailContract.View2 {

    @BindView(R.id.text_help_guide_detail_title)
    TextView titleText;
    @BindView(R.id.recycler_help_guide_detail)
    RecyclerView mRecyclerView;

    /**
     * Created in onCreate with this activity acting as both the context and the view.
     */
    private GuideDetailContract.Presenter presenter;
    private GuideDetailAdapter			  adapter;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_guide_detail );
        // The presenter must exist before the lifecycle forwarding and loadDetail below use it.
        presenter = new GuideDetailPresenter( this, this );

        presenter.onCreate( savedInstanceState );
        String queryKey = getIntent().getStringExtra( "value" );
        // An absent or empty extra gives the plain section title; otherwise a name such as
        // "Deposit" yields the section title followed by "-Deposit".
        if( !TextUtils.isEmpty( queryKey ) ) {
            titleText.setText( getString( R.string.personal_help_center ) + "-" + queryKey );
        } else {
            titleText.setText( R.string.personal_help_center );
        }

        // The adapter has to exist before loading starts, because showGuides skips the update
        // while the adapter is still null.
        setupRecyclerView();

        // queryKey is sent as is, even when it is null or empty.
        presenter.loadDetail( queryKey );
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
        // Pause, stop and destroy tell the presenter before calling the superclass, the reverse of
        // the start-up callbacks.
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

    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize( true );
        mRecyclerView.setItemAnimator( new DefaultItemAnimator() );
        mRecyclerView.setLayoutManager( new LinearLayoutManager( this ) );

        adapter = new GuideDetailAdapter();
        adapter.setItemClickListener( this );
        mRecyclerView.setAdapter( adapter );
    }

    @Override
    public void showGuides( List<HelpEssayEntity> dataList ) {
        // A result arriving before setupRecyclerView has run is dropped, not queued.
        if( adapter != null ) {
            adapter.setData( dataList );
        }
    }

    @OnClick(R.id.back_help_guide_detail)
    void onClick( View view ) {
        if( view.getId() == R.id.back_help_guide_detail ) {
            finish();
        }
    }

    @Override
    public void onItemClick( int position ) {
        if( adapter != null ) {
            Bundle bundle = new Bundle();
            // position indexes the adapter's current list; the item is cast to HelpEssayEntity and
            // its essay id is passed to HelpDetailActivity under the key "id".
            bundle.putString( "id", ( ( HelpEssayEntity ) adapter.getItem( position ) ).getEssayId() );
            openActivity( HelpDetailActivity.class, bundle );
        }
    }
}
