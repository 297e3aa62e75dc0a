/*
 * Client screen for the queue chest that draws a background texture, two labels and two toggle
 * buttons. Each button sends its new state to the server under a packet id. A message processor
 * entry for the same id sets the button's active state from the value that comes back.
 * requestUpdate is called after each entry is registered, so the buttons show the server's current
 * state when the screen opens.
 */
package zalnovex.queuebox.blocks.queuechest;

import com.google.common.collect.Lists;

import zalnovex.queuebox.blocks.generic.GenericQueueTileEntity;
import zalnovex.queuebox.gui.GuiElement;
import zalnovex.queuebox.gui.GuiStyles;
import zalnovex.queuebox.gui.RichTEGuiContainer;
import zalnovex.queuebox.gui.basic.Button;
import zalnovex.queuebox.gui.components.BoxComponent;
import zalnovex.queuebox.gui.components.ColorSelectionKeys;
import zalnovex.queuebox.gui.components.TextureComponent;
import zalnovex.queuebox.gui.templates.Buttons;
import zalnovex.queuebox.gui.templates.Constants;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;

public class QueueChestGui extends RichTEGuiContainer {

    /**
     * Screen size in pixels, handed to the superclass together with the background texture.
     */
    public static final int WIDTH = 176;
    public static final int HEIGHT = 202;

    private static final ResourceLocation background = new ResourceLocation("queuebox", "textures/gui/queue_chest_bg.png");

    private final QueueChestContainer _container;

    public QueueChestGui(QueueChestTileEntity te, QueueChestContainer container) {
        super(te, te.getPacketTransmitter(), container, background, WIDTH, HEIGHT);

        _container = container;

        initGuiElements();
    }

    /**
     * The compact button shows the same text in both states and has a texture only in the off
     * state; its tooltips pass grey and green or grey and red formatting codes into the status
     * strings.
     */
    private void initGuiElements() {
        // Button: Queue compacting toggle
        Button compactBtn = new Button(134, 17, 16, 16,
                Button.ButtonType.ON_OFF_TOGGLE).setBox(
                new BoxComponent.Builder(16, 16, 0, 0)
                        .setColor(GuiStyles.getActive().COLOR_NORMAL, ColorSelectionKeys.NORMAL, ColorSelectionKeys.ACTIVE)
                        .setColor(GuiStyles.getActive().COLOR_HOVER, ColorSelectionKeys.HOVER, ColorSelectionKeys.ACTIVE_HOVER)
                        .setStyle(BoxComponent.BoxBevelStyle.BEVEL_OUT, 2)
                        .build()
        ).setTextureOff(new TextureComponent.Builder(Constants.GuiElements)
                .setPosWithinResource(64, 0, 16, 16, 0, 0)
                .build()
        ).setStringBoth("<<", 0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE)
        .setToolTipsOn(Lists.newArrayList(
                I18n.func_135052_a("queuebox.gui.queue_chest.togglecompacting"),
                I18n.func_135052_a("queuebox.gui.queue_chest.status_on",
                        TextFormatting.GRAY, TextFormatting.GREEN)))
        .setToolTipsOff(Lists.newArrayList(
                I18n.func_135052_a("queuebox.gui.queue_chest.togglecompacting"),
                I18n.func_135052_a("queuebox.gui.queue_chest.status_off",
                        TextFormatting.GRAY, TextFormatting.RED)))
        .setActionOn((b,i) -> this.sendToServer(QueueChestTileEntity.PacketID_AutoCompact, true))
        .setActionOff((b,i) -> this.sendToServer(QueueChestTileEntity.PacketID_AutoCompact, false));

        this.addGuiElement(compactBtn);

        // The data arrives as an Object and is cast to Boolean, so a non-Boolean value for this id
        // throws.
        this.addMessageProcesserEntry(QueueChestTileEntity.PacketID_AutoCompact, data -> {
            compactBtn.setActive((Boolean) data);
        });
        // Must follow the processor registration so the reply has a handler.
        this.requestUpdate(QueueChestTileEntity.PacketID_AutoCompact);

        // Button: auto output toggle
        Button autoOutputBtn = Buttons.createAutoOutput(
                7, 17, 18, 16,
                (b,i) -> sendToServer(GenericQueueTileEntity.PacketID_AutoOutput, false),
                (b,i) -> sendToServer(GenericQueueTileEntity.PacketID_AutoOutput, true)
        );

        this.addGuiElement(autoOutputBtn);

        this.addMessageProcesserEntry(GenericQueueTileEntity.PacketID_AutoOutput, (Boolean data) -> {
            autoOutputBtn.setActive(data);
        });
        this.requestUpdate(GenericQueueTileEntity.PacketID_AutoOutput);
    }

    @Override
    protected void drawOtherContent(int mouseX, int mouseY) {
        // Both labels are drawn in 0x404040 at x 8: the chest name at y 6, and the player
        // inventory's display name 94 pixels above the screen's bottom edge, since ySize - 96 + 2
        // equals ySize - 94.
        this.field_146289_q.func_78276_b(
                I18n.func_135052_a("tile.queuebox.queue_chest.name"),
                8, 6, 0x404040);
        this.field_146289_q.func_78276_b(
                this._container.getPlayerInventory().func_145748_c_().func_150260_c(),
                8, ySize - 96 + 2, 0x404040);
    }
}
