package servicearea

import android.view.View
import eu.davidea.flexibleadapter.d_2
import r5.a_2
import t5.b_2

/**
 * Common base so province, city and footer rows share one holder type in the same adapter.
 */
abstract class ServiceAreaFlexiItem 
: a_2<ServiceAreaFlexiItem.ServiceAreaViewHolder>() {

    class ServiceAreaViewHolder(view: View, adapter: d_2<*>)
    : b_2(view, adapter, false) {

    }

    companion object

}
