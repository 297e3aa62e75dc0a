// Plain stand-in of net.minecraft.item.EnumDyeColor (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.item;

/** The 16 colours: wool/block metadata, and dye item metadata (15 - meta). */
public enum EnumDyeColor {
    WHITE(0, "white"), ORANGE(1, "orange"), MAGENTA(2, "magenta"), LIGHT_BLUE(3, "light_blue"), YELLOW(4, "yellow"),
    LIME(5, "lime"), PINK(6, "pink"), GRAY(7, "gray"), SILVER(8, "silver"), CYAN(9, "cyan"), PURPLE(10, "purple"),
    BLUE(11, "blue"), BROWN(12, "brown"), GREEN(13, "green"), RED(14, "red"), BLACK(15, "black");

    private final int meta;
    private final String name;

    EnumDyeColor(int meta, String name) {
        this.meta = meta;
        this.name = name;
    }

    public int getMetadata() {
        return meta;
    }

    /** getDyeDamage: the dye item's metadata for this colour. */
    public int func_176767_b() {
        return 15 - meta;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
