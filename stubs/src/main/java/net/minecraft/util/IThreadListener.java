// Plain stand-in of net.minecraft.util.IThreadListener (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.util;

import com.google.common.util.concurrent.ListenableFuture;

public interface IThreadListener {
    /** addScheduledTask: run the task on the main game thread. */
    ListenableFuture<Object> func_152344_a(Runnable task);
}
