/*
 * Captures a full generic Type at runtime in canonical form, together with its raw Class, so
 * tokens can be compared and hashed by type.
 */
package app.reflect.typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int cachedHash;

    // Reads the type argument from the generic superclass of an anonymous subclass.
    public TypeToken() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        // A plain Class here means no type argument was given, as with new TypeToken() itself; for
        // new TypeToken<List<String>>(){} the superclass is a ParameterizedType whose first
        // argument is List<String>, and the raw type becomes List.
        if (genericSuperclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.type = $Gson$Types.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        // The hash is computed once from the canonical type, so tokens built from different Type
        // implementations of the same type hash alike, matching the $Gson$Types.equals check in
        // equals.
        this.cachedHash = this.type.hashCode();
    }

    public TypeToken(Type type) {
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken && $Gson$Types.equals(this.type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return this.cachedHash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
