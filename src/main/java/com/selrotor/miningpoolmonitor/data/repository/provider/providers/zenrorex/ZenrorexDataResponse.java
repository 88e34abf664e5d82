/*
 * Holds one pool data reply: share and total figures as boxed Doubles or a Long, hashrates as
 * Strings, and a list of ZenrorexWorker entries. Value equality, hashing and text cover all
 * sixteen fields. Through the worker list they also use each ZenrorexWorker's own equals, hashCode
 * and toString. Only six fields have getters; the rest are read only by equals, hashCode and
 * toString.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrorex;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ZenrorexDataResponse {
    /**
     * Every field is nullable and non-final, and no method of this class writes one, so each
     * getter may return null.
     */
    private Double accumulated;
    private Double bestshare;
    private Double derp;
    /**
     * Hashrates are kept as text, so equals compares them character by character, and two strings
     * for the same rate written differently are unequal.
     */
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
     * Element order matters for equality and hash, since List.equals and List.hashCode walk the
     * elements in order.
     */
    private List<ZenrorexWorker> worker;
    private Double workers;

    /**
     * Fields are compared in declaration order, and the first mismatch returns false.
     * Intrinsics.areEqual counts two nulls as equal and a null against a value as unequal;
     * otherwise it calls equals. For the Double fields that is Double.equals, so NaN equals NaN
     * while 0.0 and -0.0 differ.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ZenrorexDataResponse)) {
            return false;
        }
        ZenrorexDataResponse zenrorexDataResponse = (ZenrorexDataResponse) object;
        if (!Intrinsics.areEqual(this.accumulated, zenrorexDataResponse.accumulated)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bestshare, zenrorexDataResponse.bestshare)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.derp, zenrorexDataResponse.derp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hashrate1d, zenrorexDataResponse.hashrate1d)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hashrate1hr, zenrorexDataResponse.hashrate1hr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hashrate1m, zenrorexDataResponse.hashrate1m)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hashrate5m, zenrorexDataResponse.hashrate5m)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hashrate7d, zenrorexDataResponse.hashrate7d)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.herp, zenrorexDataResponse.herp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastshare, zenrorexDataResponse.lastshare)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lns, zenrorexDataResponse.lns)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.luck, zenrorexDataResponse.luck)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.postponed, zenrorexDataResponse.postponed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shares, zenrorexDataResponse.shares)) {
            return false;
        }
        // A null list against an empty list is unequal. Two lists match only when their sizes
        // match and the workers at each position are equal by ZenrorexWorker.equals.
        if (!Intrinsics.areEqual(this.worker, zenrorexDataResponse.worker)) {
            return false;
        }
        return Intrinsics.areEqual(this.workers, zenrorexDataResponse.workers);
    }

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

    /**
     * This returns the stored list itself, not a copy, so changes made through it alter this
     * object's equals and hashCode results.
     */
    public final List<ZenrorexWorker> getWorker() {
        return this.worker;
    }

    /**
     * The fields are folded in the same order equals compares them: h = (h + fieldHash) * 31, with
     * null as 0, and workers is added last without the multiply. All fields null gives 0, and only
     * workers set gives workers.hashCode(). Only accumulated set, to hash a, gives a * 31^15 with
     * int wraparound. Because both methods use the same sixteen fields, equal objects hash alike.
     */
    public int hashCode() {
        Double accumulated = this.accumulated;
        // i stays 0 when workers is null, which adds nothing to the final sum.
        int i = 0;
        int hash1 = (accumulated == null ? 0 : accumulated.hashCode()) * 31;
        Double bestshare = this.bestshare;
        int hash2 = (hash1 + (bestshare == null ? 0 : bestshare.hashCode())) * 31;
        Double derp = this.derp;
        int hash3 = (hash2 + (derp == null ? 0 : derp.hashCode())) * 31;
        String hashrate1d = this.hashrate1d;
        int hash4 = (hash3 + (hashrate1d == null ? 0 : hashrate1d.hashCode())) * 31;
        String hashrate1hr = this.hashrate1hr;
        int hash5 = (hash4 + (hashrate1hr == null ? 0 : hashrate1hr.hashCode())) * 31;
        String hashrate1m = this.hashrate1m;
        int hash6 = (hash5 + (hashrate1m == null ? 0 : hashrate1m.hashCode())) * 31;
        String hashrate5m = this.hashrate5m;
        int hash7 = (hash6 + (hashrate5m == null ? 0 : hashrate5m.hashCode())) * 31;
        String hashrate7d = this.hashrate7d;
        int hash8 = (hash7 + (hashrate7d == null ? 0 : hashrate7d.hashCode())) * 31;
        Double herp = this.herp;
        int hash9 = (hash8 + (herp == null ? 0 : herp.hashCode())) * 31;
        Double lastshare = this.lastshare;
        int hash10 = (hash9 + (lastshare == null ? 0 : lastshare.hashCode())) * 31;
        Double lns = this.lns;
        int hash11 = (hash10 + (lns == null ? 0 : lns.hashCode())) * 31;
        Double luck = this.luck;
        int hash12 = (hash11 + (luck == null ? 0 : luck.hashCode())) * 31;
        Double postponed = this.postponed;
        int hash13 = (hash12 + (postponed == null ? 0 : postponed.hashCode())) * 31;
        Long shares = this.shares;
        int hash14 = (hash13 + (shares == null ? 0 : shares.hashCode())) * 31;
        List<ZenrorexWorker> worker = this.worker;
        // A list's hash is built from its elements' hashes, so changing the fields of ZenrorexWorker
        // also shifts this value.
        int hash15 = (hash14 + (worker == null ? 0 : worker.hashCode())) * 31;
        Double workers = this.workers;
        if (workers != null) {
            i = workers.hashCode();
        }
        return hash15 + i;
    }

    /**
     * Builds ZenrorexDataResponse(field=value, ...) over all sixteen fields in declaration order.
     * A null field prints as null, and the worker list prints through its own toString, which uses
     * each ZenrorexWorker.toString.
     */
    public String toString() {
        Double accumulated = this.accumulated;
        Double bestshare = this.bestshare;
        Double derp = this.derp;
        String hashrate1d = this.hashrate1d;
        String hashrate1hr = this.hashrate1hr;
        String hashrate1m = this.hashrate1m;
        String hashrate5m = this.hashrate5m;
        String hashrate7d = this.hashrate7d;
        Double herp = this.herp;
        Double lastshare = this.lastshare;
        Double lns = this.lns;
        Double luck = this.luck;
        Double postponed = this.postponed;
        Long shares = this.shares;
        List<ZenrorexWorker> worker = this.worker;
        return "ZenrorexDataResponse(accumulated=" + accumulated + ", bestshare=" + bestshare + ", derp=" + derp + ", hashrate1d=" + hashrate1d + ", hashrate1hr=" + hashrate1hr + ", hashrate1m=" + hashrate1m + ", hashrate5m=" + hashrate5m + ", hashrate7d=" + hashrate7d + ", herp=" + herp + ", lastshare=" + lastshare + ", lns=" + lns + ", luck=" + luck + ", postponed=" + postponed + ", shares=" + shares + ", worker=" + worker + ", workers=" + this.workers + ")";
    }
}
