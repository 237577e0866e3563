/*
 * Declares Activity lifecycle, window, state, permission, configuration, back-press and result
 * callbacks so that an implementing object can receive each one forwarded from an activity. There
 * are no default bodies, so every implementer must supply every method. That includes both the
 * Bundle-only and the PersistableBundle overloads of create, post-create, restore and save.
 */
package com.jalreria.erp.util.attacher;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface ActivityDelegateInterface {
    public void onCreate(@Nullable Bundle savedInstanceState);

    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState);

    public void onResume();

    public void onPostCreate(@Nullable Bundle savedInstanceState);

    public void onPostCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState);

    public void onStart();

    public void onRestart();

    public void onNewIntent(@Nullable Intent intent);

    public void onStop();

    public void onDestroy();

    public void onPause();

    public void onAttachedToWindow();

    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState);

    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState);

    public void onSaveInstanceState(@Nullable Bundle outState);

    public void onSaveInstanceState(@Nullable Bundle outState, @Nullable PersistableBundle outPersistentState);

    /**
     * permissions and grantResults are parallel arrays, with one result per requested permission.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults);

    public void onConfigurationChanged(@NonNull Configuration newConfig);

    public void onDetachedFromWindow();

    public void onBackPressed();

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
