/*
 * Declares an empty view role and a presenter that only receives lifecycle callbacks.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.agent;

import com.cp99.tz01.lottery.base.LifecycleListener;

public interface AgentCenterContract {

    interface View {
    }

    interface Presenter extends LifecycleListener {
    }
}
