package stickerbinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton

/**
 * The sticker sheet's views (layout fooddelivery_bottomsheet_stickers), in the order the sheet looks them up.
 */
class StickerBottomSheetBinding(
    val root: ConstraintLayout,
    val btnOk: MaterialButton,
    val divider: View,
    val imgSticker: AppCompatImageView,
    val scrollView: NestedScrollView,
    val txtMessage: AppCompatTextView,
    val txtTitle: AppCompatTextView
)
