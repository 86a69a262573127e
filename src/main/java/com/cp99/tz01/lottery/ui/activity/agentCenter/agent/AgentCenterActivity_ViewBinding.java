/*
 * Wires the activity's three labels and ten clickable rows to views found by id under the given
 * root, and removes that wiring in unbind. The constructor writes directly into the activity's
 * package-private fields. It also keeps each clickable view in a field, so unbind can detach that
 * view's listener later. Every click passes through a debouncing listener and lands in the
 * activity's single onClick, which switches on the view id. unbind can run once only; a second
 * call throws because target is already null.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class AgentCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a null here means the bindings were
   * already released.
   */
  private AgentCenterActivity target;

  /**
   * Kept only so unbind can detach this row's click listener; the other nine view fields serve the
   * same purpose for their rows.
   */
  private View backView;

  private View explainView;

  private View manageView;

  private View extensionView;

  private View commissionView;

  private View personalReportView;

  private View reportView;

  private View agencyReportView;

  private View bettingDetailView;

  private View transactionDetailView;

  public AgentCenterActivity_ViewBinding(final AgentCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type. The quoted text names the field in that error.
    target.usernameText = Utils.findRequiredViewAsType(source, R.id.text_agent_center_username, "field 'usernameText'", TextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.text_agent_center_amount, "field 'amountText'", TextView.class);
    target.useravatar = Utils.findRequiredViewAsType(source, R.id.useravatar, "field 'useravatar'", ImageView.class);
    // The same local variable is reused for every clickable row, so each view is copied into its
    // own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.back_agent_center, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which hands the
    // view to onClick so the id switch decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agent_center_explain, "method 'onClick'");
    explainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agent_center_manage, "method 'onClick'");
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agent_center_extension, "method 'onClick'");
    extensionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agent_center_commission, "method 'onClick'");
    commissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agent_center_personal_report, "method 'onClick'");
    personalReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agent_center_report, "method 'onClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agent_center_agency_report, "method 'onClick'");
    agencyReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agent_center_betting_detail, "method 'onClick'");
    bettingDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agent_center_transaction_detail, "method 'onClick'");
    transactionDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first. A repeated call then fails
    // with the exception below instead of clearing twice.
    AgentCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later use of these fields inside the activity meets null.
    target.usernameText = null;
    target.amountText = null;
    target.useravatar = null;

    // Each listener is removed before its view reference is dropped, so the row no longer holds an
    // anonymous listener that points back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    explainView.setOnClickListener(null);
    explainView = null;
    manageView.setOnClickListener(null);
    manageView = null;
    extensionView.setOnClickListener(null);
    extensionView = null;
    commissionView.setOnClickListener(null);
    commissionView = null;
    personalReportView.setOnClickListener(null);
    personalReportView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    agencyReportView.setOnClickListener(null);
    agencyReportView = null;
    bettingDetailView.setOnClickListener(null);
    bettingDetailView = null;
    transactionDetailView.setOnClickListener(null);
    transactionDetailView = null;
  }
}
