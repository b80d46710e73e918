/*
 * Pages through the item source using fixed query values (status "active", app "hungrily", ad_type
 * "N1"), merges and de-duplicates the items, and maps each one to an Account subtype chosen by its
 * action. doWork hands straight to fetchNotifications, which does the paging and the mapping, then
 * saves the whole list through the notification repository. Each account's active flag comes from
 * asking that same repository whether its uuid already has a notification. These lookups run
 * before saveAll. The result is the combined list, sorted newest first by NewestFirst.
 */
package net.tornerel.hungrily.engine.core.notification.domain

import elribex.model.Elribex
import app.account.Account
import app.account.Account.CountedAccount
import app.account.Account.LabeledAccount
import app.account.Account.NamedAccount
import app.account.Account.NotedAccount
import app.account.Account.PlainAccount
import app.account.Account.TaggedAccount
import app.listing.ItemSource
import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import notification.NotificationRepository

class FetchHungrilyNotificationsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val elribexGateway: ItemSource,
    val notificationGateway: NotificationRepository
) : Interactor<FetchHungrilyNotificationsUseCase.FetchResult, Unit>(interactorHandler) {
    /**
     * Takes no input, because every query value is fixed inside fetchNotifications.
     */
    override suspend fun doWork(params: Unit): FetchResult {
        return fetchNotifications()
    }


    /**
     * Reports whether the repository already holds a notification for this uuid, which sets each
     * account's active flag.
     */
    fun isNotified(uuid: String): Boolean {
        return notificationGateway.hasNotification(uuid)
    }

    suspend fun fetchNotifications(): FetchResult {
        // A set, so equal items returned on overlapping pages are kept only once.
        val notifications = mutableSetOf<Elribex>()

        var hasNext = true
        var pageNumber = 0

        // Pages are numbered from 1 because pageNumber is incremented before the request. With
        // pages of 20, 20 and 7 items, the loop makes three requests and stops after the third.
        while (hasNext) {
            pageNumber++
            val result = try {
                val queries = RequestParameterHelper().apply {
                    status(IS_ACTIVE)
                    add(APP_NAME, "hungrily")
                    add("ad_type", "N1")
                    page(pageNumber)
                }.params
                elribexGateway.fetch(queries)
            } catch (exception: TornerelDataNotAvailableException) {
                listOf()
            }
            notifications.addAll(result)
            // Only a full page of 20 means more pages may follow
            hasNext = result.isNotEmpty() && result.size == 20
        }

        // Keeps the first item for each label. If nothing remains, the throw below ends the call
        // before anything is saved.
        val resultNotifications = notifications.toList()
            .distinctBy { it.label }
            .let {
                if (it.isEmpty()) {
                    throw TornerelDataNotAvailableException("No data found for type ${Elribex::class.java.simpleName}")
                } else {
                    return@let it
                }
            }

        val accounts = kotlin.collections.mutableListOf<Account>()

        // Product items need both an action and a value, so the !! on actionValue below cannot
        // fail. The value becomes registered.
        resultNotifications
            .filterNot { it.action.isBlank() }
            .filterNot { it.actionValue.isNullOrEmpty() }
            .filter { it.action == "product" }
            .map {
                val uuid = it.uuid
                val notified = isNotified(uuid)
                NamedAccount(
                    uuid = uuid,
                    code = it.code,
                    title = it.title,
                    subtitle = it.description,
                    detail = it.photo.url,
                    createdAt = it.createdAt,
                    active = notified,
                    accountName = it.accountName,
                    registered = it.actionValue!!
                )
            }
            .apply { accounts.addAll(this) }

        // Restaurant items do not need an actionValue, and none is copied.
        resultNotifications
            .filterNot { it.action.isBlank() }
            .filter { it.action == "restaurant" }
            .map {
                val uuid = it.uuid
                val notified = isNotified(uuid)
                LabeledAccount(
                    uuid = uuid,
                    code = it.code,
                    title = it.title,
                    subtitle = it.description,
                    detail = it.photo.url,
                    createdAt = it.createdAt,
                    active = notified,
                    accountName = it.accountName
                )
            }
            .apply { accounts.addAll(this) }

        resultNotifications
            .filterNot { it.action.isBlank() }
            .filterNot { it.actionValue.isNullOrEmpty() }
            .filter { it.action == "link" }
            .map {
                val uuid = it.uuid
                val notified = isNotified(uuid)
                TaggedAccount(
                    uuid = uuid,
                    code = it.code,
                    title = it.title,
                    subtitle = it.description,
                    detail = it.photo.url,
                    createdAt = it.createdAt,
                    active = notified,
                    tag = it.actionValue!!
                )
            }
            .apply { accounts.addAll(this) }

        resultNotifications
            .filterNot { it.action.isBlank() }
            .filterNot { it.actionValue.isNullOrEmpty() }
            .filter { it.action == "play_store" }
            .map {
                val uuid = it.uuid
                val notified = isNotified(uuid)
                NotedAccount(
                    uuid = uuid,
                    code = it.code,
                    title = it.title,
                    subtitle = it.description,
                    detail = it.photo.url,
                    createdAt = it.createdAt,
                    active = notified,
                    note = it.actionValue!!
                )
            }
            .apply { accounts.addAll(this) }

        // Venue items are kept only if actionValue parses as an Int: "12" gives size 12, while
        // "12a" drops the item.
        resultNotifications
            .asSequence()
            .filterNot { it.action.isBlank() }
            .filterNot { it.actionValue.isNullOrEmpty() }
            .filter { it.action == "venue" }
            .filter { it.actionValue!!.toIntOrNull() != null }
            .map {
                val uuid = it.uuid
                val notified = isNotified(uuid)
                CountedAccount(
                    uuid = uuid,
                    code = it.code,
                    title = it.title,
                    subtitle = it.description,
                    detail = it.photo.url,
                    createdAt = it.createdAt,
                    active = notified,
                    accountName = it.accountName,
                    size = it.actionValue!!.toInt()
                )
            }
            .toList()
            .apply { accounts.addAll(this) }



        // Items with a blank action become plain accounts. An item whose non-blank action matches
        // none of the handled names is dropped.
        resultNotifications
            .filter { it.action.isBlank() }
            .map {
                val uuid = it.uuid
                val notified = isNotified(uuid)
                PlainAccount(
                    uuid = uuid,
                    code = it.code,
                    title = it.title,
                    subtitle = it.description,
                    detail = it.photo.url,
                    createdAt = it.createdAt,
                    active = notified
                )
            }
            .apply { accounts.addAll(this) }

        // Runs after every active flag has been read, so the flags reflect what was stored before
        // this fetch.
        notificationGateway.saveAll(accounts)

        // The stable sort keeps the grouped order (product, restaurant, link, play_store, venue,
        // plain) for accounts with equal createdAt times.
        return FetchResult(
            notifications = accounts.sortedWith(NewestFirst())
        )
    }

    class FetchResult(
        val notifications: List<Account>
    )

    companion object {
        private const val IS_ACTIVE = "active"
        private const val APP_NAME = "app"
    }
}
