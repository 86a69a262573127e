/*
 * Pairs a presenter that fetches one promotion by id and claims its reward with a view that
 * displays the promotion and reacts to the claim.
 */
package com.cp99.tz01.lottery.ui.activity.promotion;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.homepage.DiscountActivity;

public interface PromotionContract2 {

  interface PromotionPresenter extends LifecycleListener {
    void loadPromotion(String id);

    void collectReward(String availableId);
  }

  interface PromotionView {
    void showPromotion(DiscountActivity discountActivity);
    void onRewardCollected();
  }
}
