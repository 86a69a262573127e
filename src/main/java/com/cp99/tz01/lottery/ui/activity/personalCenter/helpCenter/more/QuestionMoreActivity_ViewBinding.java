/*
 * Connects QuestionMoreActivity's bound fields and back-button handler to the views under a given
 * root, and undoes that connection. The constructor looks up the title, refresh layout and list by
 * id, each of which must exist with the given type, and puts a debouncing click listener on the
 * back button that hands the clicked view to target.onClick. unbind nulls those fields, detaches
 * the listener and can run only once.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.more;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class QuestionMoreActivity_ViewBinding implements Unbinder {
    private QuestionMoreActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View viewBackQuestionMore;

    public QuestionMoreActivity_ViewBinding(final QuestionMoreActivity target, View source) {
        this.target = target;

        View view;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.text_question_more_title, "field 'titleText'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_question_more, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_question_more, "field 'mRecyclerView'", RecyclerView.class);
        // The back button is bound only for its click; the activity holds no field for it.
        view = Utils.findRequiredView(source, R.id.back_question_more, "method 'onClick'");
        viewBackQuestionMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionMoreActivity target = this.target;
        // target is nulled before the cleanup, so a second unbind hits this check and throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;

        viewBackQuestionMore.setOnClickListener(null);
        viewBackQuestionMore = null;
    }
}
