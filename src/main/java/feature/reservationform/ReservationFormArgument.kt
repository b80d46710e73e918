package feature.reservationform

import app.navigation.args.ReservationTargetArguments

/**
 * The navigator's name for the reservation form's launch argument, which the form reads as a
 * [ReservationTargetArguments.ReservationTarget].
 */
interface ReservationFormArgument {
    object Booking {
        /**
         * businessId is the venue's account and targetId the venue itself (the target's
         * reservationId); startTime takes the remaining slot.
         */
        fun Venue(targetId: Int, businessId: Int, startTime: Int): ReservationTargetArguments.ReservationTarget =
            ReservationTargetArguments.ReservationTarget.Venue(businessId, startTime, targetId)
    }
}
