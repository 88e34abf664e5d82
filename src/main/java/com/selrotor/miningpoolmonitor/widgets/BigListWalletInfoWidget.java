package com.selrotor.miningpoolmonitor.widgets;

import provider.BaseWidgetProvider;

/**
 * Receiver of the big list widget; all behaviour is inherited from BaseWidgetProvider.
 */
public final class BigListWalletInfoWidget extends BaseWidgetProvider {
}
