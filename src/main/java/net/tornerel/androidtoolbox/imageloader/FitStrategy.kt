package net.tornerel.androidtoolbox.imageloader

/**
 * FIT resizes a loaded image to its view's size.
 */
enum class FitStrategy {
    FIT
}
