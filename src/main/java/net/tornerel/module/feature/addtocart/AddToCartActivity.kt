/*
 * An Android screen that shows one product, lets the user choose a quantity and modifier options,
 * and passes the result to AddToCartPresenter to add to the cart. onCreate reads the product ids
 * from the intent, picks a ProductSource, makes itself the presenter's view and calls
 * setupAddToCart. The presenter then drives the screen through the view callbacks below, such as
 * setQuantity, showModifiers, showTotalPrice and setAddEnabled. Option picks come back from
 * ModifierAdapter through onSelectionChanged, which rebuilds presenter.updatedProduct. Holding a
 * quantity button starts a coroutine loop whose step grows with repeatCount, and the favorite menu
 * items are rebuilt through invalidateOptionsMenu whenever isMenuReady or favoriteState changes.
 */
package net.tornerel.module.feature.addtocart

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextWatcher
import addtocart.QuantityTextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.stfalcon.imageviewer.StfalconImageViewer
import app.ui.dialog.AlertDialogFragment
import addtocart.AddToCartClickHandler
import addtocart.AddToCartOverlay
import addtocart.AddToCartView
import addtocart.DescriptionLayoutListener
import addtocart.ModifierAdapter
import addtocart.ModifierHeaderItem
import addtocart.ModifierItem
import addtocart.ModifierMapper
import addtocart.ModifierOptions
import addtocart.SelectedModOption
import app.catalog2.ModifierOption
import app.catalog2.ProductModifier
import databinding.AddtocartActivityBinding
import viewutil.showDialog
import app.qualefen.state.RetryState
import app.network.gone
import app.network.invisible
import app.network.setOnClick
import app.network.visible
import helpers.orFalse
import app.image.ImageLoader
import app.image.ImageRequest
import app.view.KeyboardUtils
import keyboard.ModifierView
import logging.Logger
import app.hash.ProductSource
import app.hash.SelectedModifier
import app.errors.ScopeHolder
import javax.inject.Inject
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.services.HGCartService
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.utils.CurrencyFormatExt

/**
 * Acts as the presenter's view, as the ModifierView and as the adapter's selection listener.
 * presenter.view points here from onCreate until onDestroy clears it.
 */
class AddToCartActivity : HungrilyActivity(), AddToCartView, ModifierView,
    ModifierAdapter.SelectionListener {
    @Inject
    lateinit var presenter: AddToCartPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var scopeProvider: ScopeHolder

    /**
     * Holds the shown option rows and the selectedModifiers list. That list is what the add button
     * and the override dialog pass to the presenter.
     */
    val modifiersAdapter = ModifierAdapter(mutableListOf(), this)
    /**
     * Assigned in showProductDetails and used by the overlay's close button.
     */
    private lateinit var viewer: StfalconImageViewer<String>
    lateinit var textWatcher: TextWatcher

    /**
     * Assigned in onCreateOptionsMenu, which runs again after each invalidateOptionsMenu.
     */
    private lateinit var menu: Menu
    /**
     * Chooses which pair of favorite drawables onCreateOptionsMenu applies.
     */
    private var isFavorite = false
    private var favoriteMenuItem: MenuItem? = null
    private var favoriteSelectedMenuItem: MenuItem? = null
    /**
     * Set by setAddEnabled; decides which of the two favorite items shows once the menu is ready.
     */
    private var favoriteState: Boolean = false
    /**
     * Both favorite items stay hidden while this is false. It is cleared in onCreate and
     * showOverlay, and set in setAddEnabled and 100 ms after hideOverlay.
     */
    private var isMenuReady: Boolean = true
    /**
     * The running hold-to-repeat coroutine; each repeat step cancels it before launching the next
     * one.
     */
    private var longPressJob: Job? = null
    /**
     * Counts the steps taken during the current hold and is reset to NO_VALUE when the button is
     * released.
     */
    private var repeatCount = 0
    /**
     * When true, every app bar offset change reapplies the drag block.
     */
    @JvmField var isReady = false
    @JvmField var isBindingSetup = false
    /** Set by the app bar's offset listener: false only when the bar is fully collapsed. */
    @JvmField var isAppBarExpanded = true
    /**
     * Inflated once, on first access, with no parent; onCreate then makes its root the content
     * view.
     */
    val binding: AddtocartActivityBinding by lazy {
        AddtocartActivityBinding.bind(
            layoutInflater.inflate(R.layout.addtocart2_activity, null, false)
        )
    }


    // The step grows the longer an increment/decrement button is held.
    private fun nextQuantityStep(): Int {
        // Worked trace: counts 0–9 return 1, counts 10–19 return 3 and counts 20–29 return 7. From
        // 30 on the count stops rising and 13 is returned. So twelve steps of a hold add 10×1 +
        // 2×3 = 16.
        return when {
            repeatCount < 10 -> {
                repeatCount++
                1
            }

            repeatCount < 20 -> {
                repeatCount++
                3
            }

            repeatCount < 30 -> {
                repeatCount++
                7
            }

            else -> 13
        }
    }

    /**
     * Creates a Behavior if the layout has none, then installs DisableDragCallback so touches on
     * the bar itself cannot drag it. Called from onCreate, resetQuantity and the offset listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun disableAppBarDrag() {
        val params = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        if (params.behavior == null) {
            params.behavior = AppBarLayout.Behavior()
        }

        (params.behavior as AppBarLayout.Behavior).setDragCallback(DisableDragCallback())
    }


    /**
     * Read again on every access. Bundle.getInt gives 0 for a missing key, so the exception fires
     * only when the intent has no extras at all.
     */
    private val productCartId: Int
        get() {
            val productId = intent.extras?.getInt("key_product_cart_id")
            return productId ?: throw IllegalStateException("Please provide a valid product id")
        }
    /**
     * A missing key reads as 0 and fails the positive check, and missing extras read as null.
     * These cases, and any other failure, all end in the same IllegalStateException.
     */
    private val productId: Int
        get() {
            return try {
                val productId = intent.extras?.getInt("feature-addtocart-args.product_id")
                productId?.also {
                    if (it <= 0) throw IllegalStateException("Please provide a valid product id")
                }
                    ?: throw IllegalStateException("Please provide a valid product id")
            } catch (e: Exception) {
                throw IllegalStateException("Please provide a valid product id")
            }
        }
    /**
     * Empty when the extra is absent, and onCreate skips loading a blank url.
     */
    private val imageUrl: String
        get() = intent.extras?.getString("key_image_url").orEmpty()
    /**
     * Empty or non-numeric text in the quantity field counts as 0.
     */
    val selectedQuantity: Int
        get() {
            val quantity = binding.etQuantity.text.toString().toIntOrNull()
            return quantity ?: 0
        }

    /**
     * invisible keeps the space of the two toggle buttons, while gone removes the description's
     * space.
     */
    override fun showEmptyState() {
        binding.tvDescription.gone()
        binding.btnShowMore.invisible()
        binding.btnShowLess.invisible()
    }

    /**
     * Re-enables the add button and restores its primary colors, undoing showLoading.
     */
    override fun hideKeyboard() {
        binding.btnAddToCart.isEnabled = true
        binding.btnAddToCart.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.colorOnPrimary
            )
        )
        binding.btnAddToCart.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.colorPrimary
            )
        )
        binding.viewButtonBackground.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.colorPrimary
            )
        )
    }

    override fun showOverlay() {
        isMenuReady = false
        invalidateOptionsMenu()
    }

    /**
     * Posted on the scroll view with a 100 ms delay, so the favorite items return only after that
     * pause.
     */
    override fun hideOverlay() {
        binding.svProductDetails.postDelayed({
            isMenuReady = true
            invalidateOptionsMenu()
        }, 100L)
    }

    /**
     * The add button, the favorite items, the quantity controls and the modifier list all start
     * hidden until presenter callbacks show them. source and view are assigned before
     * setupAddToCart so the setup has both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.fbExpand
        binding.btnAddToCart.gone()
        isMenuReady = false
        invalidateOptionsMenu()
        resetQuantity()
        if (!imageUrl.isBlank()) {
            loadImage(binding.ivProductImage, imageUrl)
        }
        // Example: cart id 5 with product 12 gives Bundled(5, 12), while a missing cart id reads
        // as 0 and gives Direct(12).
        presenter.source = when {
            productCartId > 0 -> ProductSource.Bundled(productCartId, productId)
            else -> ProductSource.Direct(productId)
        }
        presenter.view = this
        presenter.setupAddToCart()
        disableAppBarDrag()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.addtocart_button_close)
        supportActionBar?.setDisplayShowTitleEnabled(false);
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.rvModifiers.layoutManager = LinearLayoutManager(this)
        binding.rvModifiers.adapter = modifiersAdapter
        binding.rvModifiers.itemAnimator = DefaultItemAnimator()
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
            if (isReady) {
                disableAppBarDrag()
            }
        })
        // A long press opens the full-screen viewer with the name and description currently on
        // screen.
        binding.ivProductImage.setOnLongClickListener {
            showProductDetails(
                imageUrl,
                binding.tvProductName.text.toString(),
                binding.tvDescription.text.toString()
            )
            true
        }
        // Normalises typed input and hands each quantity to the presenter's product and price.
        textWatcher = QuantityTextWatcher(this)
        binding.etQuantity.addTextChangedListener(textWatcher)
        // A tap sends the typed value plus one to the presenter, and non-numeric text does
        // nothing. A long press starts the repeat loop with the button's current pressed state.
        binding.ibtnIncrement.apply {
            setOnClickListener {
                val value = binding.etQuantity.text.toString().toIntOrNull()?.inc()
                value?.let { presenter.setQuantity(it) }
                binding.etQuantity.setSelection(binding.etQuantity.text.length)
            }
            setOnLongClickListener {
                startIncrementRepeat(isPressed)
                true
            }
        }
        // The value minus one is passed on as it is, so 1 becomes 0 here.
        binding.ibtnDecrement.apply {
            setOnClickListener {
                val value = binding.etQuantity.text.toString().toIntOrNull()?.dec()
                value?.let { presenter.setQuantity(it) }
                binding.etQuantity.setSelection(binding.etQuantity.text.length)
            }
            setOnLongClickListener {
                startDecrementRepeat(isPressed)
                true
            }
        }
        // showError writes its message onto this button, so a "Close" message turns it into a back
        // action. Otherwise the adapter's current selections are sent to the presenter.
        binding.btnAddToCart.setOnClick {
            if (binding.btnAddToCart.text == "Close") {
                onBackPressed()
            } else {
                presenter.onAddToCartClicked(modifiersAdapter.selectedModifiers)
            }
        }
        // Gives focusThief the focus at the end of setup instead of the quantity field.
        binding.focusThief.requestFocus()
    }

    /**
     * Shows the add button with the message as its label.
     */
    override fun showError(message: String?) {
        binding.btnAddToCart.visible()
        binding.btnAddToCart.text = message
    }


    /**
     * Rebuilt after each invalidateOptionsMenu. When ready, exactly one favorite item shows:
     * favoriteState true shows favoriteSelected, and false shows favorite. When not ready, neither
     * shows. Failures while setting items up are logged rather than thrown, and menu must be
     * non-null.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.addtocart_menu, menu)
        this.menu = menu!!

        try {
            favoriteMenuItem = menu.findItem(R.id.favorite)
            favoriteSelectedMenuItem = this.menu.findItem(R.id.favoriteSelected)
            favoriteMenuItem?.isVisible = !favoriteState && isMenuReady
            favoriteSelectedMenuItem?.isVisible = favoriteState && isMenuReady

            val favoriteSelected =
                ContextCompat.getDrawable(
                    this,
                    if (isFavorite) R.drawable.addtocart_button_favorite_selected else R.drawable.ic_heart_active_24dp
                )
            val favoriteDeselected =
                ContextCompat.getDrawable(
                    this,
                    if (isFavorite) R.drawable.addtocart_button_favorite else R.drawable.ic_heart_24dp
                )
            favoriteSelectedMenuItem?.icon = favoriteSelected
            favoriteMenuItem?.icon = favoriteDeselected
        } catch (e: Exception) {
            Logger.error(e)
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Removes every keyboard visibility listener in the map held by KeyboardUtils and empties it.
     * It then publishes RetryState on the presenter's event bus and detaches this view from the
     * presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        val keyboardListeners = KeyboardUtils.listenerMap
        for (listener in keyboardListeners.keys) {
            keyboardListeners[listener]!!.removeKeyboardVisibilityListener()
        }
        keyboardListeners.clear()
        presenter.eventBusPublisher.publish(RetryState())
        presenter.view = null
    }

    /**
     * Home goes back and still returns false. Either favorite item toggles through the presenter,
     * and other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var optionsItemSelected = false
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.favorite, R.id.favoriteSelected -> {
                presenter.onFavoriteToggled()
                optionsItemSelected = true
            }

            else -> optionsItemSelected = super.onOptionsItemSelected(item)
        }
        return optionsItemSelected
    }

    /**
     * Builds a one-image viewer that animates out of the product image. The overlay shows the name
     * and the description capitalised, and the description section is hidden when blank.
     */
    override fun showProductDetails(imageURL: String, name: String, description: String?) {
        val carouselSlides = listOf(imageURL)
        val builderData = StfalconImageViewer.Builder<String>(this, carouselSlides) { imageView, url -> loadImage(imageView, url) }
            .withTransitionFrom(binding.ivProductImage)
        val safeDescription = description?.replaceFirstChar { it.uppercase() }.orEmpty()
        val pagerOverlayView = AddToCartOverlay(this)
        pagerOverlayView.binding.productName.text = name
        if (!safeDescription.isBlank()) {
            pagerOverlayView.binding.svDescription.visible()
            pagerOverlayView.binding.tvDescription.text = safeDescription
        } else {
            pagerOverlayView.binding.svDescription.gone()
        }
        pagerOverlayView.binding.btnClose.setOnClickListener {
            viewer.dismiss()
        }
        // The viewer opens only when it has images to show.
        val imageViewer = builderData.withOverlayView(pagerOverlayView).show()
        // Kept in the field so the close button's listener, which reads it only when clicked, can
        // dismiss this viewer.
        viewer = imageViewer
    }

    /**
     * Shows a dialog the user cannot cancel by tapping outside, with merchantName in its message.
     * Confirming overrides the cart with the current selections, and cancelling closes the screen.
     */
    override fun setProductName(merchantName: String) {
        val dialog = AlertDialogFragment().apply {
            title = "Add item to cart?"
            message =
                "You can only order from one restaurant at a time. Adding items from this order will clear the item/s from $merchantName in your cart."
            isCancelable = false
            setConfirmButton("Add Item") {
                presenter.overrideCart(modifiersAdapter.selectedModifiers)
            }
            setCancelButton("Cancel") {
                closeScreen()
            }
        }

        dialog.showDialog(supportFragmentManager, "dialog")
    }

    override fun showDescription(name: String?) {
        binding.tvProductName.text = name
    }

    /**
     * Capitalises the first character of the description. Each call adds another
     * DescriptionLayoutListener to the description view.
     */
    override fun showMessage(description: String) {
        binding.tvDescription.text = description.replaceFirstChar { it.uppercase() }
        binding.tvDescription.onPreDraw()
        binding.tvDescription.visible()
        binding.tvDescription.addOnLayoutChangeListener(
            DescriptionLayoutListener(this@AddToCartActivity)
        )
    }

    override fun closeScreen() {
        onBackPressed()
    }

    /**
     * Marks the menu ready and stores the favorite state, then rebuilds the menu so the matching
     * item appears.
     */
    override fun setAddEnabled(isFavorite: Boolean) {
        isMenuReady = true
        favoriteState = isFavorite
        invalidateOptionsMenu()
    }

    /**
     * Shows fbExpand and gives it an AddToCartClickHandler built with this activity and 2.
     */
    override fun dismiss() {
        binding.fbExpand.visibility = View.VISIBLE
        binding.fbExpand.setOnClickListener(AddToCartClickHandler(this, 2))
    }

    /**
     * Hides the quantity controls and the modifier list, marks the binding as set up and reapplies
     * the drag block.
     */
    override fun resetQuantity() {
        binding.ibtnDecrement.gone()
        binding.etQuantity.gone()
        binding.ibtnIncrement.gone()
        binding.rvModifiers.gone()
        isBindingSetup = true
        disableAppBarDrag()
    }

    override fun setQuantity(quantity: Int) {
        binding.ibtnDecrement.visible()
        binding.etQuantity.visible()
        binding.ibtnIncrement.visible()
        // setText fires textWatcher, which hands the quantity to the presenter's product.
        binding.etQuantity.setText(quantity.toString() + "")
        // Moves the cursor to the end of the new text. The touch listener on the scroll view is
        // then removed.
        binding.etQuantity.setSelection(binding.etQuantity.text.length)
        binding.svProductDetails.setOnTouchListener(null)
    }

    override fun clearSelections() {
        binding.rvModifiers.gone()
    }

    /**
     * The total is formatted by CurrencyFormatExt.format2 before display.
     */
    override fun showTotalPrice(total: Double) {
        binding.tvRetailPrice.text = CurrencyFormatExt.format2(total)
    }

    /**
     * Disables the add button and applies the disabled colors; hideKeyboard reverses this.
     */
    override fun showLoading() {
        binding.btnAddToCart.isEnabled = false
        binding.btnAddToCart.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.colorDisabled
            )
        )
        binding.btnAddToCart.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.colorOnBackgroundAlpha2
            )
        )
        binding.viewButtonBackground.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.colorOnBackgroundFlat2
            )
        )
    }

    override fun onAddedToCart() {
        binding.fbExpand.hide()
    }

    /**
     * Rebuilds presenter.updatedProduct from the adapter's picks, the typed quantity and the
     * price. The picks are grouped by modifierId into one ProductModifier per group. Example:
     * picks (mod 3, opt 10), (mod 3, opt 11) and (mod 5, opt 20) give modifier 3 with two options
     * and modifier 5 with one. Each group's header values come from its first option, and
     * requirementText and description are left empty.
     */
    override fun onSelectionChanged(
        requiredSelected: Int,
        selectedIds: List<SelectedModifier>,
        price: Double
    ) {
        val quantity = selectedQuantity
        val selectedModifiers = SelectedModOption(
            selectedIds,
            quantity,
            price,
            requiredSelected
        )
        // The cart key is built from selectedProduct's id, while the new product id uses
        // updatedProduct's id.
        val selectedKey = selectedModifiers.selectionKey(presenter.selectedProduct.productId)
        // cartService must be an HGCartService for this cast, and a null answer counts as not in
        // cart.
        val isInCart = (presenter.cartService as HGCartService).isInCart(selectedKey).orFalse()
        val updated = presenter.updatedProduct
        presenter.updatedProduct = updated.copy(
            id = selectedModifiers.selectionKey(updated.productId),
            selectedModifiers = selectedModifiers
                .selectedIds
                .groupBy { it.modifierId }
                .map { entry: Map.Entry<Int, List<SelectedModifier>> ->
                    val options = entry.value
                        .map {
                            ModifierOption(
                                id = it.optionId,
                                modifierId = it.modifierId,
                                modifierName = it.modifierName,
                                optionName = it.optionName,
                                price = it.price,
                                sequence = it.sequence,
                                min = it.min,
                                max = it.max,
                                code = it.code,
                                isAvailable = it.isAvailable,
                                linkedProduct = it.linkedProduct,
                            )
                        }
                    // groupBy never yields an empty group, so first() always has an element.
                    val first = options.first()
                    ProductModifier(
                        id = first.modifierId,
                        name = first.modifierName,
                        requirementText = "",
                        minRequirement = first.min,
                        maxRequirement = first.max,
                        description = "",
                        sequence = first.max,
                        modifierOptions = options
                    )
                },
            isInCart = isInCart
        )
        // A Direct product takes the quantity the presenter holds for this key. A Bundled product
        // refreshes its buttons only when updateAddToCartMsg returns true.
        if (presenter.source is ProductSource.Direct) {
            presenter.view?.setQuantity(presenter.getQuantityFor(selectedKey))
        } else if (presenter.updateAddToCartMsg(selectedModifiers.modPrice)) {
            presenter.refreshButtons()
        }
    }

    /**
     * Each pass cancels the previous job, adds the next step, waits 100 ms and calls itself with
     * the button's live pressed state. Once the button is released, repeatCount resets. Example: a
     * hold of about 3 s at 100 ms per step adds roughly 10×1 + 10×3 + 10×7 = 110. The quantity
     * field must hold a number.
     */
    private fun startIncrementRepeat(isPressed: Boolean) {
        longPressJob?.cancel()
        longPressJob = scopeProvider.scope.launch {
            if (!isPressed) {
                repeatCount = NO_VALUE
            } else {
                val value = binding.etQuantity.text.toString().toIntOrNull()?.let { nextQuantityStep() + it }
                presenter.setQuantity(value!!)
                binding.etQuantity.setSelection(binding.etQuantity.text.length)
                delay(100)
                startIncrementRepeat(binding.ibtnIncrement.isPressed)
            }
        }
    }


    /**
     * Mirrors startIncrementRepeat but subtracts, so after ten single steps each pass removes 3.
     */
    private fun startDecrementRepeat(isPressed: Boolean) {
        longPressJob?.cancel()
        longPressJob = scopeProvider.scope.launch {
            if (!isPressed) {
                repeatCount = NO_VALUE
            } else {
                val value = binding.etQuantity.text.toString().toIntOrNull()?.let { it - nextQuantityStep() }
                presenter.setQuantity(value!!)
                binding.etQuantity.setSelection(binding.etQuantity.text.length)
                delay(100)
                startDecrementRepeat(binding.ibtnDecrement.isPressed)
            }
        }
    }

    /**
     * The same food drawable serves as both the loading placeholder and the error image.
     */
    private fun loadImage(iv: ImageView, url: String) {
        val request = ImageRequest.ImageRequestBuilder(iv, url)
            .apply {
                placeholderResId = R.drawable.ic_food_item_164dp
                errorResId = R.drawable.ic_food_item_164dp
            }
        imageLoader.load(ImageRequest(request))
    }

    /**
     * Clears the earlier picks, then adds one prefilled entry for each item built from
     * selectedOptions, using its header's minimum and maximum. Finally it inserts every modifier's
     * items at position 0 and shows the list.
     */
    override fun showModifiers(
        modifiers: List<ProductModifier>,
        selectedOptions: List<ProductModifier>
    ) {
        modifiersAdapter.selectedModifiers.clear()
        modifiersAdapter.notifyDataSetChanged()
        val temp = selectedOptions.toModifierItems()
        if (temp.isNotEmpty()) {
            val prefilledModifiers = mutableListOf<SelectedModifier>()
            for (i in temp) {
                val header = i.header
                prefilledModifiers.add(ModifierMapper.toCartModifier(
                    i.options,
                    header.minimum,
                    header.maximum,
                    i.selectedCount
                ))
            }
            modifiersAdapter.notifyDataSetChanged()
            modifiersAdapter.selectedModifiers.addAll(prefilledModifiers)
        }
        modifiersAdapter.addItems(0, modifiers.toModifierItems())
        binding.rvModifiers.visible()
    }

    /**
     * Sorts modifiers by sequence and expands each one into one row per option, with all rows
     * sharing that modifier's header. A modifier with 3 options gives 3 rows.
     */
    private fun List<ProductModifier>.toModifierItems(): List<ModifierItem> {
        return sortedWith(ModifierComparator())
            .flatMap { toModifierOption(it, toModifierHeader(it)) }
    }

    private fun toModifierOption(modifier: ProductModifier, header: ModifierHeaderItem): List<ModifierItem> {
        return modifier.modifierOptions.map {
            val modifierOption = ModifierOptions(
                modifierId = modifier.id,
                modifierName = modifier.name,
                optionsId = it.id,
                optionName = it.optionName,
                code = it.code,
                retailPrice = it.price,
                isAvailable = it.isAvailable,
                linkedProduct = it.linkedProduct,
            )
            ModifierItem(modifier.id, modifierOption, modifier.sequence, header)
        }
    }

    /**
     * Caps both limits at the option count, so minRequirement 5 with 3 options becomes 3.
     */
    private fun toModifierHeader(modifier: ProductModifier): ModifierHeaderItem {
        val totalOptions = modifier.modifierOptions.size
        val min = modifier.minRequirement.coerceAtMost(maximumValue = totalOptions)
        val max = modifier.maxRequirement.coerceAtMost(maximumValue = totalOptions)
        return ModifierHeaderItem(
            headerId = modifier.id,
            name = modifier.name,
            description = modifier.requirementText,
            minimum = min,
            maximum = max,
        )
    }

    /**
     * canDrag always returns false, so the app bar ignores drag gestures on itself.
     */
    private class DisableDragCallback : AppBarLayout.Behavior.DragCallback() {

        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return false
        }
    }

    /**
     * Orders modifiers by ascending sequence. sortedWith is stable, so modifiers with equal
     * sequences keep their incoming order.
     */
    private class ModifierComparator : Comparator<ProductModifier> {

        override fun compare(lhs: ProductModifier, rhs: ProductModifier): Int {
            return compareValues(lhs.sequence, rhs.sequence)
        }
    }

    companion object {
        /**
         * repeatCount is reset to this value, so the next hold starts again with steps of 1.
         */
        const val NO_VALUE: Int = 0
    }
}
