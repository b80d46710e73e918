package app.favorite

import app.subscriber.AccountSubscriber.AccountSubscriberPhoto
import app.subscription.AccountSubscriberRaw.AccountSubscriberPhotoRaw

/**
 * A subscribed merchant's photo: the original and its three sizes.
 */
fun AccountSubscriberPhotoRaw.toDomain() = AccountSubscriberPhoto(url, large.url, medium.url, small.url)
