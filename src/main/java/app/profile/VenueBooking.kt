package app.profile

/**
 * What the profile update answers with: the stored picture's URL and the birthday.
 */
data class VenueBooking(val profilePicture: String?, val birthday: String?)
