// Plain stand-in of net.minecraft.util.math.MathHelper (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.util.math;

public class MathHelper {
    /** clamp_int */
    public static int func_76125_a(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static int floor_double(double value) {
        int i = (int) value;
        return value < i ? i - 1 : i;
    }
}
