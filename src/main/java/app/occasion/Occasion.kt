package app.occasion

/**
 * An occasion the customer can pick for a reservation (OccasionInteractor's fixed list).
 */
data class Occasion(val occasionId: Int, val occasion: String)
