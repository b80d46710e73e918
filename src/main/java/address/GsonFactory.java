/*
 * Supplies a Gson instance built with GsonBuilder's default settings only.
 */
package address;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonFactory {

    public static Gson createGson() {
        return new GsonBuilder()
                .create();
    }
}
