// Plain stand-in of net.minecraftforge.fml.common.registry.IForgeRegistry (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.registry;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> extends Iterable<V> {
    Class<V> getRegistrySuperType();

    void register(V value);

    @SuppressWarnings("unchecked")
    void registerAll(V... values);

    boolean containsKey(ResourceLocation key);

    boolean containsValue(V value);

    /** The entry, or the registry's default (air for blocks) / null when absent. */
    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    Set<ResourceLocation> getKeys();

    List<V> getValues();

    Set<Map.Entry<ResourceLocation, V>> getEntries();

    /** Stand-in: numeric id of an entry (registration order from 0), -1 if not registered. */
    int getId(V value);

    /** Stand-in: entry of a numeric id, or the default (air for blocks) / null. */
    V getObjectById(int id);
}
