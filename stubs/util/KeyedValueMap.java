// Stand-in for Glide's array map of options: hands on to androidx's SimpleArrayMap and keeps its
// size in the field that Options reads.
package util;

import androidx.collection.SimpleArrayMap;

public final class KeyedValueMap<K, V> extends SimpleArrayMap<K, V> {
    public int size;

    @Override
    public V put(K key, V value) {
        V previous = super.put(key, value);
        size = size();
        return previous;
    }
}
