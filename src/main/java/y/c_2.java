/*
 * Holds public static int constants whose values range from 0 to 6, plus two int arrays of two and
 * seven entries.
 */
package y;

public final class c_2 {
    public static final int j = 5;
    public static final int g = 2;
    public static final int b = 0;
    public static final int f = 1;
    public static final int k = 6;
    public static final int c = 1;
    public static final int i = 4;
    public static final int h = 3;
    public static final int[] a = {2130969101, 2130969470};
    public static final int e = 0;
    public static final int[] d = {16842931, 2130969113, 2130969114, 2130969115, 2130969164, 2130969174, 2130969175};
}
