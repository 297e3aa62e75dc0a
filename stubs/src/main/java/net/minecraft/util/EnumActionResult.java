// Plain stand-in of net.minecraft.util.EnumActionResult (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS,
    PASS,
    FAIL
}
