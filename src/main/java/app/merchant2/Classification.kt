/*
 * Account category whose identity rests on its id alone.
 */
package app.merchant2

import app.model2.Labeled

open class Classification(val id: Int,
                          val title: String?,
                          val subtitle: String?,
                          val name: String,
                          val sortOrder: Int?) : Labeled {
    override val label: String get() = "$id"

    /**
     * Instances with the same id are equal even when title, subtitle, name or sortOrder differ;
     * hashCode returns the id to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return other is Classification && this.id == other.id
    }

    override fun hashCode(): Int {
        return id
    }
}
