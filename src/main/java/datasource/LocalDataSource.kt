/*
 * Declares suspending local storage: save a customer record tagged with a CountFlag, and answer a
 * registration form with a registration result.
 */
package datasource

import app.customer.CountFlag
import app.customer.Customer
import registration.RegistrationForm as QueryRequest
import registration.RegistrationResult as QueryResult

interface LocalDataSource {

    // Insert
    suspend fun saveRecord(customer: Customer, action: CountFlag)

    // Query
    suspend fun queryRecords(q: QueryRequest): QueryResult
}
