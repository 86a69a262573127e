package com.cp99.tz01.lottery.base;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items. The adapter keeps its own copy of the list, so a
 * caller may go on changing the list it handed over; every change redraws the whole list.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> items = new ArrayList<>();

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getData() {
        // This returns the live list. Changing it bypasses notifyDataSetChanged, so the view is
        // not redrawn.
        return items;
    }

    /**
     * Replaces the items; null leaves the list empty.
     */
    public void setData(List<T> data) {
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        items = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * Appends the items at the end; null adds nothing.
     */
    public void addData(List<T> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void updateItem(int position, T item) {
        items.set(position, item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // position is an int, so this removes by index, not by an equal item, even when T is
        // Integer.
        items.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
