package logging

/**
 * The screens' error log: errors go to the app's debug log under its tag.
 */
object Logger2 {
    fun logError(throwable: Throwable) = Logger.error(throwable)
}
