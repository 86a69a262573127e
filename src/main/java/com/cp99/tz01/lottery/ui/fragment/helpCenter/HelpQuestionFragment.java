/*
 * Lists common help questions from the "data" argument in a vertical RecyclerView. The fragment
 * registers itself as the adapter's item click listener, so onItemClick gets a row position and
 * looks the entity back up through the adapter. It then opens the detail screen with that
 * question's essay id. A separate "more" text opens the full question list.
 */
package com.cp99.tz01.lottery.ui.fragment.helpCenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.HelpQuestionAdapter;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.entity.helpCenter.HelpQuestionEntity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.detail.HelpDetailActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.more.QuestionMoreActivity;

import java.util.ArrayList;

/**
 * 常见问题指南
 *
 */
public class HelpQuestionFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.recycler_help_question)
    RecyclerView mRecyclerView;

    /**
     * Null when no arguments were given. It is handed to the adapter in setupRecyclerView.
     */
    private ArrayList<HelpQuestionEntity> questions;
    private HelpQuestionAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questions = getArguments().getParcelableArrayList("data");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_question, container, false);
    }

    @Override
    public void initView(View contentView) {
        setupRecyclerView();
    }

    /**
     * Configures the list, attaches the adapter and adds a divider drawn in a transparent colour,
     * so the divider only adds a gap between rows.
     */
    private void setupRecyclerView() {
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip
        // re-measuring itself on item updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new HelpQuestionAdapter();
        adapter.setData(questions);
        // This registration is what routes row taps to onItemClick below.
        adapter.setItemClickListener(this);

        mRecyclerView.setAdapter(adapter);

        //add devider
        mRecyclerView.addItemDecoration(new com.divider.decoration.DividerDecoration.Builder(getContext())
                .colorResId(R.color.transparent)
                .sizeResId(R.dimen.line_recycler_devieder)
                .build());
    }

    @Override
    public void onItemClick(int position) {
        // adapter is null until initView has run, so taps cannot reach the lookup before setup.
        if (adapter != null) {
            HelpQuestionEntity question = adapter.getItem(position);
            Bundle bundle = new Bundle();
            // The detail screen gets only the essay id, under the key "id".
            bundle.putString("id", question.getEssayId());
            openActivity(HelpDetailActivity.class, bundle);
        }
    }

    /**
     * The generated binding calls this through a debouncing click listener attached to the "more"
     * text.
     */
    @OnClick(R.id.text_help_question_more)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_help_question_more:
                //更多常见问题
                openActivity(QuestionMoreActivity.class);
                break;
        }
    }
}
