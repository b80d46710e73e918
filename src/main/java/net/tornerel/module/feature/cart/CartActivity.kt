/*
 * Shows a shopping cart screen that a CartPresenter drives through the CartView and
 * CartLineItemView callbacks. In onCreate the activity sets its content view, sets up the recycler
 * view and empty view, wires up the toolbar and buttons, attaches itself to the presenter and asks
 * it to load data. The presenter then pushes line items, totals, button states and navigation
 * steps back through the override methods. The adapter and emptyViewHelper fields are shared
 * state: showCartItems replaces the adapter, and then rebinds the recycler view and empty view to
 * the new one. onDestroy detaches the view from the presenter.
 */
package net.tornerel.module.feature.cart

import app.ui.dialog.AlertDialogFragment
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.cart.CartItem
import app.cart.CartItemMapper
import app.cart.CartLineItemView
import app.cart.CartView
import app.cart.NonDraggableAppBarCallback
import app.network.setOnClick
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.google.android.material.appbar.AppBarLayout
import de.ContentBinding
import viewutil.DialogLauncher
import emptyview.EmptyViewHelper
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.image.ImageLoader
import app.image.ImageRequest
import eu.davidea.flexibleadapter.items.IFlexible as FlexibleItem
import javax.inject.Inject
import app.view.KeyboardUtils
import app.listeners.ClickDispatcher
import app.cart3.CartLineItem
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.navigation.commands.AuthenticateNavCommand
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomSheetDialog
import net.tornerel.hungrily.feature.shared.utils.CurrencyFormatExt.currencyFormat
import net.tornerel.hungrily.feature.shared.utils.CurrencyFormatExt.format2
import ui.recycler.RecyclerLayoutHelper
import util.date.removeStrikethrough
import util.date.setDefaultTextColor

class CartActivity :
		HungrilyActivity(), CartView, CartLineItemView, FlexibleAdapter.OnItemClickListener {

  @Inject
  lateinit var presenter: CartPresenter
  @Inject
  lateinit var authenticateNavCommand: AuthenticateNavCommand
  @Inject
  lateinit var imageLoader: ImageLoader

  private lateinit var emptyViewHelper: EmptyViewHelper

  /**
   * Inflated lazily on first access, which is the setContentView call in onCreate, so every later
   * binding access reaches the same view tree.
   */
  private val binding by lazy {
    ContentBinding.inflate(layoutInflater)
  }

  private var adapter: FlexibleAdapter<FlexibleItem<*>>
  private var verificationDialog: VerificationBottomSheetDialog? = null

  /**
   * The adapter is built here so it already exists when onCreate hands it to the recycler view.
   * Registering the activity as listener routes taps to onItemClick.
   */
  init {
    adapter = FlexibleAdapter<FlexibleItem<*>>(emptyList()).apply {
      addListener(this@CartActivity)
    }
  }

  /**
   * A single ViewBinderHelper is created per call and shared by every mapped item of this batch.
   * The old adapter is cleared, and a fresh one is built and bound before the data arrives.
   */
  override fun showCartItems(items: List<CartItem>) {
    val swipeAdapter = ViewBinderHelper()
    with(adapter) {
      clear()
    }

    adapter = FlexibleAdapter<FlexibleItem<*>>(emptyList()).apply {
      addListener(this@CartActivity)
    }

    // This must follow the reassignment above, because setupRecyclerView reads the adapter field.
    setupRecyclerView()
    // The empty view follows the new adapter; left on the old one it stayed up over the lines.
    emptyViewHelper = EmptyViewHelper(adapter, binding.frameContainer).apply { attach() }
    with(adapter) {
      // The false argument asks FlexibleAdapter to swap in the list without item animations.
      updateDataSet(CartItemMapper.map(this@CartActivity, items, swipeAdapter), false)
    }
  }

  override fun showItemCount(count: Int) {
    navigator.setTab(count)
  }

  override fun onItemClick(view: View, position: Int): Boolean {
    // Assumes each row at a clicked position is a CartFlexiItem; any other item type throws here.
    // A missing large photo is passed on as an empty string, and returning true marks the click as
    // handled.
    val item = adapter.getItem(position) as CartFlexiItem
    showLineItem(
      item.product.productId,
      item.product.photoLarge ?: "",
      item.product.lineId
    )
    return true
  }

  /**
   * Makes the checkout button clickable again and restores its primary background after
   * showLoadingCart greyed it out.
   */
  override fun showEmptyCart() {
    binding.materialButton.isClickable = true
    binding.materialButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
  }

  override fun showLineItemDetails(item: CartLineItem) {
    presenter.onRemoveClicked(item)
  }

  @SuppressLint("SetTextI18n")
  override fun showSubtotal(amount: Double) {
    binding.hintText.visibility = View.GONE
    binding.subtitleText.visibility = View.VISIBLE
    binding.subtitleText.text = amount.currencyFormat()

    binding.subtitleText.removeStrikethrough()
    binding.subtitleText.setDefaultTextColor()
    binding.footerText.visibility = View.VISIBLE
  }

  override fun loadItemImage(imageView: AppCompatImageView, source: String) {
    ImageRequest.ImageRequestBuilder(imageView, source).apply {
      placeholderResId = R.drawable.ic_food_item_164dp
      errorResId = R.drawable.ic_food_item_164dp
      imageLoader.load(ImageRequest(this), null)
    }
  }

  @SuppressLint("SetTextI18n")
  override fun showQuantity(subtotal: String, count: Int) {
    binding.valueText.text = subtotal
    // For example, a count of 3 yields "SUBTOTAL (3 ITEMS)".
    binding.labelText.text = "SUBTOTAL ($count ITEMS)"
  }

  override fun showTotals(
    deliveryFee: Double,
    total: Double
  ) {
    binding.hintText.visibility = View.VISIBLE
    binding.subtitleText.visibility = View.VISIBLE

    // Assigning the flag directly replaces any other paint flags on hintText with strikethrough
    // alone.
    binding.hintText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
    binding.hintText.text = total.currencyFormat()
    binding.hintText.setTextColor(ContextCompat.getColor(binding.hintText.context, R.color.colorPrimary))

    // Only an exact 0.0 fee prints "FREE"; any other value goes through format2.
    binding.subtitleText.text =
      if (deliveryFee == 0.0) "FREE" else deliveryFee.format2("")

    binding.subtitleText.removeStrikethrough()
    binding.subtitleText.setDefaultTextColor()
    binding.footerText.visibility = View.VISIBLE
  }

  override fun bindActions(
    isAuthenticated: () -> Unit,
    isCanceled: () -> Unit,
  ) {
    // Starts the LOGIN flow. SUCCESS and NEED_VERIFICATION both invoke isAuthenticated, CANCELED
    // invokes isCanceled, and any other result is ignored.
    authenticateNavCommand.launchAuthentication(
      AuthenticateNavCommand.Flow.LOGIN,
    ) {
      when (it) {
        AuthenticateNavCommand.Result.SUCCESS -> {
          isAuthenticated()
        }
        AuthenticateNavCommand.Result.NEED_VERIFICATION -> {
          isAuthenticated()
        }
        AuthenticateNavCommand.Result.CANCELED -> {
          isCanceled()
        }
        else -> {}
      }
    }
  }

  override fun showCouponCode(total: String) {
    binding.captionText.text = total
  }

  /**
   * Collapses the app bar with animation, locks it shut, then hides the header and content areas
   * and stops the list from nested scrolling.
   */
  override fun hideCoupon() {
    binding.appBar.setExpanded(false, true)

    // Keep the collapsed app bar from being dragged open again
    with(binding.appBar) {
      val params = layoutParams as CoordinatorLayout.LayoutParams
      // A behavior is installed only when none is set, so the cast below holds unless a different
      // behavior type was already assigned.
      if (params.behavior == null) {
        params.behavior = AppBarLayout.Behavior()
      }

      val behavior = (params.behavior as AppBarLayout.Behavior)
      return@with behavior.setDragCallback(
        NonDraggableAppBarCallback()
      )
    }

    binding.contentContainer.visibility = View.GONE
    binding.headerContainer.visibility = View.GONE
    binding.recyclerView.isNestedScrollingEnabled = false
  }

  override fun showCheckoutButton() {
    navigator.retry()
  }

  /**
   * Empties the list, resets the container's opacity and refreshes the empty view so it reflects
   * the cleared adapter.
   */
  override fun hideCheckoutButton() {
    adapter.clear()
    binding.frameContainer.alpha = 1f
    emptyViewHelper.refresh()
  }

  override fun showDeliveryFee() {
    navigator.onBack()
  }

  override fun refresh() {
    finish()
  }

  override fun onProceedClicked() {
    finish()
  }

  override fun showServiceName(serviceName: String) {
    binding.titleText.text = serviceName
  }

  /**
   * Greys out the checkout button and blocks clicks on it until showEmptyCart re-enables it.
   */
  override fun showLoadingCart() {
    binding.materialButton.isClickable = false
    binding.materialButton.setTextColor(ContextCompat.getColor(this, R.color.colorOnBackgroundFlat2))
    binding.materialButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorOnBackgroundFlat32))
  }

  override fun hideLoadingCart() {
    // A new sheet replaces any earlier one on each call. The field keeps a reference so the
    // confirm button below can dismiss it.
    verificationDialog = VerificationBottomSheetDialog()
    verificationDialog?.run {
      setListener(
        object : VerificationBottomSheetDialog.DialogListener {
          override fun onVerificationSuccess() {
            AlertDialogFragment().apply {
              setTitle("Verification complete")

              // The success alert can only be closed with its confirm button.
              isCancelable = false
              setMessage(
                this@CartActivity.getString(
                  R.string.verificationbottomsheet_success_message,
                  this@CartActivity.getString(R.string.app_name)
                ))
              setConfirmButton(this@CartActivity.getString(android.R.string.ok)) {
                verificationDialog?.dismissAllowingStateLoss()
                // Going through presenter.view means nothing happens if the view was already
                // detached.
                this@CartActivity.presenter.view?.showCheckoutButton()
              }
            }.also {
              DialogLauncher.show(
                it,
                supportFragmentManager,
                "verification_dialog"
              )
            }
          }

          override fun onAction(
            context: Context,
            rootView: View,
          ) {
            // Hides the soft keyboard for the sheet's root view whenever the sheet reports an
            // action.
            KeyboardUtils.hideKeyboard(rootView)
          }
        }
      )

      // Inside run, this refers to the verification sheet, so the sheet itself is shown under its
      // tag.
      DialogLauncher.show(this, supportFragmentManager, "verification_bottomsheet")
    }
  }

  override fun showRetry() {
    navigator.onLoad()
  }

  /**
   * Binds the current adapter field to the recycler view and applies the shared layout setup. It
   * is called from onCreate and again each time showCartItems swaps the adapter.
   */
  private fun setupRecyclerView() {
    with(binding.recyclerView) {
      adapter = this@CartActivity.adapter
      RecyclerLayoutHelper.setup(binding.root.context, this)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)

    // The launcher is registered here during creation, ahead of any bindActions call that launches
    // authentication.
    authenticateNavCommand.registerLauncher(this)

    setupRecyclerView()
    emptyViewHelper = EmptyViewHelper(
      adapter,
      binding.frameContainer,
    )
    emptyViewHelper.attach()

    binding.toolbar.apply {
      setSupportActionBar(binding.toolbar)

      with(supportActionBar) {
        this?.setDisplayHomeAsUpEnabled(true)
        this?.setDisplayShowHomeEnabled(true)
      }

      // Toolbar navigation clicks are handed to a ClickDispatcher built with this activity.
      setNavigationOnClickListener(
        ClickDispatcher(this@CartActivity)
      )
    }

    binding.materialButton.setOnClick {
      presenter.onCheckoutClicked()
    }

    binding.actionButton.setOnClick {
      presenter.onGoToMenuClick()
    }

    // The view is set before loadData so that the presenter's callbacks have a target. Inside
    // apply, this is the presenter, so the presenter subscribes itself under its TAG.
    presenter.apply {
      view = this@CartActivity

      loadData()
      eventBusSubscriber.subscribe(CartPresenter.TAG, this)
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    // Detaching after super.onDestroy keeps later presenter callbacks from reaching the destroyed
    // activity.
    presenter.apply {
      detachView()
    }
  }

  override fun showLineItem(
    productId: Int,
    imageUrl: String,
    lineId: Int,
  ) {
    // Passes the product id, image URL and line id on to the navigator's snackbar.
    navigator.showSnackbar(productId, imageUrl, lineId)
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
