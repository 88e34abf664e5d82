/*
 * Holds two strings and a double, with value equality, a matching hashCode and toString; it has no
 * getters, so only those three methods read its fields.
 */
package com.selrotor.miningpoolmonitor.provider.providers.equihub;

import j.d0.c.h_2;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public final class History {
    private String h;
    private String havg2h;
    private double t;

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof History) {
                History history = (History) obj;
                if (h_2.a(this.h, history.h) && h_2.a(this.havg2h, history.havg2h) && Double.compare(this.t, history.t) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Computes (hash(h)*31 + hash(havg2h))*31 + Double.hashCode(t), a null counting 0. With both
     * strings null, t = 1.0 gives 1072693248 and t = -0.0 gives -2147483648.
     */
    public int hashCode() {
        String h = this.h;
        int havg2hHash = 0;
        int hashCode = (h != null ? h.hashCode() : 0) * 31;
        String havg2h = this.havg2h;
        if (havg2h != null) {
            havg2hHash = havg2h.hashCode();
        }
        return ((hashCode + havg2hHash) * 31) + Double.hashCode(this.t);
    }

    public String toString() {
        return "History(h=" + this.h + ", havg2h=" + this.havg2h + ", t=" + this.t + ")";
    }
}
