package kotlin.jvm.internal

@JvmField
val EMPTY: Array<Any?> = arrayOfNulls(0)

/**
 * Copies through the iterator, so a size that changes while iterating still gives an exact array.
 * Empty input returns the shared EMPTY array.
 */
fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    if (size == 0)
        return EMPTY
    val iterator = this.iterator()
    // The size can be stale, so an iterator that turns out empty also returns EMPTY.
    if (!iterator.hasNext())
        return EMPTY
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            // the collection may hold more elements than its size said
            if (!iterator.hasNext()) return result
            // grow by about half, capped just below Int.MAX_VALUE
            var newSize = (i * 3 + 1) ushr 1
            // A larger i wraps to a size no bigger than i. Clamp it, and fail once i is already at
            // the cap.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            // fewer elements than expected: shrink
            if (!iterator.hasNext()) return result.copyOf(i)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Collection<*>.toArray(array: Array<T>): Array<T> {
    val size = size
    if (size == 0) {
        // If array.size > 0, set the first element of the array to null, as specified by Collection.toArray
        if (array.isNotEmpty()) (array as Array<Any?>)[0] = null
        return array
    }

    val iterator = this.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) (array as Array<Any?>)[0] = null
        return array
    }

    // Reuse the caller's array when it fits. Otherwise allocate one with the same component type.
    var result: Array<Any?> = if (size <= array.size) {
        array as Array<Any?>
    } else {
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }

    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            // the collection may hold more elements than its size said
            if (!iterator.hasNext()) return result as Array<T>
            // grow by about half, capped just below Int.MAX_VALUE
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            // fewer elements than expected: shrink
            if (!iterator.hasNext()) {
                // The caller's array has spare room. Null marks where the elements end, as
                // Collection.toArray specifies.
                if (result === array) {
                    result[i] = null
                    return array
                } else {
                    // A freshly allocated array is trimmed to the exact count.
                    return result.copyOf(i) as Array<T>
                }
            }
        }
    }
}
