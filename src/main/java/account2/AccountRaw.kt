/*
 * Gson target for one account record; each @SerializedName ties a field to its snake_case JSON
 * key.
 */
package account2

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * createdAt and launchedAt are parsed as Date through Gson's date format, while updatedAt stays a
 * raw String; a missing key can still leave a non-null field null.
 */
data class AccountRaw(
    @SerializedName("id")
    val id: Int,
    @SerializedName("account_type")
    val accountType: String,
    @SerializedName("company")
    val company: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("short_description")
    val shortDescription: String?,
    @SerializedName("status")
    val status: String,
    @SerializedName("created_at")
    val createdAt: Date,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("launched_at")
    val launchedAt: Date?,
    @SerializedName("logo")
    val logo: AccountPhotoRaw?,
    @SerializedName("cover_photo")
    val coverPhoto: AccountPhotoRaw?,
    @SerializedName("classifications")
    val classifications: List<ClassificationRaw>?,
    @SerializedName("branches")
    val branchRaw: List<BranchRaw>
)
