/*
 * Connects a LotteryOrderFragment to the views in its layout. The constructor looks up each
 * required view by id, casts the typed ones into the fragment's fields, and sends clicks on seven
 * views to the fragment's single onClick. It also loads the tab titles and tab values from two
 * string-array resources. unbind reverses this by nulling the fragment fields and detaching every
 * click listener, and it can run only once per binding.
 */
package com.cp99.tz01.lottery.ui.fragment.lotteryOrder;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.BackButton;
import com.flyco.tablayout.CommonTabLayout;

public class LotteryOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the binding has already been
   * released.
   */
  private LotteryOrderFragment target;

  /**
   * Kept only so unbind can remove its click listener; the six View fields after it exist for the
   * same reason.
   */
  private View backOrderView;

  private View loginButtonView;

  private View registerButtonView;

  private View startTimeView;

  private View endTimeView;

  private View allLotteryView;

  private View clearView;

  public LotteryOrderFragment_ViewBinding(final LotteryOrderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description names the field
    // and method in the error message.
    view = Utils.findRequiredView(source, R.id.back_lottery_order, "field 'backOrderBtn' and method 'onClick'");
    // The back button is looked up once and used twice: it is stored in the fragment field and it
    // also gets a click listener.
    target.backOrderBtn = Utils.castView(view, R.id.back_lottery_order, "field 'backOrderBtn'", BackButton.class);
    backOrderView = view;
    // DebouncingOnClickListener drops clicks that follow each other before it re-enables itself on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are only stored and not made clickable; a missing id or a view of the wrong type
    // throws at bind time.
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.layout_lottery_order_login, "field 'loginLayout'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_lottery_order, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_lottery_order, "field 'mTabLayout'", CommonTabLayout.class);
    target.noLoginLayout = Utils.findRequiredViewAsType(source, R.id.layout_lottery_order_no_login, "field 'noLoginLayout'", LinearLayout.class);
    target.beginDateText = Utils.findRequiredViewAsType(source, R.id.text_lottery_order_starttime, "field 'beginDateText'", TextView.class);
    target.endDateText = Utils.findRequiredViewAsType(source, R.id.text_lottery_order_endtime, "field 'endDateText'", TextView.class);
    target.allLotteryText = Utils.findRequiredViewAsType(source, R.id.tet_lottery_order_all_lottery, "field 'allLotteryText'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.layout_lottery_order_top, "field 'topLayout'", LinearLayout.class);
    // The login and register buttons get listeners but no fragment field; the fragment only sees
    // them as the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.btn_lottery_order_login, "method 'onClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lottery_order_register, "method 'onClick'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The start-time and end-time layouts are the click targets; the text views stored above as
    // beginDateText and endDateText have separate ids.
    view = Utils.findRequiredView(source, R.id.layout_lottery_order_starttime, "method 'onClick'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lottery_order_endtime, "method 'onClick'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lottery_order_all_lottery, "method 'onClick'");
    allLotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_lottery_order_clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Context context = source.getContext();
    Resources r = context.getResources();
    // The titles and values are read as two separate arrays from the source view's context, so
    // they follow that context's resource configuration.
    target.mTitles = r.getStringArray(R.array.lottery_order_tab_menu_name);
    target.mValues = r.getStringArray(R.array.lottery_order_tab_menu_value);
  }

  @Override
  public void unbind() {
    LotteryOrderFragment target = this.target;
    // A second call throws instead of doing nothing, because the first call has already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be collected while the fragment
    // instance itself stays alive.
    target.backOrderBtn = null;
    target.loginLayout = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.noLoginLayout = null;
    target.beginDateText = null;
    target.endDateText = null;
    target.allLotteryText = null;
    target.topLayout = null;

    // Each listener is detached before its reference is dropped, so the views stop holding the
    // fragment through the anonymous listeners.
    backOrderView.setOnClickListener(null);
    backOrderView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    allLotteryView.setOnClickListener(null);
    allLotteryView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
