// Plain stand-in of net.minecraftforge.common.util.Constants (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.common.util;

public class Constants
{
    /** NBT tag type ids. */
    public static class NBT
    {
        /**
         * Only two ids exist here; Forge's Constants.NBT names every tag type.
         */
        public static final int TAG_INT = 3;
        public static final int TAG_COMPOUND = 10;
    }
}
