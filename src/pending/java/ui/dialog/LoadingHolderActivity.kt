package ui.dialog

import app.base.BaseHolderActivity
import app.ui.dialog.LoadingDialog

/**
 * Adds only a loadingDialog reference to BaseHolderActivity.
 */
abstract class LoadingHolderActivity : BaseHolderActivity() {

    var loadingDialog: LoadingDialog? = null
}
