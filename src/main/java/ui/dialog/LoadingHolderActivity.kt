/*
 * Dialog fragment base that only holds a nullable loading dialog reference.
 */
package ui.dialog

import dagger.android.support.DaggerDialogFragment as BaseHolderActivity
import app.ui.dialog.LoadingDialog

abstract class LoadingHolderActivity : BaseHolderActivity() {

    var loadingDialog: LoadingDialog? = null
}
