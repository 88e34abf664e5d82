/*
 * Holds two integer resource identifiers, assigned once in a static initializer.
 */
package resources2;

public final class ResourceIds {
    public static final int firstResId;
    public static final int secondResId;

    static {
        firstResId = 2130968627;
        secondResId = 2130969284;
    }
}
