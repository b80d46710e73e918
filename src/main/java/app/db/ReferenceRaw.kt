/*
 * Holds one reference string, as ReferenceServicesEndpoint.fetch returns it.
 */
package app.db

data class ReferenceRaw(val reference: String)
