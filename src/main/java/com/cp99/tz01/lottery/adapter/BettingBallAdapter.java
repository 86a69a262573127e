/*
 * Renders selectable betting balls as colored cards in a grid and limits how many can be selected.
 * The adapter keeps its own running count of selections, reset to zero whenever a new list is set,
 * and each click compares that count with the cap before allowing a new selection. Clicks recolor
 * the card and change the count but do not touch the ball's checked flag. The clicked position is
 * passed to the listener, and each rebind picks the colors from the ball's own isChecked value.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.betting.BettingBallEntity;
import com.cp99.tz01.lottery.holder.BettingGridViewViewHolder;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.util.List;

/** 投注球列表适配器类。 */
public class BettingBallAdapter extends BaseAdapter {
    private Context context;
    private List<BettingBallEntity> ballList;
    /**
     * Changed only by clicks and by setCheckedCount; it is never recounted from the list, so it
     * can differ from the number of balls whose flag is set.
     */
    private int checkedCount;           //已选个数

    /**
     * A value of zero or less means no cap, because the limit check also requires maxChoices > 0;
     * the field starts at 0, so there is no cap until setMaxChoices is called.
     */
    private int maxChoices;             //最多可选个数
    private OnItemClickListener checkListener;

    public BettingBallAdapter(Context context) {
        this.context = context;
    }

    /**
     * The count is set back to zero even if balls in the new list are already checked;
     * setCheckedCount is the way to set a different starting count.
     */
    public void setBallList(List<BettingBallEntity> list){
        checkedCount = 0;
        ballList = list;
    }

    public void setCheckListener(OnItemClickListener listener){
        this.checkListener = listener;
    }

    public void setMaxChoices(int max){
        this.maxChoices = max;
    }

    public int getCheckedCount() {
        return checkedCount;
    }

    public void setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;
    }

    @Override
    public int getCount(){
        // A list that was never set gives zero rows instead of failing.
        return ballList == null ? 0 : ballList.size();
    }

    /**
     * There is no bounds or null guard, so an out-of-range position or an unset list throws here.
     */
    public BettingBallEntity getBall(int position){
        return ballList.get(position);
    }

    @Override
    public Object getItem(int position){
        return getBall(position);
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent){
        BettingGridViewViewHolder holder;
        // A new row inflates its layout and stores its holder in the view tag; a recycled row
        // reads that holder back, which avoids repeated findViewById work.
        if(view == null){
            view = View.inflate(context, R.layout.activity_betting_gridview_item, null);
            holder = new BettingGridViewViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (BettingGridViewViewHolder) view.getTag();
        }

        final BettingBallEntity ball = getBall(position);
        final BettingGridViewViewHolder clickHolder = holder;
        // The position is stored on the card so the click handler can read it back as an Integer
        // for the listener.
        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The branch depends on the checked flag of the ball captured at bind time, not on
                // the card's current colors.
                if(!ball.isChecked()){      //当前未选中，点击后选中，检查是否达到上限
                    // Example: with maxChoices 3 and checkedCount 3, a click on an unchecked ball
                    // only shows the toast, with 3 filled into the format string; the count and
                    // colors stay the same.
                    if(maxChoices > 0 && checkedCount >= maxChoices){
                        ToastUtils.showCentered(String.format(context.getResources().getString(R.string.betting_only_can_choose_three), maxChoices), context);
                    }else{
                        checkedCount++;
                        clickHolder.itemLayout.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        clickHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.white));
                        clickHolder.oddsText.setTextColor(ContextCompat.getColor(context, R.color.white));
                        clickHolder.numbersText.setTextColor(ContextCompat.getColor(context, R.color.white));
                        if(checkListener != null){
                            checkListener.onItemClick((Integer) v.getTag());
                        }
                    }
                }else{                      //当前已选中，点击后取消选中，不检查上限
                    // Deselection is not limited: the count goes down and the card returns to the
                    // unchecked colors used in getView.
                    checkedCount--;
                    clickHolder.itemLayout.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    clickHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black));
                    clickHolder.oddsText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    clickHolder.numbersText.setTextColor(ContextCompat.getColor(context, R.color.black_666666));
                    if(checkListener != null){
                        checkListener.onItemClick((Integer) v.getTag());
                    }
                }
            }
        });

        // Both color sets are applied on every bind, because a recycled view still carries the
        // colors of the row it last showed.
        if(ball.isChecked()){
            holder.itemLayout.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.oddsText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.numbersText.setTextColor(ContextCompat.getColor(context, R.color.white));
        }else{
            holder.itemLayout.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.oddsText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.numbersText.setTextColor(ContextCompat.getColor(context, R.color.black_666666));
        }

        holder.nameText.setText(ball.getText());
        if(ball.isShowRate()){
            ViewUtils.setVisibleOrGone(holder.oddsText, true);
            // The odds text is the label resource followed directly by the ball's odds value.
            holder.oddsText.setText(context.getResources().getString(R.string.betting_odds_label) + ball.getOdds());
        }else{
            ViewUtils.setVisibleOrGone(holder.oddsText, false);
        }
        // TextUtils.isEmpty is true for both null and "", so either one hides the numbers line.
        if(!TextUtils.isEmpty(ball.getNumbers())){
            ViewUtils.setVisibleOrGone(holder.numbersText, true);
            holder.numbersText.setText(ball.getNumbers());
        }else{
            ViewUtils.setVisibleOrGone(holder.numbersText, false);
        }

        return view;
    }
}
