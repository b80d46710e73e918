/*
 * Base builder holding the target view; subclasses pass their own type as P.
 */
package app.ui.builder

import android.view.View

abstract class ViewBuilder<P: ViewBuilderContract<out P, out V>, V: View>(
    val view: V
) : ViewBuilderContract<P, V>
