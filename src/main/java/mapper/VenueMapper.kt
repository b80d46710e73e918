package mapper

import app.venue.Venue
import app.venue.VenueImage
import venue.VenueRaw

/**
 * A venue as the reservation screens use it: its pictures by size, without status and timestamps.
 */
fun VenueRaw.toVenue() = Venue(
    id, accountId, branchId, additionalInfo, description, minCapacity, maxCapacity, name, tagList,
    venueImages.map { VenueImage(it.id, it.fileName.url, it.fileName.small.url, it.fileName.medium.url, it.fileName.large.url) }
)
