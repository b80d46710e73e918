/*
 * A pair of integer limits, min and max; nothing here checks that min ≤ max.
 */
package app.model3

interface Bounds {
    val min: Int
    val max: Int
}
