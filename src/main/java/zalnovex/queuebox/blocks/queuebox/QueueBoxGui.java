/*
 * Client screen for the queue box that mirrors settings held by the server. Each control sends a
 * requested value with sendToServer under a packet id. A message processor entry registered for
 * the same id then updates the widget and a cached field when the server answers. requestUpdate is
 * called for each id only after its handler is registered. The change methods compute the next
 * value from the cached fields, clamp it and send it only if it differs, so the cache changes only
 * through server replies. Slot overlays follow the queue size and are drawn over the background.
 */
package zalnovex.queuebox.blocks.queuebox;

import com.google.common.collect.Lists;

import zalnovex.queuebox.blocks.generic.GenericQueueTileEntity;
import zalnovex.queuebox.gui.GuiStyles;
import zalnovex.queuebox.gui.RichTEGuiContainer;
import zalnovex.queuebox.gui.basic.Button;
import zalnovex.queuebox.gui.complex.ButtonRotating;
import zalnovex.queuebox.gui.components.BoxComponent;
import zalnovex.queuebox.gui.components.ColorSelectionKeys;
import zalnovex.queuebox.gui.components.TextureComponent;
import zalnovex.queuebox.gui.templates.Buttons;
import zalnovex.queuebox.gui.templates.ButtonsRotating;
import zalnovex.queuebox.gui.templates.Constants;
import zalnovex.queuebox.gui.templates.IncDecLabelGroup;
import zalnovex.queuebox.queuestuff.QueueInventoryCompacting;
import zalnovex.queuebox.queuestuff.QueueLimiter;
import zalnovex.queuebox.utils.RedstoneInputMode;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;

public class QueueBoxGui extends RichTEGuiContainer {
    public static final int WIDTH = 176;
    public static final int HEIGHT = 222;

    private static final ResourceLocation background = new ResourceLocation("queuebox", "textures/gui/queue_box_bg.png");

    private final QueueBoxTileEntity _te;
    private final QueueBoxContainer _container;
    /**
     * These hold the last values received from the server, and the change methods step from them.
     * Each stays 0 until the first reply for its id arrives.
     */
    private int _inputMaxSize;
    private int _outputMaxSize;
    private int _tickRate;
    private int _queueSize;
    private SlotOverlayBoxes _slotOverlays;

    public QueueBoxGui(QueueBoxTileEntity te, QueueBoxContainer container) {
        // initGuiElements runs only after _te and _container are set, because it reads both.
        super(te, te.getPacketTransmitter(), container, background, WIDTH, HEIGHT);
        _te = te;
        _container = container;
        initGuiElements();
    }

    private void initGuiElements() {
        // Must exist before initQueueSize, whose queue-size handler calls setActiveSlotCount on
        // it.
        _slotOverlays = new SlotOverlayBoxes(_container.queueSlots);
        addGuiElement(initInputStackSize(144, 86));
        addGuiElement(initOutputStackSize(16, 86));
        addGuiElement(initQueueSize(100, 17));
        // Kept in a local so the redstone-mode handler below can hide it.
        IncDecLabelGroup tickRateDelay = initTickRateDelay(60, 17);
        addGuiElement(tickRateDelay);
        // Sends the chosen mode as its ordinal. The handler below sets the button's index from the
        // server's answer.
        ButtonRotating redstoneModeBtn = ButtonsRotating.createRedstoneMode(8, 17, 18, 16, "queuebox.gui.queue_box", (mode) -> {
            sendToServer(QueueBoxTileEntity.PacketID_RedstoneInputMode, mode.ordinal());
        });
        addGuiElement(redstoneModeBtn);
        addMessageProcesserEntry(QueueBoxTileEntity.PacketID_RedstoneInputMode, (Integer data) -> {
            redstoneModeBtn.setCurrentIndex(data);
            // The received integer is a mode ordinal; the tick-delay control stays visible in
            // every mode except CLOCKED.
            tickRateDelay.setVisible(data != RedstoneInputMode.CLOCKED.ordinal());
        });
        requestUpdate(QueueBoxTileEntity.PacketID_RedstoneInputMode);
        Button autoOutputBtn = Buttons.createAutoOutput(8, 34, 18, 16,
                (b, i) -> sendToServer(GenericQueueTileEntity.PacketID_AutoOutput, false),
                (b, i) -> sendToServer(GenericQueueTileEntity.PacketID_AutoOutput, true)
        );
        addGuiElement(autoOutputBtn);
        addMessageProcesserEntry(GenericQueueTileEntity.PacketID_AutoOutput, (Boolean data) -> autoOutputBtn.setActive(data));
        requestUpdate(GenericQueueTileEntity.PacketID_AutoOutput);
        initFillStackToggles();
    }

    /**
     * Builds three on/off toggles that share one box builder and two icon builders, calling
     * build() on them for each button. The initial state is read at once through requestData and
     * cast to Boolean. Later changes arrive through the handler for the same id.
     */
    private void initFillStackToggles() {
        int width = 18;
        int height = 18;
        BoxComponent.Builder bcb = new BoxComponent.Builder(width, height, 0, 0)
                .setColor(GuiStyles.getActive().COLOR_NORMAL, ColorSelectionKeys.NORMAL, ColorSelectionKeys.HOVER)
                .setColor(GuiStyles.getActive().COLOR_ACTIVE, ColorSelectionKeys.ACTIVE, ColorSelectionKeys.ACTIVE_HOVER)
                .setStyle(BoxComponent.BoxBevelStyle.BEVEL_OUT, 2);

        // The on and off icons differ only in their first position argument: 48 for on and 64 for
        // off.
        TextureComponent.Builder texOnB = new TextureComponent.Builder(Constants.GuiElements)
                .setPosWithinResource(48, 32, 16, 16, 1, 1)
                .setTextureColor(.9f, .9f, .9f, .95f, ColorSelectionKeys.NORMAL, ColorSelectionKeys.ACTIVE)
                .setTextureColor(1f, 1f, .9f, .95f, ColorSelectionKeys.HOVER, ColorSelectionKeys.ACTIVE_HOVER);

        TextureComponent.Builder texOffB = new TextureComponent.Builder(Constants.GuiElements)
                .setPosWithinResource(64, 32, 16, 16, 1, 1)
                .setTextureColor(.9f, .9f, .9f, .95f, ColorSelectionKeys.NORMAL, ColorSelectionKeys.ACTIVE)
                .setTextureColor(1f, 1f, .9f, .95f, ColorSelectionKeys.HOVER, ColorSelectionKeys.ACTIVE_HOVER);
        // Tooltip text is looked up once, when the screen is built.
        String inputStackingToggle = I18n.func_135052_a("queuebox.gui.queue_box.input_stacking_toggle");
        String outputStackingToggle = I18n.func_135052_a("queuebox.gui.queue_box.output_stacking_toggle");
        String queueStackingToggle = I18n.func_135052_a("queuebox.gui.queue_box.queue_stacking_toggle");
        // Gray plus green, or gray plus red for the non-stackable line, are passed as format
        // arguments.
        String statusStackable = I18n.func_135052_a("queuebox.gui.queue_box.status_stackable", TextFormatting.GRAY, TextFormatting.GREEN);
        String statusNonStackable = I18n.func_135052_a("queuebox.gui.queue_box.status_non_stackable", TextFormatting.GRAY, TextFormatting.RED);

        // The toggles share row y 100. The input toggle at x 143 and the output toggle at x 15 sit
        // below their stack-size controls at x 144 and 16, and the queue toggle is at x 79.
        Button inputStackBtn = new Button(143, 100, width, height, Button.ButtonType.ON_OFF_TOGGLE)
                .setBox(bcb.build())
                .setTextureOn(texOnB.build())
                .setTextureOff(texOffB.build())
                .setToolTipsOn(Lists.newArrayList(inputStackingToggle, statusStackable))
                .setToolTipsOff(Lists.newArrayList(inputStackingToggle, statusNonStackable))
                .setActionOn((b, i) -> sendToServer(QueueLimiter.PacketID_CanStackInput, true))
                .setActionOff((b, i) -> sendToServer(QueueLimiter.PacketID_CanStackInput, false))
                .setActive((Boolean) _te.getPacketTransmitter().requestData(QueueLimiter.PacketID_CanStackInput));
        addGuiElement(inputStackBtn);
        addMessageProcesserEntry(QueueLimiter.PacketID_CanStackInput, (Boolean data) -> inputStackBtn.setActive(data));
        Button outputStackBtn = new Button(15, 100, width, height, Button.ButtonType.ON_OFF_TOGGLE)
                .setBox(bcb.build())
                .setTextureOn(texOnB.build())
                .setTextureOff(texOffB.build())
                .setToolTipsOn(Lists.newArrayList(outputStackingToggle, statusStackable))
                .setToolTipsOff(Lists.newArrayList(outputStackingToggle, statusNonStackable))
                .setActionOn((b, i) -> sendToServer(QueueLimiter.PacketID_CanStackOutput, true))
                .setActionOff((b, i) -> sendToServer(QueueLimiter.PacketID_CanStackOutput, false))
                .setActive((Boolean) _te.getPacketTransmitter().requestData(QueueLimiter.PacketID_CanStackOutput));
        addGuiElement(outputStackBtn);
        addMessageProcesserEntry(QueueLimiter.PacketID_CanStackOutput, (Boolean data) -> outputStackBtn.setActive(data));
        Button queueStackBtn = new Button(79, 100, width, height, Button.ButtonType.ON_OFF_TOGGLE)
                .setBox(bcb.build())
                .setTextureOn(texOnB.build())
                .setTextureOff(texOffB.build())
                .setToolTipsOn(Lists.newArrayList(queueStackingToggle, statusStackable))
                .setToolTipsOff(Lists.newArrayList(queueStackingToggle, statusNonStackable))
                .setActionOn((b, i) -> sendToServer(QueueLimiter.PacketID_CanStackWithinQueue, true))
                .setActionOff((b, i) -> sendToServer(QueueLimiter.PacketID_CanStackWithinQueue, false))
                .setActive((Boolean) _te.getPacketTransmitter().requestData(QueueLimiter.PacketID_CanStackWithinQueue));
        addGuiElement(queueStackBtn);
        addMessageProcesserEntry(QueueLimiter.PacketID_CanStackWithinQueue, (Boolean data) -> queueStackBtn.setActive(data));
    }

    /**
     * Mouse button 0 steps by 1 and any other button by 5. The handler shows the delay in ticks
     * and in seconds at 20 ticks per second, e.g. 30 ticks gives 1.5.
     */
    private IncDecLabelGroup initTickRateDelay(int x, int y) {
        IncDecLabelGroup ret = IncDecLabelGroup.createStandard(x, y,
                I18n.func_135052_a("queuebox.gui.queue_box.tick_delay.decrease"),
                I18n.func_135052_a("queuebox.gui.queue_box.tick_delay.increase"),
                (mouseButton, label) -> {
                    changeTickRate(mouseButton == 0 ? -1 : -5);
                },
                (mouseButton, label) -> {
                    changeTickRate(mouseButton == 0 ? 1 : 5);
                });
        addMessageProcesserEntry(QueueBoxTileEntity.PacketID_TickInterval, (data) -> {
            _tickRate = (Integer) data;
            ret.LabelEl.setString("" + _tickRate);
            ret.LabelEl.setToolTips(Lists.newArrayList(
                    I18n.func_135052_a("queuebox.gui.queue_box.tick_delay"),
                    I18n.func_135052_a("queuebox.gui.queue_box.tick_delay.value", TextFormatting.GRAY, _tickRate, _tickRate / 20f)
            ));
        });
        requestUpdate(QueueBoxTileEntity.PacketID_TickInterval);
        return ret;
    }

    /**
     * Steps by 1, or by 3 with any button other than 0. Besides the label, the handler passes the
     * size to the slot overlays.
     */
    private IncDecLabelGroup initQueueSize(int x, int y) {
        IncDecLabelGroup ret = IncDecLabelGroup.createStandard(x, y,
                I18n.func_135052_a("queuebox.gui.queue_box.queue_size.decrease"),
                I18n.func_135052_a("queuebox.gui.queue_box.queue_size.increase"),
                (mouseButton, label) -> {
                    changeQueueSize(mouseButton == 0 ? -1 : -3);
                },
                (mouseButton, label) -> {
                    changeQueueSize(mouseButton == 0 ? 1 : 3);
                });
        addMessageProcesserEntry(QueueInventoryCompacting.PacketID_UserQueueSize, (data) -> {
            _queueSize = (Integer) data;
            ret.LabelEl.setString("" + _queueSize);
            ret.LabelEl.setToolTips(Lists.newArrayList(
                    I18n.func_135052_a("queuebox.gui.queue_box.queue_size", TextFormatting.GRAY, _queueSize)
            ));
            _slotOverlays.setActiveSlotCount(_queueSize);
        });
        requestUpdate(QueueInventoryCompacting.PacketID_UserQueueSize);
        return ret;
    }

    /**
     * Steps by 1, or by 8 with any button other than 0. The reply updates only the label and its
     * tooltip.
     */
    private IncDecLabelGroup initInputStackSize(int x, int y) {
        IncDecLabelGroup ret = IncDecLabelGroup.createStandard(x, y,
                I18n.func_135052_a("queuebox.gui.queue_box.input_size.decrease"),
                I18n.func_135052_a("queuebox.gui.queue_box.input_size.increase"),
                (mouseButton, label) -> {
                    changeInputStackSize(mouseButton == 0 ? -1 : -8);
                },
                (mouseButton, label) -> {
                    changeInputStackSize(mouseButton == 0 ? 1 : 8);
                });
        addMessageProcesserEntry(QueueLimiter.PacketID_MaxInputStackSize, (data) -> {
            _inputMaxSize = (Integer) data;
            ret.LabelEl.setString("" + _inputMaxSize);
            ret.LabelEl.setToolTips(Lists.newArrayList(
                    I18n.func_135052_a("queuebox.gui.queue_box.input_size", TextFormatting.GRAY, _inputMaxSize)
            ));
        });
        requestUpdate(QueueLimiter.PacketID_MaxInputStackSize);
        return ret;
    }


    /**
     * Same pattern as the input size, using QueueLimiter's output limit id.
     */
    private IncDecLabelGroup initOutputStackSize(int x, int y) {
        IncDecLabelGroup ret = IncDecLabelGroup.createStandard(x, y,
                I18n.func_135052_a("queuebox.gui.queue_box.output_size.decrease"),
                I18n.func_135052_a("queuebox.gui.queue_box.output_size.increase"),
                (mouseButton, label) -> {
                    changeOutputStackSize(mouseButton == 0 ? -1 : -8);
                },
                (mouseButton, label) -> {
                    changeOutputStackSize(mouseButton == 0 ? 1 : 8);
                });
        addMessageProcesserEntry(QueueLimiter.PacketID_MaxOutputStackSize, (data) -> {
            _outputMaxSize = (Integer) data;
            ret.LabelEl.setString("" + _outputMaxSize);
            ret.LabelEl.setToolTips(Lists.newArrayList(
                    I18n.func_135052_a("queuebox.gui.queue_box.output_size", TextFormatting.GRAY, _outputMaxSize)
            ));
        });
        requestUpdate(QueueLimiter.PacketID_MaxOutputStackSize);
        return ret;
    }

    /**
     * Floor of 0 and no upper bound: from 3, a -5 step sends 0, and at 0 a further decrease sends
     * nothing.
     */
    private void changeTickRate(int deltaTick) {
        int tickRate = Math.max(0, _tickRate + deltaTick);
        if (tickRate == _tickRate) {
            return;
        }
        sendToServer(QueueBoxTileEntity.PacketID_TickInterval, tickRate);
    }

    private void changeQueueSize(int deltaSize) {
        // Kept between 1 and QUEUE_MAX_SIZE: from 2, a -3 step gives 1. Before the first reply
        // _queueSize is 0, so a +1 or -1 step sends 1.
        int queueSize = MathHelper.func_76125_a(_queueSize + deltaSize, 1, QueueBoxTileEntity.QUEUE_MAX_SIZE);
        if (queueSize == _queueSize) {
            return;
        }
        sendToServer(QueueInventoryCompacting.PacketID_UserQueueSize, queueSize);
    }

    private void changeInputStackSize(int deltaSize) {
        // Kept between 0 and 64: from 60, a +8 step gives 64, and at 64 further increases send
        // nothing.
        int inputMaxSize = MathHelper.func_76125_a(_inputMaxSize + deltaSize, 0, 64);
        if (inputMaxSize == _inputMaxSize) {
            return;
        }
        sendToServer(QueueLimiter.PacketID_MaxInputStackSize, inputMaxSize);
    }
    private void changeOutputStackSize(int deltaSize) {
        // Same 0 to 64 range as the input, e.g. 5 with a -8 step gives 0.
        int outputMaxSize = MathHelper.func_76125_a(_outputMaxSize + deltaSize, 0, 64);
        if (outputMaxSize == _outputMaxSize) {
            return;
        }
        sendToServer(QueueLimiter.PacketID_MaxOutputStackSize, outputMaxSize);
    }

    /**
     * The overlays are drawn after the inherited background so they appear on top of it, offset by
     * guiLeft and guiTop.
     */
    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        super.drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY);
        _slotOverlays.draw(this, field_146297_k, guiLeft, guiTop);
    }

    /**
     * Draws the block's localized name at (8, 6) and the player inventory's name at ySize - 94,
     * which is y 128 when ySize is 222, both in color 0x404040.
     */
    @Override
    protected void drawOtherContent(int mouseX, int mouseY) {
        field_146289_q.func_78276_b(I18n.func_135052_a("tile.queuebox.queue_box.name"), 8, 6, 0x404040);
        field_146289_q.func_78276_b(_container.getPlayerInventory().func_145748_c_().func_150260_c(), 8, ySize - 96 + 2, 0x404040);
    }
}
