/*
 * Pages through a fixed list of ready-made views: instantiateItem adds the view for a position to
 * the pager and returns that same view as the page key, and isViewFromObject matches a view to its
 * key by identity. destroyItem takes the view out again, and no adapter state is saved or
 * restored.
 */
package com.cp99.tz01.lottery.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views;
    
    /**
     * The list is kept by reference; each position maps to one view for the adapter's whole life.
     */
    public ViewPagerAdapter(List<View> views){
        this.views=views;
    }
    @Override
    public void destroyItem(View container, int position, Object object) {
       ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public int getCount() {
        if (views!=null){
            return views.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the page view itself, so an identity check is enough.
        return view == (object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null gives the pager no adapter state to keep across recreation.
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }
}
