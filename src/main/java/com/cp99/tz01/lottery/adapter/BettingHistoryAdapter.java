/*
 * Shows a draw's numbers as a grid of text badges. Without color mode every entry is a red ball.
 * With color mode, entries at even positions are drawn as balls and entries at odd positions as
 * plain dark text. Only the final entry, when it is at an even position, takes its background from
 * the number-to-color map, with red as the fallback.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.holder.BettingHistoryViewHolder;
import com.cp99.tz01.lottery.util.BettingHelper;

import java.util.List;
import java.util.Map;

/** 开奖历史号码列表适配器。 */
public class BettingHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<String> numbers;
    private boolean colorMode;      //是否需要根据号码获取对应的球体颜色
    /**
     * Static, so all instances share one map; setColorMode fills it once, the first time any
     * instance turns color mode on.
     */
    private static Map<String, Integer> colorByNumber;      //号码对应的背景色

    public BettingHistoryAdapter(Context context) {
        this.context = context;
    }

    /** 是否需要根据号码获取对应的球体颜色。 */
    public void setColorMode(boolean colorMode) {
        this.colorMode = colorMode;
        // The map is loaded only when color mode is enabled and the map is missing or empty, so
        // later adapters reuse the map that is already loaded.
        if(this.colorMode && (colorByNumber == null || colorByNumber.size() == 0)){
            colorByNumber = BettingHelper.ballColorMap();
        }
    }

    public void setNumbers(List<String> numbers){
        this.numbers = numbers;
    }

    public List<String> getNumbers(){
        return numbers;
    }

    @Override
    public int getCount(){
        return numbers == null ? 0 : numbers.size();
    }

    public String getNumber(int position){
        return numbers.get(position);
    }

    @Override
    public Object getItem(int position){
        return getNumber(position);
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent){
        BettingHistoryViewHolder holder;
        if(view == null){
            view = View.inflate(context, R.layout.activity_betting_history_item, null);
            holder = new BettingHistoryViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (BettingHistoryViewHolder) view.getTag();
        }

        // Example: with five entries in color mode, positions 0 and 2 are red balls, position 4
        // uses its mapped color, and positions 1 and 3 get a transparent background with dark
        // text.
        if(colorMode){
            if(position % 2 == 0){
                if(position == numbers.size() - 1){
                    //指定球体颜色
                    if(colorByNumber.get(getNumber(position)) != null && colorByNumber.get(getNumber(position)) != 0){
                        holder.btnText.setBackgroundResource(colorByNumber.get(getNumber(position)));
                    }else{      //未找到符合条件的，默认使用红色球
                        holder.btnText.setBackgroundResource(R.drawable.shape_circle_red);
                    }
                }else{
                    //统一使用红色球
                    holder.btnText.setBackgroundResource(R.drawable.shape_circle_red);
                }
                holder.btnText.setTextColor(ContextCompat.getColor(context, R.color.white));
            }else{
                holder.btnText.setBackgroundResource(R.color.transparent);
                holder.btnText.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
            }
        }else{
            // In normal mode every entry, whatever its position, is a red ball with white text.
            holder.btnText.setBackgroundResource(R.drawable.shape_circle_red);
            holder.btnText.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        holder.btnText.setText(getNumber(position));

        return view;
    }
}
