/*
 * Holds a set of nullable values: numbers as Double or Long, hashrates as String, and a list of
 * ZenrorexWorker objects. equals, hashCode and toString each walk the same sixteen fields in
 * declaration order. Each of these three methods reaches into ZenrorexWorker for the worker list,
 * so changes to either class affect the other. The class declares no constructor or setter, and
 * only six fields have getters.
 */
package com.selrotor.miningpoolmonitor.provider.providers.zenrorex;

import j.d0.c.h_2;

import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

/**
 * These ProGuard annotations keep the class and the names of its members as written after
 * shrinking.
 */
@Keep
@KeepClassMemberNames
public final class ZenrorexDataResponse {

    /**
     * Every field has a boxed or reference type, so any getter may return null, and the equals,
     * hashCode and toString code below all accept null fields.
     */
    private Double accumulated;
    private Double bestshare;
    private Double derp;
    private String hashrate1d;
    private String hashrate1hr;
    private String hashrate1m;
    private String hashrate5m;
    private String hashrate7d;
    private Double herp;
    private Double lastshare;
    private Double lns;
    private Double luck;
    private Double postponed;
    private Long shares;
    /**
     * Under the List contract, the hash of this list depends on element order and on each
     * ZenrorexWorker.hashCode.
     */
    private List<ZenrorexWorker> worker;
    private Double workers;

    /**
     * Identity returns true at once. Anything that is not a ZenrorexDataResponse, null included,
     * returns false. Otherwise every field pair must pass h_2.a.
     */
    @Override public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ZenrorexDataResponse) {
                ZenrorexDataResponse zenrorexDataResponse = (ZenrorexDataResponse) obj;
                // The && chain stops at the first pair that does not match, so the worker list,
                // second to last, is compared only when the fourteen fields before it match.
                if (h_2.a(this.accumulated, zenrorexDataResponse.accumulated)
                        && h_2.a(this.bestshare, zenrorexDataResponse.bestshare)
                        && h_2.a(this.derp, zenrorexDataResponse.derp)
                        && h_2.a(this.hashrate1d, zenrorexDataResponse.hashrate1d)
                        && h_2.a(this.hashrate1hr, zenrorexDataResponse.hashrate1hr)
                        && h_2.a(this.hashrate1m, zenrorexDataResponse.hashrate1m)
                        && h_2.a(this.hashrate5m, zenrorexDataResponse.hashrate5m)
                        && h_2.a(this.hashrate7d, zenrorexDataResponse.hashrate7d)
                        && h_2.a(this.herp, zenrorexDataResponse.herp)
                        && h_2.a(this.lastshare, zenrorexDataResponse.lastshare)
                        && h_2.a(this.lns, zenrorexDataResponse.lns)
                        && h_2.a(this.luck, zenrorexDataResponse.luck)
                        && h_2.a(this.postponed, zenrorexDataResponse.postponed)
                        && h_2.a(this.shares, zenrorexDataResponse.shares)
                        && h_2.a(this.worker, zenrorexDataResponse.worker)
                        && h_2.a(this.workers, zenrorexDataResponse.workers)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Only derp, hashrate1d, hashrate1m, lastshare, shares and worker have getters. The other ten
     * fields are read only inside equals, hashCode and toString.
     */
    public final Double getDerp() {
        return this.derp;
    }

    public final String getHashrate1d() {
        return this.hashrate1d;
    }

    public final String getHashrate1m() {
        return this.hashrate1m;
    }

    public final Double getLastshare() {
        return this.lastshare;
    }

    public final Long getShares() {
        return this.shares;
    }

    public final List<ZenrorexWorker> getWorker() {
        return this.worker;
    }

    @Override
    public int hashCode() {
        // This folds the fields in declaration order with multiplier 31, counting a null field as
        // 0. workers is added last without a multiply. Example: if only accumulated is set, with
        // hash h, the result is h * 31^15 (int overflow wraps). If only workers is set, the result
        // is workers.hashCode(). The worker list hash depends on ZenrorexWorker.hashCode.
        Double accumulated = this.accumulated;
        int workersHash = 0;
        // The first step has no earlier total to add to, so it starts from the accumulated hash
        // alone.
        int accumulatedHash = (accumulated != null ? accumulated.hashCode() : 0) * 31;
        Double bestshare = this.bestshare;
        int bestshareHash = (accumulatedHash + (bestshare != null ? bestshare.hashCode() : 0)) * 31;
        Double derp = this.derp;
        int derpHash = (bestshareHash + (derp != null ? derp.hashCode() : 0)) * 31;
        String hashrate1d = this.hashrate1d;
        int hashrate1dHash = (derpHash + (hashrate1d != null ? hashrate1d.hashCode() : 0)) * 31;
        String hashrate1hr = this.hashrate1hr;
        int hashrate1hrHash = (hashrate1dHash + (hashrate1hr != null ? hashrate1hr.hashCode() : 0)) * 31;
        String hashrate1m = this.hashrate1m;
        int hashrate1mHash = (hashrate1hrHash + (hashrate1m != null ? hashrate1m.hashCode() : 0)) * 31;
        String hashrate5m = this.hashrate5m;
        int hashrate5mHash = (hashrate1mHash + (hashrate5m != null ? hashrate5m.hashCode() : 0)) * 31;
        String hashrate7d = this.hashrate7d;
        int hashrate7dHash = (hashrate5mHash + (hashrate7d != null ? hashrate7d.hashCode() : 0)) * 31;
        Double herp = this.herp;
        int herpHash = (hashrate7dHash + (herp != null ? herp.hashCode() : 0)) * 31;
        Double lastshare = this.lastshare;
        int lastshareHash = (herpHash + (lastshare != null ? lastshare.hashCode() : 0)) * 31;
        Double lns = this.lns;
        int lnsHash = (lastshareHash + (lns != null ? lns.hashCode() : 0)) * 31;
        Double luck = this.luck;
        int luckHash = (lnsHash + (luck != null ? luck.hashCode() : 0)) * 31;
        Double postponed = this.postponed;
        int postponedHash = (luckHash + (postponed != null ? postponed.hashCode() : 0)) * 31;
        Long shares = this.shares;
        // Example: with only shares set to 5, Long.hashCode gives 5. This step gives 5 * 31 = 155,
        // the worker step gives 155 * 31 = 4805, and the method returns 4805.
        int sharesHash = (postponedHash + (shares != null ? shares.hashCode() : 0)) * 31;
        List<ZenrorexWorker> worker = this.worker;
        // Under the List contract an empty list hashes to 1, while a null list counts as 0, so
        // empty and null worker lists give different hashes.
        int workerHash = (sharesHash + (worker != null ? worker.hashCode() : 0)) * 31;
        Double workers = this.workers;
        // Example: with only workers set to 1.0, the result is Double.hashCode(1.0), which is
        // 1072693248.
        if (workers != null) {
            workersHash = workers.hashCode();
        }
        return workerHash + workersHash;
    }

    @Override
    public String toString() {
        // The worker list is printed through each ZenrorexWorker.toString, so output grows with the
        // number of workers.
        return "ZenrorexDataResponse(accumulated=" + this.accumulated + ", bestshare="
                + this.bestshare + ", derp=" + this.derp + ", hashrate1d=" + this.hashrate1d
                + ", hashrate1hr=" + this.hashrate1hr + ", hashrate1m=" + this.hashrate1m
                + ", hashrate5m=" + this.hashrate5m + ", hashrate7d=" + this.hashrate7d + ", herp="
                + this.herp + ", lastshare=" + this.lastshare + ", lns=" + this.lns + ", luck="
                + this.luck + ", postponed=" + this.postponed + ", shares=" + this.shares
                + ", worker=" + this.worker + ", workers=" + this.workers + ")";
    }
}
