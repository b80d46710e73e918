package net.tornerel.hungrily.feature.shared.mvp

/**
 * Kinds of toast that MvpView.showToast shows.
 */
enum class ToastType {
    SUCCESS, WARNING, ERROR
}
