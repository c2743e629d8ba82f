/*
 * One top-level function that readies a money string for display.
 */
package format

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * A coin amount with grouping separators and no decimals ("12500" → "12,500", "1250.7" → "1,251").
 * Text that is no number stays as it is.
 */
fun formatMoney(money: String): String {
    // Commas are removed first, so input that is already formatted, such as "1,250", still parses.
    val value = money.replace(",", "").toDoubleOrNull() ?: return money
    // DecimalFormat rounds half to even, so "2.5" gives "2".
    return DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US)).format(value)
}
