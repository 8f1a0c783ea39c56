package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Stand-in for RxPermissions 2: request(...) asks the platform through the activity. Permissions
 * already held are not asked for again; the others are requested by a headless fragment (tag
 * RxPermissions.TAG) and its onRequestPermissionsResult answers. The Observable then emits once
 * whether all of them are granted, and completes.
 */
public class RxPermissions {

    public static final String TAG = "RxPermissions";

    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (String permission : permissions) {
                        if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                            missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                // The fragment keeps a single Answer, so a second request made before the first is
                // answered replaces it, and the first Observable never emits; RxPermissions itself
                // tracks each permission's request separately.
                getFragment().request(missing.toArray(new String[0]), new Answer() {
                    @Override
                    public void onAnswer(boolean granted) {
                        emitter.onNext(granted);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    private PermissionsFragment getFragment() {
        FragmentManager fm = mActivity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    interface Answer {
        void onAnswer(boolean granted);
    }

    /**
     * Headless fragment that asks for the permissions and hands the platform's answer on.
     */
    public static class PermissionsFragment extends Fragment {

        private Answer mAnswer;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        void request(String[] permissions, Answer answer) {
            mAnswer = answer;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || mAnswer == null)
                return;
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED)
                    granted = false;
            }
            Answer answer = mAnswer;
            mAnswer = null;
            answer.onAnswer(granted);
        }
    }
}
