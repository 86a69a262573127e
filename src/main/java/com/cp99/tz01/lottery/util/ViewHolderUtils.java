/*
 * Returns the Context of a RecyclerView ViewHolder's item view.
 */
package com.cp99.tz01.lottery.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public class ViewHolderUtils {
    public static Context getContext(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.itemView.getContext();
    }
}
