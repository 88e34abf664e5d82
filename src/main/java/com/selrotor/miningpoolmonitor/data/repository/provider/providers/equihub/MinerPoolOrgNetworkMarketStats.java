/*
 * Empty type with no members, kept from code shrinking by the Keep annotation.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.equihub;

import androidx.annotation.Keep;

@Keep
public final class MinerPoolOrgNetworkMarketStats {
}
