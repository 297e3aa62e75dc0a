// Plain stand-in of net.minecraft.client.renderer.entity.RenderManager (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.entity;

/** Nothing renders entities here; the client only hands this out. */
public class RenderManager {
}
