/*
 * A fragment that draws one lottery trend chart and loads its data only on request. onCreate reads
 * the lottery value and display id from the fragment arguments. initView creates the presenter and
 * attaches a TrendChartRenderer to the bound LottoTrendView. loadData then sends a single request,
 * and showTrend passes its result to the renderer.
 */
package com.cp99.tz01.lottery.ui.fragment.trend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.entity.betting.TrendBodyRow;
import com.cp99.tz01.lottery.entity.betting.TrendCalculateItem;
import com.cp99.tz01.lottery.entity.betting.TrendConfig;
import com.cp99.tz01.lottery.entity.betting.TrendHead;
import com.cp99.tz01.lottery.widget.trend.LottoTrendView;
import com.cp99.tz01.lottery.widget.trend.TrendChartRenderer;

import java.util.List;

public class TrendFragment extends BaseFragment implements TrendContract.TrendView {

    @BindView(R.id.trend_view)
    LottoTrendView mTrendView;

    private TrendContract.TrendPresenter presenter;
    private int position;
    private String value;
    private String displayId;
    /**
     * This flag is true until a request is sent. initView resets it, so a recreated view loads
     * again on the next loadData call.
     */
    private boolean pending = true;

    private TrendChartRenderer chartRenderer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            position = getArguments().getInt("position");
            value = getArguments().getString("value");
            displayId = getArguments().getString("id");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trend, container, false);
    }

    @Override
    public void initView(View view) {

        pending = true;
        presenter = new TrendPresenterImpl(getContext(), this);
        chartRenderer = new TrendChartRenderer(getContext(), mTrendView);
        mTrendView.setChart(chartRenderer);
    }

    public void loadData() {

        // Calls made before initView do nothing, because the presenter is still null. The flag is
        // cleared before the request is sent, so repeated calls send only one request.
        if(pending && presenter != null) {
            pending = false;
            presenter.loadTrend(value, displayId);
        }
    }

    @Override
    public void showTrend(TrendConfig config, TrendHead head, List<TrendBodyRow> bodyRows, List<TrendCalculateItem> calculateItems) {
        // chartRenderer is set in initView before the presenter is created, so it is already in
        // place when the presenter calls back.
        chartRenderer.setTrendData(getContext(), config, head, bodyRows, calculateItems);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Lets the presenter dispose its pending request and drop its reference to this fragment.
        if (presenter != null)
            presenter.onDestroy();
    }
}
