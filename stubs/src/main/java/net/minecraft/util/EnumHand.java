// Plain stand-in of net.minecraft.util.EnumHand (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.util;

public enum EnumHand {
    MAIN_HAND,
    OFF_HAND
}
