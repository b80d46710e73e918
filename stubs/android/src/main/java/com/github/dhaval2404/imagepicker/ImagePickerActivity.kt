// A stand-in written for this project for ImagePicker (com.github.dhaval2404.imagepicker), because
// that library is not served. Starts the system picker for an image, copies the picked image into
// the app's cache and returns that file to the caller.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Only opens the system image picker, passing crop hints that the picking app may ignore; the
 * ImagePicker library itself offers gallery or camera and crops the image with its own cropping
 * screen before returning the file.
 */
class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        if (intent.getBooleanExtra(ImagePicker.EXTRA_CROP, false)) {
            pick.putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
        }
        try {
            startActivityForResult(Intent.createChooser(pick, null), REQUEST_PICK)
        } catch (e: Exception) {
            finishWithError(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picked = data?.data
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || picked == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        try {
            val file = copyToCache(picked)
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)).putExtra(ImagePicker.EXTRA_FILE_PATH, file.absolutePath))
            finish()
        } catch (e: Exception) {
            finishWithError(e)
        }
    }

    private fun copyToCache(uri: Uri): File {
        val extension = contentResolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: "jpg"
        val file = File(File(cacheDir, "image_picker").apply { mkdirs() }, "IMG_${System.currentTimeMillis()}.$extension")
        val input = contentResolver.openInputStream(uri) ?: throw IllegalStateException("Could not open $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    private fun finishWithError(error: Exception) {
        setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, error.message ?: error.toString()))
        finish()
    }

    private companion object {
        const val REQUEST_PICK = 1
    }
}
