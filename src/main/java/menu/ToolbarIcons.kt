/*
 * Pairs two drawable resources, iconRes and cartIconRes, as a white set and a dark set that
 * MenuTransitionListener swaps between.
 */
package menu

import net.tornerel.hungrily.R

public sealed class ToolbarIcons(public val iconRes: Int, public val cartIconRes: Int) {
	public class WhiteIcons : ToolbarIcons(R.drawable.ic_search_24dp, R.drawable.ic_cart_white_24dp)

	public class DarkIcons : ToolbarIcons(R.drawable.ic_search_darker_24dp, R.drawable.ic_cart_dark_24dp)
}
