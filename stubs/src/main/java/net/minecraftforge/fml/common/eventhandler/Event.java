// Plain stand-in of net.minecraftforge.fml.common.eventhandler.Event (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.eventhandler;

/** Base of everything posted on an EventBus. */
public class Event {
}
