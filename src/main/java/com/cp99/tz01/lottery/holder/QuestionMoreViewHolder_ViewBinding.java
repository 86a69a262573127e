/*
 * Fills and later clears the single view field of a QuestionMoreViewHolder: the constructor finds
 * the text view in the row layout, and unbind drops that reference again.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class QuestionMoreViewHolder_ViewBinding implements Unbinder {
    private QuestionMoreViewHolder target;

    public QuestionMoreViewHolder_ViewBinding(QuestionMoreViewHolder target, View source) {
        this.target = target;

        // Throws at once if the layout lacks this id or holds another view type; the quoted text
        // names the field in that error.
        target.nameText = Utils.findRequiredViewAsType(source, R.id.text_guide_detail_item_content, "field 'nameText'", TextView.class);
    }

    @Override
    public void unbind() {
        QuestionMoreViewHolder target = this.target;
        // Nulling target first makes only the first unbind succeed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameText = null;
    }
}
