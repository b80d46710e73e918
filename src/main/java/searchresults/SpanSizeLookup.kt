package searchresults

import androidx.recyclerview.widget.GridLayoutManager
import app.product.ProductAdapterItem
import net.tornerel.module.feature.searchproduct.results.SearchProductResultsFragment

/** Products take one of the two columns; the load-more progress row takes both. */
class SpanSizeLookup(private val fragment: SearchProductResultsFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (fragment.adapter.getItem(position) is ProductAdapterItem) 1 else 2
}
