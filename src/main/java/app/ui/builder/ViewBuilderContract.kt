/*
 * Empty interface typed by builder type P and view type V.
 */
package app.ui.builder

import android.view.View

interface ViewBuilderContract<P, V: View> {

}
