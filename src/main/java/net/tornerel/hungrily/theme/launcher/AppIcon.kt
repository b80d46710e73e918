/*
 * Lists the launcher icon choices. Each one pairs the name of a component class in this package
 * with the drawable to show for it, and the drawable defaults to the standard launcher mipmap.
 */
package net.tornerel.hungrily.theme.launcher

import androidx.annotation.DrawableRes
import net.tornerel.hungrily.R

enum class AppIcon(val componentName: String, @DrawableRes val icon: Int = R.mipmap.ic_launcher) {
    DEFAULT("net.tornerel.hungrily.theme.launcher.Default", R.mipmap.ic_launcher),
    HEARTS("net.tornerel.hungrily.theme.launcher.Hearts", R.drawable.account_banner_placeholder),
    SUMMER("net.tornerel.hungrily.theme.launcher.Summer", R.mipmap.ic_launcher_summer),
    CHRISTMAS("net.tornerel.hungrily.theme.launcher.Christmas", R.mipmap.ic_launcher_xmas);

    companion object
}
