// Plain stand-in of net.minecraft.client.audio.PositionedSoundRecord (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.audio;

import net.minecraft.util.SoundEvent;

public class PositionedSoundRecord implements ISound {
    private final SoundEvent sound;
    private final float volume;
    private final float pitch;

    /**
     * Holds no category or position, unlike the game's record.
     */
    public PositionedSoundRecord(SoundEvent sound, float volume, float pitch) {
        this.sound = sound;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** getMasterRecord: a quiet, non-positional UI sound. */
    public static PositionedSoundRecord func_184371_a(SoundEvent sound, float pitch) {
        return new PositionedSoundRecord(sound, 0.25F, pitch);
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public float getPitch() {
        return pitch;
    }
}
