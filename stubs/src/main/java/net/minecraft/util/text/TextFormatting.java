// Plain stand-in of net.minecraft.util.text.TextFormatting (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.util.text;

/** Chat formatting codes; toString gives the section sign and the code character. */
public enum TextFormatting {
    /**
     * Only these nine exist here; Minecraft's enum has all sixteen colours and more styles.
     */
    DARK_GREEN('2'),
    DARK_RED('4'),
    GRAY('7'),
    DARK_GRAY('8'),
    BLUE('9'),
    GREEN('a'),
    RED('c'),
    ITALIC('o'),
    RESET('r');

    private final String controlString;

    TextFormatting(char code) {
        this.controlString = "\u00a7" + code;
    }

    @Override
    public String toString() {
        return controlString;
    }
}
