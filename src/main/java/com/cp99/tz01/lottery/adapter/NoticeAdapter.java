/*
 * Binds notice rows showing an effect time, a title and HTML content, with images in the content
 * fetched through an HtmlImageGetter tied to the content view. The content is parsed twice: the
 * first parse's plain text is parsed again for display, so markup stored as escaped entities is
 * rendered. The platform version chooses between the flag-taking Html API and the older one.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.homepage.NoticeEntity;
import com.cp99.tz01.lottery.holder.NoticeViewHolder;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.HtmlImageGetter;

import java.util.Date;

public class NoticeAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

	private OnItemClickListener itemClickListener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindItem((NoticeViewHolder) viewHolder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
		recycleViewHolder((NoticeViewHolder) viewHolder);
	}

	public NoticeAdapter() {
		// Stable ids are positions, matching getItemId.
		setHasStableIds(true);
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public NoticeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		// Each row inflates the same item layout regardless of viewType.
		return new NoticeViewHolder(ViewUtils.inflateLayout(R.layout.activity_notice_item2, parent));
	}

	public void bindItem(NoticeViewHolder viewHolder, int position) {
		Context context = ViewHolderUtils.getContext(viewHolder);
		NoticeEntity item = (NoticeEntity) getItem(position);
		// The effect time is formatted without a guard, so a zero time shows the epoch date.
		viewHolder.timeText.setText(DateUtils.formatDate(new Date(item.getEffectTime()), "yyyy-MM-dd HH:mm:ss"));
		viewHolder.titleText.setText(item.getTitle());
		if (!TextUtils.isEmpty(item.getContent())) {
			// The overloads that take FROM_HTML_MODE_LEGACY exist only from API 24.
			if (Build.VERSION.SDK_INT >= 24) {
				// First pass turns "&lt;b&gt;Hi&lt;/b&gt;" into the text "<b>Hi</b>", and the
				// second pass renders it bold, loading any img tags through the image getter.
				viewHolder.contentText.setText( android.text.Html.fromHtml(Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_LEGACY).toString(), Html.FROM_HTML_MODE_LEGACY, new HtmlImageGetter(context, viewHolder.contentText), null));
			} else {
				// Same two-pass decode using the older overloads that take no mode flag.
				viewHolder.contentText.setText( android.text.Html.fromHtml(Html.fromHtml(item.getContent()).toString(), new HtmlImageGetter(context, viewHolder.contentText), null));
			}
		} else {
			// A single space replaces empty content so a reused row does not keep the previous
			// notice's text.
			viewHolder.contentText.setText(" ");
		}
	}

	public void recycleViewHolder(NoticeViewHolder viewHolder) {
		super.onViewRecycled(viewHolder);
	}

	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			// Casts the view's tag to an Integer position before forwarding it.
			itemClickListener.onItemClick((Integer)v.getTag());
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
