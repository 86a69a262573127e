// Library stand-in: own small code in place of RxPermissions (com.tbruyelle.rxpermissions2), which the package registry does not serve.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Stand-in for the RxPermissions library: request(permissions) gives an
 * Observable that, once subscribed, emits true at once if every permission is already granted,
 * else asks the user through the activity (from a headless RxPermissionsFragment) and emits
 * whether all were granted.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                // With no permissions this emits true; RxPermissions instead signals
                // IllegalArgumentException, as it needs at least one permission.
                boolean granted = true;
                for (String permission : permissions) {
                    granted &= isGranted(permission);
                }
                if (granted) {
                    return Observable.just(true);
                }
                return fragment().request(permissions);
            }
        });
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
