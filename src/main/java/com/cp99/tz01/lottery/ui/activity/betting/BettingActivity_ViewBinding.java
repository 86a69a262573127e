/*
 * Binds BettingActivity's view fields by resource id and attaches a debouncing click listener to
 * ten views. Every listener calls the activity's single onClick(View), which tells the views apart
 * by id. A view that is both a field and a click target is looked up once, cast to its field type,
 * and given the listener. Views that are only click targets are kept in private fields of this
 * class. unbind nulls every field, removes every listener, and throws IllegalStateException if it
 * is called a second time.
 */
package com.cp99.tz01.lottery.ui.activity.betting;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.DragFloatLinearLayout;
import com.cp99.tz01.lottery.widget.ListenedScrollView;
import com.cp99.tz01.lottery.widget.NestingGridView;
import com.github.zagum.expandicon.ExpandIconView;

public class BettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a repeated call is detected.
     */
    private BettingActivity target;

    /**
     * Each of these ten private views is a click target, kept so unbind can remove its listener.
     * Five of them (back, play name, play rule, recent lottery and all lottery) have no field in
     * the activity.
     */
    private View viewBack;

    private View viewPlayName;

    private View viewRecentLottery;

    private View viewShadow;

    private View viewShake;

    private View viewNetworkError;

    private View viewClean;

    private View viewConfirm;

    private View viewPlayRule;

    private View viewAllLottery;

    /**
     * Every lookup is required, so a layout that lacks any of these ids fails here. The
     * description string names the field or method for the error message.
     */
    public BettingActivity_ViewBinding(final BettingActivity target, View source) {
        this.target = target;

        View view;
        // The shadow view serves as both a field and a click target, so it is found once, cast to
        // FrameLayout, and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.layout_betting_shadow, "field 'shadowLayout' and method 'onClick'");
        target.shadowLayout = Utils.castView(view, R.id.layout_betting_shadow, "field 'shadowLayout'", FrameLayout.class);
        viewShadow = view;
        // Debounced so that rapid repeated taps do not each reach onClick. Every other listener in
        // this class follows the same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views bound only as fields get no listener and need no private field here.
        target.playLayout = Utils.findRequiredViewAsType(source, R.id.layout_betting_play, "field 'playLayout'", LinearLayout.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.text_betting_name, "field 'nameText'", TextView.class);
        target.nameTriangleImage = Utils.findRequiredViewAsType(source, R.id.image_betting_name_triangle, "field 'nameTriangleImage'", ImageView.class);
        target.lotteryNameText = Utils.findRequiredViewAsType(source, R.id.text_betting_all_lottery, "field 'lotteryNameText'", TextView.class);
        target.allLotteryIcon = Utils.findRequiredViewAsType(source, R.id.expand_icon_betting_all_lottery, "field 'allLotteryIcon'", ExpandIconView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.layout_betting_top, "field 'topLayout'", LinearLayout.class);
        target.avatarImage = Utils.findRequiredViewAsType(source, R.id.image_betting_lottery_avatar, "field 'avatarImage'", ImageView.class);
        target.mRecentLotteryGridView = Utils.findRequiredViewAsType(source, R.id.grid_betting_recent_lottery, "field 'mRecentLotteryGridView'", NestingGridView.class);
        target.recentWinningText = Utils.findRequiredViewAsType(source, R.id.text_betting_recent_winning, "field 'recentWinningText'", TextView.class);
        target.recentAttributeText = Utils.findRequiredViewAsType(source, R.id.text_betting_recent_attribute, "field 'recentAttributeText'", TextView.class);
        target.recentImage = Utils.findRequiredViewAsType(source, R.id.image_betting_recent_lottery, "field 'recentImage'", ImageView.class);
        target.periodEndText = Utils.findRequiredViewAsType(source, R.id.text_betting_period_end, "field 'periodEndText'", TextView.class);
        // The countdown is bound to the CountdownView class of the countdownview library.
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.text_betting_countdown, "field 'countdownView'", CountdownView.class);
        target.simpleTipText = Utils.findRequiredViewAsType(source, R.id.text_betting_simple_tip, "field 'simpleTipText'", TextView.class);
        target.shakeTipLayout = Utils.findRequiredViewAsType(source, R.id.layout_betting_shake_playtip, "field 'shakeTipLayout'", RelativeLayout.class);
        // The shake layout follows the same field-and-click pattern as the shadow view, cast to
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.layout_betting_shake, "field 'shakeLayout' and method 'onClick'");
        target.shakeLayout = Utils.castView(view, R.id.layout_betting_shake, "field 'shakeLayout'", LinearLayout.class);
        viewShake = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.numberTipText = Utils.findRequiredViewAsType(source, R.id.text_betting_number_tip, "field 'numberTipText'", TextView.class);
        target.bettingScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_betting, "field 'bettingScrollView'", ListenedScrollView.class);
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.layout_betting_container, "field 'containerLayout'", LinearLayout.class);
        target.simpleBetLayout = Utils.findRequiredViewAsType(source, R.id.layout_simple_betting, "field 'simpleBetLayout'", LinearLayout.class);
        // The network error layout is also both a field and a click target, cast to LinearLayout.
        view = Utils.findRequiredView(source, R.id.layout_network_error, "field 'networkErrorLayout' and method 'onClick'");
        target.networkErrorLayout = Utils.castView(view, R.id.layout_network_error, "field 'networkErrorLayout'", LinearLayout.class);
        viewNetworkError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tipText = Utils.findRequiredViewAsType(source, R.id.text_betting_tip, "field 'tipText'", TextView.class);
        target.cleanAndRandomText = Utils.findRequiredViewAsType(source, R.id.text_betting_clean_and_random, "field 'cleanAndRandomText'", TextView.class);
        target.pcddBottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_betting_pcdd_bottom, "field 'pcddBottomLayout'", LinearLayout.class);
        target.pcddUnitEdit = Utils.findRequiredViewAsType(source, R.id.edit_betting_pcdd_unit, "field 'pcddUnitEdit'", EditText.class);
        target.amountLayout = Utils.findRequiredViewAsType(source, R.id.layout_betting_amount, "field 'amountLayout'", LinearLayout.class);
        target.betCountText = Utils.findRequiredViewAsType(source, R.id.text_betting_count, "field 'betCountText'", TextView.class);
        target.amountText = Utils.findRequiredViewAsType(source, R.id.text_betting_amount, "field 'amountText'", TextView.class);
        target.confirmText = Utils.findRequiredViewAsType(source, R.id.text_betting_confirm, "field 'confirmText'", TextView.class);
        // The web view is bound as a plain field, with no listener.
        target.bettingWebView = Utils.findRequiredViewAsType(source, R.id.webview_betting, "field 'bettingWebView'", WebView.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.layout_betting_help_menu, "field 'menuLayout'", DragFloatLinearLayout.class);
        target.helpMenuImage = Utils.findRequiredViewAsType(source, R.id.image_betting_help_menu, "field 'helpMenuImage'", ImageView.class);
        target.helpMenuText = Utils.findRequiredViewAsType(source, R.id.text_betting_help_menu, "field 'helpMenuText'", TextView.class);
        target.helpMenuCloseImage = Utils.findRequiredViewAsType(source, R.id.image_betting_help_menu_close, "field 'helpMenuCloseImage'", ImageView.class);
        // The activity's randomLayout field is bound to the layout_betting_clean view, and that
        // view's listener is kept in viewClean.
        view = Utils.findRequiredView(source, R.id.layout_betting_clean, "field 'randomLayout' and method 'onClick'");
        target.randomLayout = Utils.castView(view, R.id.layout_betting_clean, "field 'randomLayout'", RelativeLayout.class);
        viewClean = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The confirm layout is cast to RelativeLayout. The confirmText field bound above is a
        // separate view with no listener.
        view = Utils.findRequiredView(source, R.id.layout_betting_confirm, "field 'confirmLayout' and method 'onClick'");
        target.confirmLayout = Utils.castView(view, R.id.layout_betting_confirm, "field 'confirmLayout'", RelativeLayout.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on, the five views are click targets only, with no field assigned in the
        // activity.
        view = Utils.findRequiredView(source, R.id.back_betting, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_betting_play_name, "method 'onClick'");
        viewPlayName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_betting_play_rule, "method 'onClick'");
        viewPlayRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_betting_recent_lottery, "method 'onClick'");
        viewRecentLottery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last binding is the all-lottery view. Its click is also handled in the activity's
        // single onClick, distinguished by id.
        view = Utils.findRequiredView(source, R.id.layout_betting_all_lottery, "method 'onClick'");
        viewAllLottery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local variable and the field is nulled before any cleanup, so
        // a second call throws even if this cleanup fails partway.
        BettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, activity code that touches any of these fields will get a
        // NullPointerException, so no such code may run after unbind.
        target.shadowLayout = null;
        target.playLayout = null;
        target.nameText = null;
        target.nameTriangleImage = null;
        target.lotteryNameText = null;
        target.allLotteryIcon = null;
        target.topLayout = null;
        target.avatarImage = null;
        target.mRecentLotteryGridView = null;
        target.recentWinningText = null;
        target.recentAttributeText = null;
        target.recentImage = null;
        target.periodEndText = null;
        target.countdownView = null;
        target.simpleTipText = null;
        target.shakeTipLayout = null;
        target.shakeLayout = null;
        target.numberTipText = null;
        target.bettingScrollView = null;
        target.containerLayout = null;
        target.simpleBetLayout = null;
        target.networkErrorLayout = null;
        target.tipText = null;
        target.cleanAndRandomText = null;
        target.pcddBottomLayout = null;
        target.pcddUnitEdit = null;
        target.amountLayout = null;
        target.betCountText = null;
        target.amountText = null;
        target.confirmText = null;
        target.bettingWebView = null;
        target.menuLayout = null;
        target.helpMenuImage = null;
        target.helpMenuText = null;
        target.helpMenuCloseImage = null;
        target.randomLayout = null;
        target.confirmLayout = null;

        // Each anonymous listener holds the activity. Removing all ten listeners ends the views'
        // references to it, and the private fields are then nulled.
        viewShadow.setOnClickListener(null);
        viewShadow = null;
        viewShake.setOnClickListener(null);
        viewShake = null;
        viewNetworkError.setOnClickListener(null);
        viewNetworkError = null;
        viewClean.setOnClickListener(null);
        viewClean = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPlayName.setOnClickListener(null);
        viewPlayName = null;
        viewPlayRule.setOnClickListener(null);
        viewPlayRule = null;
        viewRecentLottery.setOnClickListener(null);
        viewRecentLottery = null;
        viewAllLottery.setOnClickListener(null);
        viewAllLottery = null;
    }
}
