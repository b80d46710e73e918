package account2

import json.JsonName
import java.util.Date

/**
 * createdAt and launchedAt map to Date, but updatedAt stays a string. Only description,
 * shortDescription, launchedAt, logo, coverPhoto and classifications are nullable.
 */
data class AccountRaw(
    @JsonName("id")
    val id: Int,
    @JsonName("account_type")
    val accountType: String,
    @JsonName("company")
    val company: String,
    @JsonName("description")
    val description: String?,
    @JsonName("name")
    val name: String,
    @JsonName("short_description")
    val shortDescription: String?,
    @JsonName("status")
    val status: String,
    @JsonName("created_at")
    val createdAt: Date,
    @JsonName("updated_at")
    val updatedAt: String,
    @JsonName("launched_at")
    val launchedAt: Date?,
    @JsonName("logo")
    val logo: AccountPhotoRaw?,
    @JsonName("cover_photo")
    val coverPhoto: AccountPhotoRaw?,
    @JsonName("classifications")
    val classifications: List<ClassificationRaw>?,
    @JsonName("branches")
    val branchRaw: List<BranchRaw>
)
