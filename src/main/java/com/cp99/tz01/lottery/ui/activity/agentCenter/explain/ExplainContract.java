/*
 * Pairs an empty view interface with a presenter API whose only contract is LifecycleListener's
 * callbacks.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.explain;

import com.cp99.tz01.lottery.base.LifecycleListener;

public interface ExplainContract {

    interface ExplainView {

    }

    interface ExplainPresenterApi extends LifecycleListener{

    }
}
