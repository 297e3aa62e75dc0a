// Plain stand-in of net.minecraftforge.fml.common.registry.FMLControlledNamespacedRegistry (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.util.ResourceLocation;

/** Names and ids of one kind of registry entry (blocks, items, sounds). */
public class FMLControlledNamespacedRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Class<V> superType;
    private final ResourceLocation defaultKey;
    private final Consumer<V> onAdd;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<ResourceLocation, V>();
    private final Map<V, Integer> ids = new IdentityHashMap<V, Integer>();
    private final List<V> byId = new ArrayList<V>();

    public FMLControlledNamespacedRegistry(Class<V> superType, ResourceLocation defaultKey, Consumer<V> onAdd) {
        this.superType = superType;
        this.defaultKey = defaultKey;
        this.onAdd = onAdd;
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return superType;
    }

    @Override
    public void register(V value) {
        ResourceLocation name = value.getRegistryName();
        if (name == null) {
            throw new NullPointerException("Can't use a null-name for the registry, object " + value);
        }
        if (byName.containsKey(name)) {
            throw new IllegalArgumentException(String.format("The name %s has been registered twice, for %s and %s.",
                    name, byName.get(name), value));
        }
        if (ids.containsKey(value)) {
            throw new IllegalArgumentException(String.format("The object %s has been registered twice, using the names %s and %s.",
                    value, getKey(value), name));
        }
        byName.put(name, value);
        // Ids are handed out in registration order from 0 with no upper bound; FML allocates them
        // within the registry's id range and fails once that range is full.
        ids.put(value, byId.size());
        byId.add(value);
        if (onAdd != null) {
            onAdd.accept(value);
        }
    }

    @Override
    @SafeVarargs
    public final void registerAll(V... values) {
        for (V v : values) {
            register(v);
        }
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return byName.containsKey(key);
    }

    @Override
    public boolean containsValue(V value) {
        return ids.containsKey(value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        V v = key == null ? null : byName.get(key);
        return v != null || defaultKey == null ? v : byName.get(defaultKey);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return ids.containsKey(value) ? value.getRegistryName() : null;
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(byName.keySet());
    }

    @Override
    public List<V> getValues() {
        return Collections.unmodifiableList(new ArrayList<V>(byId));
    }

    @Override
    public Set<Map.Entry<ResourceLocation, V>> getEntries() {
        return Collections.unmodifiableMap(byName).entrySet();
    }

    @Override
    public int getId(V value) {
        Integer id = value == null ? null : ids.get(value);
        return id == null ? -1 : id;
    }

    @Override
    public V getObjectById(int id) {
        if (id >= 0 && id < byId.size()) {
            return byId.get(id);
        }
        return defaultKey == null ? null : byName.get(defaultKey);
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }
}
