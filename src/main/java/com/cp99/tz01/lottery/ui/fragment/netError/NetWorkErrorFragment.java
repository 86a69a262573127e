/*
 * Shows a full-screen network error layout and turns a tap anywhere on it into a retry request.
 * The request goes to whichever RetryListener the host has set, and with no listener set the tap
 * does nothing.
 */
package com.cp99.tz01.lottery.ui.fragment.netError;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseFragment;

public class NetWorkErrorFragment extends BaseFragment {

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_network_error, container, false);
    }

    private RetryListener retryListener;

    @Override
    public void initView(View view) {
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @OnClick(R.id.layout_network_error)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_network_error:
                // The listener is optional, so a tap before setRetryListener is ignored instead of
                // throwing.
                if (retryListener != null) {
                    retryListener.onRetry();
                }
                break;
        }
    }

    /**
     * Callback the host implements to reload its content after an error.
     */
    public interface RetryListener {
        void onRetry();
    }
}
