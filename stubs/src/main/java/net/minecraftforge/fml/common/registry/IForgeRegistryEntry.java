// Plain stand-in of net.minecraftforge.fml.common.registry.IForgeRegistryEntry (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.registry;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName = null;

        /** A name without a domain gets the active mod's id (GameRegistry.getActiveModId()). */
        @SuppressWarnings("unchecked")
        public final T setRegistryName(String name) {
            if (registryName != null) {
                throw new IllegalStateException("Attempted to set registry name with existing registry name! New: "
                        + name + " Old: " + registryName);
            }
            int index = name.lastIndexOf(':');
            // Forge also logs a warning when an explicit domain differs from the active mod's id;
            // here that domain is kept without one.
            String domain = index == -1 ? GameRegistry.getActiveModId() : name.substring(0, index);
            String path = index == -1 ? name : name.substring(index + 1);
            registryName = new ResourceLocation(domain, path);
            return (T) this;
        }

        @Override
        public final T setRegistryName(ResourceLocation name) {
            return setRegistryName(name.toString());
        }

        public final T setRegistryName(String modID, String name) {
            return setRegistryName(modID + ":" + name);
        }

        @Override
        public final ResourceLocation getRegistryName() {
            return registryName;
        }
    }
}
