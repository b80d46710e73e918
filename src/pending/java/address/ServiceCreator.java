package address;

import app.animation.ApiClient;
import com.google.gson.Gson;
import converter.GsonConverter;

import java.util.Set;

public final class ServiceCreator {

    public static Object createService(Gson gson, ApiClient apiClient, Class serviceClass) {
        // Each call adds another converter to the client before building the service.
        GsonConverter converter = new GsonConverter(gson);
        ((Set) apiClient.converterFactories).add(converter);
        return apiClient.create(serviceClass);
    }
}
