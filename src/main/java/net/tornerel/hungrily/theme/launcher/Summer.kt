/*
 * An empty class, kept from shrinking and renaming, that AppIcon.SUMMER names as its component.
 */
package net.tornerel.hungrily.theme.launcher

import androidx.annotation.Keep

@Keep
class Summer
