package venue

import app.reflect.typetoken.a_2

/**
 * Subclassing records List<VenueRaw> in the superclass signature, so the element type survives
 * erasure.
 */
internal class VenueListType : a_2<List<VenueRaw>>()
