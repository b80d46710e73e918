package app.service

import app.support.SupportContact

/**
 * The support contact (number and Facebook page) that the help, history and business screens show.
 */
interface SupportService {
    suspend fun fetchSupportContact(): SupportContact
}
