/*
 * Holds a ContentResolver supplied by constructor injection; the companion object is empty.
 */
package app.helper

import android.content.ContentResolver
import javax.inject.Inject

class ContentResolverProvider @Inject constructor(val contentResolver: ContentResolver) {
    companion object {

    }
}
