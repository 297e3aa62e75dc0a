// Plain stand-in of net.minecraft.world.WorldProvider (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.world;

public class WorldProvider {
    private int dimension;

    public int getDimension() {
        return dimension;
    }
}
