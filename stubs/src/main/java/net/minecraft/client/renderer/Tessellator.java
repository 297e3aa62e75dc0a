// Plain stand-in of net.minecraft.client.renderer.Tessellator (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();

    private final VertexBuffer buffer = new VertexBuffer();

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    public VertexBuffer func_178180_c() {
        return buffer;
    }

    /** draw: nothing is sent anywhere. */
    public void func_78381_a() {
    }
}
