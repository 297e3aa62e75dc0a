/*
 * Factory methods for three two-state toggle buttons that share one look: a bevelled box coloured
 * from the active GuiStyles, with the same colour for on and off, so the state shows through icon,
 * text and tooltip instead. Callers supply separate BiPredicate actions for switching off and on.
 * The ignore-metadata and ignore-NBT buttons differ only in label and translation keys and draw an
 * icon only in the on state; the auto-output button has no label and an icon for each state.
 */
package zalnovex.queuebox.gui.templates;

import com.google.common.collect.Lists;

import java.util.function.BiPredicate;

import zalnovex.queuebox.gui.GuiElement;
import zalnovex.queuebox.gui.GuiStyles;
import zalnovex.queuebox.gui.basic.Button;
import zalnovex.queuebox.gui.components.BoxComponent;
import zalnovex.queuebox.gui.components.ColorSelectionKeys;
import zalnovex.queuebox.gui.components.TextureComponent;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.text.TextFormatting;

public class Buttons
{
    public static Button createIgnoreMetadata(int x, int y, int width, int height,
                                              BiPredicate<Button, Integer> actionOff, BiPredicate<Button, Integer> actionOn)
    {
        // Centres a 16-pixel icon, shifted one pixel left; width 20 and height 18 give offsets 1
        // and 1, while width 19 gives (3 / 2) - 1 = 0 since integer division drops the half.
        int texOffsetX = ((width - 16) / 2) - 1;
        int texOffsetY = (height - 16) / 2;
        return (new Button(x, y, width, height, Button.ButtonType.ON_OFF_TOGGLE))
                .setBox((new BoxComponent.Builder(width, height, 0, 0))
                        .setColor(GuiStyles.getActive().COLOR_NORMAL, ColorSelectionKeys.NORMAL, ColorSelectionKeys.ACTIVE)
                        .setColor(GuiStyles.getActive().COLOR_HOVER, ColorSelectionKeys.HOVER, ColorSelectionKeys.ACTIVE_HOVER)
                        .setStyle(BoxComponent.BoxBevelStyle.BEVEL_OUT, 2).build())
                .setTextureOn((new TextureComponent.Builder(Constants.GuiElements))
                        .setPosWithinResource(64, 0,
                                16, 16,
                                texOffsetX, texOffsetY).build())
                .setStringBoth("meta", 0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE)
                .setToolTipsOff(Lists.newArrayList(I18n.func_135052_a("queuebox.gui.common.ignore_meta.off", TextFormatting.RED)))
                .setToolTipsOn(Lists.newArrayList(I18n.func_135052_a("queuebox.gui.common.ignore_meta.on", TextFormatting.GREEN)))
                .setActionOff(actionOff)
                .setActionOn(actionOn);
    }

    public static Button createIgnoreNBT(int x, int y, int width, int height,
                                         BiPredicate<Button, Integer> actionOff, BiPredicate<Button, Integer> actionOn)
    {
        // Same centring as the metadata button.
        int texOffsetX = ((width - 16) / 2) - 1;
        int texOffsetY = (height - 16) / 2;
        return (new Button(x, y, width, height, Button.ButtonType.ON_OFF_TOGGLE))
                .setBox((new BoxComponent.Builder(width, height, 0, 0))
                        .setColor(GuiStyles.getActive().COLOR_NORMAL, ColorSelectionKeys.NORMAL, ColorSelectionKeys.ACTIVE)
                        .setColor(GuiStyles.getActive().COLOR_HOVER, ColorSelectionKeys.HOVER, ColorSelectionKeys.ACTIVE_HOVER)
                        .setStyle(BoxComponent.BoxBevelStyle.BEVEL_OUT, 2).build())
                .setTextureOn((new TextureComponent.Builder(Constants.GuiElements))
                        .setPosWithinResource(64, 0,
                                16, 16,
                                texOffsetX, texOffsetY).build())
                .setStringBoth("NBT", 0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE)
                .setToolTipsOff(Lists.newArrayList(I18n.func_135052_a("queuebox.gui.common.ignore_nbt.off", TextFormatting.RED)))
                .setToolTipsOn(Lists.newArrayList(I18n.func_135052_a("queuebox.gui.common.ignore_nbt.on", TextFormatting.GREEN)))
                .setActionOff(actionOff)
                .setActionOn(actionOn);
    }

    /**
     * Unlike the other two, this button shows its state only by icon and tooltip.
     */
    public static Button createAutoOutput(int x, int y, int width, int height,
                                          BiPredicate<Button, Integer> actionOff, BiPredicate<Button, Integer> actionOn)
    {
        int texOffsetX = ((width - 16) / 2) - 1;
        int texOffsetY = (height - 16) / 2;
        return (new Button(x, y, width, height, Button.ButtonType.ON_OFF_TOGGLE))
                .setBox((new BoxComponent.Builder(width, height, 0, 0))
                        .setColor(GuiStyles.getActive().COLOR_NORMAL, ColorSelectionKeys.NORMAL, ColorSelectionKeys.ACTIVE)
                        .setColor(GuiStyles.getActive().COLOR_HOVER, ColorSelectionKeys.HOVER, ColorSelectionKeys.ACTIVE_HOVER)
                        .setStyle(BoxComponent.BoxBevelStyle.BEVEL_OUT, 2).build())
                .setTextureOff((new TextureComponent.Builder(Constants.GuiElements))
                        .setPosWithinResource(96, 32,
                                16, 16,
                                texOffsetX, texOffsetY).build())
                .setTextureOn((new TextureComponent.Builder(Constants.GuiElements))
                        .setPosWithinResource(80, 32,
                                16, 16,
                                texOffsetX, texOffsetY).build())
                .setToolTipsOff(Lists.newArrayList(
                        I18n.func_135052_a("queuebox.gui.common.auto_output.off", TextFormatting.RED),
                        TextFormatting.GRAY + I18n.func_135052_a("queuebox.gui.common.auto_output.detail")))
                .setToolTipsOn(Lists.newArrayList(
                        I18n.func_135052_a("queuebox.gui.common.auto_output.on", TextFormatting.GREEN),
                        TextFormatting.GRAY + I18n.func_135052_a("queuebox.gui.common.auto_output.detail")))
                .setActionOff(actionOff)
                .setActionOn(actionOn);
    }
}
