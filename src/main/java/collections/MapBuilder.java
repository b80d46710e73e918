package collections;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the entries of a map, then hands the map on unmodifiable. A key put twice keeps its
 * later value.
 */
public final class MapBuilder {
    public final Map<Object, Object> map;

    public MapBuilder(int expectedSize) {
        this.map = new LinkedHashMap<>(Math.max(4, expectedSize * 4 / 3 + 1));
    }

    public Map build() {
        return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    }
}
