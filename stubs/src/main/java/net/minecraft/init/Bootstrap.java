// Plain stand-in of net.minecraft.init.Bootstrap (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.init;

/** Creates and registers the vanilla blocks, items and sounds once (ForgeRegistries calls it first thing). */
public class Bootstrap {
    private static boolean alreadyRegistered = false;

    public static void register() {
        if (alreadyRegistered) {
            return;
        }
        alreadyRegistered = true;
        // reading a field runs the class's static init, which registers its objects
        loaded(Blocks.field_150350_a);
        loaded(Items.field_151055_y);
        loaded(SoundEvents.field_187909_gi);
    }

    private static void loaded(Object o) {
    }
}
