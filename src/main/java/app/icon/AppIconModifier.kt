/*
 * Injectable class whose constructor takes a Context and declares no members.
 */
package app.icon

import android.content.Context
import javax.inject.Inject

class AppIconModifier @Inject constructor(context: Context)
