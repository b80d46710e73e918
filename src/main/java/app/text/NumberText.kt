package app.text

/**
 * Null, blank or non-numeric text gives null.
 */
fun String?.parseDoubleOrNull(): Double? = this?.trim()?.toDoubleOrNull()
