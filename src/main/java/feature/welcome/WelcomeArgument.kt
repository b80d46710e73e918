/*
 * Carries two flags that tell the welcome screen whether to show the logout dialog or the banned
 * dialog. The flags are written into a Parcel as two ints, 1 for true and 0 for false.
 */
package feature.welcome

import android.os.Parcel
import android.os.Parcelable

data class WelcomeArgument(
    val showLogoutDialog: Boolean = false,
    val showBannedDialog: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(if (showLogoutDialog) 1 else 0)
            writeInt(if (showBannedDialog) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelcomeArgument?> = object : Parcelable.Creator<WelcomeArgument?> {
            override fun createFromParcel(source: Parcel): WelcomeArgument {
                // Reads the ints in the same order that writeToParcel writes them; any nonzero int
                // becomes true, so 1 maps back to true and 0 to false.
                return WelcomeArgument(
                    showLogoutDialog = source.readInt() != 0,
                    showBannedDialog = source.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<WelcomeArgument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
