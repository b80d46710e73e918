/*
 * Declares the Retrofit endpoints for caterings: a branch listing filtered by arbitrary query
 * criteria, a lookup by id and a creation call. Each one suspends and returns its payload wrapped
 * in Result2.
 */
package app.catering2

import app.network.Result2
import app.packageimage.CreateCateringRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface CateringApi {
  @GET("/api/public/v3/reservations/caterings")
  suspend fun getBranchCaterings(
    @QueryMap branchCriteria: Map<String, String>
  ): Result2<List<CateringRaw>>

  /**
   * The id is placed in the URL path, and the wrapped payload type is nullable.
   */
  @GET("/api/public/v3/reservations/caterings/{id}")
  suspend fun getCateringByPublicId(
    @Path("id") cateringId: Int
  ): Result2<CateringRaw?>

  @POST("/api/public/v3/reservations/caterings")
  suspend fun postCreateCatering(@Body request: CreateCateringRequest): Result2<CateringSummary>
}
