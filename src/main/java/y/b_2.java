/*
 * Holds one int constant, assigned in a static initializer.
 */
package y;

public final class b_2 {
    public static final int a;

    static {
        a = 2131886843;
    }
}
