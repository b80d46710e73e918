package util

/**
 * An id of 0 stands for none.
 */
fun isSet(id: Int): Boolean = id != 0

fun Int.isZero(): Boolean = this == 0

fun Int.isNotZero(): Boolean = this != 0
