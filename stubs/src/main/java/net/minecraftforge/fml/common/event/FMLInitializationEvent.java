// Plain stand-in of net.minecraftforge.fml.common.event.FMLInitializationEvent (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.event;

/**
 * This carries nothing here; Forge's also gives the side and mod state.
 */
public class FMLInitializationEvent {
}
