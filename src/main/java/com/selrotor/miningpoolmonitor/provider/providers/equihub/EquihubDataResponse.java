/*
 * Holds a snapshot of sixteen fields: doubles, hash-rate and luck strings, a list of History
 * entries and a map of Worker entries keyed by string. It has value-based equals, hashCode and
 * toString over all sixteen fields. Only six fields have getters, and nothing in this class
 * assigns any field, so every value starts as zero or null. History and Worker supply the hash
 * codes that the list and map hashes are built from.
 */
package com.selrotor.miningpoolmonitor.provider.providers.equihub;

import j.d0.c.h_2;

import java.util.HashMap;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public final class EquihubDataResponse {
    private double balance;
    private String hashAvg12h;
    private String hashAvg1h;
    private String hashAvg24h;
    private String hashAvg3h;
    private String hashAvg5m;
    private List<History> history;
    private double immature;
    private String luckDays;
    private String luckHours;
    private String miner;
    private String networkSols;
    private double paid;
    private double totalHash;
    private double totalShares;
    private HashMap<String, Worker> workers;

    /**
     * Returns true at once for the same instance. Otherwise the other object must be an
     * EquihubDataResponse and all sixteen fields must match, checked left to right until the first
     * mismatch. Doubles are compared with Double.compare and the rest with h_2.a.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EquihubDataResponse) {
                EquihubDataResponse response = (EquihubDataResponse) obj;
                // Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, so two
                // responses that differ only in the sign of a zero balance are not equal.
                if (Double.compare(this.balance, response.balance) == 0 && h_2.a(this.hashAvg12h, response.hashAvg12h) && h_2.a(this.hashAvg1h, response.hashAvg1h) && h_2.a(this.hashAvg24h, response.hashAvg24h) && h_2.a(this.hashAvg3h, response.hashAvg3h) && h_2.a(this.hashAvg5m, response.hashAvg5m) && h_2.a(this.history, response.history) && Double.compare(this.immature, response.immature) == 0 && h_2.a(this.luckDays, response.luckDays) && h_2.a(this.luckHours, response.luckHours) && h_2.a(this.miner, response.miner) && h_2.a(this.networkSols, response.networkSols) && Double.compare(this.paid, response.paid) == 0 && Double.compare(this.totalHash, response.totalHash) == 0 && Double.compare(this.totalShares, response.totalShares) == 0 && h_2.a(this.workers, response.workers)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final double getBalance() {
        return this.balance;
    }

    public final String getHashAvg24h() {
        return this.hashAvg24h;
    }

    public final double getImmature() {
        return this.immature;
    }

    public final double getTotalHash() {
        return this.totalHash;
    }

    public final double getTotalShares() {
        return this.totalShares;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it show up in this object's
     * equals, hashCode and toString.
     */
    public final HashMap<String, Worker> getWorkers() {
        return this.workers;
    }

    /**
     * Folds the fields in equals order with the multiply-by-31 chain, a null adding 0 and int
     * overflow wrapping. With every field null or 0.0, each term is 0 and the result is 0. A field
     * added to equals must be added here too.
     */
    public int hashCode() {
        int hashCode = Double.hashCode(this.balance) * 31;
        String hashAvg12h = this.hashAvg12h;
        int absent = 0;
        int hashCode2 = (hashCode + (hashAvg12h != null ? hashAvg12h.hashCode() : 0)) * 31;
        String hashAvg1h = this.hashAvg1h;
        int hashCode3 = (hashCode2 + (hashAvg1h != null ? hashAvg1h.hashCode() : 0)) * 31;
        String hashAvg24h = this.hashAvg24h;
        int hashCode4 = (hashCode3 + (hashAvg24h != null ? hashAvg24h.hashCode() : 0)) * 31;
        String hashAvg3h = this.hashAvg3h;
        int hashCode5 = (hashCode4 + (hashAvg3h != null ? hashAvg3h.hashCode() : 0)) * 31;
        String hashAvg5m = this.hashAvg5m;
        int hashCode6 = (hashCode5 + (hashAvg5m != null ? hashAvg5m.hashCode() : 0)) * 31;
        List<History> history = this.history;
        int hashCode7 = (hashCode6 + (history != null ? history.hashCode() : 0)) * 31;
        int hashCode8 = Double.hashCode(this.immature);
        int withImmature = (hashCode7 + hashCode8) * 31;
        String luckDays = this.luckDays;
        int hashCode9 = (withImmature + (luckDays != null ? luckDays.hashCode() : 0)) * 31;
        String luckHours = this.luckHours;
        int hashCode10 = (hashCode9 + (luckHours != null ? luckHours.hashCode() : 0)) * 31;
        String miner = this.miner;
        int hashCode11 = (hashCode10 + (miner != null ? miner.hashCode() : 0)) * 31;
        String networkSols = this.networkSols;
        int hashCode12 = networkSols != null ? networkSols.hashCode() : 0;
        int hashCode13 = Double.hashCode(this.paid);
        // HashMap.hashCode sums each key hash XOR its Worker.hashCode, so the order of the map
        // does not matter but a change to any worker field does; absent is the 0 used for a null
        // map.
        int hashCode14 = ((((((((hashCode11 + hashCode12) * 31) + hashCode13) * 31) + Double.hashCode(this.totalHash)) * 31) + Double.hashCode(this.totalShares)) * 31) + (this.workers != null ? this.workers.hashCode() : absent);
        return hashCode14;
    }

    public String toString() {
        return "EquihubDataResponse(balance=" + this.balance + ", hashAvg12h=" + this.hashAvg12h + ", hashAvg1h=" + this.hashAvg1h + ", hashAvg24h=" + this.hashAvg24h + ", hashAvg3h=" + this.hashAvg3h + ", hashAvg5m=" + this.hashAvg5m + ", history=" + this.history + ", immature=" + this.immature + ", luckDays=" + this.luckDays + ", luckHours=" + this.luckHours + ", miner=" + this.miner + ", networkSols=" + this.networkSols + ", paid=" + this.paid + ", totalHash=" + this.totalHash + ", totalShares=" + this.totalShares + ", workers=" + this.workers + ")";
    }
}
