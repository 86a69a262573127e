/*
 * Pairs a presenter and a view for a screen of lottery cards: the presenter holds a lottery type
 * and a preloaded list, and either hands that list to the view or fetches a new one, then tells
 * the view to stop loading.
 */
package com.cp99.tz01.lottery.ui.fragment.buyLotCategory;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.betting.BuyLotteryDetailEntity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public interface BuyLotCategoryContract {

    interface Presenter extends LifecycleListener {
        void setLotteryList(ArrayList<BuyLotteryDetailEntity> list);

        void setLotteryType(String type);

        void addSubscription(Disposable subscription);

        void loadLotteries();

        void refresh();
    }

    interface View2 {
        void hideLoading();

        void showLotteries(ArrayList<BuyLotteryDetailEntity> data);
    }
}
