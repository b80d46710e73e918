package ui.holder

import android.view.View
import eu.davidea.flexibleadapter.d_2
import r5.a_2
import t5.b_2

abstract class ItemHolderBase : a_2<ItemHolderBase.ItemHolder>() {
	/**
	 * A null payload is passed on as false.
	 */
	abstract class ItemHolder (view: View, flexibleAdapter: d_2<*>, payload: Boolean?) : b_2(view, flexibleAdapter, payload ?: false)
}
