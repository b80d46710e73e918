/*
 * A TypeToken subclass capturing List<VenueRaw> as a full generic type.
 */
package venue

import app.reflect.typetoken.TypeToken

internal class VenueListType : TypeToken<List<VenueRaw>>()
