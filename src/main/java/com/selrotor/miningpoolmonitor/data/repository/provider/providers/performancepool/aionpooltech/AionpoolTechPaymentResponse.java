/*
 * Holds a page of payment records: a total count and an array of shared
 * PerformancePoolPaymentResponse entries, set once in the constructor.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool.aionpooltech;

import com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool.PerformancePoolPaymentResponse;

public final class AionpoolTechPaymentResponse {
    private final PerformancePoolPaymentResponse[] results;
    private final int total;

    public AionpoolTechPaymentResponse(int total, PerformancePoolPaymentResponse[] results) {
        this.total = total;
        this.results = results;
    }

    public final int getTotal() {
        return this.total;
    }

    /**
     * Returns the stored array itself with no copy, so a caller that changes its elements changes
     * them for every other holder.
     */
    public final PerformancePoolPaymentResponse[] getResults() {
        return this.results;
    }
}
