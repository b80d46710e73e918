package net.tornerel.androidtoolbox.imageloader

/**
 * How a loaded image is scaled into its view.
 */
enum class ScaleStrategy {
    CENTER_CROP, CENTER_INSIDE
}
