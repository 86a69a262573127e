/*
 * Shows the stored user's avatar, user code and balance from app settings, then sends each tapped
 * menu row to another screen. A presenter is built in onCreate and gets every lifecycle callback:
 * after super when starting, before super when stopping. The balance label is filled once from
 * settings. After that, onBalanceChange rewrites it whenever a TextItem is posted on the default
 * EventBus, from registration in onCreate until onDestroy.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.agent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.model.TextItem;
import com.cp99.tz01.lottery.ui.activity.CommonWebViewActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.angecyReport.AgencyReportActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.bettingRecord.AgentBetRecordActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.commission.AgentCommissionActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.extension.AgentExtensionActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.manage.AgentManageActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.report.AgentReportActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.transaction.TransactionDetailActivity;
import com.cp99.tz01.lottery.util.ImageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgentCenterActivity extends BaseActivity implements AgentCenterContract.View {

    private AgentCenterContract.Presenter presenter;

    /**
     * Package-private rather than private so the binding class in this package can assign the
     * found view straight into the field.
     */
    @BindView(R.id.text_agent_center_username)
    TextView usernameText;

    @BindView(R.id.text_agent_center_amount)
    TextView amountText;

    @BindView(R.id.useravatar)
    ImageView useravatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_center);

        // The presenter must exist before any other lifecycle override runs, because onStart and
        // the later overrides forward to it with no null check.
        presenter = new AgentCenterPresenterImpl(AgentCenterActivity.this, this);
        presenter.onCreate(savedInstanceState);


        // Loads the stored avatar address into the round image view, passing the default user icon
        // resource along with it.
        ImageUtils.loadCircleImage(useravatar, AppSettings.ImgUrlPrefs.get(this),
                R.mipmap.ic_user_man, this);

        usernameText.setText(AppSettings.UserCodePrefs.get(this));
        // The balance text is the stored value with the unit string appended. For example, a
        // stored "12.50" shows as "12.50" followed by the yuan unit text.
        amountText.setText(AppSettings.BalancePrefs.get(this) + getString(R.string.unit_yuan));
        // Makes onBalanceChange receive posted TextItem events. It must be paired with the
        // unregister in onDestroy, or the bus keeps a reference to the finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * One handler serves all ten bound rows. The binding class forwards every click here, and the
     * switch picks the target screen by view id.
     */
    @OnClick({R.id.back_agent_center, R.id.layout_agent_center_explain, R.id.layout_agent_center_manage,
            R.id.layout_agent_center_extension, R.id.layout_agent_center_commission, R.id.layout_agent_center_personal_report,
            R.id.layout_agent_center_report, R.id.layout_agent_center_agency_report, R.id.layout_agent_center_betting_detail, R.id.layout_agent_center_transaction_detail})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_agent_center: {
                finish();
                break;
            }
            case R.id.layout_agent_center_explain: {
                Bundle bundle = new Bundle();
                // The explain page is a local HTML file from the app assets, opened in the shared
                // web view screen with a title extra and a url extra.
                bundle.putString("title", getString(R.string.agent_explain));
                bundle.putString("url", "file:///android_asset/html/agentExplain.html");
                openActivity(CommonWebViewActivity.class, bundle);
                break;
            }
            case R.id.layout_agent_center_manage: {
                openActivity(AgentManageActivity.class);
                break;
            }
            case R.id.layout_agent_center_extension: {
                openActivity(AgentExtensionActivity.class);
                break;
            }
            case R.id.layout_agent_center_commission: {
                openActivity(AgentCommissionActivity.class);
                break;
            }
            case R.id.layout_agent_center_personal_report: {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.agent_personal_report));
                // The personal report and the report row below open the same screen. Only this
                // entry passes a title and type false; the other passes no extras.
                bundle.putBoolean("type", false);
                openActivity(AgentReportActivity.class, bundle);
                break;
            }
            case R.id.layout_agent_center_report: {
                openActivity(AgentReportActivity.class);
                break;
            }
            case R.id.layout_agent_center_agency_report: {
                openActivity(AgencyReportActivity.class);
                break;
            }
            case R.id.layout_agent_center_betting_detail: {
                openActivity(AgentBetRecordActivity.class);
                break;
            }
            case R.id.layout_agent_center_transaction_detail: {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.agent_transaction_detail));
                openActivity(TransactionDetailActivity.class, bundle);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it writes to a view. It fires for every TextItem posted on
     * the default bus, and the item's text plus the unit becomes the shown balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChange(TextItem textItem) {
        amountText.setText(textItem.getText() + getString(R.string.unit_yuan));
    }
}
