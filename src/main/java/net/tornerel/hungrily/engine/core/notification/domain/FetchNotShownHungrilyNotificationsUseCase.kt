/*
 * Builds the list of notifications not yet shown. It requests pages of active listings from an
 * item source until a page comes back with fewer than PAGE_SIZE items, then drops repeated labels
 * and any item whose uuid the notification repository already has. Each remaining item becomes an
 * Account subtype chosen by its action string, and items that match no branch are discarded. The
 * accounts are saved through the repository and then returned newest first. Both doWork and run
 * reach the same code, and run throws TornerelDataNotAvailableException when nothing survives.
 */
package net.tornerel.hungrily.engine.core.notification.domain

import elribex.model.Elribex
import advertisement.OrderedSets
import app.account.Account
import app.comparators.compareNullable
import app.listing.ItemSource
import app.model2.Labeled
import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import strings.StringUtils
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import notification.NotificationRepository

/**
 * The Interactor takes no real input (Unit) and produces a NotificationsResult.
 */
class FetchNotShownHungrilyNotificationsUseCase @Inject constructor(
        interactorHandler: RequestCallbacks,
        private val elribexGateway: ItemSource,
        private val notificationGateway: NotificationRepository
)
    : Interactor<FetchNotShownHungrilyNotificationsUseCase.NotificationsResult, Unit>(interactorHandler) {

    @Throws(TornerelDataNotAvailableException::class)
    override suspend fun doWork(param: Unit): NotificationsResult {
        // Delegates directly, so callers can invoke run without going through the Interactor.
        return run()
    }

    @Throws(TornerelDataNotAvailableException::class)
    suspend fun run(): NotificationsResult {
        val offers = OrderedSets.newOrderedSet<Labeled>()

        // Incremented before each request, so pages 1, 2, 3 and so on are asked for in turn.
        var step = 0

        // Keep fetching pages until a page comes back short or empty
        do {
            step++

            var offerPage: List<Labeled>
            try {
                val parameterHelper = RequestParameterHelper()
                parameterHelper.status("active")
                parameterHelper.put("app", "hungrily")
                parameterHelper.put("ad_type", "N1")
                parameterHelper.page(step)
                offerPage = elribexGateway.fetch(parameterHelper.parameters)
            } catch (e: Exception) {
                // A data-not-available error becomes an empty page, which ends the loop and keeps
                // what was already gathered. Any other exception leaves run. For example, pages of
                // 20 and 20 followed by this error leave 40 offers.
                if (e is TornerelDataNotAvailableException) {
                    offerPage = emptyList()
                } else {
                    throw e
                }
            }

            // A page of 20 continues the loop and a page of 7 stops it. A later page that repeats
            // earlier items still counts toward its own size.
            offers.addAll(offerPage)

        } while (!offerPage.isEmpty() && offerPage.size == PAGE_SIZE)

        // distinctBy keeps the first item for each label. The empty check runs before the
        // repository filter, so if every item is already known, this step does not throw; the
        // check on accounts further down does.
        val notifications = offers
                .toList()
                .distinctBy { it.label }
                .also {
                    if (it.isEmpty()) {
                        throw TornerelDataNotAvailableException("No data found for type " + Elribex::class.java.simpleName)
                    }
                }
                .map {
                    // Every fetched item must be an Elribex, otherwise the cast throws
                    // ClassCastException.
                    it as Elribex
                }
                .filter {
                    // One repository lookup is made per remaining item.
                    return@filter !notificationGateway.hasNotification(it.uuid)
                }

        // Accounts are appended branch by branch, so their order here is irrelevant; the final
        // sort decides the order.
        val accounts = ArrayList<Account>()

        // Get notifications with product links
        notifications
                .filter { !StringUtils.isBlank(it.action) }
                .filter { !it.actionValue.isNullOrEmpty() }
                .filter { it.action == "product" }
                .map {
                    // The action must be "product" and actionValue must be non-empty, so the !!
                    // cannot fail. actionValue becomes registered.
                    Account.NamedAccount(
                            uuid = it.uuid,
                            code = it.code,
                            title = it.title,
                            subtitle = it.description,
                            detail = it.photo.url,
                            createdAt = it.createdAt,
                            active = false,
                            accountName = it.accountName,
                            registered = it.actionValue!!
                    ) as Account
                }
                .also {
                    accounts.addAll(it)
                }

        // Get notifications with restaurant links
        notifications
                .filter { !StringUtils.isBlank(it.action) }
                .filter { it.action == "restaurant" }
                .map {
                    // Unlike the other linked kinds, a restaurant item needs no actionValue.
                    Account.LabeledAccount(
                            uuid = it.uuid,
                            code = it.code,
                            title = it.title,
                            subtitle = it.description,
                            detail = it.photo.url,
                            createdAt = it.createdAt,
                            active = false,
                            accountName = it.accountName
                    ) as Account
                }
                .also {
                    accounts.addAll(it)
                }

        // Get notifications with random link
        notifications
                .filter { !StringUtils.isBlank(it.action) }
                .filter { !it.actionValue.isNullOrEmpty() }
                .filter { it.action == "link" }
                .map {
                    // A "link" item carries its actionValue as the tag.
                    Account.TaggedAccount(
                            uuid = it.uuid,
                            code = it.code,
                            title = it.title,
                            subtitle = it.description,
                            detail = it.photo.url,
                            createdAt = it.createdAt,
                            active = false,
                            tag = it.actionValue!!
                    ) as Account
                }
                .also {
                    accounts.addAll(it)
                }

        // Get notifications with Play store links
        notifications
                .filter { !StringUtils.isBlank(it.action) }
                .filter { !it.actionValue.isNullOrEmpty() }
                .filter { it.action == "play_store" }
                .map {
                    // A "play_store" item carries its actionValue as the note.
                    Account.NotedAccount(
                            uuid = it.uuid,
                            code = it.code,
                            title = it.title,
                            subtitle = it.description,
                            detail = it.photo.url,
                            createdAt = it.createdAt,
                            active = false,
                            note = it.actionValue!!
                    ) as Account
                }
                .also {
                    accounts.addAll(it)
                }

        // Get notifications with venue links
        notifications
                .asSequence()
                .filter { it.action.isNotEmpty() }
                .filter { !it.actionValue.isNullOrEmpty() }
                .filter { it.action == "venue" }
                .filter {
                    // Check if the actionValue is an Integer
                    it.actionValue!!.toIntOrNull() != null
                }
                .map {
                    // Only actionValues that parse as Int reach this point. "42" gives size 42,
                    // while "4a" is filtered out and produces no account.
                    Account.CountedAccount(
                            uuid = it.uuid,
                            code = it.code,
                            title = it.title,
                            subtitle = it.description,
                            detail = it.photo.url,
                            createdAt = it.createdAt,
                            active = false,
                            accountName = it.accountName,
                            size = it.actionValue!!.toInt()
                    ) as Account
                }
                .toList()
                .also {
                    accounts.addAll(it)
                }

        // Get notifications with no action links
        notifications
                .filter { StringUtils.isBlank(it.action) }
                .map {
                    // Only blank actions land here. An item with an unknown action, or a product,
                    // link, play_store or venue item lacking a usable actionValue, produces no
                    // account at all.
                    Account.PlainAccount(
                            uuid = it.uuid,
                            code = it.code,
                            title = it.title,
                            subtitle = it.description,
                            detail = it.photo.url,
                            createdAt = it.createdAt,
                            active = false
                    ) as Account
                }
                .also {
                    accounts.addAll(it)
                }

        // This is reached with nothing to show, for example when every fetched item is already in
        // the repository.
        if (accounts.isEmpty()) {
            throw TornerelDataNotAvailableException("No data available")
        }

        // Saving happens before the sort. If saveAll throws, the caller gets no result.
        notificationGateway.saveAll(accounts)

        return NotificationsResult(
                notifications = accounts.sortedWith(DateDescendingComparator())
        )
    }

    class NotificationsResult(val notifications: List<Account>)

    private class DateDescendingComparator : Comparator<Account> {
        /**
         * Passing o2's time before o1's reverses the order compareNullable gives for the pair, so
         * times 200 and 100 sort as 200 first.
         */
        override fun compare(o1: Account, o2: Account) = compareNullable(o2.createdAt.time, o1.createdAt.time)
    }

    companion object {
        /**
         * Any page whose size differs from this value ends paging.
         */
        private const val PAGE_SIZE = 20
    }
}
