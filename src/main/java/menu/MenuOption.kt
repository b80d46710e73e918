/*
 * A menu option is either a text label or none at all.
 */
package menu

public sealed class MenuOption {
	public class LabelOption(public val label: String) : MenuOption()

	public object NoneOption : MenuOption()
}
