package com.cp99.tz01.lottery.ui.activity.agentCenter.extension;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.agent.AgentInfoEntity;
import com.cp99.tz01.lottery.entity.agent.BonusGroupEntity;
import com.cp99.tz01.lottery.entity.agent.ExtensionEntity;

import java.util.List;

public interface AddExtensionContract {

    interface AddExtensionView {
        /**
         * An edited code was saved.
         */
        void onSubmitSuccess();

        /**
         * The picker's choices, one per bonus group from min to max in steps of 2.
         */
        void showRebateOptions(List<String> rebateItems);

        /**
         * A generated invitation code.
         */
        void showBonusInfo(AgentInfoEntity agentInfoEntity);

        /**
         * A new code was made; the text is its registration link.
         */
        void showInvitationCode(String invitationCode);
    }

    interface AddExtensionPresenter extends LifecycleListener {
        /**
         * The presenter turns the min and max bonus groups into the picker's choices and hands
         * them to the view.
         */
        void buildRebateOptions(BonusGroupEntity min, BonusGroupEntity max);

        /**
         * With edit mode on and an extension set, submit changes that code. Otherwise it creates a
         * new one.
         */
        void setEditMode(boolean editMode);

        void setExtension(ExtensionEntity extension);

        void loadInvitationCode();

        /**
         * type is "00" (member) or "10" (agent), status "1" (enabled) or "0" (disabled).
         */
        void submit(String code, String type, String status, String bonusGroupName);
    }
}
