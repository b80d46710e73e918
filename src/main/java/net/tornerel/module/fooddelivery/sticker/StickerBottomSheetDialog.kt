/*
 * Shows a bottom sheet whose image, title, message and button text come from a PromoMessage chosen
 * by the Argument given to newInstance. newInstance stores the argument in the fragment's
 * arguments bundle. onViewCreated reads it back, binds the matching message through bindSticker,
 * and wires the button to report an Action to the listener and then dismiss. The view binding is
 * built lazily on first access, which onCreateView triggers. setListener must be called before the
 * button is tapped, because the listener is read only inside the click handlers.
 */
package net.tornerel.module.fooddelivery.sticker

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import app.address2.BottomSheetShowListener
import kotlinx.parcelize.Parcelize
import net.tornerel.hungrily.R
import stickerbinding.StickerBottomSheetBinding
import app.sticker.dialog.PromoMessage

class StickerBottomSheetDialog : BottomSheetDialogFragment() {
  
  /**
   * Set through setListener. Being lateinit, it throws UninitializedPropertyAccessException if a
   * click handler reads it before it is set.
   */
  private lateinit var listener: OnStickerBottomSheetDialogListener
  
  // Binds the sticker layout's views; fails naming the first required view that is missing
  private val binding = lazy {
    // Inflated without a parent and not attached; onCreateView returns the root and the framework
    // attaches it.
    val view = layoutInflater.inflate(R.layout.fooddelivery_bottomsheet_stickers, null, false)
    // missingId is moved ahead just before each lookup, so a null lookup leaves it naming that
    // view; for example, if tvMessage is absent after four views were found, the error names
    // tvMessage.
    var missingId = R.id.btnConfirm
    val btnConfirm = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnConfirm)
    if (btnConfirm != null) {
      missingId = R.id.divider
      val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
      if (divider != null) {
        missingId = R.id.ivStickerImage
        val ivStickerImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivStickerImage)
        if (ivStickerImage != null) {
          missingId = R.id.svScrollview
          val svScrollview = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.svScrollview)
          if (svScrollview != null) {
            missingId = R.id.tvMessage
            val tvMessage = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvMessage)
            if (tvMessage != null) {
              missingId = R.id.tvTitle
              val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
              if (tvTitle != null) {
                return@lazy StickerBottomSheetBinding(
                  view as ConstraintLayout,
                  btnConfirm,
                  divider,
                  ivStickerImage,
                  svScrollview,
                  tvMessage,
                  tvTitle
                )
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName turns the numeric ID into its
    // resource name for the message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
  
  /**
   * Each call reads binding.value, so calling this before onCreateView inflates the layout early;
   * the same lazy instance is later returned as the view.
   */
  fun bindSticker(promo: PromoMessage) {
    binding.value.imgSticker.setImageResource(promo.iconRes)
    binding.value.txtTitle.setText(promo.title)
    binding.value.txtMessage.setText(promo.message)
    binding.value.btnOk.setText(promo.buttonText)
  }
  
  fun setListener(listener: OnStickerBottomSheetDialogListener) {
    this.listener = listener
  }
  
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The first access to binding here inflates the layout and runs the required-view checks, so a
    // missing view makes view creation throw.
    return binding.value.root
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    
    // dialog is non-null only when the fragment is shown as a dialog; if it is used as a plain
    // embedded fragment, this !! throws.
    val modalBottomSheet = dialog!!
    modalBottomSheet.setOnShowListener(
      BottomSheetShowListener(
        this
      )
    )
    
    // Both !! and the cast rely on the bundle built by newInstance; requireArguments throws if no
    // arguments were set at all.
    val argument = requireArguments().getParcelable<Parcelable>(KEY_ARGUMENT)!! as Argument
    when (argument) {
      // OkArgument and CodeArgument both report Action.OK; only SignUpArgument reports SIGN_UP.
      Argument.OkArgument -> {
        bindSticker(
          PromoMessage.AccountPromo.FirstOrderPromo
        )
    
        binding.value.btnOk.setOnClickListener {
          listener.onAction(
            OnStickerBottomSheetDialogListener.Action.OK
          )
          // The listener is notified before dismiss, so it gets the action while the sheet is
          // still attached.
          dismiss()
        }
      }
  
      Argument.SignUpArgument -> {
        bindSticker(
          PromoMessage.AccountPromo.SignUpPromo
        )
  
        binding.value.btnOk.setOnClickListener {
          listener.onAction(
            OnStickerBottomSheetDialogListener.Action.SIGN_UP
          )
          dismiss()
        }
      }
  
      is Argument.CodeArgument -> {
        // Sticker codes with their own message; any other code gets the generic one
        when (argument.code) {
          0 -> {
            bindSticker(
              PromoMessage.StickerPromo.CollectStickersPromo
            )
          }
      
          1 -> {
            bindSticker(
              PromoMessage.StickerPromo.FirstStickerPromo
            )
          }
      
          2 -> {
            bindSticker(
              PromoMessage.StickerPromo.SecondStickerPromo
            )
          }
      
          3 -> {
            bindSticker(
              PromoMessage.StickerPromo.ThirdStickerPromo
            )
          }
      
          6 -> {
            bindSticker(
              PromoMessage.StickerPromo.HalfwayStickerPromo
            )
          }
      
          9 -> {
            bindSticker(
              PromoMessage.StickerPromo.CloseStickerPromo
            )
          }
      
          11 -> {
            bindSticker(
              PromoMessage.StickerPromo.OneMoreStickerPromo
            )
          }
      
          12 -> {
            bindSticker(
              PromoMessage.StickerPromo.FreeDeliveryStickerPromo
            )
          }
      
          else -> {
            // Any code not listed above, for example 5 or 13, lands here, and the code itself is
            // passed into CollectedStickersPromo.
            bindSticker(
              PromoMessage.StickerPromo.CollectedStickersPromo(argument.code)
            )
          }
        }
        
        binding.value.btnOk.setOnClickListener {
          listener.onAction(
            OnStickerBottomSheetDialogListener.Action.OK
          )
          dismiss()
        }
      }
    }
  }
  
  companion object {
    private const val KEY_ARGUMENT = "key_argument"

    /**
     * The when narrows the argument to a Parcelable subtype, because putParcelable needs a
     * Parcelable and the sealed Argument class does not implement it.
     */
    fun newInstance(argument: Argument): StickerBottomSheetDialog {
      val fragment =
        StickerBottomSheetDialog()
      val args = Bundle()
  
      when (argument) {
        Argument.OkArgument -> {
          args.putParcelable(KEY_ARGUMENT, argument as Argument.OkArgument)
        }
        Argument.SignUpArgument -> {
          args.putParcelable(KEY_ARGUMENT, argument as Argument.SignUpArgument)
        }
        is Argument.CodeArgument -> {
          args.putParcelable(KEY_ARGUMENT, argument)
        }
      }
      // Kept as fragment arguments so the framework restores them when the fragment is re-created,
      // which is where onViewCreated reads them back.
      fragment.arguments = args
      return fragment
    }
  }
  
  /**
   * Receives the action tied to the confirm button; it is called once per tap, just before the
   * sheet dismisses.
   */
  interface OnStickerBottomSheetDialogListener {
    fun onAction(action: Action)
    enum class Action {
      OK,
      SIGN_UP
    }
  }
  
  sealed class Argument {
    @Parcelize
    object OkArgument: Parcelable, Argument()
    @Parcelize
    object SignUpArgument: Parcelable, Argument()
    @Parcelize
    class CodeArgument(
      val code: Int
    ): Parcelable, Argument()
  }
}
