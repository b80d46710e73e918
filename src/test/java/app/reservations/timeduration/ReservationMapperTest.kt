/*
 * Maps a ReservationCheckoutArgument to the two request shapes. A venue request
 * (toReservationEntity) puts reservationId into venueId, and a catering request (toReservationDto)
 * puts it into cateringPackageId and also carries pax. Start and end times in epoch milliseconds
 * become ISO-8601 UTC strings with milliseconds and a trailing Z.
 */
package app.reservations.timeduration

import app.navigation.args.ReservationArguments
import app.reservations.timeduration.ReservationMapper.toReservationDto
import app.reservations.timeduration.ReservationMapper.toReservationEntity
import net.tornerel.hungrily.feature.shared.navigation.ReservationType
import org.junit.Assert.assertEquals
import org.junit.Test

class ReservationMapperTest {

    /**
     * The end time minus the start time is 7,200,000 ms, which is two hours. The expected end
     * string is exactly two hours after the start string and rolls past midnight into the next
     * day, which checks that the conversion does not drop the date part.
     */
    private fun checkout(type: ReservationType) = ReservationArguments.ReservationCheckoutArgument(
        accountId = 3, branchId = 4, businessName = "Casa", reservationName = "Garden Hall",
        reservationDescription = "", logoUrl = "", reservationId = 12, reservationDateTime = 0L,
        reservationStartTime = 1_700_000_000_000L, reservationEndTime = 1_700_007_200_000L,
        purpose = "Birthday", pax = 40, remarks = "none", type = type
    )

    @Test
    fun venueAndCateringRequestsCarryTheTargetAndUtcTimes() {
        val venue = checkout(ReservationType.VENUE).toReservationEntity()
        assertEquals(12, venue.venueId)
        assertEquals("2023-11-14T22:13:20.000Z", venue.startDate)
        assertEquals("2023-11-15T00:13:20.000Z", venue.endDate)

        // The type is the only change from the venue case, yet it picks a different mapper and
        // target field.
        val catering = checkout(ReservationType.CATERING).toReservationDto()
        assertEquals(12, catering.cateringPackageId)
        assertEquals(40, catering.pax)
        assertEquals("2023-11-14T22:13:20.000Z", catering.startDate)
    }
}
