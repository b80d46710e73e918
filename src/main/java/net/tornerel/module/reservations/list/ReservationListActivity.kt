/*
 * Shows one business's reservation options as a scrollable list under a collapsing header with
 * banner, logo, name and tagline. ReservationListPresenter drives the screen by calling this
 * view's methods, while taps on the header and rows go back to the presenter. onCreate expects a
 * ReservationListArgs extra, which createIntent stores under ARGS_RESERVATION_LIST_DETAILS. The
 * injected navCommand is cast to ReservationFormLauncher: it is registered in onCreate, and
 * navigateToForm later uses it to open the reservation form.
 */
package net.tornerel.module.reservations.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import app.image.ImageLoader
import app.navigation.args.ReservationTargetArguments
import app.navigation2.ReservationFormLauncher
import app.network.setOnClick
import app.reservations.timeduration.Reservation
import app.ui.form.ReservationListBinding
import app.ui.form.ReservationShimmerBinding
import app.view.DebouncedItemClickListener
import app.view.ImageLoaderHelper
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import javax.inject.Inject
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import ui.holder.ItemHolderBase

class ReservationListActivity : HungrilyActivity(), ReservationListView {

    /**
     * Inflated lazily on first access; onCreate passes its root to setContentView, so later calls
     * reach the same views.
     */
    private val binding: ReservationListBinding by lazy {
        ReservationListBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var presenter: ReservationListPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var navCommand: ReservationTargetArguments

    /**
     * Starts empty and is filled by showReservations; with DiffUtil change animations off, each
     * update swaps the rows directly.
     */
    private val adapter: FlexibleAdapter<ItemHolderBase> by lazy {
        FlexibleAdapter<ItemHolderBase>(emptyList()).also {
            it.setAnimateChangesWithDiffUtil(false)
        }
    }

    override fun openProfile(position: Int) {
        navigator.onError(position)
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * The callback's non-null result carries an id and a type whose name is passed as a string;
     * the dialog is shown, then the list closes. A null result leaves the list open.
     */
    override fun navigateToForm(target: ReservationTargetArguments.ReservationTarget) {
        (navCommand as ReservationFormLauncher).launchReservationForm(target) {
            if (it != null) {
                navigator.showDialog(it.id, it.type.name)

                finish()
            }
        }
    }

    /**
     * Each Reservation becomes one row that shares the activity's imageLoader; the false argument
     * replaces the data set without animation.
     */
    override fun showReservations(list: List<Reservation>) {
        adapter.updateDataSet(list.map {
            ReservationListFlexiItem(it, imageLoader)
        }, false)
    }

    override fun showShimmer() {
        // The placeholder layout is inflated from rlShimmerView on demand and bound here, since it
        // is not part of the main binding.
        val rlShimmerBinding = ReservationShimmerBinding.bind(binding.rlShimmerView.inflate())

        // Lets the user leave the screen while the placeholder is still showing.
        rlShimmerBinding.rlShimmerBtnBack.setOnClick {
            finish()
        }
    }

    override fun hideShimmer() {
        binding.rlShimmerView.visibility = View.GONE
    }

    override fun loadBanner(url: String?) {
        ImageLoaderHelper.loadImageWithPlaceholder(
            imageLoader,
            binding.rlBanner,
            url,
            net.tornerel.hungrily.R.drawable.restaurant_banner_placeholder
        )
    }

    override fun loadAccountLogo(url: String?) {
        ImageLoaderHelper.loadImageWithPlaceholder(
            imageLoader,
            binding.rlAccountLogo,
            url,
            R.drawable.ic_restaurant_logo_placeholder
        )
    }

    override fun showBusinessInfo(businessName: String, tagline: String?) {
        binding.rlName.text = businessName
        binding.rlTagline.text = tagline
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        (navCommand as ReservationFormLauncher).registerLauncher(this)

        // A missing extra stops the activity with an IllegalStateException rather than running
        // without arguments.
        val args = intent.getParcelableExtra<ReservationListArgs>(ARGS_RESERVATION_LIST_DETAILS)
            ?: error("No arguments found when start this Activity. Please use ReservationListActivity.ARGS_RESERVATION_LIST_DETAILS" +
                    "as Key and pass the ReservationListArgument")

        // The presenter gets this view and the arguments before the toolbar and list are set up.
        presenter.initialize(this, args)

        // The default title is hidden; rlName acts as the collapsing toolbar's label instead.
        setSupportActionBar(binding.rlToolbar); getSupportActionBar()?.setDisplayShowTitleEnabled(false)

        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)

        binding.rlCollapsibleToolbar.setExpandingTextLabel(binding.rlName)

        binding.rlCollapsibleToolbar.setToolbar(getSupportActionBar())

        binding.rvReservationList.apply {
            isNestedScrollingEnabled = false
            itemAnimator = DefaultItemAnimator()
            layoutManager = SmoothScrollLinearLayoutManager(this@ReservationListActivity)
            adapter = this@ReservationListActivity.adapter
        }

        ViewCompat.setNestedScrollingEnabled(binding.rvReservationList, true)

        // The card background, name, arrow and toolbar area all lead to the same
        // presenter.openProfile call.
        binding.rlCardBackground.setOnClick {
            presenter.openProfile()
        }

        binding.rlName.setOnClick {
            presenter.openProfile()
        }

        binding.rlArrowRight.setOnClick {
            presenter.openProfile()
        }

        binding.viewToolbar.setOnClick {
            presenter.openProfile()
        }

        // Clicks are debounced; a position whose item is not a ReservationListFlexiItem is
        // ignored.
        adapter.mItemClickListener =
            DebouncedItemClickListener { _, position ->
                val item = (adapter.getItem(position) as? ReservationListFlexiItem)
                    ?: return@DebouncedItemClickListener
                presenter.navigateToForm(item)
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Up navigation goes through the presenter instead of calling finish here; other menu
            // items fall through to the superclass.
            presenter.closeScreen()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy so the presenter can release what it holds once the activity
        // is torn down.
        presenter.destroy()
    }

    companion object {
        const val ARGS_RESERVATION_LIST_DETAILS = "feature-reservations-list-args.details"

        /**
         * Puts args into the bundle under the same key that onCreate reads.
         */
        fun createIntent(activity: Context, args: ReservationListArgs): Intent {
            return Intent(activity, ReservationListActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putParcelable(ARGS_RESERVATION_LIST_DETAILS, args)
                })
            }
        }
    }
}
