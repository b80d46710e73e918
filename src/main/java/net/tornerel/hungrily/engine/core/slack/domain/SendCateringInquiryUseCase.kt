/*
 * Validates a catering inquiry and forwards it to the data service, returning the service's
 * message text in a Response. run checks the required fields in a fixed order and throws
 * IllegalStateException at the first one that fails, so the gateway is reached only when every
 * check passes. Province and city are copied through without any check.
 */
package net.tornerel.hungrily.engine.core.slack.domain

import app.api.DataService
import app.recommendation.CateringInquiry
import app.request.RequestCallbacks
import app.util2.RegexUtils
import javax.inject.Inject
import strings.StringUtils
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.api.toolbox.extension.isValidEmail

class SendCateringInquiryUseCase @Inject constructor(
    dispatcher: RequestCallbacks,
    private val gateway: DataService
) : Interactor<SendCateringInquiryUseCase.Response,
        SendCateringInquiryUseCase.Param>(dispatcher) {

    override suspend fun run(param: Param): Response {
        if (StringUtils.isEmpty(param.cateringInquiry.serviceName)) throw IllegalStateException("Catering service name cannot be empty")
        if (StringUtils.isEmpty(param.cateringInquiry.serviceAddress)) throw IllegalStateException("Catering service address cannot be empty")
        if (StringUtils.isEmpty(param.cateringInquiry.name)) throw IllegalStateException("Name cannot be empty")
        if (StringUtils.isEmpty(param.cateringInquiry.mobileNumber)) throw IllegalStateException("Mobile number cannot be empty")
        // The pattern accepts exactly ten digits starting with 9: "9171234567" passes, while
        // "09171234567" (eleven characters) and "8171234567" fail. The emptiness check above runs
        // first, so an empty number reports "Mobile number cannot be empty" rather than "Invalid
        // mobile number".
        if (!RegexUtils.matches("^9\\d{9}\$", param.cateringInquiry.mobileNumber)) throw IllegalStateException("Invalid mobile number")
        if (StringUtils.isEmpty(param.cateringInquiry.email)) throw IllegalStateException("Email cannot be empty")
        if (!param.cateringInquiry.email.isValidEmail()) throw IllegalStateException("Invalid email")

        // The gateway gets a new CateringInquiry built from the param's fields, not the param's
        // own instance.
        val model = CateringInquiry(
            param.cateringInquiry.serviceName,
            param.cateringInquiry.serviceAddress,
            param.cateringInquiry.name,
            param.cateringInquiry.mobileNumber,
            param.cateringInquiry.email,
            param.cateringInquiry.province,
            param.cateringInquiry.city,
        )

        return Response(gateway.sendCateringInquiry(model))
    }

    data class Param(
        val cateringInquiry: CateringInquiry
    )

    data class Response(
        val message: String
    )
}
