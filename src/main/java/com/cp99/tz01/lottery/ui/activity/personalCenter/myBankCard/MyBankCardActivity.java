/*
 * Shows the user's bank cards in a vertical list or, when there are none, only the add-card entry,
 * and opens the bind-card screen for a result. A presenter is created in onCreate with this
 * activity as its view, and it pushes card lists back through showBankCards. Lifecycle callbacks
 * are forwarded to the presenter, and onDestroy lets it release its requests and its reference to
 * this view. When the bind-card screen returns RESULT_OK for request code 1, the activity asks the
 * presenter to reload, so the list refreshes with the new card.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.myBankCard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.MyBankCardAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.homepage.UserBankEntity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.bindBankCard.BindBankCardActivity;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.util.List;

public class MyBankCardActivity extends BaseActivity implements MyBankCardContract.MyBankCardView {

    @BindView(R.id.layout_my_bank_card_add)
    LinearLayout addBankLayout;
    @BindView(R.id.recycler_my_bank_card)
    RecyclerView mRecyclerView;

    private MyBankCardContract.MyBankCardPresenter presenter;
    private MyBankCardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
        presenter = new MyBankCardPresenterImpl(MyBankCardActivity.this, this);
        // This starts the first card request. Its result is posted to the main thread and so
        // arrives after onCreate returns, by which time setupRecyclerView below has built the
        // adapter.
        presenter.onCreate(savedInstanceState);
        setupRecyclerView();
        AppUtils.enableRippleForeground(this, addBankLayout);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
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
        super.onDestroy();
    }

    @OnClick({R.id.back_my_bank_card, R.id.layout_my_bank_card_add})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_my_bank_card:
                finish();
                break;
            case R.id.layout_my_bank_card_add:
                // Request code 1 must match the case in onActivityResult; otherwise a successful
                // bind would not trigger a reload.
                openActivityForResult(new Intent(this, BindBankCardActivity.class), 1);
                break;
        }
    }

    private void setupRecyclerView() {
        // The list's size does not depend on its contents, so the RecyclerView can skip
        // re-measuring itself when the data changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyBankCardAdapter();
        mRecyclerView.setAdapter(adapter);
        // Rows are separated by white dividers whose thickness comes from the
        // lottery_recycler_devider dimension.
        mRecyclerView.addItemDecoration(new com.divider.decoration.DividerDecoration.Builder(this)
                .colorResId(R.color.white)
                .sizeResId(R.dimen.lottery_recycler_devider)
                .build());
    }

    @Override
    public void showBankCards(List<UserBankEntity> cards) {
        // A null list and an empty list are treated alike. For example, an empty list shows the
        // add-card layout and hides the list, while a list of two cards hides the add layout and
        // shows both rows.
        if(cards != null && cards.size() > 0) {
            ViewUtils.setVisibleOrGone(addBankLayout, false);
            ViewUtils.setVisibleOrGone(mRecyclerView, true);
            // The null check covers a result that arrives before setupRecyclerView has created the
            // adapter; in that case the visibility still switches but no rows are filled.
            if(adapter != null){
                adapter.setData(cards);
            }
        } else {
            ViewUtils.setVisibleOrGone(addBankLayout, true);
            ViewUtils.setVisibleOrGone(mRecyclerView, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed bind returns early, so no reload request is made.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                //重新加载
                presenter.loadBankCards();
                break;
            default:
                break;
        }
    }
}
