package app.carousel

import app.account.Account

/**
 * A launch poster: one not-yet-shown notification, shown in the carousel dialog.
 */
class CarouselPoster(val notification: Account)
