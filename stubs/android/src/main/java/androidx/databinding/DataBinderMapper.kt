// A stand-in written for this project for the data-binding runtime (androidx.databinding), because
// databinding-runtime is not served. The app binds its views with view binding; only the modules'
// generated mappers name these types. A mapper finds no binding unless it overrides a lookup.
package androidx.databinding

import android.view.View

abstract class DataBinderMapper {
    open fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? = null

    open fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null

    open fun getLayoutId(tag: String?): Int = 0

    open fun convertBrIdToString(id: Int): String? = null

    open fun collectDependencies(): List<DataBinderMapper> = emptyList()
}

interface DataBindingComponent

abstract class ViewDataBinding
