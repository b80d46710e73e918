/*
 * Immutable three-part version packed into one integer, which drives ordering, equality and
 * hashing.
 */
package app.overlay.request

class Version(
    val major: Int,
    val minor: Int,
    val patch: Int
): Comparable<Version> {

    private val code: Int

    init {
        // Each part must fit in 0..255, which is one byte of the packed code; any other value
        // throws IllegalArgumentException.
        if (major !in (0..255) || minor !in (0..255) || patch !in (0..255)) {
            val versionString = "$major.$minor.$patch"
            throw IllegalArgumentException("Version components are out of range: $versionString")
        }

        // For example, 1.5.31 gives 65536 + 1280 + 31 = 66847.
        code = (major shl 16) + (minor shl 8) + patch
    }

    /**
     * Plain subtraction cannot overflow, because every code stays within 0..16777215.
     */
    override operator fun compareTo(other: Version): Int = code - other.code

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other as? Version)?.let { it.code == this.code } ?: false
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {

        val CURRENT = Version(1, 5, 31)

    }
}
