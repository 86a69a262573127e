/*
 * Connects OrderItemActivity's view fields and click handling to an inflated layout. The
 * constructor looks up each required view by id, assigns it to the matching field, and attaches
 * debouncing click listeners that forward to the activity's onClick. unbind reverses this,
 * clearing every field and both listeners. It can run only once per binding, because the first
 * call drops the target reference.
 */
package com.cp99.tz01.lottery.ui.activity.orderItem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class OrderItemActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind, so it also serves as the "still bound" flag.
     */
    private OrderItemActivity target;

    /**
     * Kept so that unbind can detach the listeners from these two views later.
     */
    private View cancelBettingView;
    private View backView;

    public OrderItemActivity_ViewBinding(final OrderItemActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field when the id is missing from
        // the layout or the view has another type.
        target.betNoText = Utils.findRequiredViewAsType(source, R.id.text_order_item_bet_no, "field 'betNoText'", TextView.class);
        target.issureNoText = Utils.findRequiredViewAsType(source, R.id.text_order_item_issue_no, "field 'issureNoText'", TextView.class);
        target.lotteryTypeText = Utils.findRequiredViewAsType(source, R.id.text_order_item_lottery_type, "field 'lotteryTypeText'", TextView.class);
        target.playRuleText = Utils.findRequiredViewAsType(source, R.id.text_order_item_play_rule, "field 'playRuleText'", TextView.class);
        target.winnigNumberText = Utils.findRequiredViewAsType(source, R.id.text_order_item_winnig_number, "field 'winnigNumberText'", TextView.class);
        target.winnigStatusText = Utils.findRequiredViewAsType(source, R.id.text_order_item_winning_status, "field 'winnigStatusText'", TextView.class);
        target.betNumberText = Utils.findRequiredViewAsType(source, R.id.text_order_item_bet_number, "field 'betNumberText'", TextView.class);
        target.betMoneyText = Utils.findRequiredViewAsType(source, R.id.text_order_item_bet_money, "field 'betMoneyText'", TextView.class);
        target.betRebateText = Utils.findRequiredViewAsType(source, R.id.text_order_item_bet_rebate, "field 'betRebateText'", TextView.class);
        target.betOddsText = Utils.findRequiredViewAsType(source, R.id.text_order_item_bet_odds, "field 'betOddsText'", TextView.class);
        target.winningMoneyText = Utils.findRequiredViewAsType(source, R.id.text_order_item_winning_money, "field 'winningMoneyText'", TextView.class);
        target.betDateTimeText = Utils.findRequiredViewAsType(source, R.id.text_order_item_bet_datetime, "field 'betDateTimeText'", TextView.class);
        View view;
        // The cancel view is both a field and a click target, so it is looked up once, cast to
        // LinearLayout for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.text_order_item_bet_cancel, "field 'cancelBettingLayout' and method 'onClick'");
        target.cancelBettingLayout = Utils.castView(view, R.id.text_order_item_bet_cancel, "field 'cancelBettingLayout'", LinearLayout.class);
        cancelBettingView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap on cancel opens one
        // dialog rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back view has no field, only the click handler.
        view = Utils.findRequiredView(source, R.id.back_order_item, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderItemActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.betNoText = null;
        target.issureNoText = null;
        target.lotteryTypeText = null;
        target.playRuleText = null;
        target.winnigNumberText = null;
        target.winnigStatusText = null;
        target.betNumberText = null;
        target.betMoneyText = null;
        target.betRebateText = null;
        target.betOddsText = null;
        target.winningMoneyText = null;
        target.betDateTimeText = null;
        target.cancelBettingLayout = null;

        cancelBettingView.setOnClickListener(null);
        cancelBettingView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
