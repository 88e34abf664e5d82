/*
 * Immutable pair of a method string and a PelveroStatsResult, both set once by the constructor and
 * exposed through getters.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero;

import androidx.annotation.Keep;

import proguard.annotation.KeepClassMembers;

/**
 * Pairs androidx Keep with ProGuard's KeepClassMembers so the class and its member names are not
 * stripped or renamed.
 */
@Keep
@KeepClassMembers
public final class PelveroStatsResponse {
    
    private final String method;
    
    private final PelveroStatsResult result;
    
    public PelveroStatsResponse(String method, PelveroStatsResult result) {
        this.method = method;
        this.result = result;
    }
    
    public final String getMethod() {
        return method;
    }
    
    public final PelveroStatsResult getResult() {
        return result;
    }
}
