package com.selrotor.miningpoolmonitor.activity.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.state.AuthCallback;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.AuthDb;

import ui.BaseActivity;

/**
 * The launcher: shows the home screen (MainFragment), which hosts the app's navigation. Its
 * screens reach billing through BaseActivity.
 */
public final class HomeActivity extends BaseActivity implements AuthCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    // The pool authorization dialogs answer their activity; the screen that asked for the
    // authorization (the add-wallet wizard) takes the answer.
    @Override
    public void onAuthLoaded(AuthDb auth) {
        AuthCallback callback = findAuthCallback(getSupportFragmentManager());
        if (callback != null) {
            callback.onAuthLoaded(auth);
        }
    }

    @Override
    public void onError(Exception exception) {
        AuthCallback callback = findAuthCallback(getSupportFragmentManager());
        if (callback != null) {
            callback.onError(exception);
        }
    }

    private static AuthCallback findAuthCallback(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof AuthCallback) {
                return (AuthCallback) fragment;
            }
            AuthCallback child = findAuthCallback(fragment.getChildFragmentManager());
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
