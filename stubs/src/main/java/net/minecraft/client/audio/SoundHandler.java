// Plain stand-in of net.minecraft.client.audio.SoundHandler (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

/** No audio here: played sounds are kept in order. */
public class SoundHandler {
    private final List<ISound> played = new ArrayList<ISound>();

    public void func_147682_a(ISound sound) {
        played.add(sound);
    }

    /** Stand-in: every sound played so far. */
    public List<ISound> getPlayedSounds() {
        return played;
    }
}
