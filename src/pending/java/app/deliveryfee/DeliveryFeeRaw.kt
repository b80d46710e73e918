package app.deliveryfee

import app.json.JsonName

/**
 * Fee and subsidy amounts stay as strings; only the four promo and order flags have defaults, all
 * false.
 */
data class DeliveryFeeRaw(
    @JsonName("delivery_fee")
    var deliveryFee: String,

    @JsonName("all_subsidy_fee")
    var allSubsidyFee: String,

    @JsonName("merchant_subsidy")
    var merchantSubsidy: String,

    @JsonName("internal_subsidy")
    var internalSubsidy: String,

    @JsonName("carrier_subsidy")
    var carrierSubsidy: String,

    @JsonName("delivery_cost")
    var deliveryCost: String,

    @JsonName("base_delivery_fee")
    var baseDeliveryFee: String,

    @JsonName("location_fee")
    var locationFee: String,

    @JsonName("promo_stickered")
    var promoStickered: Boolean = false,

    @JsonName("promo_first_order")
    var promoFirstOrder: Boolean = false,

    @JsonName("merchant_subsidized")
    var merchantSubsidized: Boolean = false,

    @JsonName("first_time_order")
    var firstTimeOrder: Boolean = false
)
