/*
 * Wraps a page of PromotionEntity items in one list field read through getList.
 */
package com.cp99.tz01.lottery.entity.homepage;

import java.util.List;

/**
 * One page of promotions.
 */
public class DiscountActivityList {
    private List<PromotionEntity> list;

    public List<PromotionEntity> getList() {
        return list;
    }
}
