/*
 * Shows frequently asked questions as an expandable list built from two parallel string resources.
 * onCreate fills the presenter's arrays, makes this activity its view, pairs the entries by index
 * and passes them back through showFaqItems into the adapter. Expansion is adapter selection, so
 * the click handler collapses other entries before toggling the tapped one.
 */
package net.tornerel.module.feature.faq

import android.os.Bundle
import android.view.MenuItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.feature.faq.FaqFlexiItem
import app.feature.faq.FAQItems as FaqItem
import app.feature.faq.FaqPresenter
import app.feature.faq.FaqView
import faqbinding.FaqActivityBinding
import ui.holder.ItemHolderBase
import javax.inject.Inject
import app.view.DebouncedItemClickListener
import app.view.EventBusSubscriber
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import ui.recycler.RecyclerLayoutHelper

class FAQActivity : HungrilyActivity(), FaqView, EventBusSubscriber {
    @Inject
    lateinit var presenter: FaqPresenter

    val binding by lazy { FaqActivityBinding.inflate(layoutInflater) }

    val adapter by lazy { FlexibleAdapter<ItemHolderBase>(emptyList()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        presenter.run {
            answers = resources.getStringArray(R.array.faq_item_message)
            questions = resources.getStringArray(R.array.faq_item_title)
            view = this@FAQActivity

            // Each question takes the answer at the same index, so the answer array needs at least
            // as many entries as the question array or this throws.
            val faqItems = questions.mapIndexed { index, s -> FaqItem(s, answers[index]) }
            // This fills the lazily created adapter before the recycler view is given that same
            // adapter at the end of onCreate.
            view?.showFaqItems(faqItems)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        RecyclerLayoutHelper.setup(this, binding.recyclerView, showDivider = false)
        // Tapping an item that is not expanded collapses the expanded ones first, then toggles the tapped one
        adapter.mItemClickListener = DebouncedItemClickListener { _, position ->
            if (!adapter.isSelected(position)) {
                // Example: with entry 2 expanded, tapping entry 5 collapses 2 here and then
                // expands 5 below; tapping 2 again skips this block and collapses it.
                val selectedItems = adapter.selectedPositions
                selectedItems.forEach { index ->
                    adapter.toggleSelection(index)
                    adapter.notifyItemChanged(index)
                }
            }

            adapter.toggleSelection(position)
            adapter.notifyItemChanged(position)
        }
        binding.recyclerView.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.view = null
    }

    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home) {
        // Up goes through the presenter's view, which finishes the activity; if the view was
        // already cleared, nothing happens but the click still counts as handled.
        presenter.view?.showEmptyState()
        true
    } else {
        super.onOptionsItemSelected(item)
    }


    override fun showFaqItems(faqItems: List<FaqItem>) {
        val items = faqItems.map { FaqFlexiItem(it) as ItemHolderBase }
        // Replaces the whole data set without animation.
        adapter.updateDataSet(items, false)
    }

    override fun showEmptyState() {
        finish()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
