/*
 * Shows a six-number draw as balls, each with its zodiac label computed from the number and the
 * draw date. Entries that are "+" are drawn as plain text without a zodiac label. All other
 * entries are parsed as integers for the zodiac lookup and colored from a per-instance
 * number-to-color map, with red as the fallback.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.holder.BettingLiuheHisViewHolder;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.Logger;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** 六合彩开奖号码列表，号码对应的生肖取决于开奖日期。 */
public class BettingLiuheHisAdapter extends BaseAdapter {
    private Context context;
    private List<String> numbers;
    private Date prizeDate;
    /**
     * Built in the constructor, so every instance has its own map and it is never null.
     */
    private Map<String, Integer> colorByNumber;     //号码对应的背景色

    public BettingLiuheHisAdapter(Context context) {
        this.context = context;
        colorByNumber = BettingHelper.secondBallColorMap();
    }

    public void setNumbers(List<String> numbers){
        this.numbers = numbers;
    }

    /**
     * A value of 0 is treated as "no date", and the current time is used for the zodiac lookup;
     * any other value is taken as epoch milliseconds.
     */
    public void setPrizeDate(long date){
        if(date == 0){
            prizeDate = new Date();
        }else{
            prizeDate = new Date(date);
        }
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
        BettingLiuheHisViewHolder holder;
        if(view == null){
            view = View.inflate(context, R.layout.activity_betting_liuhe_his_item, null);
            holder = new BettingLiuheHisViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (BettingLiuheHisViewHolder) view.getTag();
        }

        // The "+" entry hides the zodiac line and clears the ball background, so it reads as a
        // separator between the numbers.
        if("+".equals(getNumber(position))){        //加号不显示生肖
            ViewUtils.setVisibleOrGone(holder.zodiacText, false);
            holder.btnText.setBackgroundResource(R.color.transparent);
            holder.btnText.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
        }else{                                      //数字对应生肖，并指定球体颜色
            ViewUtils.setVisibleOrGone(holder.zodiacText, true);
            // An entry that does not parse as an integer is only logged; the row still gets its
            // ball color and text, but the zodiac text is not updated.
            try{
                holder.zodiacText.setText(BettingHelper.getZodiac(Integer.parseInt(getNumber(position)), prizeDate));
            }catch(Exception e){
                Logger.info(e.toString());
            }
            //指定球体颜色
            if(colorByNumber.get(getNumber(position)) != null && colorByNumber.get(getNumber(position)) != 0){
                holder.btnText.setBackgroundResource(colorByNumber.get(getNumber(position)));
            }else{      //未找到符合条件的，默认使用红色球
                holder.btnText.setBackgroundResource(R.drawable.shape_circle_red);
            }
            holder.btnText.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        // The entry's text is set in both branches, so "+" is shown as itself.
        holder.btnText.setText(getNumber(position));

        return view;
    }
}
