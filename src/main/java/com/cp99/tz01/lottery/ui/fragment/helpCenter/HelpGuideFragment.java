/*
 * Shows a grid of beginner-guide entries from the "data" parcelable list argument and passes a
 * tapped entry to a listener the host registers. The same list object reaches the adapter in
 * initView and the click handler, which indexes it by the clicked position, so both read the same
 * entries.
 */
package com.cp99.tz01.lottery.ui.fragment.helpCenter;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.HelpGuideAdapter;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.entity.helpCenter.HelpGuideEntity;
import com.cp99.tz01.lottery.widget.NestingLineMarginGridView;

import java.util.ArrayList;

/**
 * 新手指南
 *
 */
public class HelpGuideFragment extends BaseFragment {

    @BindView(R.id.grid_help_guide)
    NestingLineMarginGridView mGridView;

    /**
     * Shared by the adapter and the click handler. It is null when no arguments were given.
     */
    private ArrayList<HelpGuideEntity> guides;
    private HelpGuideAdapter adapter;
    /**
     * Optional callback set through setOnGuideSelectedListener. Taps are ignored while it is null.
     */
    private OnGuideSelectedListener selectListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            guides = getArguments().getParcelableArrayList("data");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_guide, container, false);
    }

    @Override
    public void initView(View contentView) {
        adapter = new HelpGuideAdapter(getContext(), guides);
        mGridView.setAdapter(adapter);
        // ColorDrawable(0) is fully transparent, so pressed cells show no highlight.
        mGridView.setSelector(new ColorDrawable(0));
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that fail these checks are dropped silently. For example, position 3 on a
                // list of 3 entries fails the size check, and so does any tap while guides is
                // null.
                if (guides != null && guides.size() > position && selectListener != null) {
                    selectListener.onGuideSelected(guides.get(position));
                }
            }
        });
    }

    public void setOnGuideSelectedListener(OnGuideSelectedListener listener) {
        this.selectListener = listener;
    }

    /**
     * Implemented by the host to receive the guide entity the user tapped.
     */
    public interface OnGuideSelectedListener {
        void onGuideSelected(HelpGuideEntity entity);
    }
}
