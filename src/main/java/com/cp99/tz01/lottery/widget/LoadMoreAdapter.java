/*
 * Wraps another RecyclerView adapter and adds one footer row, inflated from a layout resource,
 * after the inner adapter's last row while the footer is turned on. Every position below the inner
 * count passes its view type, id, holder creation and binding straight to the inner adapter; only
 * the position equal to the inner count can be the footer. An observer registered in the
 * constructor re-announces the inner adapter's change events at the same positions. This works
 * because the footer always comes after those rows.
 */
package com.cp99.tz01.lottery.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Wraps a list adapter and adds a "loading more" footer after its last row. The inner adapter's
 * change notifications are passed on, so callers keep notifying the inner adapter as before.
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A value near the bottom of the int range; it must differ from every type the inner adapter
     * returns, or onCreateViewHolder would inflate the footer for those rows.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 7;

    private final int footerLayout;
    private final RecyclerView.Adapter inner;
    private boolean loadMoreVisible = false;

    public LoadMoreAdapter(int footerLayout, RecyclerView.Adapter inner) {
        this.footerLayout = footerLayout;
        this.inner = inner;
        // Stable ids follow the inner adapter; RecyclerView only allows this flag to change while
        // no RecyclerView observes the adapter, so it is set here in the constructor.
        setHasStableIds(inner.hasStableIds());
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        });
    }

    /**
     * 显示或隐藏底部的“加载更多”。
     */
    public void setLoadMoreVisible(boolean visible) {
        // Repeated calls with the same value send no notification, so the footer is never inserted
        // twice or removed when absent.
        if (loadMoreVisible == visible) {
            return;
        }
        loadMoreVisible = visible;
        // The footer position is the inner count: with 20 inner rows it sits at position 20, so
        // inserting or removing it leaves rows 0 to 19 untouched.
        if (visible) {
            notifyItemInserted(inner.getItemCount());
        } else {
            notifyItemRemoved(inner.getItemCount());
        }
    }

    private boolean isFooter(int position) {
        // Only the single position just past the inner rows is the footer, and only while it is
        // shown; with 0 inner rows a shown footer is position 0.
        return loadMoreVisible && position == inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (loadMoreVisible ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return inner.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        if (isFooter(position)) {
            // The footer's id, reported when stable ids are on; inner rows keep their own ids.
            return Long.MIN_VALUE;
        }
        return inner.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(footerLayout, parent, false));
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind, and in these holder callbacks the inner adapter is never
        // handed a FooterHolder.
        if (!(holder instanceof FooterHolder)) {
            inner.onBindViewHolder(holder, position);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!(holder instanceof FooterHolder)) {
            inner.onBindViewHolder(holder, position, payloads);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) {
            inner.onViewRecycled(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) {
            inner.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) {
            inner.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Attaching and detaching go to the inner adapter unchanged, whether or not the footer is
        // shown.
        inner.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        inner.onDetachedFromRecyclerView(recyclerView);
    }

    private static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
