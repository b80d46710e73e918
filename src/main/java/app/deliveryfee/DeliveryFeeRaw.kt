/*
 * Gson model for the fees response that FeesApi returns inside Result2; each property is filled
 * from the JSON key named in its @SerializedName.
 */
package app.deliveryfee

import com.google.gson.annotations.SerializedName

/**
 * The monetary fields are kept as raw Strings and are not parsed here; the four flags default to
 * false when the constructor is called without them.
 */
data class DeliveryFeeRaw(
    @SerializedName("delivery_fee")
    var deliveryFee: String,

    @SerializedName("all_subsidy_fee")
    var allSubsidyFee: String,

    @SerializedName("merchant_subsidy")
    var merchantSubsidy: String,

    @SerializedName("internal_subsidy")
    var internalSubsidy: String,

    @SerializedName("carrier_subsidy")
    var carrierSubsidy: String,

    @SerializedName("delivery_cost")
    var deliveryCost: String,

    @SerializedName("base_delivery_fee")
    var baseDeliveryFee: String,

    @SerializedName("location_fee")
    var locationFee: String,

    @SerializedName("promo_stickered")
    var promoStickered: Boolean = false,

    @SerializedName("promo_first_order")
    var promoFirstOrder: Boolean = false,

    @SerializedName("merchant_subsidized")
    var merchantSubsidized: Boolean = false,

    @SerializedName("first_time_order")
    var firstTimeOrder: Boolean = false
)
