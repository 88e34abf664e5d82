/*
 * Immutable payment listing holding a total count and an array of PerformancePoolPaymentResponse
 * entries, each set by the constructor and read back through a getter.
 */
package com.selrotor.miningpoolmonitor.provider.providers.performancepool.aionpooltech;

import com.selrotor.miningpoolmonitor.provider.providers.performancepool.PerformancePoolPaymentResponse;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public final class AionpoolTechPaymentResponse {
    
    /**
     * Kept separately from the array, and nothing checks that it matches results.length.
     */
    private final int total;
    
    private final PerformancePoolPaymentResponse[] results;
    
    public AionpoolTechPaymentResponse(int total, PerformancePoolPaymentResponse[] results) {
        this.total = total;
        this.results = results;
    }
    
    /**
     * Hands back the same array reference that was passed in, so writes through it change this
     * object's contents.
     */
    public final PerformancePoolPaymentResponse[] getResults() {
        return results;
    }
    
    public final int getTotal() {
        return total;
    }
}
