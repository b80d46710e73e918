package net.tornerel.androidtoolbox.queryko

/**
 * Builds the query map of a list request: free parameters, the record status the list is filtered
 * by, the page, a cursor (the last id already loaded) and the sort order.
 */
class RequestParameterHelper {

    enum class SortOrderBy(val value: String) { ASC("asc"), DESC("desc") }

    val params: HashMap<String, String> = HashMap()
    val parameters: HashMap<String, String> get() = params
    val filters: HashMap<String, String> get() = params
    val queries: HashMap<String, String> get() = params

    fun add(key: String, value: String) { params[key] = value }
    // A missing value leaves the key out of the query.
    fun addParameter(key: String, value: String?) { if (value != null) add(key, value) }
    fun addParam(key: String, value: String) = add(key, value)
    fun addQuery(key: String, value: String) = add(key, value)
    fun put(key: String, value: String) = add(key, value)

    // Only records in this status are listed, e.g. "active".
    fun setStatus(status: String) = add(STATUS, status)
    fun status(status: String) = setStatus(status)
    fun filter(status: String) = setStatus(status)
    fun filterStatus(status: String) = setStatus(status)
    fun setFilter(status: String) = setStatus(status)
    fun addFilter(status: String) = setStatus(status)
    fun addFlag(status: String) = setStatus(status)
    fun addScope(status: String) = setStatus(status)
    fun scope(status: String) = setStatus(status)
    fun setQueryType(status: String) = setStatus(status)

    fun setPage(page: Int) = add(PAGE, page.toString())
    fun page(page: Int) = setPage(page)

    // Only records after this id are listed.
    fun afterId(id: Int) = add(AFTER_ID, id.toString())
    fun sinceId(id: Int) = afterId(id)
    fun startAfter(id: Int) = afterId(id)
    fun setOffset(id: Int) = afterId(id)

    fun orderBy(order: SortOrderBy) = add(SORT_ORDER, order.value)
    fun sortOrderBy(order: SortOrderBy) = orderBy(order)
    fun sortOrder(order: SortOrderBy) = orderBy(order)
    fun setSortOrder(order: SortOrderBy) = orderBy(order)

    companion object {
        const val STATUS = "status"
        const val PAGE = "page"
        const val AFTER_ID = "after_id"
        const val SORT_ORDER = "sort_order"
    }
}
