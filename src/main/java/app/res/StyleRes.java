/*
 * Holds a single style resource id as a compile-time int constant.
 */
package app.res;

public final class StyleRes {


    public static final int styleId=2131820802;
}
