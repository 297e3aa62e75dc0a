// Plain stand-in of net.minecraft.util.registry.RegistrySimple (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.util.registry;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RegistrySimple<K, V> implements IRegistry<K, V> {
    /**
     * The registry iterates in insertion order here, while vanilla backs it with a plain HashMap.
     */
    protected final Map<K, V> registryObjects = new LinkedHashMap<K, V>();

    @Override
    public V func_82594_a(K key) {
        return registryObjects.get(key);
    }

    @Override
    public void func_82595_a(K key, V value) {
        if (key == null || value == null) {
            throw new NullPointerException("registry key and value must not be null");
        }
        registryObjects.put(key, value);
    }

    @Override
    public Set<K> getKeys() {
        return Collections.unmodifiableSet(registryObjects.keySet());
    }

    @Override
    public Iterator<V> iterator() {
        return Collections.unmodifiableCollection(registryObjects.values()).iterator();
    }
}
