// Plain stand-in of net.minecraft.init.SoundEvents (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

/** The vanilla sounds the mod names, as plain registered sound events. */
public class SoundEvents {
    /** ui.button.click */
    public static final SoundEvent field_187909_gi = register("ui.button.click");

    private static SoundEvent register(String name) {
        // Creates it; Minecraft looks registered sounds up.
        ResourceLocation rl = new ResourceLocation("minecraft", name);
        SoundEvent sound = new SoundEvent(rl);
        sound.setRegistryName(rl);
        return GameRegistry.register(sound);
    }
}
