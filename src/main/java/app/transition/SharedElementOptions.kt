/*
 * Options built through a DSL: build applies the block to a fresh Builder, then the private
 * constructor reads both values.
 */
package app.transition

import android.view.View

class SharedElementOptions private constructor(builder: Builder) {

    val sharedElements: List<Pair<View, String>> = builder.sharedElements
    val allowOverlap: Boolean = builder.allowOverlap

    companion object {
        fun build(block: Builder.() -> Unit): SharedElementOptions = Builder().apply(block).build()
    }

    class Builder {
        fun build(): SharedElementOptions {
            return SharedElementOptions(this)
        }

        /**
         * Defaults to an empty list, so an empty block yields no shared elements and no overlap.
         */
        var sharedElements: List<Pair<View, String>> = arrayListOf()
        var allowOverlap: Boolean = false
    }

}
