// Plain stand-in of net.minecraftforge.fml.common.registry.RegistryDelegate (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.registry;

import net.minecraft.util.ResourceLocation;

/** A stable handle to a registry entry (Block.delegate, Item.delegate), used as a map key. */
public interface RegistryDelegate<T> {
    T get();

    ResourceLocation name();

    Class<T> type();

    final class Delegate<T> implements RegistryDelegate<T> {
        private final T referent;
        private final Class<T> type;
        private ResourceLocation name;

        public Delegate(T referent, Class<T> type) {
            this.referent = referent;
            this.type = type;
        }

        @Override
        public T get() {
            return referent;
        }

        @Override
        public ResourceLocation name() {
            return name;
        }

        @Override
        public Class<T> type() {
            return type;
        }

        /** Set by the registry when the entry is registered. */
        void setName(ResourceLocation name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "Delegate{" + name + "}";
        }
    }
}
