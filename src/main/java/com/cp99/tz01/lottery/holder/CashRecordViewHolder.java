/*
 * Cash record row holder with a RelativeLayout for the whole item and fee, time and status
 * TextViews. The constructor passes itemView to RecyclerView.ViewHolder, then ButterKnife.bind
 * fills all four fields.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class CashRecordViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.layout_cash_record_item)
  public RelativeLayout itemLayout;
  @BindView(R.id.text_cash_record_item_fee)
  public TextView feeText;
  @BindView(R.id.text_cash_record_item_time)
  public TextView timeText;
  @BindView(R.id.text_cash_record_item_status)
  public TextView statusText;

  public CashRecordViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
