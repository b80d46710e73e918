/*
 * Three toast kinds: warning, success and error.
 */
package net.tornerel.hungrily.feature.shared.mvp

enum class ToastType {
    WARNING, SUCCESS, ERROR
}
