/*
 * Closed set of dialog contents, each bundling an icon resource, a title, a message and a button
 * label. Two sealed branches separate sticker-progress messages from account messages, so a when
 * over StickerPromo or AccountPromo can be exhaustive without an else. Most cases are singleton
 * objects with fixed text. CollectedStickersPromo is a class because its message embeds a count
 * the caller supplies. The empty companion objects let extension functions be called on the type
 * names.
 */
package app.sticker.dialog

import net.tornerel.hungrily.R

sealed class PromoMessage(
    val iconRes: Int,
    val title: String,
    val message: String,
    val buttonText: String,
) {
    /**
     * Subclasses pass their four values unchanged to PromoMessage. Named arguments make the
     * swapped order of message and title irrelevant.
     */
    sealed class StickerPromo(
        iconRes: Int,
        title: String,
        message: String,
        buttonText: String,
    ) : PromoMessage(
        iconRes = iconRes,
        message = message,
        title = title,
        buttonText = buttonText,
    ) {
        /**
         * Milestone objects use icons numbered for the count reached: 1, 2, 3, 6, 9, 11 and 12.
         */
        object FirstStickerPromo : StickerPromo(
            iconRes = R.drawable.sticker_1,
            title = "Hurray! 1st sticker earned!",
            message = "Your previous order has earned you your 1st sticker! Order now to earn another one.",
            buttonText = "That’s cool!"
        )

        object SecondStickerPromo : StickerPromo(
            iconRes = R.drawable.sticker_2,
            title = "Hurray! 2nd sticker earned!",
            message = "You’ve just earned your 2nd sticker! Order now to earn another one.",
            buttonText = "Roger that!"
        )

        /**
         * Remaining counts in these messages assume 12 stickers for free delivery: holding 3
         * leaves 9, holding 6 leaves 6, and holding 9 leaves 3.
         */
        object ThirdStickerPromo : StickerPromo(
            iconRes = R.drawable.sticker_3,
            title = "You now have 3 stickers!",
            message = "Collect 9 more and get FREE delivery!\nOrder now to earn your 4th sticker.",
            buttonText = "Got it!",
        )

        object HalfwayStickerPromo : StickerPromo(
            iconRes = R.drawable.sticker_6,
            title = "You’re halfway there!",
            message = "Collect 6 more and get FREE delivery!\nOrder now to earn your 7th sticker.",
            buttonText = "Noyce!",
        )

        object CloseStickerPromo : StickerPromo(
            iconRes = R.drawable.sticker_9,
            title = "You’re getting close!",
            message = "Collect 3 more and get FREE delivery!\nOrder now to earn your 10th sticker.",
            buttonText = "Yeah!",
        )

        object OneMoreStickerPromo : StickerPromo(
            iconRes = R.drawable.sticker_11,
            title = "One more To go!",
            message = "Order now and get FREE delivery\non your next order. ",
            buttonText = "Owrayt!",
        )

        object FreeDeliveryStickerPromo : StickerPromo(
            iconRes = R.drawable.sticker_12,
            title = "Hurray! Get FREE delivery!",
            message = "Upon checkout, you may use 12 stickers as payment for the delivery fee.",
            buttonText = "Order Now!",
        )

        /**
         * Unlike the milestones, this uses the free-delivery icon that both AccountPromo objects
         * also use.
         */
        object CollectStickersPromo: StickerPromo(
            iconRes = R.drawable.ic_free_delivery,
            title = "It's time to collect stickers!",
            message = "A sticker is just an order away and you can enjoy free delivery when you collect 12 of this.",
            buttonText = "Order Now!",
        )

        /**
         * Builds a new instance on each call. A count of 15 reads "You’ve collected 15 stickers.";
         * any Int, including zero or a negative value, is interpolated as it is.
         */
        class CollectedStickersPromo(collectedStickers: Int): StickerPromo(
            iconRes = R.drawable.sticker_12plus,
            title = "Surprise! Get FREE delivery!",
            message = "You’ve collected $collectedStickers stickers. Upon checkout, you may use 12 stickers to pay for the delivery fee.",
            buttonText = "Sure thing!"
        )

        companion object
    }

    /**
     * Account-level offers that do not depend on sticker count. Both show the free-delivery icon.
     */
    sealed class AccountPromo(
        iconRes: Int,
        title: String,
        message: String,
        buttonText: String,
    ) : PromoMessage(
        iconRes = iconRes,
        message = message,
        title = title,
        buttonText = buttonText,
    ) {
        object SignUpPromo : AccountPromo(
            iconRes = R.drawable.ic_free_delivery,
            title = "Sign up and get FREE delivery",
            message = "The delivery of your first order is on us. Register an account and order now!",
            buttonText =  "Sign Up"
        )

        object FirstOrderPromo : AccountPromo(
            iconRes = R.drawable.ic_free_delivery,
            title = "Hurray for FREE delivery!",
            message = "Welcome aboard! As our way of saying thank you, please enjoy FREE delivery on your first order.",
            buttonText = "Order Now!"
        )
    }

    companion object
}
