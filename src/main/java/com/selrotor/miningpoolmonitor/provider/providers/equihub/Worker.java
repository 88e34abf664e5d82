/*
 * Holds eight doubles and four strings, compared and hashed field by field in declaration order.
 * Only hashrate and shares have getters; the other fields are reached only through equals,
 * hashCode and toString.
 */
package com.selrotor.miningpoolmonitor.provider.providers.equihub;

import j.d0.c.h_2;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public final class Worker {
    private double balance;
    private double currRoundShares;
    private double currRoundTime;
    private double diff;
    private double hashrate;
    private String hashrateString;
    private double invalidshares;
    private String luckDays;
    private String luckHours;
    private String name;
    private double paid;
    private double shares;

    /**
     * Returns true for the same instance. Otherwise all twelve fields must match: doubles through
     * Double.compare, so NaN equals NaN but 0.0 differs from -0.0, and strings through h_2.a.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Worker) {
                Worker worker = (Worker) obj;
                if (Double.compare(this.balance, worker.balance) == 0 && Double.compare(this.currRoundShares, worker.currRoundShares) == 0 && Double.compare(this.currRoundTime, worker.currRoundTime) == 0 && Double.compare(this.diff, worker.diff) == 0 && Double.compare(this.hashrate, worker.hashrate) == 0 && h_2.a(this.hashrateString, worker.hashrateString) && Double.compare(this.invalidshares, worker.invalidshares) == 0 && h_2.a(this.luckDays, worker.luckDays) && h_2.a(this.luckHours, worker.luckHours) && h_2.a(this.name, worker.name) && Double.compare(this.paid, worker.paid) == 0 && Double.compare(this.shares, worker.shares) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the double field; the hashrateString text beside it has no getter.
     */
    public final double getHashrate() {
        return this.hashrate;
    }

    public final double getShares() {
        return this.shares;
    }

    /**
     * Runs the 31-multiplier chain over the same twelve fields in equals order, so equal workers
     * hash alike, and a null string adds 0. With every field zero or null except shares = 1.0,
     * only the last term is nonzero and the result is 1072693248.
     */
    public int hashCode() {
        int hashCode = ((((((((Double.hashCode(this.balance) * 31) + Double.hashCode(this.currRoundShares)) * 31) + Double.hashCode(this.currRoundTime)) * 31) + Double.hashCode(this.diff)) * 31) + Double.hashCode(this.hashrate)) * 31;
        String hashrateString = this.hashrateString;
        int nameHash = 0;
        int hashCode2 = (((hashCode + (hashrateString != null ? hashrateString.hashCode() : 0)) * 31) + Double.hashCode(this.invalidshares)) * 31;
        String luckDays = this.luckDays;
        int hashCode3 = (hashCode2 + (luckDays != null ? luckDays.hashCode() : 0)) * 31;
        String luckHours = this.luckHours;
        int hashCode4 = (hashCode3 + (luckHours != null ? luckHours.hashCode() : 0)) * 31;
        String name = this.name;
        if (name != null) {
            nameHash = name.hashCode();
        }
        return ((((hashCode4 + nameHash) * 31) + Double.hashCode(this.paid)) * 31) + Double.hashCode(this.shares);
    }

    public String toString() {
        return "Worker(balance=" + this.balance + ", currRoundShares=" + this.currRoundShares + ", currRoundTime=" + this.currRoundTime + ", diff=" + this.diff + ", hashrate=" + this.hashrate + ", hashrateString=" + this.hashrateString + ", invalidshares=" + this.invalidshares + ", luckDays=" + this.luckDays + ", luckHours=" + this.luckHours + ", name=" + this.name + ", paid=" + this.paid + ", shares=" + this.shares + ")";
    }
}
