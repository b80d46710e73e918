package app.animation

import api.NetworkModule
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Builds Retrofit services on the host and OkHttp client of one NetworkModule, with the call
 * adapter and converter factories added before create.
 */
class ApiClient(private val module: NetworkModule) {
    @JvmField
    val callAdapterFactories: MutableSet<CallAdapter.Factory> = LinkedHashSet()

    @JvmField
    val converterFactories: MutableSet<Converter.Factory> = LinkedHashSet()

    fun withListener(factory: CallAdapter.Factory) = apply { callAdapterFactories.add(factory) }

    fun addConverterFactory(factory: Converter.Factory) = apply { converterFactories.add(factory) }

    fun <T> create(service: Class<T>): T {
        val builder = Retrofit.Builder()
            .baseUrl(module.httpUrlProvider.get())
            .client(module.certificateConfig.get())
        callAdapterFactories.forEach { builder.addCallAdapterFactory(it) }
        converterFactories.forEach { builder.addConverterFactory(it) }
        return builder.build().create(service)
    }
}
