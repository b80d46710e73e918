package strings

/**
 * Null-safe text checks shared by use cases, serializers and list items.
 */
object StringUtils {

    // True for null or "".
    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    // True for null, "" or white space only.
    @JvmStatic
    fun isBlank(value: CharSequence?): Boolean = value.isNullOrBlank()
}
