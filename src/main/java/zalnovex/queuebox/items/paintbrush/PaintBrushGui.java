/*
 * Builds the client screen for the paint brush item, with ten toggle buttons for paint direction
 * and two for paint coverage, each set held in an option group so that one button is on at a time.
 * A button's on-action sends the ordinal of its enum value to the server under that group's packet
 * id. A handler registered for the same id moves the group's active index to whatever integer
 * comes back. Each group starts at the ordinal read from the brush held by the container. Because
 * that one number is used both as the enum ordinal and as the button's index in its group, a
 * button's position in its group must match the ordinal it sends.
 */
package zalnovex.queuebox.items.paintbrush;

import com.google.common.collect.Lists;

import zalnovex.queuebox.gui.GuiElement;
import zalnovex.queuebox.gui.GuiStyles;
import zalnovex.queuebox.gui.RichGuiContainer;
import zalnovex.queuebox.gui.basic.Button;
import zalnovex.queuebox.gui.complex.OptionGroupButtons;
import zalnovex.queuebox.gui.components.BoxComponent;
import zalnovex.queuebox.gui.components.ColorSelectionKeys;
import zalnovex.queuebox.network.PlayerPacketTransmitter;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;

/**
 * Screen for the paint brush: the direction and coverage selectors above the player inventory,
 * with the titles drawn over the background texture.
 */
public class PaintBrushGui extends RichGuiContainer {
    /**
     * Passed to the superclass with HEIGHT as the screen size in pixels.
     */
    public static final int WIDTH = 176;
    public static final int HEIGHT = 185;

    /**
     * Background texture in the queuebox namespace, given to the superclass to draw behind the
     * buttons.
     */
    private static final ResourceLocation background = new ResourceLocation("queuebox", "textures/gui/paintbrush_bg.png");
    /**
     * Prefix for every translation key on this screen, so "paint_north" becomes
     * "queuebox.gui.paintbrush.paint_north".
     */
    private static final String i18nPre = "queuebox.gui.paintbrush.";

    /**
     * Kept to read the current brush settings when the screen opens and the inventory name on each
     * draw.
     */
    private final PaintBrushContainer _container;

    /**
     * All buttons, groups and server-reply handlers are wired here once, so later packets only
     * change which button is shown as active.
     */
    public PaintBrushGui(PaintBrushContainer container, PlayerPacketTransmitter ppt) {
        super(ppt, container, background, WIDTH, HEIGHT);
        _container = container;

        // One shared 16 by 16 template with a 2-pixel outward bevel; every button calls build() on
        // it to get its own box, and the two active colours apply while a toggle is on.
        BoxComponent.Builder boxBuilder = new BoxComponent.Builder(16, 16, 0, 0)
                .setStyle(BoxComponent.BoxBevelStyle.BEVEL_OUT, 2)
                .setColor(GuiStyles.getActive().COLOR_NORMAL, ColorSelectionKeys.NORMAL)
                .setColor(GuiStyles.getActive().COLOR_HOVER, ColorSelectionKeys.HOVER)
                .setColor(0xd0f0d0b0, ColorSelectionKeys.ACTIVE)
                .setColor(0xe0f0f0b0, ColorSelectionKeys.ACTIVE_HOVER);

        // Grid origin for the direction buttons; each row and column is 17 pixels apart (16-pixel
        // button plus a 1-pixel gap), so the fourth row sits at y = 16 + 51 = 67.
        final int sx = 6, sy = 16;
        // First column holds the four axis-step directions. Its tooltip, and that of some others,
        // has a second grey description line, while the rest show only the name. The "on" tooltip
        // appends the translated "active" text, formatted with GREEN as its argument.
        Button btnDownX = new Button(sx, sy, 16, 16, Button.ButtonType.ON_TOGGLE)
                .setBox(boxBuilder.build())
                .setStringBoth("Dx", 0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE)
                .setToolTipsOff(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_down_x"), TextFormatting.GRAY + I18n.func_135052_a(i18nPre + "paint_down_x.text")))
                .setToolTipsOn(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_down_x") + I18n.func_135052_a(i18nPre + "active", TextFormatting.GREEN), TextFormatting.GRAY + I18n.func_135052_a(i18nPre + "paint_down_x.text")))
                .setActionOn((b, i) -> {
                    // Returns whatever sendToServer returns for the direction packet carrying
                    // DOWN_X's ordinal; the button's highlight is then set by the server reply
                    // handled below.
                    return sendToServer(ItemPaintBrush.PacketID_PaintDirection, ItemPaintBrush.PaintDirection.DOWN_X.ordinal());
                });
        Button btnUpX = new Button(sx, sy + 17, 16, 16, Button.ButtonType.ON_TOGGLE)
                .setBox(boxBuilder.build())
                .setStringBoth("Ux", 0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE)
                .setToolTipsOff(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_up_x")))
                .setToolTipsOn(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_up_x") + I18n.func_135052_a(i18nPre + "active", TextFormatting.GREEN)))
                .setActionOn((b, i) -> {
                    return sendToServer(ItemPaintBrush.PacketID_PaintDirection, ItemPaintBrush.PaintDirection.UP_X.ordinal());
                });
        Button btnDownZ = new Button(sx, sy + 34, 16, 16, Button.ButtonType.ON_TOGGLE)
                .setBox(boxBuilder.build())
                .setStringBoth("Dz", 0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE)
                .setToolTipsOff(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_down_z"), TextFormatting.GRAY + I18n.func_135052_a(i18nPre + "paint_down_z.text")))
                .setToolTipsOn(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_down_z") + I18n.func_135052_a(i18nPre + "active", TextFormatting.GREEN), TextFormatting.GRAY + I18n.func_135052_a(i18nPre + "paint_down_z.text")))
                .setActionOn((b, i) -> {
                    return sendToServer(ItemPaintBrush.PacketID_PaintDirection, ItemPaintBrush.PaintDirection.DOWN_Z.ordinal());
                });
        Button btnUpZ = new Button(sx, sy + 51, 16, 16, Button.ButtonType.ON_TOGGLE)
                .setBox(boxBuilder.build())
                .setStringBoth("Uz", 0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE)
                .setToolTipsOff(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_up_z")))
                .setToolTipsOn(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_up_z") + I18n.func_135052_a(i18nPre + "active", TextFormatting.GREEN)))
                .setActionOn((b, i) -> {
                    return sendToServer(ItemPaintBrush.PacketID_PaintDirection, ItemPaintBrush.PaintDirection.UP_Z.ordinal());
                });

        // Second column, at x = 23, holds the four compass directions in the same four rows as the
        // first column.
        Button btnNorth = new Button(sx + 17, sy, 16, 16, Button.ButtonType.ON_TOGGLE)
                .setBox(boxBuilder.build())
                .setStringBoth("N", 0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE)
                .setToolTipsOff(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_north"), TextFormatting.GRAY + I18n.func_135052_a(i18nPre + "paint_north.text")))
                .setToolTipsOn(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_north") + I18n.func_135052_a(i18nPre + "active", TextFormatting.GREEN), TextFormatting.GRAY + I18n.func_135052_a(i18nPre + "paint_north.text")))
                .setActionOn((b, i) -> {
                    return sendToServer(ItemPaintBrush.PacketID_PaintDirection, ItemPaintBrush.PaintDirection.NORTH.ordinal());
                });
        Button btnSouth = new Button(sx + 17, sy + 17, 16, 16, Button.ButtonType.ON_TOGGLE)
                .setBox(boxBuilder.build())
                .setStringBoth("S", 0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE)
                .setToolTipsOff(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_south")))
                .setToolTipsOn(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_south") + I18n.func_135052_a(i18nPre + "active", TextFormatting.GREEN)))
                .setActionOn((b, i) -> {
                    return sendToServer(ItemPaintBrush.PacketID_PaintDirection, ItemPaintBrush.PaintDirection.SOUTH.ordinal());
                });
        Button btnWest = new Button(sx + 17, sy + 34, 16, 16, Button.ButtonType.ON_TOGGLE)
                .setBox(boxBuilder.build())
                .setStringBoth("W", 0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE)
                .setToolTipsOff(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_west")))
                .setToolTipsOn(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_west") + I18n.func_135052_a(i18nPre + "active", TextFormatting.GREEN)))
                .setActionOn((b, i) -> {
                    return sendToServer(ItemPaintBrush.PacketID_PaintDirection, ItemPaintBrush.PaintDirection.WEST.ordinal());
                });
        Button btnEast = new Button(sx + 17, sy + 51, 16, 16, Button.ButtonType.ON_TOGGLE)
                .setBox(boxBuilder.build())
                .setStringBoth("E", 0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE)
                .setToolTipsOff(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_east")))
                .setToolTipsOn(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_east") + I18n.func_135052_a(i18nPre + "active", TextFormatting.GREEN)))
                .setActionOn((b, i) -> {
                    return sendToServer(ItemPaintBrush.PacketID_PaintDirection, ItemPaintBrush.PaintDirection.EAST.ordinal());
                });

        // Third column, at x = 40, fills only rows two and three (y = 33 and 50), for the block
        // and paint-brush modes.
        Button btnBlock = new Button(sx + 34, sy + 17, 16, 16, Button.ButtonType.ON_TOGGLE)
                .setBox(boxBuilder.build())
                .setStringBoth("BL", 0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE)
                .setToolTipsOff(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_block")))
                .setToolTipsOn(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_block") + I18n.func_135052_a(i18nPre + "active", TextFormatting.GREEN)))
                .setActionOn((b, i) -> {
                    return sendToServer(ItemPaintBrush.PacketID_PaintDirection, ItemPaintBrush.PaintDirection.BLOCK.ordinal());
                });
        Button btnBrush = new Button(sx + 34, sy + 34, 16, 16, Button.ButtonType.ON_TOGGLE)
                .setBox(boxBuilder.build())
                .setStringBoth("PB", 0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE)
                .setToolTipsOff(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_paintbrush")))
                .setToolTipsOn(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_paintbrush") + I18n.func_135052_a(i18nPre + "active", TextFormatting.GREEN)))
                .setActionOn((b, i) -> {
                    return sendToServer(ItemPaintBrush.PacketID_PaintDirection, ItemPaintBrush.PaintDirection.PAINTBRUSH.ordinal());
                });

        // The button order here sets the group indices, Dx = 0 through PB = 9. The initial index
        // is the brush's stored direction ordinal, so a reordering here must match the
        // PaintDirection ordinals.
        OptionGroupButtons directionButtons = new OptionGroupButtons(ItemPaintBrush.getPaintDirection(_container.getPaintBrush()).ordinal(),
                btnDownX, btnUpX, btnDownZ, btnUpZ, btnNorth, btnSouth, btnWest, btnEast, btnBlock, btnBrush);
        addGuiElement(directionButtons);
        // When the server sends a direction packet, the integer payload becomes the active index,
        // keeping the highlight in step with the brush's stored value.
        addMessageProcesserEntry(ItemPaintBrush.PacketID_PaintDirection, (Integer data) -> {
            directionButtons.setActiveIndex(data);
        });

        // Same styling as the direction template but 36 pixels wide, so the longer "Frame" and
        // "All" labels fit.
        BoxComponent.Builder coverageBoxBuilder = new BoxComponent.Builder(36, 16, 0, 0)
                .setStyle(BoxComponent.BoxBevelStyle.BEVEL_OUT, 2)
                .setColor(GuiStyles.getActive().COLOR_NORMAL, ColorSelectionKeys.NORMAL)
                .setColor(GuiStyles.getActive().COLOR_HOVER, ColorSelectionKeys.HOVER)
                .setColor(0xd0f0d0b0, ColorSelectionKeys.ACTIVE)
                .setColor(0xe0f0f0b0, ColorSelectionKeys.ACTIVE_HOVER);

        // Coverage buttons sit at a fixed x = 120 rather than relative to sx, so moving the
        // direction grid does not move them.
        Button btnPaintFrame = new Button(120, sy, 36, 16, Button.ButtonType.ON_TOGGLE)
                .setBox(coverageBoxBuilder.build())
                .setStringBoth("Frame", 0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE)
                .setToolTipsOff(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_frame")))
                .setToolTipsOn(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_frame") + I18n.func_135052_a(i18nPre + "active", TextFormatting.GREEN)))
                .setActionOn((b, i) -> {
                    // Sends FRAME_ONLY's ordinal on the coverage packet id, which is kept apart
                    // from the direction id so each group's handler only reacts to its own
                    // setting.
                    return sendToServer(ItemPaintBrush.PacketID_PaintCoverage, ItemPaintBrush.PaintCoverage.FRAME_ONLY.ordinal());
                });
        Button btnPaintAll = new Button(120, sy + 17, 36, 16, Button.ButtonType.ON_TOGGLE)
                .setBox(coverageBoxBuilder.build())
                .setStringBoth("All", 0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE)
                .setToolTipsOff(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_all")))
                .setToolTipsOn(Lists.newArrayList(I18n.func_135052_a(i18nPre + "paint_all") + I18n.func_135052_a(i18nPre + "active", TextFormatting.GREEN)))
                .setActionOn((b, i) -> {
                    return sendToServer(ItemPaintBrush.PacketID_PaintCoverage, ItemPaintBrush.PaintCoverage.ALL.ordinal());
                });

        // Frame is index 0 and All is index 1. The starting index is the brush's coverage ordinal,
        // so these two must stay in PaintCoverage ordinal order.
        OptionGroupButtons coverageButtons = new OptionGroupButtons(ItemPaintBrush.getPaintCoverage(_container.getPaintBrush()).ordinal(),
                btnPaintFrame, btnPaintAll);
        addGuiElement(coverageButtons);
        // Same reply pattern as directions: the server's integer for the coverage packet becomes
        // the coverage group's active index.
        addMessageProcesserEntry(ItemPaintBrush.PacketID_PaintCoverage, (Integer data) -> {
            coverageButtons.setActiveIndex(data);
        });
    }

    /**
     * Draws the screen's two titles in dark grey (0x404040) on top of the background: the
     * translated item name at (8, 6), and the player inventory's display name as unformatted text
     * at 96 pixels above the bottom edge plus 2. With ySize equal to HEIGHT (185), that inventory
     * label lands at y = 91.
     */
    @Override
    protected void drawOtherContent(int mouseX, int mouseY) {
        // Names
        this.field_146289_q.func_78276_b(I18n.func_135052_a("item.queuebox.paintbrush.name"), 8, 6, 0x404040);
        this.field_146289_q.func_78276_b(_container.getPlayerInventory().func_145748_c_().func_150260_c(), 8, this.ySize - 96 + 2, 0x404040);
    }
}
