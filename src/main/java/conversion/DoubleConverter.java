/*
 * Exposes BaseDoubleConverter's double-to-int conversion, unchanged, under this class name.
 */
package conversion;

public final class DoubleConverter extends BaseDoubleConverter {

    public static int convert(double d) {

        return BaseDoubleConverter.convert(d);

    }

}
