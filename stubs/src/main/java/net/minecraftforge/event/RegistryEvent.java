// Plain stand-in of net.minecraftforge.event.RegistryEvent (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.event;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.eventhandler.GenericEvent;
import net.minecraftforge.fml.common.registry.IForgeRegistry;
import net.minecraftforge.fml.common.registry.IForgeRegistryEntry;

public class RegistryEvent<T extends IForgeRegistryEntry<T>> extends GenericEvent<T> {
    RegistryEvent(Class<T> type) {
        super(type);
    }

    /** Posted once per registry while the game loads: listeners add their entries to getRegistry(). */
    public static class Register<T extends IForgeRegistryEntry<T>> extends RegistryEvent<T> {
        private final ResourceLocation name;
        private final IForgeRegistry<T> registry;

        public Register(ResourceLocation name, Class<T> type, IForgeRegistry<T> registry) {
            super(type);
            this.name = name;
            this.registry = registry;
        }

        public IForgeRegistry<T> getRegistry() {
            return registry;
        }

        public ResourceLocation getName() {
            return name;
        }
    }
}
