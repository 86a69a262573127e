/*
 * Pairs a presenter that loads promotion pages by number and size with a view that receives each
 * page, flagged as appended or replacing.
 */
package com.cp99.tz01.lottery.ui.activity.promotion;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.homepage.PromotionEntity;

import java.util.List;

public interface PromotionContract {
    interface PromotionView {
        void showPromotions(List<PromotionEntity> entities, boolean isLoadMore);
    }

    interface PromotionPresenterApi extends LifecycleListener {
        void loadPromotions(int page, int size, boolean isLoadMore);
    }
}
