/*
 * Holds a list of items and a CallbackMultiplexer together with mutable settings: background
 * color, four-value padding, three flags that start true, a view-holder creator, and internal
 * view, dot and selection state.
 */
package app.ui.carousel

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.chucker.CallbackMultiplexer
import app.holder.DefaultViewHolderCreator
import app.holder.ViewHolderCreator

class ItemHolder<T>(
  internal val items: List<T>,
  internal val callback: CallbackMultiplexer
) {
  internal var view: View? = null
  internal var dot: ImageView? = null
  var backgroundColor: Int = Color.BLACK
  var padding: IntArray = intArrayOf(0, 0, 0, 0)
  var enabled: Boolean = true
  var autoPlay: Boolean = true
  var looping: Boolean = true

  var adapter: ViewHolderCreator<T> = DefaultViewHolderCreator()

  internal var selected: Boolean = false
}
