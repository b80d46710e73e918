package net.tornerel.module.feature.notifications

import android.view.View
import notifications.InboxFlexiItem

// Forwards a click on an inbox item to the item's listener with its notification uuid.
class InboxItemClickLambda(private val item: InboxFlexiItem) : (View) -> Unit {
    override fun invoke(p1: View) {
        // Passes only the notification id, not the item, to the listener.
        item.onItemClickListener.invoke(item.notification.uuid)
    }
}
