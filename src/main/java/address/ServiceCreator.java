/*
 * Adds a GsonConverterFactory built from the given Gson to the ApiClient's converter factories,
 * then returns the client's create result for serviceClass, cast to T.
 */
package address;

import app.animation.ApiClient;
import com.google.gson.Gson;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Set;

public final class ServiceCreator {

    @SuppressWarnings("unchecked")
    public static <T> T createService(Gson gson, ApiClient apiClient, Class<T> serviceClass) {
        GsonConverterFactory converter = GsonConverterFactory.create(gson);
        ((Set) apiClient.converterFactories).add(converter);
        return (T) apiClient.create(serviceClass);
    }
}
