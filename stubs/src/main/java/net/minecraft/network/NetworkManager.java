// Plain stand-in of net.minecraft.network.NetworkManager (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.network;

/** The connection a packet came through; sides talk directly here, so it carries nothing. */
public class NetworkManager {
}
