package api

import okhttp3.n_2

interface HttpUrlProvider {
    fun get(): n_2
}
