package datasource

import app.customer.CountFlag
import app.customer.Customer
import app.query.QueryRequest
import app.query.QueryResult

/**
 * Local store for customer records, each saved with a CountFlag action.
 */
interface LocalDataSource {

    // Insert
    suspend fun saveRecord(customer: Customer, action: CountFlag)

    // Query
    suspend fun queryRecords(q: QueryRequest): QueryResult
}
