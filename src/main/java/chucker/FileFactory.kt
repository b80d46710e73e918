/*
 * Creates an empty file under dir with the given name, replacing any file already there, and
 * returns null instead of throwing when a step fails.
 */
package chucker

import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong

public object FileFactory {
	@JvmField
	public val counter: AtomicLong = AtomicLong()

	public fun createFile(dir: File?, fileName: String): File? {
		val newFileOverwrittingExisting: File?
		try {
			newFileOverwrittingExisting = File(dir, fileName)
			// An existing file is deleted first so createNewFile starts from nothing; a failed
			// delete ends in null.
			if (newFileOverwrittingExisting.exists() && !newFileOverwrittingExisting.delete()) {
				throw IOException("Failed to delete file " + newFileOverwrittingExisting)
			}
			// The result of mkdirs is not checked; a parent that still does not exist makes
			// createNewFile throw, which also ends in null.
			newFileOverwrittingExisting.getParentFile()?.mkdirs()
			if (!newFileOverwrittingExisting.createNewFile()) {
				throw IOException("File " + newFileOverwrittingExisting + " already exists")
			}
		}
		catch (ioException: IOException) {
			IOException("An error occurred while creating a Chucker file", ioException).printStackTrace()
			return null
		}
		return newFileOverwrittingExisting
	}
}
