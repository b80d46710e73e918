/*
 * Exception for an unserviceable location; its message defaults to a user-facing request to pick
 * another service area.
 */
package net.tornerel.hungrily.api.models.location

import net.tornerel.androidtoolbox.exception.TornerelException

class AreaNotServiceableException(
message: String =
    "Sorry, Hungrily is not delivering in this location for now. " +
    "Please select another service area."
): TornerelException(message) {
  companion object
}
