// Plain stand-in of net.minecraft.client.audio.SoundHandler (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.audio;

/** No audio here. */
public class SoundHandler {
    public void func_147682_a(ISound sound) {
    }
}
