// Plain stand-in of net.minecraftforge.fml.common.eventhandler.EventPriority (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.eventhandler;

/** Listeners run from HIGHEST to LOWEST. */
public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
