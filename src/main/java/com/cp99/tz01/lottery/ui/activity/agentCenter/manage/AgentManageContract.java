package com.cp99.tz01.lottery.ui.activity.agentCenter.manage;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.agent.BonusGroupEntity;

import java.util.List;

/**
 * 代理管理相关协议
 */
public interface AgentManageContract {

    //UI层协议分离
    interface View {
        /**
         * 显示用户类型
         *
         * @param types 用户类型
         */
        void showUserTypes(List<String> types);

        /**
         * 移除层级
         *
         * @param position 层级位置
         */
        void onLevelRemoved(int position);

        /**
         * 显示奖金范围提示
         *
         * @param maxRebate 最大返点
         * @param minRebate 最小返点
         */
        void showRebate(int maxRebate, double minRebate);

        /**
         * 奖金组变更成功
         */
        void onModifyFinished();


        /**
         * 显示最大最小奖金组
         *
         * @param maxOption 最大奖金组
         * @param minOption 最小奖金组
         */
        void showBonusGroups(BonusGroupEntity maxOption, BonusGroupEntity minOption);
    }

    //逻辑提供接口
    interface Presenter extends LifecycleListener {
        /**
         * Sets the loading state for a page, and whether it appends more rows or replaces the
         * list.
         */
        void setLoading(int loading, boolean loadMore);

        /**
         * 奖金组变更
         *
         * @param userCode        修改用户代码
         * @param bonusGroupName  奖金组
         * @param searchFilter    查询条件(用户代码 或昵称)
         */
        void modifyBonusGroup(String userCode, String bonusGroupName, int searchFilter, String searchText);

        /**
         * 刷新数据
         */
        void refresh();

        /**
         * 是否可修改返点
         */
        boolean canModify();
    }
}
