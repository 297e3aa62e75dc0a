// Plain stand-in of net.minecraft.util.registry.IRegistry (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.util.registry;

import java.util.Set;

public interface IRegistry<K, V> extends Iterable<V> {
    /** getObject */
    V func_82594_a(K key);

    /** putObject */
    void func_82595_a(K key, V value);

    Set<K> getKeys();
}
