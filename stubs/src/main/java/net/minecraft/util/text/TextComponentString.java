// Plain stand-in of net.minecraft.util.text.TextComponentString (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent {
    private final String text;

    public TextComponentString(String text) {
        this.text = text;
    }

    @Override
    public String func_150260_c() {
        return text;
    }

    /**
     * Minecraft's toString also lists the siblings and the style.
     */
    @Override
    public String toString() {
        return "TextComponent{text='" + text + "'}";
    }
}
