/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grimmravepool;

public final class GrimmRavepoolMarketStats {
}
