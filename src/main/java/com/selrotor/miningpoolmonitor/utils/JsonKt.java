/*
 * Static JSON helpers built on Gson: toJson serialises any object, and fromJsonOrNull parses a
 * string and turns any parse failure into null.
 */
package com.selrotor.miningpoolmonitor.utils;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import com.google.gson.Gson;

public final class JsonKt {
    @Keep
    public static final <OBJECT> String toJson(OBJECT object) {
        String json = new Gson().toJson(object);
        return json;
    }

    @Keep
    public static final <OBJECT> OBJECT fromJsonOrNull(String str) {
        // Any exception, including malformed JSON, is printed and swallowed, so callers only ever
        // see null.
        try {
            Gson jsonParser = new Gson();
            // Stands in for the reified type; only usable when inlined by the Kotlin compiler
            Intrinsics.reifiedOperationMarker(4, "OBJECT");
            return (OBJECT) jsonParser.fromJson(str, Object.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
