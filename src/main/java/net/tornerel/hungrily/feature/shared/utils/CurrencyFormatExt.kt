package net.tornerel.hungrily.feature.shared.utils

import java.text.DecimalFormat

/**
 * This is a singleton that contains function/s for formatting value/s
 * as currency.
 */
object CurrencyFormatExt {

    /**
     * Returns DecimalFormat
     */
    private val currencyFormat: DecimalFormat by lazy {
        // Amount format ###,###,##0.00 e.g. 1,234.00
        DecimalFormat("###,###,##0.00")
    }

    /** Returns the amount alone, e.g. 1,234.00. */
    fun Double.currencyFormat(): String = currencyFormat.format(this)

    @JvmName("currencyFormatOf")
    fun currencyFormat(value: Double): String = value.currencyFormat()

    /** The amount with the sign, e.g. ₱ 1,234.00. */
    @JvmName("format2Of")
    fun Double.format2(sign: String = "₱ "): String = format2(this, sign)

    fun Double.toCurrencyFormat(): String = format2(this)

    /**
     * Returns String for a formatted number.
     *
     * @param sign: The currency sign, placed before the amount. Defaults to the peso sign.
     */
    fun format2(value: Double, sign: String = "₱ "): String {
        // The pattern always shows two decimals and groups thousands, so 1234.5 with the default
        // sign gives "₱ 1,234.50".
        return "$sign${currencyFormat.format(value)}"
    }

}
