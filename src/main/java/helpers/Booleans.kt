/*
 * Treats a null Boolean as false, so callers get a plain Boolean.
 */
package helpers

fun Boolean?.orFalse(): Boolean = this ?: false
