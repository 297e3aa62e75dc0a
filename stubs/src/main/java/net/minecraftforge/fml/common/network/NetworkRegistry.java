// Plain stand-in of net.minecraftforge.fml.common.network.NetworkRegistry (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.network;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<String, SimpleNetworkWrapper> channels = new LinkedHashMap<>();
    private final Map<Object, IGuiHandler> guiHandlers = new IdentityHashMap<>();

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        if (channels.containsKey(name)) {
            throw new IllegalStateException("Channel " + name + " already exists");
        }
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper(name);
        channels.put(name, channel);
        return channel;
    }

    /**
     * Any non-null object is kept here by identity; Forge looks up the mod's container and throws
     * if none matches.
     */
    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        if (mod == null) {
            throw new IllegalArgumentException("GUI handler registered for no mod (the mod's @Instance is not set)");
        }
        guiHandlers.put(mod, handler);
    }

    /** Stand-in: the GUI handler a mod registered (null if none). */
    public IGuiHandler getGuiHandler(Object mod) {
        return guiHandlers.get(mod);
    }

    /** Stand-in: the channels made so far, by name. */
    public Map<String, SimpleNetworkWrapper> getChannels() {
        return Collections.unmodifiableMap(channels);
    }
}
