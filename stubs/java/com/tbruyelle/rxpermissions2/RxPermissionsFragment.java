// Library stand-in: own small code in place of RxPermissions (com.tbruyelle.rxpermissions2), which the package registry does not serve.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * Part of the stand-in for the RxPermissions library: a fragment without a view
 * that asks for permissions through its activity and emits, on the answer, whether all were
 * granted.
 */
public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;

    private AsyncSubject<Boolean> result;

    Observable<Boolean> request(String[] permissions) {
        result = AsyncSubject.create();
        requestPermissions(permissions, REQUEST_CODE);
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || result == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            granted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }
        AsyncSubject<Boolean> subject = result;
        result = null;
        subject.onNext(granted);
        subject.onComplete();
    }
}
