/*
 * Wraps an okio Source so that closing it first reads and discards whatever the caller left
 * unread. active stays true until end of stream or a read error; close drains only while it is set
 * and always closes the delegate.
 */
package chucker

import java.io.IOException
import okio.Buffer
import okio.ForwardingSource
import okio.Source
import okio.blackholeSink
import okio.buffer

public class DepletingSource(delegate: Source) : ForwardingSource(delegate) {
	public var active: Boolean = true

	public override fun read(sink: Buffer, byteCount: Long): Long {
		try {
			val read = delegate.read(sink, byteCount)
			if (read == -1L) active = false
			return read
		}
		catch (e: IOException) {
			active = false
			throw e
		}
	}

	public override fun close() {
		if (active) {
			try {
				// Reads and discards whatever is left of the source.
				delegate.buffer().readAll(blackholeSink())
			}
			catch (ioException: IOException) {
				// A drain failure is printed and swallowed, so the delegate below is still closed.
				IOException("An error occurred while depleting the source", ioException).printStackTrace()
			}
		}
		active = false
		delegate.close()
	}
}
