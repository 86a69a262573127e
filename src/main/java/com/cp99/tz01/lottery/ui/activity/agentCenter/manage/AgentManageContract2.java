/*
 * Declares the contract for the agent's sub-user management screen: the presenter loads or
 * searches pages of sub-users, loads the bonus-group range and exposes its two ends, and submits a
 * group for a user code; the view receives user lists and a completion signal.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.manage;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.agent.AgentEntity;
import com.cp99.tz01.lottery.entity.agent.BonusGroupEntity;

import java.util.List;

public interface AgentManageContract2 {

    interface AgentManagePresenter extends LifecycleListener {

        void loadUsers(int currentPage, int pageSize, boolean showDialog, String userType, String userCode);

        void addUser(String userCode, String bonusGroupName);

        void searchUsers(int currentPage, int pageSize, boolean showDialog, String userType, String userCode);

        void loadBonusGroups();

        BonusGroupEntity getMaxGroup();

        BonusGroupEntity getMinGroup();
    }

    interface AgentManageView {

        void showUsers(List<AgentEntity> list, boolean showDialog);

        void onAddUserComplete();
    }
}
