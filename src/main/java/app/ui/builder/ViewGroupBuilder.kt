/*
 * ViewBuilder over a ViewGroup, adding no members of its own.
 */
package app.ui.builder

import android.view.ViewGroup

class ViewGroupBuilder(view: ViewGroup) : ViewBuilder<ViewGroupBuilder, ViewGroup>(view)
