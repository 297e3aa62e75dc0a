// Plain stand-in of net.minecraft.client.renderer.texture.TextureManager (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    /** bindTexture: the texture must exist as assets/<domain>/<path> on the classpath. */
    public void func_110577_a(ResourceLocation location) {
        String path = "assets/" + location.getResourceDomain() + "/" + location.getResourcePath();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = TextureManager.class.getClassLoader();
        }
        if (loader.getResource(path) == null) {
            throw new RuntimeException("Missing texture " + location + " (no resource " + path + ")");
        }
    }
}
