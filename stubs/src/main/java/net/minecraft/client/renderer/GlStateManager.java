// Plain stand-in of net.minecraft.client.renderer.GlStateManager (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer;

/** GL state calls; there is no GL here, so each does nothing. */
public class GlStateManager {
    public static void func_179147_l() {
    }

    public static void func_179084_k() {
    }

    public static void func_179090_x() {
    }

    public static void func_179098_w() {
    }

    public static void func_179097_i() {
    }

    public static void func_179126_j() {
    }

    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    public static void func_187428_a(SourceFactor srcRgb, DestFactor dstRgb, SourceFactor srcAlpha, DestFactor dstAlpha) {
    }

    public static void func_187441_d(float width) {
    }

    public static void func_179094_E() {
    }

    public static void func_179109_b(float x, float y, float z) {
    }

    public static void func_179121_F() {
    }

    public enum SourceFactor {
        ONE,
        SRC_ALPHA
    }

    public enum DestFactor {
        ZERO,
        ONE_MINUS_SRC_ALPHA
    }
}
