/*
 * Client-side screen for the process queuer block. It builds every widget once, from the
 * constructor. Each widget's action sends a packet ID and value to the server through
 * sendToServer. For most IDs the screen also registers a reply handler that updates the widget,
 * then calls requestUpdate so the controls start from the server's state. Two fields are shared by
 * the recipe selection buttons, the redstone length controls, the clear button and the container's
 * recipe slots: the index of the recipe being edited and that recipe's redstone output length.
 */
package zalnovex.queuebox.blocks.processqueuer;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import zalnovex.queuebox.blocks.generic.GenericQueueTileEntity;
import zalnovex.queuebox.gui.GuiElement;
import zalnovex.queuebox.gui.GuiStyles;
import zalnovex.queuebox.gui.RichTEGuiContainer;
import zalnovex.queuebox.gui.basic.AnimatedTexturedElement;
import zalnovex.queuebox.gui.basic.BasicBoxElement;
import zalnovex.queuebox.gui.basic.Button;
import zalnovex.queuebox.gui.complex.ButtonRotating;
import zalnovex.queuebox.gui.complex.HelpButton;
import zalnovex.queuebox.gui.components.BoxComponent;
import zalnovex.queuebox.gui.components.ColorSelectionKeys;
import zalnovex.queuebox.gui.components.TextureComponent;
import zalnovex.queuebox.gui.components.TextureComponentAnimated;
import zalnovex.queuebox.gui.specialized.RecipeButtonGroup;
import zalnovex.queuebox.gui.specialized.TextureWithHoveredIncDec;
import zalnovex.queuebox.gui.templates.Buttons;
import zalnovex.queuebox.gui.templates.ButtonsRotating;
import zalnovex.queuebox.gui.templates.IncDecLabelGroup;
import zalnovex.queuebox.queuestuff.QueueFilterMutable;
import zalnovex.queuebox.queuestuff.RecipeHandlers;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Forge loads this class only on the physical client, so server-side code must not reference it.
 */
@SideOnly(Side.CLIENT)//client_only
public class ProcessQueuerGui extends RichTEGuiContainer {
    /**
     * WIDTH and HEIGHT are passed to the superclass as the size of the GUI.
     */
    public static final int WIDTH = 210;
    public static final int HEIGHT = 222;
    /**
     * Prefix joined to key suffixes to build every translation key used on this screen.
     */
    private static final String i18nPre = "queuebox.gui.process_queuer.";
    private static final ResourceLocation background = new ResourceLocation("queuebox", "textures/gui/process_queuer_bg.png");
    /**
     * Sprite sheet shared by the animated redstone textures and the two clear buttons.
     */
    private static final ResourceLocation guiElements = new ResourceLocation("queuebox", "textures/gui/gui_elements.png");
    private final ProcessQueuerTileEntity _te;
    private final ProcessQueuerContainer _container;
    /**
     * The start value -9999 is negative, so the first setRecipeEditIndex call has no old slot row
     * to hide. It also matches none of the non-negative indices checked in the redstone and clear
     * reply handlers.
     */
    private int _currentRecipeEditIndex = -9999;
    /**
     * Holds the last length the server reported for the edited recipe. The increase and decrease
     * buttons do not change it locally; only a server reply does.
     */
    private int _currentRecipeRedstoneTickLength;
    /**
     * These three widgets are kept in fields so that later server replies can update their label,
     * texture, size and visibility.
     */
    private TextureWithHoveredIncDec _redstoneTexIncDec;
    private AnimatedTexturedElement _redstoneOutputTex;
    private BasicBoxElement _redstoneOutputBox;
    /**
     * Both fields are assigned before initGuiElements runs, because that method reads _te and,
     * through setRecipeEditIndex, _container.
     */
    public ProcessQueuerGui(final ProcessQueuerTileEntity te, final ProcessQueuerContainer container){
        super(te, te.getPacketTransmitter(), container, background, WIDTH, HEIGHT);
        this._te = te;
        this._container = container;
        initGuiElements();
    }

    private void initGuiElements(){
        //recipe redstone output
        AnimatedTexturedElement redTex = new AnimatedTexturedElement(55, 36, 16, 16)
                .setTexture(new TextureComponentAnimated.Builder(guiElements)
                        .setPosWithinResource(new int[]{0, 16}, new int[]{32, 32}, 16, 16, 0, 0).build())
                .setToolTips(Lists.newArrayList(I18n.func_135052_a(i18nPre + "conf_redstone_output")));
        // Mouse button 0 changes the length by 2 ticks and any other button by 10, so a left click
        // on decrease asks for length minus 2.
        IncDecLabelGroup redstoneOutputIncDec = IncDecLabelGroup.createStandard(55, 53,
                I18n.func_135052_a(i18nPre + "conf_redstone_output.decrease"), I18n.func_135052_a(i18nPre + "conf_redstone_output.increase"),
                (mouseButton, label) -> changeRecipeRedstoneOutput(mouseButton == 0 ? -2 : -10),
                (mouseButton, label) -> changeRecipeRedstoneOutput(mouseButton == 0 ? 2 : 10));
        // Wraps the redstone texture and its increase/decrease group in one element. Later code
        // uses its TextureEl and IncDecEl.LabelEl parts.
        _redstoneTexIncDec = new TextureWithHoveredIncDec(redTex, redstoneOutputIncDec);
        addGuiElement(_redstoneTexIncDec);
        // Registers one handler per recipe's redstone output packet ID. The index is copied into a
        // final local so the lambda can capture it. Replies for recipes other than the one being
        // edited are dropped.
        for(int i=0; i<RecipeHandlers.PacketID_RecipeRedstoneOutputs.length; i++){
            final int index = i;
            addMessageProcesserEntry(RecipeHandlers.PacketID_RecipeRedstoneOutputs[index], (Integer data) -> {
                if(index == _currentRecipeEditIndex) {
                    _currentRecipeRedstoneTickLength = data;
                    updateRecipeRedstoneOutputVisualization();
                }
            });
        }
        //redstone output visualization
        _redstoneOutputTex = new AnimatedTexturedElement(12, 73, 12, 16)
                .setTexture(new TextureComponentAnimated.Builder(guiElements)
                        .setPosWithinResource(new int[]{0, 16}, new int[]{32, 32}, 16, 16, -3, 0).build());
        addGuiElement(_redstoneOutputTex);
        // The bar is 10 by 3 pixels. The NORMAL color is a dim translucent red and USER_DEF1 is a
        // brighter red, picked while the output is active. It stays hidden until the first state
        // reply arrives.
        _redstoneOutputBox = new BasicBoxElement(12, 72, 10, 3, new BoxComponent.Builder(10, 3, 0, 0)
                .setColorAll(0xa0a00000)
                .setColor(0xa0ff0000, ColorSelectionKeys.USER_DEF1).build())
                .setVisible(false);
        addGuiElement(_redstoneOutputBox);

        //recipe selection and scheduling
        RecipeButtonGroup recipeSelectionBtns = new RecipeButtonGroup(159, 9, 2, 3)
                .setChangeEditAction(this::setRecipeEditIndex)
                .setChangeActiveAction(recipeIndex -> sendToServer(RecipeHandlers.PacketID_RecipeActiveIndex, recipeIndex))
                .setRecipeEditIndex(0);
        // Choosing a recipe to edit goes through setRecipeEditIndex. Choosing the active recipe
        // only sends the index, and the active highlight changes when the reply below arrives.
        addGuiElement(recipeSelectionBtns);
        addMessageProcesserEntry(RecipeHandlers.PacketID_RecipeActiveIndex, (Integer data) -> recipeSelectionBtns.setRecipeActiveIndex(data));
        // Asks the server for the current active index; the handler registered just above handles
        // the reply.
        requestUpdate(RecipeHandlers.PacketID_RecipeActiveIndex);

        //start/stop
        Button startStopButton = new Button(93, 55, 32, 14, Button.ButtonType.ON_OFF_TOGGLE)
                .setBox(new BoxComponent.Builder(32, 14, 0, 0)
                        .setColor(GuiStyles.getActive().COLOR_NORMAL, ColorSelectionKeys.NORMAL, ColorSelectionKeys.ACTIVE)
                        .setColor(GuiStyles.getActive().COLOR_HOVER, ColorSelectionKeys.HOVER, ColorSelectionKeys.ACTIVE_HOVER)
                        .setStyle(BoxComponent.BoxBevelStyle.BEVEL_OUT, 2).build())
                .setActivateOnMouseClick(true, true)
                .setStringOn(I18n.func_135052_a(i18nPre + "start_stop.stop"), 0, 0, 0xff502020, GuiElement.StringAlignment.MIDDLE)
                .setStringOff(I18n.func_135052_a(i18nPre + "start_stop.run"), 0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE)
                .setToolTipsOn(Lists.newArrayList(I18n.func_135052_a(i18nPre + "start_stop.stop_rep")))
                .setToolTipsOff(Lists.newArrayList(I18n.func_135052_a("queuebox.gui.common.left_click") + TextFormatting.GRAY + I18n.func_135052_a(i18nPre + "start_stop.run_once"),
                        I18n.func_135052_a("queuebox.gui.common.right_click") + TextFormatting.GRAY + I18n.func_135052_a(i18nPre + "start_stop.run_rep")))
                .setActionOff(Button.toFalsePredicate((b, i) -> sendToServer(QueueProcess.PacketID_StopProcessRepeating, null)))
                .setActionOn(Button.toFalsePredicate((b, i) -> sendToServer(QueueProcess.PacketID_StartProcess, i == 1)));
        // The "on" action passes i == 1 as the repeat flag. Going by the tooltips, a right click
        // runs repeatedly and a left click runs once.
        addGuiElement(startStopButton);
        // The toggle state always follows the server's reply, not the click itself.
        addMessageProcesserEntry(QueueProcess.PacketID_StartProcess, (Boolean data) -> startStopButton.setActive(data));
        requestUpdate(QueueProcess.PacketID_StartProcess);
        // A stop reply always turns the toggle off, whatever its payload.
        addMessageProcesserEntry(QueueProcess.PacketID_StopProcessRepeating, data -> startStopButton.setActive(false));

        //redstone input mode
        ButtonRotating redstoneModeBtn = ButtonsRotating.createRedstoneMode(6, 17, 18, 16, mode -> sendToServer(ProcessQueuerTileEntity.PacketID_RedstoneInputMode, mode.ordinal()));
        addGuiElement(redstoneModeBtn);
        addMessageProcesserEntry(ProcessQueuerTileEntity.PacketID_RedstoneInputMode, (Integer data) -> redstoneModeBtn.setCurrentIndex(data));
        requestUpdate(ProcessQueuerTileEntity.PacketID_RedstoneInputMode);

        //auto output
        Button autoOutputBtn = Buttons.createAutoOutput(6, 34, 18, 16, (b, i) -> sendToServer(GenericQueueTileEntity.PacketID_AutoOutput, false), (b, i) -> sendToServer(GenericQueueTileEntity.PacketID_AutoOutput, true));
        addGuiElement(autoOutputBtn);
        addMessageProcesserEntry(GenericQueueTileEntity.PacketID_AutoOutput, (Boolean data) -> autoOutputBtn.setActive(data));
        requestUpdate(GenericQueueTileEntity.PacketID_AutoOutput);

        //item input mode
        String itemInputMode = I18n.func_135052_a(i18nPre + "item_input_mode");
        // The three states, in order Q, QI and I, send the ordinals of TO_QUEUE_ONLY,
        // TO_QUEUE_THEN_INVENTORY and TO_INVENTORY_ONLY. The reply handler uses the returned
        // ordinal as the button index, so the button order must match the enum order.
        ButtonRotating itemInputModeBtn = new ButtonRotating(3, 6, 51, 18, 16)
                .setBox(new BoxComponent.Builder(18, 16, 0, 0)
                        .setStyle(BoxComponent.BoxBevelStyle.BEVEL_OUT, 2)
                        .setColor(GuiStyles.getActive().COLOR_NORMAL, ColorSelectionKeys.NORMAL)
                        .setColor(GuiStyles.getActive().COLOR_HOVER, ColorSelectionKeys.HOVER).build())
                .setStrings(0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE, "Q", "QI", "I")
                .setToolTips(Lists.newArrayList(itemInputMode, TextFormatting.GRAY + I18n.func_135052_a(i18nPre + "item_input_mode.q")),
                        Lists.newArrayList(itemInputMode, TextFormatting.GRAY + I18n.func_135052_a(i18nPre + "item_input_mode.qi")),
                        Lists.newArrayList(itemInputMode, TextFormatting.GRAY + I18n.func_135052_a(i18nPre + "item_input_mode.i")))
                .setActionsOn((b, i) -> sendToServer(ProcessQueuerTileEntity.PacketID_ItemInputMode, ProcessQueuerTileEntity.ItemInputMode.TO_QUEUE_ONLY.ordinal()),
                        (b, i) -> sendToServer(ProcessQueuerTileEntity.PacketID_ItemInputMode, ProcessQueuerTileEntity.ItemInputMode.TO_QUEUE_THEN_INVENTORY.ordinal()),
                        (b, i) -> sendToServer(ProcessQueuerTileEntity.PacketID_ItemInputMode, ProcessQueuerTileEntity.ItemInputMode.TO_INVENTORY_ONLY.ordinal()));
        addGuiElement(itemInputModeBtn);
        addMessageProcesserEntry(ProcessQueuerTileEntity.PacketID_ItemInputMode, (Integer data) -> itemInputModeBtn.setCurrentIndex(data));
        requestUpdate(ProcessQueuerTileEntity.PacketID_ItemInputMode);

        //ignore metadata
        Button ignoreMetadataBtn = Buttons.createIgnoreMetadata(25, 17, 24, 16, (b, i) -> sendToServer(QueueFilterMutable.PacketID_IgnoreMetadata, false), (b, i) -> sendToServer(QueueFilterMutable.PacketID_IgnoreMetadata, true));
        addGuiElement(ignoreMetadataBtn);
        addMessageProcesserEntry(QueueFilterMutable.PacketID_IgnoreMetadata, (Boolean data) -> ignoreMetadataBtn.setActive(data));
        requestUpdate(QueueFilterMutable.PacketID_IgnoreMetadata);

        //ignore nbt
        Button ignoreNbtBtn = Buttons.createIgnoreNBT(25, 34, 24, 16, (b, i) -> sendToServer(QueueFilterMutable.PacketID_IgnoreNBT, false), (b, i) -> sendToServer(QueueFilterMutable.PacketID_IgnoreNBT, true));
        addGuiElement(ignoreNbtBtn);
        addMessageProcesserEntry(QueueFilterMutable.PacketID_IgnoreNBT, (Boolean data) -> ignoreNbtBtn.setActive(data));
        requestUpdate(QueueFilterMutable.PacketID_IgnoreNBT);

        //recipe match count
        ButtonRotating recipeMatchCountBtn = ButtonsRotating.createCanMatchAnyStackSize(25, 51, 18, 16, _te.getPacketTransmitter());
        addGuiElement(recipeMatchCountBtn);
        // The boolean reply maps to a button index: false gives 0 and true gives 1.
        addMessageProcesserEntry(QueueFilterMutable.PacketID_CanMatchAnyStackSize, (Boolean data) -> recipeMatchCountBtn.setCurrentIndex(data ? 1 : 0));
        requestUpdate(QueueFilterMutable.PacketID_CanMatchAnyStackSize);

        //help buttons
        initHelpButtons();

        //clear buttons
        initClearButtons();

        //select the first recipe for editing and query the current redstone output state
        setRecipeEditIndex(0);
        // The reply is a list: element 0 is the remaining ticks as an int, element 1 the elapsed
        // fraction as a float, element 2 the active flag. A payload of any other shape makes these
        // casts throw.
        addMessageProcesserEntry(QueueProcess.PacketID_RedstoneOutputLeft, (ArrayList<Object> data) -> updateRedstoneOutputVisualization((int)data.get(0), (float)data.get(1), (boolean)data.get(2)));
        // The current output state is queried by sending this packet with a null payload.
        sendToServer(QueueProcess.PacketID_RedstoneOutputLeft, null);
        //non-empty recipe mask assigned
        addMessageProcesserEntry(RecipeHandlers.PacketID_NonEmptyRecipes, (Integer data) -> recipeSelectionBtns.setRecipeNonEmptyMask(data));
    }

    /**
     * Each HelpButton takes a short tooltip list and a longer list. The queue help passes null for
     * the longer one.
     */
    private void initHelpButtons(){
        addGuiElement(new HelpButton(195, 29, Lists.newArrayList(I18n.func_135052_a(i18nPre + "help.recipe_selection1"),
                TextFormatting.GRAY + I18n.func_135052_a(i18nPre + "help.recipe_selection2"),
                TextFormatting.GRAY + I18n.func_135052_a(i18nPre + "help.recipe_selection3")),
                Lists.newArrayList(I18n.func_135052_a(i18nPre + "help.recipe_selection1"),
                        TextFormatting.DARK_GRAY + I18n.func_135052_a(i18nPre + "help.recipe_selection2"),
                        TextFormatting.DARK_GRAY + I18n.func_135052_a(i18nPre + "help.recipe_selection3"),
                        TextFormatting.DARK_GRAY + I18n.func_135052_a(i18nPre + "help.recipe_selection4"),
                        TextFormatting.DARK_GRAY + I18n.func_135052_a(i18nPre + "help.recipe_selection5"),
                        TextFormatting.DARK_GRAY + I18n.func_135052_a(i18nPre + "help.recipe_selection6"))));
        addGuiElement(new HelpButton(187, 74, Lists.newArrayList(I18n.func_135052_a(i18nPre + "help.queue1")), null));
        addGuiElement(new HelpButton(187, 105, Lists.newArrayList(I18n.func_135052_a(i18nPre + "help.inv1")),
                Lists.newArrayList(I18n.func_135052_a(i18nPre + "help.inv1"),
                        TextFormatting.DARK_GRAY + I18n.func_135052_a(i18nPre + "help.inv2"))));
        addGuiElement(new HelpButton(145, 29, Lists.newArrayList(I18n.func_135052_a(i18nPre + "help.edit1")),
                Lists.newArrayList(I18n.func_135052_a(i18nPre + "help.edit1"),
                        TextFormatting.DARK_GRAY + I18n.func_135052_a(i18nPre + "help.edit2"),
                        TextFormatting.DARK_GRAY + I18n.func_135052_a(i18nPre + "help.edit3"))));
    }

    private void initClearButtons(){
        // Clears whichever recipe is being edited when clicked, by sending
        // _currentRecipeEditIndex.
        addGuiElement(new Button(136, 7, 8, 8, Button.ButtonType.INSTANT)
                .setTextureBoth(new TextureComponent.Builder(guiElements).setPosWithinResource(188, 0, 8, 8, 0, 0).build())
                .setToolTipsBoth(Lists.newArrayList(I18n.func_135052_a(i18nPre + "clear_editing_recipe")))
                .setActionOn((b, i) -> sendToServer(RecipeHandlers.PacketID_ClearRecipe, _currentRecipeEditIndex)));
        // When the server confirms that the edited recipe was cleared, the shown length is reset
        // to 0 right away instead of waiting for a redstone length reply.
        addMessageProcesserEntry(RecipeHandlers.PacketID_ClearRecipe, (Integer data) -> {
            if(data == _currentRecipeEditIndex){
                _currentRecipeRedstoneTickLength = 0;
                updateRecipeRedstoneOutputVisualization();
            }
        });
        // Sends a null payload; no reply handler for this ID is registered on this screen.
        addGuiElement(new Button(141, 61, 8, 8, Button.ButtonType.INSTANT)
                .setTextureBoth(new TextureComponent.Builder(guiElements).setPosWithinResource(188, 0, 8, 8, 0, 0).build())
                .setToolTipsBoth(Lists.newArrayList(I18n.func_135052_a(i18nPre + "clear_queued_recipe")))
                .setActionOn((b, i) -> sendToServer(QueueProcess.PacketID_ClearQueueFilterRecipe, null)));
    }

    /**
     * Returns false and does nothing for the current index or a negative one. Otherwise newIndex
     * must be a valid row of _container._recipeSlots and of PacketID_RecipeRedstoneOutputs, or the
     * array access throws. Switching from 0 to 2 hides the slots of row 0 and shows those of row
     * 2.
     */
    private boolean setRecipeEditIndex(int newIndex){
        if(newIndex == _currentRecipeEditIndex || newIndex < 0)
            return false;
        //hide the slots of the previous recipe and show those of the new one
        for(int i = 0; i < ProcessQueuerTileEntity.QUEUE_SIZE; i++) {
            // Skipped on the first call, while the index is still the negative start value.
            if(_currentRecipeEditIndex >= 0)
                _container._recipeSlots[_currentRecipeEditIndex][i].setVisible(false);
            _container._recipeSlots[newIndex][i].setVisible(true);
        }
        //ask the server for the redstone output length of the selected recipe
        _currentRecipeEditIndex = newIndex;
        // The index is stored before the request, so the handler registered in initGuiElements
        // accepts the reply. Until then the old length stays on screen.
        requestUpdate(RecipeHandlers.PacketID_RecipeRedstoneOutputs[newIndex]);
        return true;
    }

    /**
     * Builds one tooltip, shared by the icon and the bar, showing the active/inactive state and
     * the remaining ticks.
     */
    private void updateRedstoneOutputVisualization(int ticksRemaining, float tickPerc, boolean active){
        ArrayList<String> toolTips = Lists.newArrayList(I18n.func_135052_a(i18nPre + "redstone_output")
                + (active ? (TextFormatting.RED + I18n.func_135052_a(i18nPre + "redstone_output.active")) : (TextFormatting.DARK_RED + I18n.func_135052_a(i18nPre + "redstone_output.inactive"))),
                TextFormatting.GRAY + I18n.func_135052_a(i18nPre + "redstone_output.remaining") + ticksRemaining);
        _redstoneOutputTex.setToolTips(toolTips)
                .setTextureIndex(active ? 1 : 0);
        // The bar width is the fraction times 10, truncated: 0.55 gives 5 pixels and 1.0 fills all
        // 10. The bar shows while active or while ticks remain.
        _redstoneOutputBox.setToolTips(toolTips)
                    .setSize((int)(tickPerc * 10f), 3)
                    .selectColorIndex(active ? ColorSelectionKeys.USER_DEF1 : ColorSelectionKeys.NORMAL)
                    .setVisible(active || ticksRemaining > 0);
    }

    /**
     * Works from the last length the server confirmed and never goes below 0. For example, length
     * 1 with a left-click decrease sends max(0, -1) = 0, and length 0 with any decrease sends
     * nothing.
     */
    private void changeRecipeRedstoneOutput(int deltaTick){
        int newVal = Math.max(0, _currentRecipeRedstoneTickLength + deltaTick);
        if(newVal == _currentRecipeRedstoneTickLength)
            return;
        // The local length is not changed here; the server's echo, through the per-recipe handler,
        // updates it and redraws.
        sendToServer(RecipeHandlers.PacketID_RecipeRedstoneOutputs[_currentRecipeEditIndex], newVal);
    }

    private void updateRecipeRedstoneOutputVisualization(){
        // The label shows the raw tick count, and the tooltip also gives seconds as ticks / 20, so
        // 30 ticks gives 1.5.
        _redstoneTexIncDec.IncDecEl.LabelEl.setString("" + _currentRecipeRedstoneTickLength)
                .setToolTips(Lists.newArrayList(I18n.func_135052_a(i18nPre + "conf_redstone_output.length"),
                        I18n.func_135052_a(i18nPre + "conf_redstone_output.value",
                                TextFormatting.GRAY, _currentRecipeRedstoneTickLength, _currentRecipeRedstoneTickLength / 20f)));
        // Texture index 0 marks a recipe with no redstone output and 1 any positive length.
        _redstoneTexIncDec.TextureEl.setTextureIndex(_currentRecipeRedstoneTickLength == 0 ? 0 : 1);
    }

    @Override
    protected void drawOtherContent(int mouseX, int mouseY){
        // Draws the translated block name at (8, 6) in color 0x404040.
        field_146289_q.func_78276_b(I18n.func_135052_a("tile.queuebox.process_queuer.name"), 8, 6, 0x404040);
    }
}
