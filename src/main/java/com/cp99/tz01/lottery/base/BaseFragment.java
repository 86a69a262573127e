/*
 * A base fragment that builds its view in a fixed order and opens activities with a slide
 * transition. Subclasses supply createContentView and initView; onCreateView is final, so
 * ButterKnife binding always happens between those two calls.
 */
package com.cp99.tz01.lottery.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public abstract class BaseFragment extends Fragment {

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(View view);

    /**
     * Binding runs before initView so that fields bound by ButterKnife are ready to use inside it.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = createContentView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        initView(contentView);
        return contentView;
    }

    /**
     * 打开activity
     */
    protected void openActivity(Class<? extends Activity> clazz) {
        getActivity().startActivity(new Intent(getActivity(), clazz));
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim
                .push_left_out);
    }

    /**
     * 打开activity
     */
    protected void openActivity(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim
                .push_left_out);
    }

}
