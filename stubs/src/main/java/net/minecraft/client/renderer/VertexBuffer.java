// Plain stand-in of net.minecraft.client.renderer.VertexBuffer (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

/** Vertex calls are accepted and dropped. */
public class VertexBuffer {
    public void func_181668_a(int glMode, VertexFormat format) {
    }

    public VertexBuffer func_181662_b(double x, double y, double z) {
        return this;
    }

    public void func_181675_d() {
    }
}
