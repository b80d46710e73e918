/*
 * Subclass that fixes the TypeToken type argument to a list of FavoriteProductRaw.
 */
package app.favorite

import app.reflect.typetoken.TypeToken

class FavoriteProductListType : TypeToken<List<FavoriteProductRaw>>()
