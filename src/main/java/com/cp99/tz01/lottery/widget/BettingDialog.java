/*
 * Builds and drives a lottery betting dialog. The first show() creates an AlertDialog, inflates
 * the betting layout into its window and looks up every view, while later calls only re-show that
 * dialog. Setters return this so calls can be chained. Those that touch views (odds, rebate,
 * amount, unit money, rates, seek bar) need the views found by that first show(), whereas button
 * labels, click listeners and cancelable are kept in fields and applied when the holder builds the
 * window. Tapping a unit text highlights it and reports a multiplier of 1, 0.1 or 0.01 to the
 * UnitChangeListener, and the static isShowing flag tracks the latest show or dismiss.
 */
package com.cp99.tz01.lottery.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.BetLayoutRateAdapter;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.entity.betting.BetLayoutRateEntity;

import java.util.List;

public class BettingDialog {
    /**
     * Static, so it is shared by every BettingDialog instance: set true by any show() and false by
     * any dismiss(), not tracked per dialog.
     */
    public static boolean isShowing;
    private AlertDialog dialog;
    private View contentView;
    private int titleResId;
    private CharSequence titleText;
    private String negativeText;
    private String positiveText;
    private boolean cancelable;
    private SeekBar seekBar;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private DialogInterface.OnDismissListener onDismissListener;
    private View customView;
    /**
     * Separates the first show(), which builds the holder and the dialog, from later calls, which
     * only re-show the existing dialog.
     */
    private boolean created = false;
    /**
     * -1 means not set, and the holder applies a background resource only when this differs from
     * -1; positiveTextResId and negativeTextResId use the same -1 marker for their button labels.
     */
    private int backgroundResId = -1;
    private Drawable background;
    private int positiveTextResId = -1;
    private int negativeTextResId = -1;
    private Context context;
    private TextView oddsText;
    private TextView rebateText;
    private LinearLayout oddsLayout;

    //单位金额输入框
    private EditText unitMoneyInput;
    //单位元
    private TextView yuanText;
    //单位角
    private TextView jiaoText;
    //单位分
    private TextView fenText;
    //投注总金额
    private TextView amountText;
    //命中注数
    private TextView betCountText;
    //最高奖金
    private TextView winningText;

    //单位金额变动监听
    private UnitChangeListener unitChangeListener;

    //投注确定
    private Button positiveButton;
    //投注取消
    private Button negativeButton;

    //投注号码表
    private NestingGridView gridView;
    /**
     * Replaced by a fresh adapter on every setRates call and null until the first one, which makes
     * refreshAdapter do nothing before then.
     */
    private BetLayoutRateAdapter adapter;

    /**
     * Created on the first show(); its constructor builds the window and assigns all the view
     * fields above, so a non-null holder means the views exist.
     */
    private DialogHolder holder;

    public BettingDialog(Context context) {
        this.context = context;
    }

    /**
     * On the first call the DialogHolder constructor creates and shows the dialog itself, which is
     * why only the later-call branch calls dialog.show().
     */
    public void show() {
        if (!created) {
            holder = new DialogHolder();
        } else {
            dialog.show();
        }
        created = true;
        isShowing = true;
    }

    /**
     * Needs a prior show(), because dialog is only assigned when the holder is built.
     */
    public void dismiss() {
        isShowing = false;
        dialog.dismiss();
    }

    private static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Only stores the label and listener; the holder attaches them to the button when it is built,
     * so this must be called before the first show() to have an effect.
     */
    public BettingDialog setPositiveButton(int strResId, View.OnClickListener onClickListener) {
        positiveTextResId = strResId;
        positiveListener = onClickListener;
        return this;
    }

    public EditText getUnitMoneyInput() {
        return unitMoneyInput;
    }

    /**
     * Same as setPositiveButton: stored now and applied only when the first show() builds the
     * holder.
     */
    public BettingDialog setNegativeButton(int strResId, View.OnClickListener onClickListener) {
        negativeTextResId = strResId;
        negativeListener = onClickListener;
        return this;
    }

    /**
     * Works only once show() has found the SeekBar; before that, or with a null listener, nothing
     * happens, so passing null cannot clear a listener that is already set.
     */
    public BettingDialog setOnSeekBarChangeListener( final SeekBar.OnSeekBarChangeListener listener) {
        if (seekBar != null) {
            if (null != listener) {
                seekBar.setOnSeekBarChangeListener(listener);
            }
        }
        return this;
    }

    /**
     * 显示倍率
     * @param list 列表
     * @param isShowRebate 是否显示回水
     */
    public BettingDialog setRates(List<BetLayoutRateEntity> list, boolean isShowRebate) {
        // Switches to the per-item rate grid and hides the fixed-odds row; showOdds does the
        // reverse, so whichever of the two runs last decides what is visible. Needs show() first,
        // since gridView is assigned there.
        ViewUtils.setVisibleOrGone(gridView, true);
        ViewUtils.setVisibleOrGone(oddsLayout, false);
        // Each call builds a new adapter, so an adapter taken earlier from getAdapter no longer
        // backs the grid.
        adapter = new BetLayoutRateAdapter(context, isShowRebate);
        adapter.setData(list);
        gridView.setAdapter(adapter);
        return this;
    }

    public BetLayoutRateAdapter getAdapter() {
        return adapter;
    }

    /**
     * 显示固定赔率
     */
    public BettingDialog showOdds() {
        ViewUtils.setVisibleOrGone(gridView, false);
        ViewUtils.setVisibleOrGone(oddsLayout, true);
        return this;
    }

    /**
     * 设置单位金额变动监听器
     */
    public void setUnitChangeListener(BettingDialog.UnitChangeListener unitChangeListener) {
        this.unitChangeListener = unitChangeListener;
    }

    /**
     * 设置SeekBar最大值
     */
    public BettingDialog setSeekBarMax(int max) {
        // Before the first show() the SeekBar is still null and the maximum is dropped without
        // effect.
        if (seekBar != null) {
            seekBar.setMax(max);
        }
        return this;
    }

    /**
     * 刷新adapter
     */
    public BettingDialog refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * 设置赔率
     */
    public BettingDialog setOddsText(String oddsText) {
        // The parameter shadows the field: this.oddsText is the TextView assigned by show(), which
        // must therefore have run before this call.
        this.oddsText.setText(oddsText);
        return this;
    }

    /**
     * 设置回水
     */
    public BettingDialog setRebateText(String rebateText) {
        this.rebateText.setText(rebateText);
        return this;
    }

    /**
     * 设置单位金额
     */
    public BettingDialog setUnitMoney(String money) {
        // setText passes through the input filter set in the holder and runs any watcher added by
        // addUnitMoneyWatcher. Because the filter then sees an empty destination,
        // setUnitMoney("0") shows "1", while a long value such as "123456" is kept whole.
        unitMoneyInput.setText(money);
        return this;
    }

    /**
     * 添加单位金额变动监听器
     * @param watcher 监听器
     */
    public BettingDialog addUnitMoneyWatcher(TextWatcher watcher) {
        unitMoneyInput.addTextChangedListener(watcher);
        return this;
    }

    /**
     * 设置投注总金额
     * @param amountText 投注总金额
     */
    public BettingDialog setAmountText(String amountText) {
        this.amountText.setText(amountText);
        return this;
    }

    /**
     * 设置命中注数
     * @param betCountText 命中注数
     */
    public BettingDialog setBetCountText(String betCountText) {
        this.betCountText.setText(betCountText);
        return this;
    }

    /**
     * 设置最高奖金
     * @param winningText 最高奖金预测
     */
    public BettingDialog setWinningText(String winningText) {
        this.winningText.setText(winningText);
        return this;
    }

    public BettingDialog setCancelable(boolean cancelable) {
        // The value is kept so that the first show() applies it; if the holder already exists it
        // is also applied at once.
        this.cancelable = cancelable;
        if (holder != null) {
            holder.setCancelable(this.cancelable);
        }
        return this;
    }

    /**
     * 单位金额变动监听器
     */
    public interface UnitChangeListener {
        /**
         * money is the unit multiplier, not an amount: 1 for yuan, 0.1 for jiao and 0.01 for fen.
         */
        void onUnitChanged(float money);
    }

    /**
     * 单位金额点击事件监听器
     */
    private class UnitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Each case gives the tapped unit white text on red_ee314b and the other two
            // red_ee314b text on red_ffe9e9, so exactly one unit looks selected. Without a
            // UnitChangeListener only the colours change.
            switch (view.getId()) {
                case R.id.text_betting_unit_yuan:
                    yuanText.setTextColor(ContextCompat.getColor(context, R.color.white));
                    yuanText.setBackgroundResource(R.color.red_ee314b);
                    jiaoText.setTextColor(ContextCompat.getColor(context, R.color.red_ee314b));
                    jiaoText.setBackgroundResource(R.color.red_ffe9e9);
                    fenText.setTextColor(ContextCompat.getColor(context, R.color.red_ee314b));
                    fenText.setBackgroundResource(R.color.red_ffe9e9);
                    if (null != unitChangeListener) {
                        unitChangeListener.onUnitChanged(1);
                    }
                    break;
                case R.id.text_betting_unit_jiao:
                    yuanText.setTextColor(ContextCompat.getColor(context, R.color.red_ee314b));
                    yuanText.setBackgroundResource(R.color.red_ffe9e9);
                    jiaoText.setTextColor(ContextCompat.getColor(context, R.color.white));
                    jiaoText.setBackgroundResource(R.color.red_ee314b);
                    fenText.setTextColor(ContextCompat.getColor(context, R.color.red_ee314b));
                    fenText.setBackgroundResource(R.color.red_ffe9e9);
                    if (null != unitChangeListener) {
                        // The cast rounds the double 0.1 to the nearest float, so listeners get
                        // roughly 0.1f rather than an exact tenth; the same holds for 0.01 below.
                        unitChangeListener.onUnitChanged((float) 0.1);
                    }
                    break;
                case R.id.text_betting_unit_fen:
                    yuanText.setTextColor(ContextCompat.getColor(context, R.color.red_ee314b));
                    yuanText.setBackgroundResource(R.color.red_ffe9e9);
                    jiaoText.setTextColor(ContextCompat.getColor(context, R.color.red_ee314b));
                    jiaoText.setBackgroundResource(R.color.red_ffe9e9);
                    fenText.setTextColor(ContextCompat.getColor(context, R.color.white));
                    fenText.setBackgroundResource(R.color.red_ee314b);
                    if (null != unitChangeListener) {
                        unitChangeListener.onUnitChanged((float) 0.01);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the dialog in its constructor and owns its window. It writes the view references into
     * the enclosing BettingDialog's fields so the outer setters can reach them.
     */
    private class DialogHolder {
        private Window window;
        //标题
        private TextView titleView;
        //底部布局
        private LinearLayout bottomLayout;
        //单位金额点击监听器
        private UnitClickListener unitClickListener;

        private DialogHolder() {
            // The dialog is shown before its window is customised; the content view set below
            // replaces the default AlertDialog content.
            dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            unitClickListener = new UnitClickListener();
            // AlertDialog windows can carry these flags, which keep an EditText from receiving
            // focus and the soft keyboard; clearing them lets the unit money input be typed into.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(15);
            window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_betting, null);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            // This resource replaces the ColorDrawable set a few lines above as the window
            // background.
            window.setBackgroundDrawableResource(R.drawable.material_dialog_window);
            window.setContentView(view);
            titleView = (TextView) window.findViewById(R.id.text_dialog_betting_title);
            bottomLayout = (LinearLayout) window.findViewById(R.id.betting_bottom);
            seekBar = (SeekBar) window.findViewById(R.id.seekBar_betting);
            oddsLayout = (LinearLayout) window.findViewById(R.id.layout_betting_odds);
            oddsText = (TextView) window.findViewById(R.id.text_betting_odds);
            rebateText = (TextView) window.findViewById(R.id.text_betting_rebate);
            unitMoneyInput = (EditText) window.findViewById(R.id.edit_betting_unit_money);
            yuanText = (TextView) window.findViewById(R.id.text_betting_unit_yuan);
            yuanText.setOnClickListener(unitClickListener);
            jiaoText = (TextView) window.findViewById(R.id.text_betting_unit_jiao);
            jiaoText.setOnClickListener(unitClickListener);
            fenText = (TextView) window.findViewById(R.id.text_betting_unit_fen);
            fenText.setOnClickListener(unitClickListener);
            amountText = (TextView) window.findViewById(R.id.text_betting_amount);
            betCountText = (TextView) window.findViewById(R.id.text_betting_bet_count);
            winningText = (TextView) window.findViewById(R.id.text_betting_winning);

            // Both buttons are looked up inside the bottom layout rather than the whole window.
            positiveButton = (Button) bottomLayout.findViewById(R.id.btn_betting_positive);
            negativeButton = (Button) bottomLayout.findViewById(R.id.btn_betting_negative);

            gridView = (NestingGridView) window.findViewById(R.id.grid_betting_dialog);

            // 首位输入0时替换为1，已有超过4位时不再接受输入
            unitMoneyInput.setFilters(new InputFilter[] {
                    new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence charSequence, int start, int end,
                                                   Spanned spanned, int dStart, int dEnd) {
                            // Returning "1" replaces the inserted text, "" drops it and null keeps
                            // it as typed. Example: in an empty field, typing "0" gives "1". Once
                            // the field holds "12345" (more than 4 characters) any further typed
                            // character is dropped, while a deletion still goes through because
                            // its inserted text is already empty. Typing one digit at a time
                            // therefore stops at five digits.
                            if (charSequence.equals("0") && spanned.toString().length() == 0) {
                                return "1";
                            } else if (spanned.toString().length() > 4) {
                                return "";
                            }
                            return null;
                        }
                    }
            });

            // The content view, when set, replaces everything inside contentView_betting.
            if (contentView != null) {
                ((LinearLayout) window.findViewById(R.id.contentView_betting)).removeAllViews();
                ((LinearLayout) window.findViewById(R.id.contentView_betting)).addView(contentView);
            }
            // The text title is applied after the resource title, so the text wins when both are
            // set.
            if (titleResId != 0) {
                setTitle(titleResId);
            }
            if (titleText != null) {
                setTitle(titleText);
            }
            // Resource labels are applied first and the string-label blocks below run after them,
            // so a non-empty string overrides the resource label. Either one makes the button
            // visible and attaches its listener.
            if (positiveTextResId != -1) {
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(positiveTextResId);
                positiveButton.setOnClickListener(positiveListener);
                // setElevation exists only from Lollipop on, so the flat button look is applied
                // only there.
                if (isLollipop()) {
                    positiveButton.setElevation(0);
                }
            }

            if (negativeTextResId != -1) {
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negativeTextResId);
                negativeButton.setOnClickListener(negativeListener);
                if (isLollipop()) {
                    negativeButton.setElevation(0);
                }
            }

            if (!isEmptyText(positiveText)) {
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(positiveText);
                positiveButton.setOnClickListener(positiveListener);
                if (isLollipop()) {
                    positiveButton.setElevation(0);
                }
            }

            if (!isEmptyText(negativeText)) {
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negativeText);
                negativeButton.setOnClickListener(negativeListener);
                if (isLollipop()) {
                    negativeButton.setElevation(0);
                }
            }
            // A Drawable background is set after the resource background, so it wins when both are
            // present.
            if (backgroundResId != -1) {
                ((LinearLayout) window.findViewById(R.id.material_betting_background)).setBackgroundResource(backgroundResId);
            }
            if (background != null) {
                ViewCompat.setBackground((LinearLayout) window.findViewById(R.id.material_betting_background), background);
            }
            // The custom view is placed only if the layout contains message_content_view.
            if (customView != null) {
                setCustomView(customView);
            }
            // Uses cancelable as it stood at the first show(); later changes arrive through this
            // holder's setCancelable.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            if (onDismissListener != null) {
                dialog.setOnDismissListener(onDismissListener);
            }

        }

        public void setTitle(int str) {
            titleView.setText(str);
        }

        public void setTitle(CharSequence str) {
            titleView.setText(str);
        }

        public void setCustomView(View view) {
            // Forces the view to fill its container before the container's old children are
            // replaced with it.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LinearLayout contentLayout = (LinearLayout) window.findViewById(R.id.message_content_view);
            if (contentLayout != null) {
                contentLayout.removeAllViews();
                contentLayout.addView(view);
            }
        }

        public void setCancelable(boolean b) {
            dialog.setCanceledOnTouchOutside(b);
            dialog.setCancelable(b);
        }
    }

    /**
     * Both null and "" count as empty; a string of spaces does not.
     */
    private boolean isEmptyText(String text) {
        if (text == null || text.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }
}
