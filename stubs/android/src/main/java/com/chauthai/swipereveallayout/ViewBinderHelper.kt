// A stand-in written for this project for SwipeRevealLayout's ViewBinderHelper
// (com.chauthai.swipereveallayout), because that library is not served. Keeps each row's open or
// closed state by the row's id, so recycled layouts show the state of the row they now hold.
package com.chauthai.swipereveallayout

class ViewBinderHelper {

    private val openIds = mutableSetOf<String>()
    private val layouts = mutableMapOf<String, SwipeRevealLayout>()
    private var openOnlyOne = false

    /**
     * With true, opening one row closes every other bound row.
     */
    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }

    fun bind(layout: SwipeRevealLayout, id: String) {
        // A recycled layout drops the id it was bound to before.
        layouts.entries.removeAll { it.value === layout && it.key != id }
        layouts[id] = layout
        layout.onStateChanged = { opened -> onStateChanged(id, opened) }
        if (id in openIds) layout.open(false) else layout.close(false)
    }

    private fun onStateChanged(id: String, opened: Boolean) {
        if (!opened) {
            openIds.remove(id)
            return
        }
        if (openOnlyOne) {
            openIds.filter { it != id }.forEach { other ->
                openIds.remove(other)
                layouts[other]?.close(true)
            }
        }
        openIds.add(id)
    }
}
