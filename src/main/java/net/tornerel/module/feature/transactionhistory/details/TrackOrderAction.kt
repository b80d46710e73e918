/*
 * Runs as a suspending extension of the presenter, reading its args.id, detailedOrder, services
 * and view. The view first gets a waiting message. The status history is then turned into
 * TrackOrderStatus rows and published on the event bus as a StatusFilter. Only after that are the
 * order and then its address fetched, so the publish still happens if either of those later
 * fetches fails.
 */
package net.tornerel.module.feature.transactionhistory.details

import util.date.DateFormatter
import app.errors.ErrorMessages
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.services.HGAddressService
import net.tornerel.hungrily.engine.services.HGOrderService
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import app.qualefen.state.StatusFilter
import app.trackorder.TrackOrderStatus

/**
 * Status, order and address are fetched in sequence; any TornerelException replaces the order lines
 * with an error toast.
 */
internal suspend fun TransactionHistoryDetailsPresenter.trackOrder() {
        try {
            view?.showMessage("Please wait", "Tracking order...")

            // No status history yet is treated as an empty list
            val statusMessages = try {
                (orderService as HGOrderService)
                    .fetchOrderStatusByOrderId(args.id)
            } catch (eX: TornerelDataNotAvailableException) {
                arrayListOf()
            }

            // Each status becomes one row: its time is formatted with AM/PM and its description
            // comes from getAutoCancelMessage.
            val latestOrderStatus = statusMessages.map {
                TrackOrderStatus(
                    action = it.action,
                    label = it.labelName,
                    description = getAutoCancelMessage(it),
                    time = DateFormatter.formatTimeWithAmPm(it.updatedAt!!)
                )
            }

            eventBusPublisher.publish(
                StatusFilter(
                    accountId = detailedOrder.id,
                    statuses = statusMessages
                )
            )

            val orderDetails = (orderService as HGOrderService)
                .fetchOrderById(args.id)!!

            val deliveryAddress = (addressService as HGAddressService)
                .fetchAddressById(orderDetails.deliveryAddressId)

            view?.hideLoading()
            // Rows are deduplicated by label, and the first row with each label is kept, so two
            // statuses both labelled Preparing show as one row.
            view?.showOrderLines(
                deliveryAddress.name.orEmpty(),
                orderDetails.account.name,
                orderDetails.account.logo?.defaultUrl.orEmpty(),
                latestOrderStatus.distinctBy { it.label }
            )
        } catch (eX: TornerelException) {
            // Loading is hidden on both the success and error paths before anything else is shown.
            view?.hideLoading()
            view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(eX))
        }
    }
