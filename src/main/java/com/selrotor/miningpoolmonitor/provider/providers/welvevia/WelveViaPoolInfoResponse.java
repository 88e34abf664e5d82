/*
 * Holds seven strings with value equality, a matching hashCode and toString, and getters for three
 * of them: description, networkDiff and statistic. No field is turned into a number here.
 */
package com.selrotor.miningpoolmonitor.provider.providers.welvevia;

import j.d0.c.h_2;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

/**
 * The ProGuard annotations keep this class and the names of its retained members.
 */
@Keep
@KeepClassMemberNames
public final class WelveViaPoolInfoResponse {
    private String blockHeight;
    private String confirmedBlocks;
    private String description;
    private String networkDiff;
    private String pending;
    private String statistic;
    private String totalPaid;

    /**
     * Checks for the same instance first. Otherwise all seven strings must match through h_2.a, in
     * declaration order, stopping at the first mismatch.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WelveViaPoolInfoResponse) {
                WelveViaPoolInfoResponse welveViaPoolInfoResponse = (WelveViaPoolInfoResponse) obj;
                if (h_2.a(this.blockHeight, welveViaPoolInfoResponse.blockHeight) && h_2.a(this.confirmedBlocks, welveViaPoolInfoResponse.confirmedBlocks) && h_2.a(this.description, welveViaPoolInfoResponse.description) && h_2.a(this.networkDiff, welveViaPoolInfoResponse.networkDiff) && h_2.a(this.pending, welveViaPoolInfoResponse.pending) && h_2.a(this.statistic, welveViaPoolInfoResponse.statistic) && h_2.a(this.totalPaid, welveViaPoolInfoResponse.totalPaid)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getNetworkDiff() {
        return this.networkDiff;
    }

    public final String getStatistic() {
        return this.statistic;
    }

    /**
     * Chains the seven string hashes with multiplier 31, a null counting 0, and adds totalPaid
     * last with no further multiply. With only totalPaid set to "a", every earlier term is 0 and
     * the result is 97, the hash of "a".
     */
    public int hashCode() {
        String blockHeight = this.blockHeight;
        int totalPaidHash = 0;
        int hashCode = (blockHeight != null ? blockHeight.hashCode() : 0) * 31;
        String confirmedBlocks = this.confirmedBlocks;
        int hashCode2 = (((((hashCode + (confirmedBlocks != null ? confirmedBlocks.hashCode() : 0)) * 31) + (this.description != null ? this.description.hashCode() : 0)) * 31) + (this.networkDiff != null ? this.networkDiff.hashCode() : 0)) * 31;
        String pending = this.pending;
        int hashCode3 = (((hashCode2 + (pending != null ? pending.hashCode() : 0)) * 31) + (this.statistic != null ? this.statistic.hashCode() : 0)) * 31;
        String totalPaid = this.totalPaid;
        if (totalPaid != null) {
            totalPaidHash = totalPaid.hashCode();
        }
        return hashCode3 + totalPaidHash;
    }

    public String toString() {
        return "WelveViaPoolInfoResponse(blockHeight=" + this.blockHeight + ", confirmedBlocks=" + this.confirmedBlocks + ", description=" + this.description + ", networkDiff=" + this.networkDiff + ", pending=" + this.pending + ", statistic=" + this.statistic + ", totalPaid=" + this.totalPaid + ")";
    }
}
