/*
 * Map that drops its eldest entry once it holds more than maxSize entries.
 */
package cache;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BoundedMap extends LinkedHashMap<Object, Object> {
    private final int maxSize;

    public BoundedMap(int maxSize, float loadFactor, boolean accessOrder) {
        super(maxSize, loadFactor, accessOrder);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > this.maxSize;
    }
}
