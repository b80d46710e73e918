/*
 * Sealed set of UI events, each subclass carrying the values for one kind of change, so a when
 * over UiEvent can be exhaustive.
 */
package app.service.result

sealed class UiEvent {
    class VersionChecked(val version: String): UiEvent()
    class DimensionsChanged(val width: Int, val height: Int): UiEvent()
    class ContentLoaded(val content: String): UiEvent()
    class VisibilityChanged(val isVisible: Boolean): UiEvent()
    class FlagsChanged(val isSelected: Boolean, val isEnabled: Boolean): UiEvent()
    class SupportContactRequested(val facebookId: String, val supportNumber: String): UiEvent()
    class NotificationsToggled(val newValue: Boolean): UiEvent()
}
