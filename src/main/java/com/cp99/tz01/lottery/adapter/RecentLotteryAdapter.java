/*
 * Builds each row of the recent-draws list: the period number, a grid of drawn numbers and, for
 * some lottery types, a summary line. Each bind reads lotteryType, so setLotteryType must be
 * called before the list renders. It then creates a new nested adapter: BettingLiuheHisAdapter for
 * six-number lotteries, or BettingHistoryAdapter configured by type for all others. Rows without a
 * lottery number show the not-yet-drawn text in place of the grid.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.betting.BetPrizeHistory;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.NestingGridView;

import java.util.List;

/** 最近彩期开奖记录列表使用的适配器。 */
public class RecentLotteryAdapter extends BaseAdapter {
    private Context context;
    private List<BetPrizeHistory> items;
    /**
     * Used only to pick the layout branch in getView; a type that matches none of the helper
     * checks falls into the plain-number branch.
     */
    private String lotteryType;

    public RecentLotteryAdapter(Context context, List<BetPrizeHistory> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<BetPrizeHistory> items){
        this.items = items;
    }

    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }

    @Override
    public int getCount(){
        return items == null ? 0 : items.size();
    }

    public BetPrizeHistory getRecord(int position){
        return items.get(position);
    }

    @Override
    public Object getItem(int position){
        return getRecord(position);
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent){
        RecentViewHolder holder;
        if(view == null){
            holder = new RecentViewHolder();
            // Inflating against the parent with attachToRoot false keeps the item's layout params
            // without adding the view to the list itself.
            view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_recent_item, parent, false);

            holder.itemLayout = (LinearLayout) view.findViewById(R.id.layout_recent_item);
            holder.periodText = (TextView) view.findViewById(R.id.text_recent_item_period);
            holder.openText = (TextView) view.findViewById(R.id.text_recent_item_open_lottery);
            holder.numbersGrid = (NestingGridView) view.findViewById(R.id.grid_recent_item_numbers);
            holder.attributeText = (TextView) view.findViewById(R.id.text_recent_item_attribute);

            view.setTag(holder);
        }else{
            holder = (RecentViewHolder) view.getTag();
        }

        // Even rows are white and odd rows light gray, which gives alternating stripes.
        if(position % 2 == 0){
            holder.itemLayout.setBackgroundResource(R.color.white);
        }else{
            holder.itemLayout.setBackgroundResource(R.color.black_e5e5e5);
        }

        BetPrizeHistory record = getRecord(position);

        //处理中奖号码信息
        if(!TextUtils.isEmpty(record.getLotteryNumber())){
            ViewUtils.setVisibleOrGone(holder.numbersGrid, true);
            ViewUtils.setVisibleOrGone(holder.openText, false);

            // Six-number draws are split by the plus-expression helper, and the grid gets one
            // column per token, so the whole draw fits in a single row.
            if(BettingHelper.isSixHc(lotteryType)){
                ViewUtils.setVisibleOrGone(holder.attributeText, false);

                BettingLiuheHisAdapter liuheAdapter = new BettingLiuheHisAdapter(context);
                List<String> numbers = BettingHelper.splitPlusExpression(record.getLotteryNumber());
                liuheAdapter.setNumbers(numbers);
                liuheAdapter.setPrizeDate(record.getPrizeTime());

                // The draw time is passed as the prize date; a time of 0 makes the nested adapter
                // use the current time.
                holder.numbersGrid.setNumColumns(numbers.size());
                holder.numbersGrid.setAdapter(liuheAdapter);
            }else{
                BettingHistoryAdapter historyAdapter = new BettingHistoryAdapter(context);
                List<String> numbers = BettingHelper.splitCommaList(record.getLotteryNumber());

                // For this type, the shown entries are the sum expression built from the split
                // numbers, with color mode on; the column count comes from that expression's
                // length, not from the raw number count.
                if(BettingHelper.isPcdd(lotteryType)){
                    ViewUtils.setVisibleOrGone(holder.attributeText, true);
                    historyAdapter.setColorMode(true);
                    historyAdapter.setNumbers(BettingHelper.buildSumExpression(numbers));
                    holder.attributeText.setText(BettingHelper.buildSizeParitySummary(context, numbers));
                    holder.numbersGrid.setNumColumns(historyAdapter.getNumbers().size());
                }else if(BettingHelper.isKsan(lotteryType)){
                    ViewUtils.setVisibleOrGone(holder.attributeText, true);
                    historyAdapter.setColorMode(false);
                    historyAdapter.setNumbers(numbers);
                    holder.attributeText.setText(BettingHelper.buildWideSummary(context, numbers));
                    holder.numbersGrid.setNumColumns(numbers.size());
                }else if(BettingHelper.isSsc(lotteryType)){
                    ViewUtils.setVisibleOrGone(holder.attributeText, true);
                    historyAdapter.setColorMode(false);
                    historyAdapter.setNumbers(numbers);
                    holder.attributeText.setText(BettingHelper.buildSumSummary(context, numbers));
                    holder.numbersGrid.setNumColumns(numbers.size());
                }else{
                    ViewUtils.setVisibleOrGone(holder.attributeText, false);
                    historyAdapter.setColorMode(false);
                    historyAdapter.setNumbers(numbers);
                    holder.numbersGrid.setNumColumns(numbers.size());
                }

                // The adapter is set after the column count and data are prepared, for every
                // non-six-number branch.
                holder.numbersGrid.setAdapter(historyAdapter);
            }
        }else{
            ViewUtils.setVisibleOrGone(holder.numbersGrid, false);
            ViewUtils.setVisibleOrGone(holder.attributeText, false);
            ViewUtils.setVisibleOrGone(holder.openText, true);
        }

        //彩期
        holder.periodText.setText(record.getPeriodNo());

        return view;
    }

    /**
     * Holds the row's views found once at inflation, so recycled rows skip findViewById.
     */
    class RecentViewHolder {
        LinearLayout itemLayout;
        TextView periodText;                    //彩期
        TextView openText;                      //未开奖文字
        NestingGridView numbersGrid;            //中奖号码
        TextView attributeText;                 //号码属性
    }
}
