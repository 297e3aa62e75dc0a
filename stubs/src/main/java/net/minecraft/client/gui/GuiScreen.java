// Plain stand-in of net.minecraft.client.gui.GuiScreen (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderItem;

public class GuiScreen extends Gui {
    private static boolean shiftKeyDown;

    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected FontRenderer field_146289_q;
    protected RenderItem field_146296_j;

    /** isShiftKeyDown; there is no keyboard here, so the caller (a test) sets it with setShiftKeyDown. */
    public static boolean func_146272_n() {
        return shiftKeyDown;
    }

    public static void setShiftKeyDown(boolean down) {
        shiftKeyDown = down;
    }

    /** setWorldAndResolution: takes the client and the scaled size, then initialises the screen. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        // No Forge init events fire here; the game posts them around initGui and clears the button
        // list first.
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146296_j = mc.func_175599_af();
        field_146294_l = width;
        field_146295_m = height;
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    /** keyTyped: Escape (key code 1) closes the screen. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) {
            field_146297_k.func_147108_a(null);
        }
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
    }

    protected void func_146286_b(int mouseX, int mouseY, int state) {
    }

    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    }

    /** handleMouseInput: there is no mouse (no lwjgl display) here, so no events reach the screen this way. */
    public void func_146274_d() throws IOException {
    }

    public void func_73876_c() {
    }

    public void func_146281_b() {
    }

    public boolean func_73868_f() {
        return true;
    }

    public void func_175273_b(Minecraft mc, int width, int height) {
        func_146280_a(mc, width, height);
    }
}
