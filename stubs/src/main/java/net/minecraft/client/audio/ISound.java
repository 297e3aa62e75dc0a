// Plain stand-in of net.minecraft.client.audio.ISound (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.audio;

/**
 * Fewer methods than the game's interface.
 */
public interface ISound {
    float getVolume();

    float getPitch();
}
