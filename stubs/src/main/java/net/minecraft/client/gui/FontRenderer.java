// Plain stand-in of net.minecraft.client.gui.FontRenderer (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** A plain font: every shown character is 6 px wide, formatting codes (section sign + char) take no room. */
public class FontRenderer {
    private static final int CHAR_WIDTH = 6;

    public int field_78288_b = 9;

    public int func_78256_a(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) {
                i++;
            } else {
                width += CHAR_WIDTH;
            }
        }
        return width;
    }

    /** drawString: draws nothing, returns the x where the text ends. */
    public int func_78276_b(String text, int x, int y, int color) {
        return x + func_78256_a(text);
    }

    /** listFormattedStringToWidth: splits at newlines, wraps at spaces (long words at characters), keeps formatting. */
    public List<String> func_78271_c(String text, int wrapWidth) {
        List<String> lines = new ArrayList<String>();
        String format = "";
        for (String paragraph : text.split("\n", -1)) {
            String line = format;
            boolean lineHasWord = false;
            for (String word : paragraph.split(" ", -1)) {
                String candidate = lineHasWord ? line + " " + word : line + word;
                if (!lineHasWord || func_78256_a(candidate) <= wrapWidth) {
                    line = candidate;
                    lineHasWord = true;
                } else {
                    lines.add(line);
                    line = formatAtEnd(line) + word;
                }
                while (func_78256_a(line) > wrapWidth) {
                    int cut = cutIndex(line, wrapWidth);
                    if (cut >= line.length()) {
                        break; // a single character wider than the wrap width stays on its own line
                    }
                    String head = line.substring(0, cut);
                    lines.add(head);
                    line = formatAtEnd(head) + line.substring(cut);
                }
            }
            lines.add(line);
            format = formatAtEnd(line);
        }
        return lines;
    }

    /** Index after the most characters of line that fit into width (at least one shown character). */
    private int cutIndex(String line, int width) {
        int used = 0;
        boolean shownOne = false;
        for (int i = 0; i < line.length(); i++) {
            if (line.charAt(i) == '\u00a7' && i + 1 < line.length()) {
                i++;
                continue;
            }
            if (shownOne && used + CHAR_WIDTH > width) {
                return i;
            }
            used += CHAR_WIDTH;
            shownOne = true;
        }
        return line.length();
    }

    /** The colour and style codes in effect at the end of text (a colour or reset clears the styles). */
    private static String formatAtEnd(String text) {
        StringBuilder format = new StringBuilder();
        for (int i = 0; i + 1 < text.length(); i++) {
            if (text.charAt(i) != '\u00a7') {
                continue;
            }
            char code = Character.toLowerCase(text.charAt(++i));
            if ((code >= '0' && code <= '9') || (code >= 'a' && code <= 'f')) {
                format.setLength(0);
                format.append('\u00a7').append(code);
            } else if (code == 'r') {
                format.setLength(0);
            } else if (code >= 'k' && code <= 'o') {
                format.append('\u00a7').append(code);
            }
        }
        return format.toString();
    }
}
