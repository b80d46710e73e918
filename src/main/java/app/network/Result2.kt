package app.network

import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException

/**
 * Outcome of one network call: either the decoded body or a TornerelException.
 */
sealed class Result2<out T> {

    /**
     * Holds the decoded body of a 2xx response.
     */
    data class Success<out T>(val data: T) : Result2<T>()

    /**
     * Failure case of Result2; as Result2<Nothing> it fits any Result2<T>.
     */
    data class Failed(val exception: TornerelException) : Result2<Nothing>()
}

inline fun <T> Result2<T>.unwrap(): T {
  return when (this) {
    is Result2.Success -> {
      // A successful but empty list also throws TornerelDataNotAvailableException, so callers never
      // get an empty list back.
      if (data is List<*> && (data as List<*>).isEmpty()) {
        throw TornerelDataNotAvailableException("No data available")
      } else data
    }
    is Result2.Failed -> throw exception
  }
}
