/*
 * Registers the two paint sounds when Forge's sound registry event fires and keeps them in static
 * fields, which stay null until that event.
 */
package zalnovex.queuebox;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber
public class ModSounds {
    public static SoundEvent paint_on;
    public static SoundEvent paint_off;

    @SubscribeEvent
    public static void initSounds(RegistryEvent.Register<SoundEvent> event) {
        // Each field is assigned inside the argument list, so the same object is both stored and
        // registered.
        event.getRegistry().registerAll(
                paint_on = newSoundEvent(new ResourceLocation(ModQB.MODID, "paint_on")),
                paint_off = newSoundEvent(new ResourceLocation(ModQB.MODID, "paint_off"))
                );
    }

    /**
     * Uses the location both as the sound id and as the registry name.
     */
    private static SoundEvent newSoundEvent(ResourceLocation rl) {
        return new SoundEvent(rl).setRegistryName(rl);
    }
}
