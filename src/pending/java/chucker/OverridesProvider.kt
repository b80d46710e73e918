/*
 * Bundles helpers around a Context. isPassThroughEncoding checks encodings, getCrashlyticsDir
 * provides a Crashlytics data directory, isPrintable tests okio buffers for printable text, and
 * zza reads flag overrides from a text file. While reading, zza loosens StrictMode disk rules and
 * restores the old policy afterwards. Each file line holds a name, a URL-encoded key and a
 * URL-encoded value, separated by spaces. The lines are grouped by name into nested maps that go
 * to w2_2, and the result is passed to zzia and returned.
 */
package chucker

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.util.Log
import com.google.android.gms.internal.measurement.zzhx
import com.google.android.gms.internal.measurement.zzia
import flags.f3_2
import flags.q2_2
import flags.w2_2
import java.io.BufferedReader
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import okio.Buffer

public class OverridesProvider(@JvmField public val context: Context, number: Int) : f3_2 {
	/**
	 * Null, empty, identity and gzip, in any letter case, return true; any other encoding, such as
	 * br, returns false.
	 */
	public fun isPassThroughEncoding(str: String?): Boolean {
		if (str == null || str.isEmpty()) return true
		if (str.equals("identity", ignoreCase = true)) return true
		return str.equals("gzip", ignoreCase = true)
	}

	public fun getCrashlyticsDir(): File? {
		val dataDir = File(context.getFilesDir(), ".com.google.firebase.crashlytics")
		// The directory is created on demand; if it is missing and mkdirs fails, a warning is
		// logged and null is returned.
		if (!dataDir.exists() && !dataDir.mkdirs()) {
			Log.w("FirebaseCrashlytics", "Couldn't create file", null)
			return null
		}
		return dataDir
	}

	public fun isPrintable(buffer: Buffer): Boolean {
		try {
			// Only the first 16 code points of at most 64 bytes are looked at.
			val prefix = Buffer()
			// For a 200-byte buffer only 64 bytes are copied; copyTo leaves the source buffer
			// unread.
			val byteCount = if (buffer.size < 64L) buffer.size else 64L
			buffer.copyTo(prefix, 0L, byteCount)
			var i = 0
			do {
				// The counter rises before the exhausted check, so at most 16 code points are
				// read, and a prefix that runs out early counts as printable.
				i++
				if (prefix.exhausted()) {
					return true
				}
				val codePoint = prefix.readUtf8CodePoint()
				// Control characters such as NUL fail the check, while tab and newline pass
				// because they are whitespace.
				if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
					return false
				}
			} while (i < 16)
			return true
		}
		catch (e: EOFException) {
			return false
		}
	}

	public override fun zza(): Any {
		var deviceContext = context
		val type = Build.TYPE
		val tags = Build.TAGS
		// Overrides are only read on eng or userdebug builds signed with development or test keys.
		if (!(type.equals("eng") || type.equals("userdebug")) || !(tags.contains("dev-keys") || tags.contains("test-keys"))) return zzhx.m
		// When q2_2.a() is true, a context that is not already device-protected is swapped for its
		// device-protected storage context, so the file is looked up there.
		if (q2_2.a() && !deviceContext.isDeviceProtectedStorage()) {
			deviceContext = deviceContext.createDeviceProtectedStorageContext()
		}
		// The policy from before either relaxation is kept, so the finally block restores both the
		// read and the write setting.
		val oldPolicy = StrictMode.allowThreadDiskReads()
		try {
			StrictMode.allowThreadDiskWrites()
			val file: File? = try {
				// getDir creates the phenotype_hermetic directory when absent; a RuntimeException
				// from it is logged and treated as no file.
				File(deviceContext.getDir("phenotype_hermetic", 0), "overrides.txt")
			}
			catch (throwable: RuntimeException) {
				Log.e("HermeticFileOverrides", "no data dir", throwable)
				null
			}
			// A missing directory or a missing file both give zzhx.m; only an existing file goes
			// into zzia.
			val fileResult = if (file == null) zzhx.m else if (file.exists()) zzia(file) else zzhx.m
			if (!fileResult.b()) {
				return zzhx.m
			}
			val overridesFile = fileResult.a() as File
			val overrides = try {
				BufferedReader(InputStreamReader(FileInputStream(overridesFile))).use { reader ->
					val parsedFlags = HashMap<String, MutableMap<String, String>>()
					val decodedValues = HashMap<String, String>()
					while (true) {
						val line = reader.readLine() ?: break
						// limit 3 keeps spaces inside the value: "f a%20b x y" splits into f,
						// a%20b and "x y"; a line with fewer than three tokens is logged and
						// skipped.
						val tokens = line.split(" ", limit = 3)
						if (tokens.size != 3) {
							Log.e("HermeticFileOverrides", "Invalid: " + line)
							continue
						}
						// Copies keep the tokens apart from the line they were split from.
						val name = String(tokens[0].toCharArray())
						val key = Uri.decode(String(tokens[1].toCharArray()))
						// The cache is keyed by the raw token, so repeated values reuse one
						// decoded string instead of decoding again.
						var value: String? = decodedValues[tokens[2]]
						if (value == null) {
							val rawValue = String(tokens[2].toCharArray())
							val decoded: String = Uri.decode(rawValue)
							value = decoded
							// Short values and values that needed no decoding are cached.
							if (decoded.length < 1024 || decoded === rawValue) {
								decodedValues[rawValue] = decoded
							}
						}
						// A later line with the same name and key overwrites the earlier value.
						parsedFlags.getOrPut(name) { HashMap() }[key] = value
					}
					Log.i("HermeticFileOverrides", "Parsed " + overridesFile)
					w2_2(parsedFlags)
				}
			}
			catch (ignored: IOException) {
				// Read failures are rethrown unchecked; the finally block still restores the
				// StrictMode policy.
				throw RuntimeException(ignored)
			}
			return zzia(overrides)
		}
		finally {
			StrictMode.setThreadPolicy(oldPolicy)
		}
	}
}
