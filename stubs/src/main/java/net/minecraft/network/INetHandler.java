// Plain stand-in of net.minecraft.network.INetHandler (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.network;

public interface INetHandler {
}
