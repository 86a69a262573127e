package com.cp99.tz01.lottery.ui.fragment.screen;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.homepage.FilterItem;

import java.util.List;

/**
 * Pairs a view that displays filter items with a presenter that loads them by dictionary name and
 * receives lifecycle events.
 */
public interface ScreenContract {
    interface ScreenView {
        void showItems(List<FilterItem> itemList);
    }

    interface ScreenPresenter extends LifecycleListener {
        void loadItems(String dictName);
    }
}
