// Plain stand-in of net.minecraft.block.SoundType (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.block;

/** The sound kind of a block (named only; block sounds are not played here). */
public class SoundType {
    /** WOOD */
    public static final SoundType field_185848_a = new SoundType("wood");
    /** STONE, every block's sound until set */
    public static final SoundType field_185851_d = new SoundType("stone");

    private final String name;

    public SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SoundType{" + name + "}";
    }
}
