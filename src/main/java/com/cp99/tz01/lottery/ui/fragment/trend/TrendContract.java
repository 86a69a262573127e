/*
 * Pairs the trend page's view and presenter. loadTrend(value, id) asks for one trend chart, and
 * the view receives its config, header, body rows and calculated items together in a single
 * showTrend call.
 */
package com.cp99.tz01.lottery.ui.fragment.trend;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.betting.TrendBodyRow;
import com.cp99.tz01.lottery.entity.betting.TrendCalculateItem;
import com.cp99.tz01.lottery.entity.betting.TrendConfig;
import com.cp99.tz01.lottery.entity.betting.TrendHead;

import java.util.List;

public interface TrendContract {

    interface TrendView {
        void showTrend(TrendConfig trendConfig, TrendHead head, List<TrendBodyRow> body, List<TrendCalculateItem> calculate);
    }

    interface TrendPresenter extends LifecycleListener {
        void loadTrend(String value, String id);
    }
}
