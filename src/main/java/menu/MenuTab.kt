/*
 * A menu tab is a named category at a position, the all tab, or no tab.
 */
package menu

public sealed class MenuTab {
	public class CategoryTab(public val position: Int, public val name: String) : MenuTab()

	public object AllTab : MenuTab()

	public object NoneTab : MenuTab()
}
