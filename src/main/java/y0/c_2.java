/*
 * Holds a single public int constant.
 */
package y0;

public final class c_2 {
    public static final int a = 2131362161;
}
