package ui.dialog

import app.base.BaseHolderActivity
import ui.dialogs.LoadingDialog

/**
 * Adds only a loadingDialog reference to BaseHolderActivity.
 */
abstract class LoadingHolderActivity : BaseHolderActivity() {

    var loadingDialog: LoadingDialog? = null
}
