/*
 * Creates an ApiClient from the given NetworkModule and adds the given ResultCallAdapterFactory to
 * that client's call adapter factories before returning it.
 */
package address;

import api.NetworkModule;
import app.animation.ApiClient;
import app.network.ResultCallAdapterFactory;

import java.util.Set;

public final class BindingHelper {

    public static ApiClient withListener(NetworkModule networkModule, ResultCallAdapterFactory resultCallAdapterFactory) {
        ApiClient client = new ApiClient(networkModule);
        ((Set) client.callAdapterFactories).add(resultCallAdapterFactory);
        return client;
    }
}
