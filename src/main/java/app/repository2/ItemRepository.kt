package app.repository2

import reservation2.CreateTableRequest
import reservation2.TableReservation

/**
 * The customer's table reservations on the backend: a page of them, one by id, a new one sent.
 */
interface ItemRepository {
    suspend fun fetch(data: Map<String, String>): List<TableReservation>

    suspend fun fetchById(id: Int): TableReservation

    /** Returns the new reservation's id. */
    suspend fun send(data: CreateTableRequest): Int
}
