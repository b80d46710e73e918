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
import items.FlexibleItem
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
   * Deferred so inflation uses layoutInflater only on first access in onCreate, once the activity
   * is attached.
   */
  private val binding by lazy {
    ContentBinding.inflate(layoutInflater)
  }

  private var adapter: FlexibleAdapter<FlexibleItem<*>>
  private var verificationDialog: VerificationBottomSheetDialog? = null

  /**
   * Built at construction so the adapter exists before onCreate hands it to the RecyclerView and
   * EmptyViewHelper.
   */
  init {
    adapter = FlexibleAdapter<FlexibleItem<*>>(emptyList()).apply {
      W = this@CartActivity
    }
  }

  /**
   * Each call swaps in a new adapter; setupRecyclerView must run after the swap or rvCart keeps
   * showing the previous adapter.
   */
  override fun showCartItems(items: List<CartItem>) {
    // One ViewBinderHelper is shared by all rows mapped in this call.
    val swipeAdapter = ViewBinderHelper()
    with(adapter) {
      u()
    }

    adapter = FlexibleAdapter<FlexibleItem<*>>(emptyList()).apply {
      W = this@CartActivity
    }

    setupRecyclerView()
    with(adapter) {
      // The second argument turns off the update animation.
      updateDataSet(CartItemMapper.map(this@CartActivity, items, swipeAdapter), false)
    }
  }

  override fun showItemCount(count: Int) {
    navigator.showItemCount(count)
  }

  override fun onItemClick(view: View, position: Int): Boolean {
    // Assumes every row is a CartFlexiItem; any other item type here throws ClassCastException.
    val item = adapter.getItem(position) as CartFlexiItem
    // A missing large photo is passed as an empty string, never null.
    presenter.showLineItem(
      item.product.productId,
      item.product.photoLarge ?: "",
      item.product.lineId,
      item.holder.imageView
    )
    return true
  }

  override fun showEmptyCart() {
    binding.btnCheckout.isClickable = true
    binding.btnCheckout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
  }

  override fun showLineItemDetails(item: CartLineItem) {
    presenter.onRemoveClicked(item)
  }

  @SuppressLint("SetTextI18n")
  override fun showSubtotal(amount: Double) {
    binding.tvLabelFree.visibility = View.GONE
    binding.tvCartDeliveryFee.visibility = View.VISIBLE
    binding.tvCartDeliveryFee.text = amount.currencyFormat()

    // Restyled on every call so the fee looks the same whichever of showTotals or showSubtotal ran
    // last.
    binding.tvCartDeliveryFee.removeStrikethrough()
    binding.tvCartDeliveryFee.setDefaultTextColor()
    binding.tvNotice.visibility = View.VISIBLE
  }

  override fun loadItemImage(imageView: AppCompatImageView, source: String) {
    ImageRequest.ImageRequestBuilder(imageView, source).apply {
      placeholder = R.drawable.ic_food_item_164dp
      errorImage = R.drawable.ic_food_item_164dp
      imageLoader.load(ImageRequest(this), null)
    }
  }

  @SuppressLint("SetTextI18n")
  override fun showQuantity(subtotal: String, count: Int) {
    binding.tvCartSubtotal.text = subtotal
    // For count 3 this reads "SUBTOTAL (3 ITEMS)".
    binding.tvLabelCartSubtotal.text = "SUBTOTAL ($count ITEMS)"
  }

  override fun showTotals(
    deliveryFee: Double,
    total: Double
  ) {
    binding.tvLabelFree.visibility = View.VISIBLE
    binding.tvCartDeliveryFee.visibility = View.VISIBLE

    // The total is shown struck through, in the primary colour, next to the fee.
    binding.tvLabelFree.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
    binding.tvLabelFree.text = total.currencyFormat()
    binding.tvLabelFree.setTextColor(ContextCompat.getColor(binding.tvLabelFree.context, R.color.colorPrimary))

    // Only an exact 0.0 shows "FREE"; any other amount, even 0.01, goes through format2.
    binding.tvCartDeliveryFee.text =
      if (deliveryFee == 0.0) "FREE" else deliveryFee.format2("")

    binding.tvCartDeliveryFee.removeStrikethrough()
    binding.tvCartDeliveryFee.setDefaultTextColor()
    binding.tvNotice.visibility = View.VISIBLE
  }

  override fun navigateToLogin(
    isAuthenticated: () -> Unit,
    isCanceled: () -> Unit,
  ) {
    authenticateNavCommand.launchAuthentication(
      AuthenticateNavCommand.Flow.LOGIN,
    ) {
      when (it) {
        AuthenticateNavCommand.Result.SUCCESS -> {
          isAuthenticated()
        }
        // Needing verification still counts as authenticated here; any other result runs neither
        // callback.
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
    binding.tvCartTotal.text = total
  }

  override fun hideCoupon() {
    // Collapses with animation before the drag lock below is applied.
    binding.appbar.setExpanded(false, true)

    // Keep the collapsed app bar from being dragged open again
    with(binding.appbar) {
      val params = layoutParams as CoordinatorLayout.LayoutParams
      // A Behavior is created only when none is set, so a drag callback can always be attached.
      if (params.behavior == null) {
        params.behavior = AppBarLayout.Behavior()
      }

      val behavior = (params.behavior as AppBarLayout.Behavior)
      return@with behavior.setDragCallback(
        NonDraggableAppBarCallback()
      )
    }

    binding.lowerContent.visibility = View.GONE
    binding.dTopBar.visibility = View.GONE
    // Stops list scrolling from expanding the collapsed app bar again.
    binding.rvCart.isNestedScrollingEnabled = false
  }

  override fun showCheckoutButton() {
    navigator.showCheckoutButton()
  }

  override fun hideCheckoutButton() {
    adapter.u()
    // Restores full opacity before the empty view is re-evaluated against the adapter.
    binding.cartContent.alpha = 1f
    emptyViewHelper.refreshEmptyView()
  }

  override fun showDeliveryFee() {
    navigator.showDeliveryFee()
  }

  override fun refresh() {
    finish()
  }

  override fun showServiceName(serviceName: String) {
    binding.tvTopMessage.text = serviceName
  }

  override fun showLoadingCart() {
    binding.btnCheckout.isClickable = false
    binding.btnCheckout.setTextColor(ContextCompat.getColor(this, R.color.colorOnBackgroundFlat2))
    binding.btnCheckout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorOnBackgroundFlat32))
  }

  override fun showVerificationBottomSheet() {
    verificationDialog = VerificationBottomSheetDialog()
    verificationDialog?.run {
      setListener(
        object : VerificationBottomSheetDialog.DialogListener {
          override fun onVerificationSuccess() {
            AlertDialogFragment().apply {
              title = "Verification complete"

              // Not cancelable, so OK is the only way out and always reaches showCheckoutButton.
              isCancelable = false
              message =
                this@CartActivity.getString(
                  R.string.verificationbottomsheet_success_message,
                  this@CartActivity.getString(R.string.app_name)
                )
              setPositiveButton(this@CartActivity.getString(android.R.string.ok)) {
                // Allows dismissal even after the activity state has been saved.
                verificationDialog?.dismissAllowingStateLoss()
                // The presenter's view may already be detached, so the call is skipped when it is
                // null.
                presenter.view?.showCheckoutButton()
              }
            }.also {
              DialogLauncher.showAlertDialog(
                it,
                supportFragmentManager,
                "verification_dialog"
              )
            }
          }

          override fun onSheetShown(
            context: Context,
            rootView: View,
          ) {
            // The sheet opens with the keyboard hidden.
            KeyboardUtils.hideKeyboard(rootView)
          }
        }
      )

      DialogLauncher.showBottomSheet(this, supportFragmentManager, "verification_bottomsheet")
    }
  }

  override fun showRetry() {
    navigator.showRetry()
  }

  private fun setupRecyclerView() {
    with(binding.rvCart) {
      adapter = this@CartActivity.adapter
      RecyclerLayoutHelper.setup(binding.root.context, this, hasFixedSize = false)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Must come before any binding view is touched below.
    setContentView(binding.root)

    // Registered during onCreate so authentication can be launched later from navigateToLogin.
    authenticateNavCommand.registerLauncher(this)

    setupRecyclerView()
    emptyViewHelper = EmptyViewHelper(
      adapter,
      binding.cartContent,
    )
    emptyViewHelper.injectEmptyView()

    binding.toolbar.apply {
      setSupportActionBar(binding.toolbar)

      with(supportActionBar) {
        this?.setDisplayHomeAsUpEnabled(true)
        this?.setDisplayShowHomeEnabled(true)
      }

      setNavigationOnClickListener(
        ClickDispatcher(this@CartActivity)
      )
    }

    binding.btnCheckout.setOnClick {
      presenter.onCheckoutClicked()
    }

    binding.btnGoToMenu.setOnClick {
      presenter.onGoToMenuClick()
    }

    presenter.apply {
      // The view is attached before loadData so its results reach this activity.
      view = this@CartActivity

      loadData()
      eventBusSubscriber.subscribe(CartPresenter.TAG, this)
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    presenter.apply {
      // The presenter stops calling back into the destroyed activity.
      detachView()
    }
  }

  override fun showLineItem(
    productId: Int,
    imageUrl: String,
    lineId: Int,
  ) {
    navigator.showLineItem(productId, imageUrl, lineId)
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
