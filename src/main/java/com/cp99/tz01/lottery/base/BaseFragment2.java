package com.cp99.tz01.lottery.base;

import android.os.Bundle;
import android.view.View;

/**
 * A BaseFragment that loads lazily: lazyLoad runs once the view exists and the fragment is shown
 * to the user (a page of a ViewPager is created before it is shown), and again after the view has
 * been destroyed and made anew.
 */
public abstract class BaseFragment2 extends BaseFragment {

    private boolean viewCreated;

    private boolean loaded;

    protected abstract void lazyLoad();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This may be called before the view exists; the viewCreated check then leaves loading to
        // onViewCreated.
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Both flags are reset so a recreated view loads again.
        loaded = false;
    }

    private void loadIfVisible() {
        if (viewCreated && getUserVisibleHint() && !loaded) {
            // The flag is set before lazyLoad, so a visibility change raised during loading does
            // not load twice.
            loaded = true;
            lazyLoad();
        }
    }
}
