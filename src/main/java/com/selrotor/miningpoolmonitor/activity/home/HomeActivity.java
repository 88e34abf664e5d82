package com.selrotor.miningpoolmonitor.activity.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selrotor.miningpoolmonitor.R;

/**
 * The launcher: shows the home screen (MainFragment), which hosts the app's navigation.
 */
public final class HomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
