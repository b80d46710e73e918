// A stand-in written for this project for Chucker's interceptor (com.chuckerteam.chucker.api),
// because that library is not served. It lets each call through and writes its method, URL and
// status code to the device log, where Chucker would record it for its inspector screen.
package com.chuckerteam.chucker.api

import android.content.Context
import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class ChuckerInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        Log.d("chucker", "${request.method} ${request.url} -> ${response.code}")
        return response
    }
}
