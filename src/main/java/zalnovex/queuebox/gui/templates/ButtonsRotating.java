/*
 * Factory methods for multi-state buttons that cycle through fixed lists of modes. Each method
 * passes the state count to ButtonRotating and then gives one action, one tooltip and one texture
 * frame or string per state, all in the same order, so a state's action, look and tooltip line up
 * by position. The redstone button reports the chosen mode to a caller-supplied Consumer; the
 * stack-size button sends a boolean packet to the server through the given transmitter.
 */
package zalnovex.queuebox.gui.templates;

import com.google.common.collect.Lists;

import java.util.function.Consumer;

import zalnovex.queuebox.gui.GuiElement;
import zalnovex.queuebox.gui.GuiStyles;
import zalnovex.queuebox.gui.complex.ButtonRotating;
import zalnovex.queuebox.gui.components.BoxComponent;
import zalnovex.queuebox.gui.components.ColorSelectionKeys;
import zalnovex.queuebox.gui.components.TextureComponentAnimated;
import zalnovex.queuebox.network.TileEntityPacketTransmitter;
import zalnovex.queuebox.queuestuff.QueueFilterMutable;
import zalnovex.queuebox.utils.RedstoneInputMode;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.text.TextFormatting;

public class ButtonsRotating
{
    public static ButtonRotating createRedstoneMode(int x, int y, int width, int height,
                                                    Consumer<RedstoneInputMode> action)
    {
        // Uses the shared common translation prefix.
        return createRedstoneMode(x, y, width, height, "queuebox.gui.common", action);
    }

    public static ButtonRotating createRedstoneMode(int x, int y, int width, int height,
                                                    String i18nPrefix, Consumer<RedstoneInputMode> action)
    {
        // The mode heading is translated once at creation and reused as the first line of every
        // tooltip.
        String modeStr = I18n.func_135052_a(i18nPrefix + ".redstonemode.mode");
        // Five states; the action, frame and tooltip lists below must each keep five entries in
        // the order clocked, high, low, on, off.
        return (new ButtonRotating(5, x, y, width, height))
                .setActionsOn(
                        (b, i) -> action.accept(RedstoneInputMode.CLOCKED),
                        (b, i) -> action.accept(RedstoneInputMode.ENABLED_ON_HIGH),
                        (b, i) -> action.accept(RedstoneInputMode.ENABLED_ON_LOW),
                        (b, i) -> action.accept(RedstoneInputMode.ALWAYS_ON),
                        (b, i) -> action.accept(RedstoneInputMode.ALWAYS_OFF))
                .setBox((new BoxComponent.Builder(width, height, 0, 0))
                        .setColor(GuiStyles.getActive().COLOR_NORMAL, ColorSelectionKeys.NORMAL, ColorSelectionKeys.ACTIVE)
                        .setColor(GuiStyles.getActive().COLOR_HOVER, ColorSelectionKeys.HOVER, ColorSelectionKeys.ACTIVE_HOVER)
                        .setStyle(BoxComponent.BoxBevelStyle.BEVEL_OUT, 2).build())
                .setTexture((new TextureComponentAnimated.Builder(Constants.GuiElements))
                        .setPosWithinResource(new int[] { 0, 16, 32, 48, 64 }, new int[] { 0, 0, 0, 0, 0 },
                                16, 16,
                                (width - 16) >> 1, (height - 16) >> 1)
                        .setTextureColor(0.9f, 0.9f, 0.9f, 0.95f, ColorSelectionKeys.NORMAL)
                        .setTextureColor(1.00f, 1.00f, 0.9f, 0.95f, ColorSelectionKeys.HOVER).build())
                .setToolTips(
                        Lists.newArrayList(modeStr, TextFormatting.GRAY + I18n.func_135052_a(i18nPrefix + ".redstonemode.clocked")),
                        Lists.newArrayList(modeStr, TextFormatting.GRAY + I18n.func_135052_a(i18nPrefix + ".redstonemode.high")),
                        Lists.newArrayList(modeStr, TextFormatting.GRAY + I18n.func_135052_a(i18nPrefix + ".redstonemode.low")),
                        Lists.newArrayList(modeStr, TextFormatting.GRAY + I18n.func_135052_a(i18nPrefix + ".redstonemode.on")),
                        Lists.newArrayList(modeStr, TextFormatting.GRAY + I18n.func_135052_a(i18nPrefix + ".redstonemode.off")));
    }

    public static ButtonRotating createCanMatchAnyStackSize(int x, int y, int width, int height,
                                                   TileEntityPacketTransmitter tept)
    {
        String modeStr = I18n.func_135052_a("queuebox.gui.common.canmatchstacksize.tooltip.mode");
        // Two states: state 0 means the stack size must match and state 1 means any size matches,
        // in line with the tooltip order.
        return (new ButtonRotating(2, x, y, width, height))
                .setBox((new BoxComponent.Builder(width, height, 0, 0))
                        .setColor(GuiStyles.getActive().COLOR_NORMAL, ColorSelectionKeys.NORMAL, ColorSelectionKeys.ACTIVE)
                        .setColor(GuiStyles.getActive().COLOR_HOVER, ColorSelectionKeys.HOVER, ColorSelectionKeys.ACTIVE_HOVER)
                        .setStyle(BoxComponent.BoxBevelStyle.BEVEL_OUT, 2).build())
                .setStrings(0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE,
                        "12\u2026", "x")
                .setToolTips(
                        Lists.newArrayList(modeStr,
                                TextFormatting.GRAY + I18n.func_135052_a("queuebox.gui.common.canmatchstacksize.tooltip.mustmatch")),
                        Lists.newArrayList(modeStr,
                                TextFormatting.GRAY + I18n.func_135052_a("queuebox.gui.common.canmatchstacksize.tooltip.matchany")))
                .setActionsOn(
                        (b, i) -> tept.sendToServer(QueueFilterMutable.PacketID_CanMatchAnyStackSize, false),
                        (b, i) -> tept.sendToServer(QueueFilterMutable.PacketID_CanMatchAnyStackSize, true));
    }
}
