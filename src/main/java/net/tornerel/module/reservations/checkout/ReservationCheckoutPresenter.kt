/*
 * Drives a reservation checkout screen: it loads the user's profile and the chosen reservation's
 * details into a ReservationView, then sends a table, venue or catering request through
 * ReservationService. Work runs in coroutines launched on the scope from ScopeHolder. Every view
 * call uses a safe call, so results that arrive after detachView are dropped. The caller must set
 * args before calling loadDetails or sendReservationRequest, because both read it. When either
 * operation throws a TornerelException, the loading message is hidden and a dialog is shown whose
 * positive button repeats the same operation.
 */
package net.tornerel.module.reservations.checkout

import app.errors.ErrorMessages.toErrorMessage
import app.errors.ScopeHolder
import util.date.DateFormatter
import app.helper.ContentResolverProvider as DeviceHelper
import app.reservations.timeduration.ReservationMapper
import app.mvp.Presenter
import app.navigation.args.ReservationArguments.ReservationCheckoutArgument
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord
import net.tornerel.hungrily.feature.shared.navigation.ReservationType
import app.cart.events.ProfileService
import app.service.ReservationService
import reservation2.CreateTableRequest
import app.reservation.ReservationView
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

class ReservationCheckoutPresenter @Inject constructor(
    private val scopeProvider: ScopeHolder,
    private val profileService: ProfileService,
    private val reservationService: ReservationService,
    val deviceHelper: DeviceHelper
) : Presenter {

    /**
     * Null while no screen is attached; every use is a safe call, so detaching turns later updates
     * into no-ops.
     */
    var view: ReservationView? = null
    /**
     * Reading this before it is assigned throws, and loadDetails, sendReservationRequest and
     * formatTitle all read it.
     */
    lateinit var args: ReservationCheckoutArgument

    override fun detachView() {
        this.view = null
    }

    fun loadDetails(arguments: ReservationCheckoutArgument) {
        scopeProvider.scope.launch {

            try {
                view?.showMessage("Please wait", "Loading details...")

                // If loading the profile fails, neither showConfirmation nor
                // showReservationDetails runs and control goes straight to the catch block.
                val profile = profileService.loadProfile()
                val name = profile.fullName
                val contactNumber = profile.formattedMobile

                // Table reservations show the business name, the others the reservation name
                view?.showConfirmation(
                    (if (args.type == ReservationType.TABLE) args.businessName else null) ?: args.reservationName,
                    formatTitle(),
                    arguments.logoUrl
                )

                // The contact section uses the arguments parameter rather than args, so the two
                // can describe different reservations if the caller passes a different object.
                view?.showReservationDetails(
                    name,
                    contactNumber,
                    DateFormatter.formatWithPattern(arguments.reservationDateTime, "MMM dd"),
                    DateFormatter.formatTimeAmPm(arguments.reservationStartTime),
                    DateFormatter.formatTimeAmPm(arguments.reservationEndTime),
                    arguments.pax,
                    arguments.purpose,
                    arguments.remarks
                )
                view?.hideLoading()
            } catch (exception: TornerelException) {
                view?.hideLoading()
                // Retrying calls loadDetails again with the same arguments, which launches a new
                // coroutine on the same scope.
                view?.showConfirmDialog(
                    message = exception.toErrorMessage(),
                    onPositiveClicked = { loadDetails(arguments) },
                    onNegativeClicked = { view?.showProgress() }
                )
            }
        }
    }

    fun sendReservationRequest() {
        scopeProvider.scope.launch {
            // Each branch below assigns its own message before calling the service, so a response
            // always reaches the view paired with the text of the branch that produced it.
            var text = ""

            try {

                // The when is used as an expression, so response holds whatever the service call
                // in the chosen branch returned.
                val response = when (args.type) {
                    ReservationType.TABLE -> {
                        view?.showMessage("Please wait", "Requesting table...")

                        val message =
                            "You have successfully requested a table at ${args.businessName}. The establishment will contact you soon to confirm."
                        text = message

                        // Only TornerelException is caught; any other exception from the service
                        // escapes the coroutine with the loading message still shown.
                        reservationService.sendTableReservation(
                            request = CreateTableRequest(
                                args.accountId,
                                args.branchId,
                                args.pax,
                                ReservationMapper.formatIso8601(args.reservationDateTime),
                                args.purpose,
                                args.remarks
                            )
                        )
                    }

                    ReservationType.VENUE -> {
                        view?.showMessage("Please wait", "Requesting venue...")

                        val message =
                            "${args.businessName.capitalizeEachWord()} will contact you soon and discuss your reservation at ${args.reservationName.capitalizeEachWord()}."
                        text = message

                        // Venue and catering requests come from different ReservationMapper
                        // conversions of args, while table requests are built field by field.
                        reservationService.sendNorraRio(
                            request = with(ReservationMapper) { args.toReservationEntity() }
                        )
                    }

                    ReservationType.CATERING -> {
                        view?.showMessage("Please wait", "Requesting catering...")

                        val message =
                            "${args.businessName.capitalizeEachWord()} will contact you soon to confirm and discuss your request for catering package ${args.reservationName}."
                        text = message

                        reservationService.sendCateringReservation(
                            request = with(ReservationMapper) { args.toReservationDto() }
                        )
                    }
                }

                view?.hideLoading()
                // The loading message is hidden only after the service call returns, so it stays
                // visible for the whole request.
                view?.showReservationType(response, args.type, text)
            } catch (exception: TornerelException) {
                view?.hideLoading()
                view?.showConfirmDialog(
                    message = exception.toErrorMessage(),
                    onPositiveClicked = { sendReservationRequest() },
                    onNegativeClicked = { view?.showProgress() }
                )
            }
        }
    }

    // Venue and catering use the sentence-cased description; other types capitalize each word
    private fun formatTitle(): String {
        // For example, "GRAND HALL" of type VENUE becomes "Grand hall". For any other type, the
        // let yields null, so the sentence-cased text is thrown away.
        val title = args.reservationDescription.lowercase(Locale.ROOT)
            .replaceFirstChar { it.uppercase(Locale.ROOT) }.let {
                when (args.type) {
                    ReservationType.VENUE, ReservationType.CATERING -> it
                    else -> null
                }
            }

        // The fallback capitalizes the original description, not the lowercased one built above.
        return title ?: args.reservationDescription.capitalizeEachWord()
    }

}
