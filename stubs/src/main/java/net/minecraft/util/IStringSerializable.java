// Plain stand-in of net.minecraft.util.IStringSerializable (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.util;

public interface IStringSerializable {
    /** Lower-case name used in state strings and files. */
    String func_176610_l();
}
