// Plain stand-in of net.minecraft.command.ICommandSender (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

public interface ICommandSender {
    /** getName */
    String func_70005_c_();

    /** getDisplayName */
    ITextComponent func_145748_c_();
}
