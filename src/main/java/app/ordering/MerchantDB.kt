/*
 * Room entity for the merchant table, with one row per account. Each row holds branch, company and
 * description text, cover and logo image URLs in four sizes, location, support contacts, status,
 * classification and service period.
 */
package app.ordering

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * account_id is the sole primary key, so two rows with the same account but different branch ids
 * cannot coexist, and the DAO's REPLACE insert lets the later one overwrite the earlier. Non-null
 * Kotlin properties become NOT NULL columns. status is free text, and the DAO's queries match only
 * the exact strings 'active' and 'inactive', so rows with any other status are neither listed nor
 * deleted.
 */
@Entity(tableName = "merchant")
data class MerchantDB(

    @PrimaryKey
    @ColumnInfo(name = "account_id")
    val accountId: Int,

    @ColumnInfo(name = "branch_id")
    val branchId: Int,

    @ColumnInfo(name = "company")
    val company: String,

    @ColumnInfo(name = "account_name")
    val accountName: String,

    @ColumnInfo(name = "description")
    val description: String?,

    @ColumnInfo(name = "short_description")
    val shortDescription: String?,

    @ColumnInfo(name = "cover_photo_url_default")
    val coverDefaultUrl: String?,

    @ColumnInfo(name = "cover_photo_url_large")
    val coverLargeUrl: String?,

    @ColumnInfo(name = "cover_photo_url_medium")
    val coverMediumUrl: String?,

    @ColumnInfo(name = "cover_photo_url_small")
    val coverSmallUrl: String?,

    @ColumnInfo(name = "logo_photo_url_default")
    val logoDefaultUrl: String?,

    @ColumnInfo(name = "logo_photo_url_large")
    val logoLargeUrl: String?,

    @ColumnInfo(name = "logo_photo_url_medium")
    val logoMediumUrl: String?,

    @ColumnInfo(name = "logo_photo_url_small")
    val logoSmallUrl: String?,

    @ColumnInfo(name = "city_id")
    val cityId: String,

    @ColumnInfo(name = "branch_name")
    val branchName: String,

    @ColumnInfo(name = "province_id")
    val provinceId: String,

    // Lat/Long are Doubles (Real type in SQLite)
    @ColumnInfo(name = "latitude")
    val latitude: Double?,

    @ColumnInfo(name = "longitude")
    val longitude: Double?,

    @ColumnInfo(name = "support_address")
    val supportAddress: String?,

    @ColumnInfo(name = "support_number")
    val supportNumber: String?,

    @ColumnInfo(name = "status")
    val status: String,

    @ColumnInfo(name = "launched_at")
    val launchedAt: String?,

    @ColumnInfo(name = "classification")
    val classification: String?,

    @ColumnInfo(name = "classification_name")
    val classificationName: String?,

    @ColumnInfo(name = "service_period")
    val servicePeriod: String
)
