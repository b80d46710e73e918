package chucker

import android.graphics.Paint

/**
 * One shared instance, so a change to it affects every user.
 */
public object Paints {
	// Flag 2 enables bitmap filtering.
	@JvmField
	public val PAINT: Paint = Paint(2)
}
