package loading

import app.carousel.CarouselItem
import app.subscriber.AccountSubscriber

/**
 * What a reservation home loads for its type (table, venue or catering): the carousels, the
 * featured items and the merchants subscribed to the service.
 */
interface AccountDataSource {
    suspend fun loadCarousels(): List<CarouselItem>

    suspend fun loadFeatured(): List<CarouselItem>

    suspend fun loadSubscriptions(): List<AccountSubscriber>
}
