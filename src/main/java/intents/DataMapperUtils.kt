package intents

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import app.network.fromHtmlText

object DataMapperUtils {
    /**
     * A view intent for directions to the given point, answered by any maps app.
     */
    fun directionsIntent(latitude: String, longitude: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude"))

    fun fromHtml(html: String): Spanned = fromHtmlText(html)
}
