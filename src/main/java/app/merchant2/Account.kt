/*
 * Immutable account record holding company text, status, creation and launch dates, optional logo
 * and cover photos, a classification and its branches; its label is the id as text.
 */
package app.merchant2

import app.model2.Labeled
import java.util.Date

data class Account(val id: Int,
                   val company: String?,
                   val description: String?,
                   val name: String,
                   val shortDescription: String?,
                   val status: String,
                   val createdAt: Date,
                   val launchedAt: Date?,
                   val logo: AccountPhoto?,
                   val coverPhoto: AccountPhoto?,
                   val classification: Classification,
                   val branch: List<Branch>) : Labeled {
    override val label: String get() = "$id"
}
