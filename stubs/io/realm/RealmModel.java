// Stand-in for Realm's runtime (in-memory, for running the app on the JVM).
package io.realm;

/** Marker for classes that can be stored in a Realm. */
public interface RealmModel {
}
