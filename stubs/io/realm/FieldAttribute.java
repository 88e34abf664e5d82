// Stand-in for Realm's runtime (in-memory, for running the app on the JVM).
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
