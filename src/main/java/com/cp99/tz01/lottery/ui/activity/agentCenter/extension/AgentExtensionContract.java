package com.cp99.tz01.lottery.ui.activity.agentCenter.extension;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.agent.BonusGroupEntity;
import com.cp99.tz01.lottery.entity.agent.ExtensionEntity;

import java.util.List;

/**
 * Presenter and view for the list of extension codes.
 */
public interface AgentExtensionContract {

    interface AgentExtensionPresenter extends LifecycleListener {
        /**
         * page is 1-based; forLoadMore tells the view to append rather than replace.
         */
        void loadExtensions(int page, int pageSize, boolean forLoadMore);

        void loadBonusRange();

        /**
         * null until loadBonusRange has received at least two groups.
         */
        BonusGroupEntity getMaxBonus();

        BonusGroupEntity getMinBonus();

        void deleteExtension(String expandId);
    }

    interface AgentExtensionView {
        /**
         * forLoadMore repeats the flag given to loadExtensions: append when true, replace the list
         * when false.
         */
        void showExtensions(List<ExtensionEntity> list, boolean forLoadMore);

        /**
         * A code was deleted; the list is loaded again.
         */
        void refreshList();
    }
}
