/*
 * Widget provider whose whole behaviour is inherited from BaseWidgetProvider.
 */
package com.selrotor.miningpoolmonitor.widgets;

import provider.BaseWidgetProvider;

public final class WalletInfoWidget extends BaseWidgetProvider {
}
