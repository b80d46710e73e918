package time

import java.util.concurrent.TimeUnit

/**
 * A duration as OkHttp takes it: a value counted in the given unit.
 */
data class Timeout(val unit: TimeUnit, val value: Long)
