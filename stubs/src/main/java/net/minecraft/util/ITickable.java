// Plain stand-in of net.minecraft.util.ITickable (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.util;

public interface ITickable {
    /** Called every game tick. */
    void func_73660_a();
}
