// Stand-in for the crash-report custom keys (see v4/p_2.java), kept in memory.
package b1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class c {
    public final Map<String, String> keys = new ConcurrentHashMap<>();

    public void j(String key, String value) {
        if (key == null) throw new IllegalArgumentException("Custom attribute key must not be null.");
        keys.put(key, value);
    }
}
