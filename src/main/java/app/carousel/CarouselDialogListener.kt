/*
 * Callbacks a carousel raises on poster click, page selection and dismissal.
 */
package app.carousel

interface CarouselDialogListener {

    fun onPosterClick(poster: CarouselPoster)

    fun onPosterSelected(poster: CarouselPoster)

    fun onDismiss()

}
