/*
 * Marks a notification as shown and, only if that succeeds, rechecks unread notifications for the
 * badge, swallowing TornerelException from both steps.
 */
package net.tornerel.module.feature.services.home

import net.tornerel.androidtoolbox.exception.TornerelException

suspend fun ServicesHomePresenter.markAsNotificationAsShown(uuid: String){
    try{
        notificationService.markAsShown(uuid)
    }catch (err: TornerelException){
        return
    }

    try{
        checkUnreadNotificationForBadge()
    }catch (err: TornerelException){

    }
}
