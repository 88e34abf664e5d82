package com.selrotor.miningpoolmonitor.widgets;

import provider.BaseWidgetProvider;

/**
 * Receiver of the small wallet widget; all behaviour is inherited from BaseWidgetProvider.
 */
public final class SmallWalletInfoWidget extends BaseWidgetProvider {
}
