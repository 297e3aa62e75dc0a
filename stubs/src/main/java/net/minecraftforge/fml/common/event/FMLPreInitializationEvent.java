// Plain stand-in of net.minecraftforge.fml.common.event.FMLPreInitializationEvent (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.event;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
    private final String modId;

    /**
     * This gives only the log; Forge's also gives config files and metadata.
     */
    public FMLPreInitializationEvent(String modId) {
        this.modId = modId;
    }

    /** The mod's own log, named after its mod id. */
    public Logger getModLog() {
        return LogManager.getLogger(modId);
    }
}
