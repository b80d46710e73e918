/*
 * Retrofit endpoints for table reservations: list them with arbitrary query parameters, fetch one
 * by id, or create one from a request body. Each call suspends and wraps its payload in Result2.
 */
package app.reservation.table

import app.network.Result2
import reservation2.CreateTableRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface TableApi {

	@GET("/api/public/v3/reservations/tables")
	suspend fun fetchTables(@QueryMap params: Map<String, String>): Result2<List<TableRaw>>

	@GET("/api/public/v3/reservations/tables/{id}")
	suspend fun fetchTable(@Path("id") id: Int): Result2<TableRaw>

	@POST("/api/public/v3/reservations/tables")
	suspend fun createTable(@Body body: CreateTableRequest): Result2<CreateTableResultRaw>
}
