/*
 * Configuration screen for the small wallet widget; its only code passes WidgetType.SMALL_WALLET
 * to the shared base configure activity.
 */
package com.selrotor.miningpoolmonitor.widgets.config;

import com.selrotor.miningpoolmonitor.widgets.WidgetsManager;

import app.widget.configure.AbstractWidgetConfigureActivity;

public final class SmallWalletInfoWidgetConfigureActivity extends AbstractWidgetConfigureActivity {
    public SmallWalletInfoWidgetConfigureActivity() {
        super(WidgetsManager.WidgetType.SMALL_WALLET);
    }
}
