package com.cp99.tz01.lottery.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * Base of every screen: binds the Butter Knife fields as soon as the layout is set, and opens
 * other screens with the slide-in transition that BaseFragment uses too.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views are bound right after the layout is set, since the annotated views must exist
        // first. Subclasses get their fields bound just by calling setContentView.
        ButterKnife.bind(this);
    }

    /**
     * 打开activity
     */
    public void openActivity(Class<? extends Activity> clazz) {
        openActivity(clazz, null);
    }

    /**
     * 打开activity，bundle可为null
     */
    public void openActivity(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // This must follow startActivity directly to take effect. Every open method here uses the
        // same pair of animations.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    /**
     * 打开activity并等待结果，bundle可为null
     */
    public void openActivityForResult(Class<? extends Activity> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // This delegates so the transition is applied in one place.
        openActivityForResult(intent, requestCode);
    }

    /**
     * 打开activity并等待结果
     */
    public void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }
}
