/*
 * Holds a single view id as a compile-time int constant.
 */
package app.res;

public final class ViewIdRes {


    public static final int viewId=2131362478;
}
