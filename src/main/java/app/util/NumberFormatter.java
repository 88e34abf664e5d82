/*
 * Formats a double with a fixed count of fraction digits in the default locale's number style. If
 * the formatter throws, it falls back to a truncated String.valueOf.
 */
package app.util;

import java.text.NumberFormat;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NumberFormatter {
    public static final Companion Companion = new Companion(null);

    // Static form of the Companion's member, as Kotlin callers use it.
    public static final String format(double number, int maxNumberOfCharacters) {
        return Companion.formatFloat(number, maxNumberOfCharacters);
    }

    public static final class Companion {

        /**
         * Convenience method for formatting a number based on locale
         */
        public final String formatFloat(double number, int maxNumberOfCharacters) {
            try {
                final NumberFormat formatter = NumberFormat.getNumberInstance();
                // Setting the minimum and maximum equal fixes the fraction digits: 1234.5678 with
                // 2 gives 1,234.57 in an English locale.
                formatter.setMinimumFractionDigits(maxNumberOfCharacters);
                formatter.setMaximumFractionDigits(maxNumberOfCharacters);
                final String output = formatter.format(number);
                return output;
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    //max characters + 0.  -> 2 extra.
                    String s = String.valueOf(number);
                    // Keeps maxNumberOfCharacters + 2 characters, which counts one integer digit
                    // and the point: 3.14159 with 2 becomes 3.14, while shorter strings are
                    // returned whole below.
                    if (s.length() > maxNumberOfCharacters + 2) {
                        return s.substring(0, maxNumberOfCharacters + 2);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return String.valueOf(number);
            }
        }

        private Companion() {
        }

        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
