/*
 * A label is either given text or the singleton Unset or Blank.
 */
package label

sealed class Label(@JvmField var text: String = "") {

    class Text(text: String) : Label(text)
    object Unset : Label()
    object Blank : Label()

    companion object
}
