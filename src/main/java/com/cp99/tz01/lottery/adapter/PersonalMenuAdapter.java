/*
 * Fills a grid of menu entries, each an icon and a label from resource ids, reusing recycled cells
 * through a holder kept in each view's tag. The caller sets the item list, and the grid reads it
 * on each call.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.feedback.MenuItem;
import com.cp99.tz01.lottery.holder.PersonalMenuGridHolder;

import java.util.List;

public class PersonalMenuAdapter extends BaseAdapter {

	private Context context;
	private List<MenuItem> menuItems;

	public PersonalMenuAdapter(Context context) {
		this.context = context;
	}

	public void setMenuItems(List<MenuItem> menuItems) {
		this.menuItems = menuItems;
	}

	public List<MenuItem> getMenuItems() {
		return menuItems;
	}

	@Override
	public int getCount() {
		// A null list yields an empty grid.
		return menuItems == null ? 0 : menuItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getMenuItem(position);
	}

	public MenuItem getMenuItem(int position) {
		return menuItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PersonalMenuGridHolder viewHolder;
		// A new cell is inflated only when none is recycled; otherwise the cached holder is
		// reused.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.fragment_personal_center_item, null);
			viewHolder = new PersonalMenuGridHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PersonalMenuGridHolder) convertView.getTag();
		}

		MenuItem item = getMenuItem(position);
		// Non-positive ids are skipped, so that part of a reused cell keeps its earlier content.
		if (item.getImgResId() > 0) {
			viewHolder.itemAvatar.setImageResource(item.getImgResId());
		}
		if (item.getTextResId() > 0) {
			viewHolder.nameText.setText(item.getTextResId());
		}

		return convertView;
	}
}
