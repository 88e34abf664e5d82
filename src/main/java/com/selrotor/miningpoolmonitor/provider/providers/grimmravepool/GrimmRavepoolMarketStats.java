/*
 * Declares an empty class that ProGuard keeps together with its members.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grimmravepool;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public final class GrimmRavepoolMarketStats {
}
