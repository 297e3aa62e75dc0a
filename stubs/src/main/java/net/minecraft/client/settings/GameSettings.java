// Plain stand-in of net.minecraft.client.settings.GameSettings (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.settings;

public class GameSettings {
    /** GUI scale option: 0 = auto (largest that fits), else 1, 2, 3. */
    public int field_74335_Z;
}
