/*
 * Shows the details of one betting order and lets the user cancel it. onCreate reads the order id
 * and flags from the launching intent, hands the work to OrderItemPresenterImpl and forwards each
 * lifecycle callback to it. The presenter answers through showOrderDetail with loaded data, and
 * through onBettingCanceled after a cancel request completes, which returns RESULT_OK and closes
 * the screen. The cancel row appears only for orders still in status "00" when the caller allowed
 * cancelling.
 */
package com.cp99.tz01.lottery.ui.activity.orderItem;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.betting2.BettingInfo;
import com.cp99.tz01.lottery.util.Logger;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.text.NumberFormat;

/**
 * 注单详情页面
 */
public class OrderItemActivity extends BaseActivity implements OrderItemContract.OrderItemView {

    @BindView(R.id.text_order_item_bet_no)
    TextView betNoText;
    @BindView(R.id.text_order_item_issue_no)
    TextView issureNoText;
    @BindView(R.id.text_order_item_lottery_type)
    TextView lotteryTypeText;
    @BindView(R.id.text_order_item_play_rule)
    TextView playRuleText;
    @BindView(R.id.text_order_item_winnig_number)
    TextView winnigNumberText;
    @BindView(R.id.text_order_item_winning_status)
    TextView winnigStatusText;
    @BindView(R.id.text_order_item_bet_number)
    TextView betNumberText;
    @BindView(R.id.text_order_item_bet_money)
    TextView betMoneyText;
    @BindView(R.id.text_order_item_bet_rebate)
    TextView betRebateText;
    @BindView(R.id.text_order_item_bet_odds)
    TextView betOddsText;
    @BindView(R.id.text_order_item_winning_money)
    TextView winningMoneyText;
    @BindView(R.id.text_order_item_bet_datetime)
    TextView betDateTimeText;
    @BindView(R.id.text_order_item_bet_cancel)
    LinearLayout cancelBettingLayout;

    private OrderItemContract.OrderItemPresenter presenter;
    private String orderId;
    /**
     * Read from the boolean extra "value", defaulting to true when it is absent; it decides
     * whether a still-cancellable order shows the cancel row.
     */
    private boolean canCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_item);
        final String userId = AppSettings.UserIdPrefs.get(this);
        // Without a stored user id a login prompt is shown and the screen is asked to finish.
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.showCenteredResource(R.string.please_login, this);
            finish();
        }
        final String targetUserId = getIntent().getStringExtra("value");
        canCancel = getIntent().getBooleanExtra("value", true);
        orderId = getIntent().getStringExtra("id");
        presenter = new OrderItemPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        // Details are requested only when no target user is given or it matches the logged-in
        // user; otherwise an error tip is shown and nothing is loaded.
        if (!TextUtils.isEmpty(targetUserId) && !targetUserId.equals(userId)) {
            ToastUtils.showCenteredResource(R.string.order_item_error_tip, this);
        } else {
            presenter.loadOrderDetail(orderId);
        }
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
        // In the teardown callbacks the presenter hook runs before super; in onDestroy this
        // disposes pending requests and drops the view reference before the activity is destroyed.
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
        super.onDestroy();
    }

    @Override
    public void showOrderDetail(BettingInfo info) {
        // Formats numbers with at most two fraction digits in the default locale, e.g. 3.14159
        // becomes "3.14" where the point is the decimal separator.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        betNoText.setText(info.getUserBettingInfoId());
        issureNoText.setText(info.getPeriodNo() + getResources().getString(R.string.unit_period));
        lotteryTypeText.setText(info.getLotteryName());
        playRuleText.setText(info.getPlayName());
        winnigNumberText.setText(info.getLotteryNumber());
        // Status "00" marks an order that can still be cancelled: no winnings are known yet, so
        // "--" is shown, and the cancel row is revealed only if canCancel is true.
        boolean cancelable = "00".equals(info.getStatus());
        if (cancelable) {
            winningMoneyText.setText("--");
            if (canCancel) {
                ViewUtils.setVisibleOrGone(cancelBettingLayout, true);
            }
        } else {
            // Any other status hides the cancel row and shows the prize with the yuan unit,
            // falling back to "0.00" when the prize is null or empty.
            ViewUtils.setVisibleOrGone(cancelBettingLayout, false);
            if (!TextUtils.isEmpty(info.getPrize())) {
                winningMoneyText.setText(info.getPrize() + getResources().getString(R.string.unit_yuan));
            } else {
                winningMoneyText.setText("0.00" + getResources().getString(R.string.unit_yuan));
            }
        }
        winnigStatusText.setText(info.getStatusDesc());
        betNumberText.setText(info.getBuyLotteryNumber());
        // A null or non-numeric buy money makes parseDouble throw; the exception is logged and the
        // raw string is shown instead of the formatted amount.
        try {
            double amount = Double.parseDouble(info.getBuyMoney());
            betMoneyText.setText(String.format(getResources().getString(R.string.order_bet_money_format), info.getBuyNum(), String.valueOf(numberFormat.format(amount))));
        } catch (Exception e) {
            Logger.info(e.getMessage());
            betMoneyText.setText(String.format(getResources().getString(R.string.order_bet_money_format), info.getBuyNum(), info.getBuyMoney()));
        }
        // The rebate is a fraction shown as a percentage: 0.015 × 100 = 1.5, printed as "1.5%".
        betRebateText.setText(numberFormat.format(info.getRebate() * 100.0) + "%");
        betOddsText.setText(info.getOdds());
        betDateTimeText.setText(info.getCreateTime());
    }

    @Override
    public void onBettingCanceled() {
        // Reached only after a cancel request completes; RESULT_OK is how the launching screen
        // learns of it.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick({R.id.back_order_item, R.id.text_order_item_bet_cancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_order_item:
                finish();
                break;
            case R.id.text_order_item_bet_cancel:
                // Cancelling asks for confirmation first; only the positive button sends
                // cancelBetting with the current orderId, and the outcome arrives later through
                // onBettingCanceled.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.order_cancel_betting_tip);
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.cancelBetting(orderId);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setCancelable(true);
                builder.show();
                break;
        }
    }
}
