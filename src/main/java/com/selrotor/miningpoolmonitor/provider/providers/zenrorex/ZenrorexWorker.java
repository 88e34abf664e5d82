/*
 * Holds a set of nullable values: numbers as Double or Long, hashrates as String, and a
 * workername. equals, hashCode and toString each walk the twelve fields in declaration order.
 * ZenrorexDataResponse depends on the first two of these whenever it compares or hashes its worker
 * list. The class declares no constructor or setter, and only four fields have getters.
 */
package com.selrotor.miningpoolmonitor.provider.providers.zenrorex;

import j.d0.c.h_2;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

/**
 * These ProGuard annotations keep this class and its member names as written.
 */
@Keep
@KeepClassMemberNames
public final class ZenrorexWorker {

    /**
     * The fields match those of ZenrorexDataResponse, minus accumulated, derp, postponed, worker
     * and workers, plus workername.
     */
    private Double bestshare;
    private String hashrate1d;
    private String hashrate1hr;
    private String hashrate1m;
    private String hashrate5m;
    private String hashrate7d;
    private Double herp;
    private Double lastshare;
    private Double lns;
    private Double luck;
    private Long shares;
    private String workername;

    /**
     * Identity returns true at once. A non-ZenrorexWorker, null included, returns false. Otherwise
     * all twelve field pairs must pass h_2.a.
     */
    @Override public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ZenrorexWorker) {
                ZenrorexWorker zenrorexWorker = (ZenrorexWorker) obj;
                // The chain stops at the first pair that does not match, so workername, checked
                // last, is compared only when the eleven fields before it match.
                if (h_2.a(this.bestshare, zenrorexWorker.bestshare)
                        && h_2.a(this.hashrate1d, zenrorexWorker.hashrate1d)
                        && h_2.a(this.hashrate1hr, zenrorexWorker.hashrate1hr)
                        && h_2.a(this.hashrate1m, zenrorexWorker.hashrate1m)
                        && h_2.a(this.hashrate5m, zenrorexWorker.hashrate5m)
                        && h_2.a(this.hashrate7d, zenrorexWorker.hashrate7d)
                        && h_2.a(this.herp, zenrorexWorker.herp)
                        && h_2.a(this.lastshare, zenrorexWorker.lastshare)
                        && h_2.a(this.lns, zenrorexWorker.lns)
                        && h_2.a(this.luck, zenrorexWorker.luck)
                        && h_2.a(this.shares, zenrorexWorker.shares)
                        && h_2.a(this.workername, zenrorexWorker.workername)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Only hashrate1m, lastshare, shares and workername have getters, and each may return null.
     */
    public final String getHashrate1m() {
        return this.hashrate1m;
    }

    public final Double getLastshare() {
        return this.lastshare;
    }

    public final Long getShares() {
        return this.shares;
    }

    public final String getWorkername() {
        return this.workername;
    }

    @Override
    public int hashCode() {
        // This uses the same 31-multiplier fold as ZenrorexDataResponse, with null counted as 0 and
        // workername added last unmultiplied. Example: with only bestshare set, to hash h, the
        // result is h * 31^11. Reordering the steps changes every hash value.
        Double bestshare = this.bestshare;
        int workernameHash = 0;
        // The fold starts here from bestshare alone. Each later line adds one field's hash to the
        // running total and multiplies the sum by 31.
        int bestshareHash = (bestshare != null ? bestshare.hashCode() : 0) * 31;
        String hashrate1d = this.hashrate1d;
        int hashrate1dHash = (bestshareHash + (hashrate1d != null ? hashrate1d.hashCode() : 0)) * 31;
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
        Long shares = this.shares;
        // Example: with only shares set to 5, this step gives (0 + 5) * 31 = 155, and with
        // workername null the result is 155.
        int sharesHash = (luckHash + (shares != null ? shares.hashCode() : 0)) * 31;
        String workername = this.workername;
        // Example: with only workername set to "a", the result is "a".hashCode(), which is 97.
        if (workername != null) {
            workernameHash = workername.hashCode();
        }
        return sharesHash + workernameHash;
    }

    @Override
    public String toString() {
        // Values are printed without quotes, so a null workername and the text "null" look the
        // same in the output.
        return "ZenrorexWorker(bestshare=" + this.bestshare + ", hashrate1d=" + this.hashrate1d
                + ", hashrate1hr=" + this.hashrate1hr + ", hashrate1m=" + this.hashrate1m
                + ", hashrate5m=" + this.hashrate5m + ", hashrate7d=" + this.hashrate7d + ", herp="
                + this.herp + ", lastshare=" + this.lastshare + ", lns=" + this.lns + ", luck="
                + this.luck + ", shares=" + this.shares + ", workername=" + this.workername + ")";
    }
}
