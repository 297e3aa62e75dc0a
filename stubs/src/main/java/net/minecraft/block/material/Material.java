// Plain stand-in of net.minecraft.block.material.Material (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.block.material;

/** What a block is made of (only named here; nothing reads more of it). */
public class Material {
    /** AIR */
    public static final Material field_151579_a = new Material("air");
    /** WOOD */
    public static final Material field_151575_d = new Material("wood");
    /** IRON */
    public static final Material field_151573_f = new Material("iron");
    /** CLOTH */
    public static final Material field_151580_n = new Material("cloth");
    /** CIRCUITS */
    public static final Material field_151594_q = new Material("circuits");

    private final String name;

    public Material(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Material{" + name + "}";
    }
}
