/*
 * Creates one c5.a_2 from the context and builder data at construction and exposes it as builder.
 */
package app.ui.factory

import android.content.Context

class BuilderHolder<T>(val context: Context, val builderData: b5.a_2<T>) {
    val builder: c5.a_2<T> = c5.a_2(context, builderData)
}
