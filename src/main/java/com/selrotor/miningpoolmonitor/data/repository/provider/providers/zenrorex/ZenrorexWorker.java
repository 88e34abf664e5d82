/*
 * Holds one worker's figures in twelve nullable fields, with equals, hashCode and toString
 * computed over all of them. ZenrorexDataResponse reaches these methods through List.equals and
 * List.hashCode on its worker list. What is compared here therefore also decides equality and hash
 * for the enclosing reply. Four fields have getters; the rest are read only by equals, hashCode
 * and toString.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrorex;

import kotlin.jvm.internal.Intrinsics;

/**
 * One worker entry as held in ZenrorexDataResponse.worker. Fields are boxed and may be null, and the
 * hashrates are strings.
 */
public final class ZenrorexWorker {
    /**
     * No method of this class writes these fields, so every getter may return null.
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
     * Fields are checked in declaration order, stopping at the first difference, and
     * Intrinsics.areEqual treats two nulls as equal. Take two entries with the same workername
     * where lastshare is 1.0 in one and null in the other: they fail at lastshare and return
     * false, so a shared name alone never makes entries equal.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ZenrorexWorker)) {
            return false;
        }
        ZenrorexWorker zenrorexWorker = (ZenrorexWorker) object;
        if (!Intrinsics.areEqual(this.bestshare, zenrorexWorker.bestshare)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hashrate1d, zenrorexWorker.hashrate1d)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hashrate1hr, zenrorexWorker.hashrate1hr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hashrate1m, zenrorexWorker.hashrate1m)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hashrate5m, zenrorexWorker.hashrate5m)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hashrate7d, zenrorexWorker.hashrate7d)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.herp, zenrorexWorker.herp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastshare, zenrorexWorker.lastshare)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lns, zenrorexWorker.lns)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.luck, zenrorexWorker.luck)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shares, zenrorexWorker.shares)) {
            return false;
        }
        return Intrinsics.areEqual(this.workername, zenrorexWorker.workername);
    }

    /**
     * The value is returned as stored text, with no parsing.
     */
    public final String getHashrate1m() {
        return this.hashrate1m;
    }

    public final Double getLastshare() {
        return this.lastshare;
    }

    /**
     * The value is boxed, so callers must check for null before unboxing, because unboxing a null
     * Long throws NullPointerException.
     */
    public final Long getShares() {
        return this.shares;
    }

    /**
     * The name may be null, and nothing here prevents two entries from sharing a name, so callers
     * keying entries by name must handle both cases.
     */
    public final String getWorkername() {
        return this.workername;
    }

    /**
     * Same fold as ZenrorexDataResponse: (hash + field hash) * 31, with null as 0 and the last field
     * added without the multiply. With every field null the result is 0. With only workername set
     * it is that string's hash. With only bestshare set, to hash b, it is b * 31^11, which wraps
     * on int overflow.
     */
    public int hashCode() {
        Double bestshare = this.bestshare;
        // This holds workername's hash, or 0 when workername is null.
        int i = 0;
        int hash1 = (bestshare == null ? 0 : bestshare.hashCode()) * 31;
        String hashrate1d = this.hashrate1d;
        int hash2 = (hash1 + (hashrate1d == null ? 0 : hashrate1d.hashCode())) * 31;
        String hashrate1hr = this.hashrate1hr;
        int hash3 = (hash2 + (hashrate1hr == null ? 0 : hashrate1hr.hashCode())) * 31;
        String hashrate1m = this.hashrate1m;
        int hash4 = (hash3 + (hashrate1m == null ? 0 : hashrate1m.hashCode())) * 31;
        String hashrate5m = this.hashrate5m;
        int hash5 = (hash4 + (hashrate5m == null ? 0 : hashrate5m.hashCode())) * 31;
        String hashrate7d = this.hashrate7d;
        int hash6 = (hash5 + (hashrate7d == null ? 0 : hashrate7d.hashCode())) * 31;
        Double herp = this.herp;
        int hash7 = (hash6 + (herp == null ? 0 : herp.hashCode())) * 31;
        Double lastshare = this.lastshare;
        int hash8 = (hash7 + (lastshare == null ? 0 : lastshare.hashCode())) * 31;
        Double lns = this.lns;
        int hash9 = (hash8 + (lns == null ? 0 : lns.hashCode())) * 31;
        Double luck = this.luck;
        int hash10 = (hash9 + (luck == null ? 0 : luck.hashCode())) * 31;
        Long shares = this.shares;
        int hash11 = (hash10 + (shares == null ? 0 : shares.hashCode())) * 31;
        String workername = this.workername;
        // Take a worker with only shares set, to hash s: hash11 is (0 + s) * 31, nothing is added
        // after it, and the result is s * 31.
        if (workername != null) {
            i = workername.hashCode();
        }
        return hash11 + i;
    }

    /**
     * Lists all twelve fields in declaration order as ZenrorexWorker(field=value, ...), and null
     * fields print as null.
     */
    public String toString() {
        Double bestshare = this.bestshare;
        String hashrate1d = this.hashrate1d;
        String hashrate1hr = this.hashrate1hr;
        String hashrate1m = this.hashrate1m;
        String hashrate5m = this.hashrate5m;
        String hashrate7d = this.hashrate7d;
        Double herp = this.herp;
        Double lastshare = this.lastshare;
        Double lns = this.lns;
        Double luck = this.luck;
        Long shares = this.shares;
        String workername = this.workername;
        return "ZenrorexWorker(bestshare=" + bestshare + ", hashrate1d=" + hashrate1d + ", hashrate1hr=" + hashrate1hr + ", hashrate1m=" + hashrate1m + ", hashrate5m=" + hashrate5m + ", hashrate7d=" + hashrate7d + ", herp=" + herp + ", lastshare=" + lastshare + ", lns=" + lns + ", luck=" + luck + ", shares=" + shares + ", workername=" + workername + ")";
    }
}
