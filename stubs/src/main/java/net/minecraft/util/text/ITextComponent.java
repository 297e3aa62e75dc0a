// Plain stand-in of net.minecraft.util.text.ITextComponent (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.util.text;

public interface ITextComponent {
    /** getUnformattedText */
    String func_150260_c();
}
