/*
 * A forced-logout error that carries the pending-deletion and banned flags under one fixed
 * message.
 */
package net.tornerel.hungrily.api.toolbox

import net.tornerel.androidtoolbox.exception.TornerelException

/**
 * Equality compares only the two flags.
 */
data class ForceLogoutException(
    val isPendingForDeletion: Boolean,
    val isAccountBanned: Boolean,
) : TornerelException(
    "You’ve been logged out, Seems like you no longer have an access to this account anymore or it has been deleted. Please check your credentials and try logging in again. "
)
