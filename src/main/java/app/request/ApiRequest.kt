/*
 * Declares an empty abstract base typed by a response and a parameter type.
 */
package app.request

abstract class ApiRequest<Response, Param>
