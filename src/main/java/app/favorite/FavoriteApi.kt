package app.favorite

import app.network.Result2
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The network call service for the favorites.
 */
interface FavoriteApi {

    /** Gets the favorites for the given filter parameters. */
    @GET("/api/public/v3/favorites")
    suspend fun getFavorites(
        @QueryMap
        params: Map<String, String>?
    ): Result2<List<FavoriteProductRaw>>

    /** Gets the favorite for the given product id. */
    @GET("/api/public/v3/favorites/product/{id}")
    suspend fun getFavoriteProduct(
        @Path("id")
        productId: Int
    ): Result2<FavoriteProductRaw>

    /** Deletes the favorite for the given product id. */
    @DELETE("/api/public/v3/favorites/product/{id}")
    suspend fun deleteFavoriteProduct(
        @Path("id")
        productId: Int
    ): Result2<FavoriteProductRaw>

    /** Adds a new favorite. */
    @POST("/api/public/v3/favorites")
    suspend fun addFavorite(
        @Body
        favorite: AddFavoriteRaw
    ): Result2<FavoriteProductRaw>

}
