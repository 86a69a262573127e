/*
 * Shows the user's feedback entries in a paged list that can be filtered by reply status and by a
 * begin and end date, and opens a dialog with an entry's title, content and reply when it is
 * tapped. Every query goes through the presenter with a page size of 20 and dates formatted as
 * yyyy-MM-dd. Each answer comes back in showFeedbackList, which clears the busy flags, decides
 * whether more pages exist, and either appends to or replaces the adapter's data.
 * Swipe-to-refresh, scroll-to-load-more, filter changes, date picks and the return from the add
 * screen all share the page counter, the loading flags and noMoreData.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.opinion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.OpinionFeedbackAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.feedback.Feedback;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.listener.RecyclerScrollListener;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.widget.CommonDialog;
import com.cp99.tz01.lottery.widget.LoadMoreAdapter;
import com.cp99.tz01.lottery.widget.dropdown.DropDownItem;
import com.cp99.tz01.lottery.widget.dropdown.DropDownPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OpinionFeedbackActivity extends BaseActivity implements OnItemClickListener, FeedbackListContract.FeedbackListView {

    @BindView(R.id.text_opinion_feedback_beginDate)
    TextView beginDateText;
    @BindView(R.id.text_opinion_feedback_endDate)
    TextView endDateText;
    @BindView(R.id.text_opinion_feedback_type)
    TextView typeText;
    @BindView(R.id.srl_opinion_feedback)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_opinion_feedback)
    RecyclerView mRecyclerView;

    /**
     * Bounds of the query range; the date pickers change these Calendar objects in place, and
     * every query formats them again.
     */
    private Calendar beginDate;
    private Calendar endDate;
    /**
     * Status sent with every query, kept across paging so that load-more asks with the same
     * filter.
     */
    private String typeFilter;
    /**
     * Reset to firstPage by every action that reloads from the start.
     */
    private int page = 1;                   //当前页
    private final int firstPage = 1;        //起始页
    /**
     * Guards swipe-to-refresh against overlapping requests; only reloadList sets it, and
     * showFeedbackList clears it.
     */
    private boolean loading = false;        //是否正在刷新
    /**
     * Set in loadMore and cleared in showFeedbackList, so at most one load-more request is waiting
     * at a time.
     */
    private boolean loadingMore = false;    // 是否正在加载更多
    /**
     * Set once a page of fewer than 20 rows arrives and cleared by any replace response; loadMore
     * sends nothing while it is set.
     */
    private boolean noMoreData = false;     //是否加载完全部数据了

    private FeedbackListContract.FeedbackListPresenter presenter;

    /**
     * feedbackAdapter holds the rows, while loadMoreAdapter wraps it, is the adapter actually set
     * on the RecyclerView, and controls the footer.
     */
    private OpinionFeedbackAdapter feedbackAdapter;
    private LoadMoreAdapter loadMoreAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_feedback);

        // The activity serves as both the context and the view for the presenter.
        presenter = new FeedbackListPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);

        // Starts with no status filter, to match the "all" label set below.
        typeFilter = "";
        typeText.setText(R.string.opinion_feedback_type_all);
        // The dates must exist before the first load below, which formats both of them.
        initDateRange();
        initViews();

        // The first load asks for page 1 with refresh false: the flag is true only for load-more,
        // so the first page replaces the adapter's contents.
        presenter.loadFeedbacks(typeFilter, page, 20, DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd"), DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd"), false);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        // On pause, stop and destroy, the presenter is told before super, the reverse of the order
        // used for start and resume.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Clears the presenter's pending requests and its view reference before the activity is
        // torn down.
        presenter.onDestroy();
        super.onDestroy();
    }

    private void initDateRange() {
        beginDate = Calendar.getInstance();
        // Calendar.add on MONTH clamps the day when the target month is shorter, so a 31st lands
        // on that month's last day.
        beginDate.add(Calendar.MONTH, -6);
        beginDateText.setText(DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd"));
        endDate = Calendar.getInstance();
        endDateText.setText(DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd"));
    }

    private void initViews() {
        // Paging starts from firstPage whenever the views are set up.
        page = firstPage;

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh gesture during a running refresh sends no new request; that running
                // request's response turns the spinner off.
                if (!loading) {
                    reloadList();
                }
            }
        });

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        feedbackAdapter = new OpinionFeedbackAdapter();
        feedbackAdapter.setOnItemClickListener(this);
        // Data goes to feedbackAdapter and footer visibility to loadMoreAdapter, because the
        // wrapper sits between the RecyclerView and the rows.
        loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, feedbackAdapter);
        mRecyclerView.setAdapter(loadMoreAdapter);
        RecyclerView.ItemDecoration decoration = new com.divider.decoration.DividerDecoration.Builder
                (this).colorResId(R.color.white_f7f7f7).sizeResId(R.dimen.line_recycler_devieder).build();
        mRecyclerView.addItemDecoration(decoration);
        // The loadingMore check here and again in loadMore keeps repeated scroll events from
        // sending duplicate page requests.
        mRecyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onLoadMore() {
                if (!loadingMore) {
                    loadMore();
                }
            }
        });
    }

    /**
     * Resets paging to the first page; refresh is passed as false, so the returned page replaces
     * the adapter's items.
     */
    private void reloadList() {
        if (!loading) {
            page = 1;
            // loading is set before the request and only showFeedbackList clears it, so the swipe
            // listener cannot start a second refresh in the meantime.
            loading = true;
            presenter.loadFeedbacks(typeFilter, page, 20, DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd"), DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd"), false);
        }
    }

    private void loadMore() {
        // Both flags must be clear: a request still running or a short last page stops further
        // loads.
        if (!loadingMore && !noMoreData) {
            loadingMore = true;
            // Example: with page 1 shown, the next request asks for page 2; if page 2 returns
            // fewer than 20 rows, showFeedbackList sets page back to 1.
            page++;
            presenter.loadFeedbacks(typeFilter, page, 20, DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd"), DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd"), true);
            // The footer appears only when rows already exist, so an empty list gets no load-more
            // row.
            loadMoreAdapter.setLoadMoreVisible(feedbackAdapter.getItemCount() > 0);//显示加载更多
        }
    }

    /**
     * Builds a new full-width popup anchored under the type label on each tap; a selection sets
     * the filter and reloads the first page as a replace.
     */
    private void showTypeFilter() {
        DropDownPopup pop = new DropDownPopup(this);
        pop.setPopupWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        pop.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
        pop.setOnItemSelectListener(new DropDownPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id, DropDownItem item) {
                // Item ids map to status filters: 1 is "01" (replied), 2 is "00" (not replied), 3
                // is the empty string (all). A new filter starts again from the first page.
                page = firstPage;
                // Ids other than 1 to 3 change nothing and send no request.
                switch (item.getId()) {
                    case 1:
                        typeFilter = "01";
                        typeText.setText(R.string.opinion_feedback_type_has_reply);
                        presenter.loadFeedbacks(typeFilter, page, 20, DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd"), DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd"), false);
                        break;
                    case 2:
                        typeFilter = "00";
                        typeText.setText(R.string.opinion_feedback_type_hasnot_reply);
                        presenter.loadFeedbacks(typeFilter, page, 20, DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd"), DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd"), false);
                        break;
                    case 3:
                        typeFilter = "";
                        typeText.setText(R.string.opinion_feedback_type_all);
                        presenter.loadFeedbacks(typeFilter, page, 20, DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd"), DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd"), false);
                        break;
                }
            }
        });

        List<DropDownItem> filterItems = new ArrayList<>();
        // The items appear in the order all, replied, not replied; the item ids, not their list
        // positions, choose the filter.
        filterItems.add(new DropDownItem(3, getResources().getString(R.string.opinion_feedback_type_all)));
        filterItems.add(new DropDownItem(1, getResources().getString(R.string.opinion_feedback_type_has_reply)));
        filterItems.add(new DropDownItem(2, getResources().getString(R.string.opinion_feedback_type_hasnot_reply)));
        pop.setItems(filterItems);
        pop.setDimBackground(false);
        pop.show(typeText);
    }

    /**
     * Called for every response, including errors and empty pages, so this is where both busy
     * flags and the swipe spinner are always cleared. refresh is true for a load-more page, which
     * is appended; any other page replaces the list and starts paging afresh.
     */
    @Override
    public void showFeedbackList(List<Feedback> feedbacks, boolean refresh) {
        loading = false;
        loadingMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        // A replace response turns paging back on; the size check below can set noMoreData again.
        if (!refresh) {
            noMoreData = false;
        }
        if (refresh) {
            // After a load-more response the footer is hidden; a replace response leaves the
            // footer as it was.
            loadMoreAdapter.setLoadMoreVisible(false);
        }
        // Example: 20 rows leave noMoreData false, so scrolling can ask for the next page; 7 rows,
        // or the empty list sent on an error, set it. An error during load-more therefore also
        // stops paging until the next replace.
        if (feedbacks.size() < 20) {//当前页大小小于请求大小，说明已经没有更多的了
            noMoreData = true;
            if (refresh) {
                // On a load-more that returns a short page the counter is stepped back by one.
                page--;
            }
        }
        // A load-more page is appended; a first page replaces the rows already shown.
        if (feedbackAdapter != null) {
            if (refresh) {
                feedbackAdapter.addData(feedbacks);
            } else {
                feedbackAdapter.setData(feedbacks);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        if (feedbackAdapter != null) {
            // A new dialog is inflated on each click and filled from the item at the clicked
            // position.
            CommonDialog dialog = new CommonDialog(this);
            View contentView = View.inflate(this, R.layout.layout_dialog_opinion_feedback_reply, null);
            ((TextView) contentView.findViewById(R.id.text_dialog_feedback_title)).setText(feedbackAdapter.getItem(position).getTitle());
            ((TextView) contentView.findViewById(R.id.text_dialog_feedback_content)).setText(feedbackAdapter.getItem(position).getContent());
            ((TextView) contentView.findViewById(R.id.text_dialog_feedback_reply)).setText(feedbackAdapter.getItem(position).getReply());
            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Opens a year-month-day picker on dateSelect, limited to rangeLower through rangeUpper; the
     * chosen date reaches the caller only through listener, which updates the fields and reloads.
     */
    private void showDatePicker(Calendar dateSelect, Calendar rangeLower, Calendar rangeUpper, com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener listener) {
        //时间选择器
        com.bigkoo.pickerview.TimePickerView pvTime = new com.bigkoo.pickerview.TimePickerView.Builder(this, listener)
                .setType(new boolean[]{true, true, true, false, false, false})//分别代表年月日时分秒，设置只显示年月日
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.confirm))
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(ContextCompat.getColor(this, R.color.black))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setCancelColor(ContextCompat.getColor(this, R.color.black_333333))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                .setBgColor(ContextCompat.getColor(this, R.color.white))
                .setDate(dateSelect)
                .setRangDate(rangeLower, rangeUpper)
                .setLabel(getString(R.string.unit_year), getString(R.string.unit_month), getString(R.string.unit_day), getString(R.string.unit_hour), getString(R.string.unit_minute), getString(R.string.unit_second)) //设置年月日时分秒的显示单位
                .isCenterLabel(true)
                .isDialog(false)
                .build();
        // The picker opens on the date it is to change.
        pvTime.setDate(dateSelect);
        pvTime.show();
    }

    /**
     * One handler serves all five clickable views, and the view binding class connects it to each
     * of them.
     */
    @OnClick({R.id.back_opinion_feedback, R.id.text_opinion_feedback_beginDate, R.id.text_opinion_feedback_endDate, R.id.text_opinion_feedback_type, R.id.image_opinion_feedback_add})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_opinion_feedback:
                finish();
                break;
            case R.id.image_opinion_feedback_add:
                // Request code 1 matches the case in onActivityResult that reloads the list.
                openActivityForResult(new Intent(this, AddFeedbackActivity.class), 1);
                break;
            case R.id.text_opinion_feedback_beginDate:
                // A copy is shifted so beginDate itself does not move. Example: with beginDate six
                // months back, the earliest date allowed is thirty months back, and the latest is
                // endDate.
                Calendar lowerRange = Calendar.getInstance();
                lowerRange.setTime(beginDate.getTime());
                lowerRange.add(Calendar.YEAR, -2);
                showDatePicker(beginDate, lowerRange, endDate, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Picking a date restarts paging and replaces the list with the first page
                        // of the new range.
                        page = firstPage;
                        beginDate.setTime(date);
                        beginDateText.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                        presenter.loadFeedbacks(typeFilter, page, 20,
                                DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd"),
                                DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd"), false);
                    }
                });
                break;
            case R.id.text_opinion_feedback_endDate:
                // The end date can run from the current begin date up to now, so it cannot come
                // before beginDate or lie in the future.
                showDatePicker(endDate, beginDate, Calendar.getInstance(), new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        page = firstPage;
                        endDate.setTime(date);
                        endDateText.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                        presenter.loadFeedbacks(typeFilter, page, 20,
                                DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd"),
                                DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd"), false);
                    }
                });
                break;
            case R.id.text_opinion_feedback_type:
                showTypeFilter();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unsuccessful return leaves the list as it is.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1://添加意见反馈成功
                // The list reloads from the first page as a replace, so the newly added entry can
                // appear.
                page = firstPage;
                presenter.loadFeedbacks(typeFilter, page, 20, DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd"), DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd"), false);
                break;
        }
    }
}
