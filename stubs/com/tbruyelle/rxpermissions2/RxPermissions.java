// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written from the project's calls:
// asks for runtime permissions through the platform and emits one Permission per name.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits one Permission per name: granted ones at once, the rest after the user answers.
     * Without a FragmentActivity to ask from (or while its fragment manager is busy), a missing
     * permission is reported denied.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> ask = new ArrayList<>();
            RxPermissionsFragment fragment = fragment();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    answers.add(Observable.just(new Permission(permission, true, false)));
                } else if (fragment == null) {
                    answers.add(Observable.just(new Permission(permission, false,
                            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))));
                } else {
                    answers.add(fragment.subjectFor(permission));
                    ask.add(permission);
                }
            }
            if (!ask.isEmpty()) fragment.request(ask.toArray(new String[0]));
            return Observable.concat(answers);
        });
    }

    private RxPermissionsFragment fragment() {
        // The library asks from any Activity; this stub asks only from a FragmentActivity.
        if (!(activity instanceof FragmentActivity)) return null;
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            try {
                fm.beginTransaction().add(fragment, TAG).commitNow();
            } catch (IllegalStateException busy) {
                // Asked while the fragment manager runs a transaction (a screen opening): nothing
                // to ask from, so a missing permission is reported denied.
                return null;
            }
        }
        return fragment;
    }
}
