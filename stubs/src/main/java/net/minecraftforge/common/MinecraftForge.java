// Plain stand-in of net.minecraftforge.common.MinecraftForge (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
