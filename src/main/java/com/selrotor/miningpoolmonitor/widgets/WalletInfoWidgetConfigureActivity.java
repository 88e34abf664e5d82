/*
 * Configuration screen that inherits all behaviour from MediumWalletWidgetConfigureActivity
 * unchanged.
 */
package com.selrotor.miningpoolmonitor.widgets;

import app.widget.configure.MediumWalletWidgetConfigureActivity;

public final class WalletInfoWidgetConfigureActivity extends MediumWalletWidgetConfigureActivity {
}
