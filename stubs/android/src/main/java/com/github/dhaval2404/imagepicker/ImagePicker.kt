// A stand-in written for this project for ImagePicker (com.github.dhaval2404.imagepicker), because
// that library is not served. Builds the Intent of ImagePickerActivity, which lets the user pick an
// image with the system picker and returns it as a file.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent

object ImagePicker {

    class Builder(private val activity: Activity) {
        private var crop = false

        /**
         * Asks the picking app for a square crop of the image.
         */
        fun crop(): Builder {
            crop = true
            return this
        }

        /**
         * Hands the Intent to start for a result: RESULT_OK with the file's Uri as data and its path
         * in EXTRA_FILE_PATH, RESULT_CANCELED, or RESULT_ERROR with the reason in EXTRA_ERROR.
         */
        fun createIntent(onResult: (Intent) -> Unit) {
            onResult(Intent(activity, ImagePickerActivity::class.java).putExtra(EXTRA_CROP, crop))
        }
    }

    const val RESULT_ERROR = 64
    const val EXTRA_FILE_PATH = "extra.file_path"
    const val EXTRA_ERROR = "extra.error"
    internal const val EXTRA_CROP = "extra.crop"

    fun with(activity: Activity): Builder = Builder(activity)
}
