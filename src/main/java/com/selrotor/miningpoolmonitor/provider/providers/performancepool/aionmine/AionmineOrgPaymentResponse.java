/*
 * Immutable payment listing that pairs a total count with an array of
 * PerformancePoolPaymentResponse entries, both stored by the constructor and returned by getters.
 */
package com.selrotor.miningpoolmonitor.provider.providers.performancepool.aionmine;

import com.selrotor.miningpoolmonitor.provider.providers.performancepool.PerformancePoolPaymentResponse;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public final class AionmineOrgPaymentResponse {
    
    /**
     * Stored apart from results, and nothing here checks that it equals results.length.
     */
    private final int total;
    
    private final PerformancePoolPaymentResponse[] results;
    
    public AionmineOrgPaymentResponse(int total, PerformancePoolPaymentResponse[] results) {
        this.total = total;
        this.results = results;
    }
    
    /**
     * Returns the stored array itself, so a caller's changes to its elements show here too.
     */
    public final PerformancePoolPaymentResponse[] getResults() {
        return results;
    }
    
    public final int getTotal() {
        return total;
    }
}
