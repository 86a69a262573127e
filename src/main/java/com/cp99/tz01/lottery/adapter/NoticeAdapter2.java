/*
 * Binds announcements into RecyclerView rows with a creation time, a title and an HTML body
 * rendered as styled text. The RecyclerView callbacks cast and forward to newViewHolder,
 * bindViewHolder and recycleViewHolder, and rows come from the base adapter's getItem as
 * MessageItem objects. A click listener can be set; onClick reads the row position from the
 * clicked view's tag and passes it on.
 */
package com.cp99.tz01.lottery.adapter;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.entity.homepage.MessageItem;
import com.cp99.tz01.lottery.holder.NoticeViewHolder;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.util.Date;

/**
 * des:公告列表适配器
 */
public class NoticeAdapter2 extends BaseRecyclerAdapter implements View.OnClickListener {

    private OnItemClickListener listener;

    public NoticeAdapter2() {
        setHasStableIds(true);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoticeViewHolder viewHolder = (NoticeViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleViewHolder((NoticeViewHolder) holder);
    }

    public NoticeViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new NoticeViewHolder(ViewUtils.inflateLayout(R.layout.activity_notice_item2, parent));
    }

    public void bindViewHolder(NoticeViewHolder viewHolder, int position) {
        ViewHolderUtils.getContext(viewHolder);
        MessageItem entity = (MessageItem) getItem(position);

        // getCreateTime is taken as epoch milliseconds for java.util.Date and printed with a
        // 24-hour clock and seconds.
        viewHolder.timeText.setText(DateUtils.formatDate(new Date(entity.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
        viewHolder.titleText.setText(entity.getTitle());
        // The content is parsed twice: the first pass turns escaped markup such as &lt;b&gt; into
        // real tags, and the second renders those tags as styled text.
        if (!TextUtils.isEmpty(entity.getContent())){
            // The flags overload of Html.fromHtml exists from API 24; older devices use the
            // one-argument form, which renders like the legacy mode.
            if (Build.VERSION.SDK_INT >= 24){
                viewHolder.contentText.setText(Html.fromHtml(Html.fromHtml(entity.getContent(), Html.FROM_HTML_MODE_LEGACY).toString(),Html.FROM_HTML_MODE_LEGACY));
            } else {
                viewHolder.contentText.setText(Html.fromHtml(Html.fromHtml(entity.getContent()).toString()));
            }
        } else {
            // An empty body gets a single space, so a reused row never keeps the previous notice's
            // body.
            viewHolder.contentText.setText(" ");
        }
    }

    public void recycleViewHolder(NoticeViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the stable ID, so an ID follows the slot, not the notice.
        return position;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag must hold an Integer position, or this cast throws.
            int position = (int) v.getTag();
            listener.onItemClick(position);
        }
    }
}
