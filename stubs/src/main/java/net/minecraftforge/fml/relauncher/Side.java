// Plain stand-in of net.minecraftforge.fml.relauncher.Side (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER;
}
