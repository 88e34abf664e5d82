/*
 * Holds BTC, UAH and USD rates, each paired with a 24h change, all as nullable strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.uamining

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class UaMiningComExchangedata(
  val btc: String?,
  val btc_24h_change: String?,
  val uah: String?,
  val uah_24h_change: String?,
  val usd: String?,
  val usd_24h_change: String?
)
