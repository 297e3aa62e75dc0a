/*
 * Draws a container's slots on its own and turns left and right clicks on visible slots into
 * window clicks through the player controller. Initialization hands the container to the player as
 * field_71070_bA and centres the xSize by ySize panel; drawing translates to that corner while hit
 * tests subtract it. Subclasses supply the background and may add a foreground or hide slots,
 * which are then neither drawn nor clickable.
 */
package zalnovex.queuebox.gui;

import java.io.IOException;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * The container screen: background, the visible slots and a foreground drawn relative to the GUI's corner;
 * clicks on visible slots go to the player controller.
 */
public abstract class MyGuiContainer extends GuiScreen {

    protected int xSize = 176;
    protected int ySize = 166;
    protected int guiLeft;
    protected int guiTop;

    public final Container inventorySlots;

    public MyGuiContainer(Container inventorySlotsIn) {

        inventorySlots = inventorySlotsIn;
    }

    @Override
    public void func_73866_w_() {

        super.func_73866_w_();

        field_146297_k.field_71439_g.field_71070_bA = inventorySlots;

        // Integer division floors an odd margin: a 427-pixel-wide screen gives (427 - 176) / 2 =
        // 125.
        guiLeft = (field_146294_l - xSize) / 2;
        guiTop = (field_146295_m - ySize) / 2;
    }

    protected abstract void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY);

    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
    }

    protected boolean isSlotVisible(Slot slotIn) {

        return true;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {

        drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY);

        super.func_73863_a(mouseX, mouseY, partialTicks);

        GlStateManager.func_179094_E();
        // Slot coordinates are relative to the panel corner, so slots and foreground draw in panel
        // space until the pop below.
        GlStateManager.func_179109_b(guiLeft, guiTop, 0.0F);

        for (Slot slot : inventorySlots.field_75151_b) {

            if (!isSlotVisible(slot)) continue;

            field_146296_j.func_180450_b(slot.func_75211_c(), slot.field_75223_e, slot.field_75221_f);
            drawStackCount(slot.func_75211_c(), slot.field_75223_e, slot.field_75221_f);

            if (isMouseOverSlot(slot, mouseX, mouseY)) {

                GlStateManager.func_179097_i();
                Gui.func_73734_a(slot.field_75223_e, slot.field_75221_f,
                        slot.field_75223_e + 16, slot.field_75221_f + 16, 0x80ffffff);
                GlStateManager.func_179126_j();
            }
        }

        drawGuiContainerForegroundLayer(mouseX, mouseY);

        // The pop comes before the held stack is drawn, so that stack uses screen coordinates; the
        // 8-pixel shift centres the 16-pixel item on the cursor.
        GlStateManager.func_179121_F();

        // the stack held on the mouse
        field_146296_j.func_180450_b(field_146297_k.field_71439_g.field_71071_by.func_70445_o(), mouseX - 8, mouseY - 8);
        drawStackCount(field_146297_k.field_71439_g.field_71071_by.func_70445_o(), mouseX - 8, mouseY - 8);
    }

    private void drawStackCount(ItemStack stack, int x, int y) {

        // A null stack or a single item shows no number.
        if (stack == null || stack.field_77994_a == 1) return;

        String count = String.valueOf(stack.field_77994_a);
        // Right-aligns the number so it ends at x + 17, in the lower half of the 16-pixel cell.
        field_146289_q.func_78276_b(count, x + 17 - field_146289_q.func_78256_a(count), y + 9, 0xffffff);
    }

    private boolean isMouseOverSlot(Slot slot, int mouseX, int mouseY) {

        int
                mx = mouseX - guiLeft,
                my = mouseY - guiTop;

        // The hit box is one pixel larger than the 16-pixel icon on each side: for a slot at x = 8
        // it spans mouse x 7 to 24 inside the panel.
        return mx >= slot.field_75223_e - 1 && mx < slot.field_75223_e + 17
                && my >= slot.field_75221_f - 1 && my < slot.field_75221_f + 17;
    }

    private Slot getSlotAt(int mouseX, int mouseY) {

        for (Slot slot : inventorySlots.field_75151_b) {

            // Returns the first visible slot in container order under the mouse, so with
            // overlapping boxes the earlier slot wins.
            if (isSlotVisible(slot) && isMouseOverSlot(slot, mouseX, mouseY)) return slot;
        }

        return null;
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {

        super.func_73864_a(mouseX, mouseY, mouseButton);

        if (mouseButton != 0 && mouseButton != 1) return;

        Slot slot = getSlotAt(mouseX, mouseY);

        if (slot == null) return;

        ClickType type = func_146272_n() ? ClickType.QUICK_MOVE : ClickType.PICKUP;

        // Sends the container's window id and the slot's number, with the mouse button as the
        // click data.
        field_146297_k.field_71442_b.func_187098_a(inventorySlots.field_75152_c, slot.field_75222_d, mouseButton, type, field_146297_k.field_71439_g);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {

        // Only key code 1 is handled; other keys do nothing here, since the superclass handler is
        // not called.
        if (keyCode == 1) { // escape
            field_146297_k.field_71439_g.func_71053_j();
        }
    }

    @Override
    public void func_146281_b() {

        super.func_146281_b();

        if (field_146297_k.field_71439_g != null) {
            inventorySlots.func_75134_a(field_146297_k.field_71439_g);
        }
    }

    @Override
    public boolean func_73868_f() {

        return false;
    }
}
