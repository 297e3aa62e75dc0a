// Plain stand-in of net.minecraft.util.SoundEvent (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.util;

import net.minecraftforge.fml.common.registry.IForgeRegistryEntry;

/** A sound by name; registered through the SoundEvent registry like blocks and items. */
public class SoundEvent extends IForgeRegistryEntry.Impl<SoundEvent> {
    private final ResourceLocation soundName;

    public SoundEvent(ResourceLocation soundName) {
        this.soundName = soundName;
    }

    @Override
    public String toString() {
        return "SoundEvent{" + soundName + "}";
    }
}
