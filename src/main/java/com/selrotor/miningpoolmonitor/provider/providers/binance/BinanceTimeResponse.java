/*
 * Holds a single server time value, which the constructor sets once and getServerTime reads back.
 */
package com.selrotor.miningpoolmonitor.provider.providers.binance;

import androidx.annotation.Keep;

@Keep
public final class BinanceTimeResponse {

    private final long serverTime;

    public BinanceTimeResponse(long serverTime) {
        this.serverTime = serverTime;
    }

    public final long getServerTime() {
        return this.serverTime;
    }
}
