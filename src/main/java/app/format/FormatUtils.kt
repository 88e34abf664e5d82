/*
 * Parses and formats hashrate strings with SI-style unit prefixes, and holds small string and
 * timestamp helpers; every function is stateless, so no call order matters.
 */
package app.format

import app.analytics.Analytics
import java.text.SimpleDateFormat
import java.util.Locale

object FormatUtils {

    /**
     * Expects a number and a unit separated by one space, e.g. "2.5 Ms/s" gives 2.5 × 1,000,000 =
     * 2,500,000.0; an unknown unit scales by 1, and a string without a space makes parts[1] throw.
     */
    fun parseHashrate(hashrate: String): Double {
        val parts = hashrate.split(" ")
        val multiplier = when (parts[1].lowercase(Locale.getDefault())) {
            "ts/s" -> 1_000_000_000_000L
            "gs/s" -> 1_000_000_000L
            "ms/s" -> 1_000_000L
            "ks/s" -> 1_000L
            else -> 1L
        }
        return parts[0].toDouble() * multiplier
    }

    fun formatWithUnit(value: Double, extLabel: String = "h/s"): String {
        val units = listOf("", "K", "M", "G", "T", "P", "E")
        var tmp = value
        var i = 0
        // Divides by 1000 per prefix step: 1,500,000 becomes 1.5 with i = 2, giving "1.50 Mh/s";
        // 500 stays at i = 0 and gives "500.0 H/s".
        while (i < units.size && tmp >= 1000) {
            tmp /= 1000.0
            i++
        }
        // Past the last prefix the value falls back to its raw form with no prefix.
        if (i >= units.size) {
            i = 0
            tmp = value
        }
        val label = if (units[i] == "") extLabel.capitalize() else "${units[i]}$extLabel"
        // Whole numbers get one decimal and fractional ones two; String.format uses the default
        // locale for the decimal mark.
        val format = if (tmp.toLong() < tmp) "%.2f" else "%.1f"
        return "${String.format(format, tmp)} $label"
    }

    fun formatFloatWithUnit(f: Float, extLabel: String): String = formatWithUnit(f.toDouble(), extLabel)

    fun hashMultiplier(suffix: String): Long = when (suffix.lowercase(Locale.getDefault())) {
        "th" -> 1_000_000_000_000
        "gh" -> 1_000_000_000
        "mh" -> 1_000_000
        "kh" -> 1_000
        else -> 1
    }

    fun hashMultiplierUnlocalized(suffix: String): Long = when (suffix.toLowerCase()) {
        "th" -> 1_000_000_000_000
        "gh" -> 1_000_000_000
        "mh" -> 1_000_000
        "kh" -> 1_000
        else -> 1
    }

    /**
     * Null or blank input, a null parse result and any parse failure all fall back to the current
     * time in milliseconds.
     */
    fun parseTimestamp(timestamp: String?, format: String, analytics: Analytics? = null): Long =
        if (timestamp.isNullOrBlank()) {
            System.currentTimeMillis()
        } else {
            try {
                val sdf = SimpleDateFormat(format, Locale.getDefault())
                sdf.parse(timestamp)?.time ?: System.currentTimeMillis()
            } catch (e: Exception) {
                e.printStackTrace()
                analytics?.reportException(null, e)
                System.currentTimeMillis()
            }
        }

    /**
     * Only a lowercase "0x" prefix is removed, and only once.
     */
    fun stripHexPrefix(address: String): String =
        if (address.startsWith("0x")) address.removePrefix("0x") else address

    // Replaces "##" separators with spaces
    fun replaceDoubleHashes(address: String): String =
        if (address.contains("##")) address.replace("##", " ") else address
}
