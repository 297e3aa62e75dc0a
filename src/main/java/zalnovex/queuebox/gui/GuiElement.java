/*
 * Base for rectangular widgets placed by X, Y, Width and Height relative to their container,
 * holding visibility and hover state and turning pointer positions into hover enter/exit and click
 * callbacks with element-local offsets. The type parameter is the concrete subclass, so getThis
 * lets the setters return that subclass for chained calls. A container calls mouseHoverTest and
 * mouseClickTest, polls needsToolTipUpdate and getToolTips, and calls draw, while subclasses
 * override the empty hooks.
 */
package zalnovex.queuebox.gui;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public abstract class GuiElement<T extends GuiElement<T>> {

    public static final ArrayList<String> EMPTY_TOOLTIP = Lists.newArrayList();

    public final int X, Y, Width, Height;

    public final boolean Hoverable, Clickable;

    private boolean _visible = true, _mouseOver = false;

    protected boolean _needsToolTipUpdate = false;

    protected GuiElement(int ax, int ay, int width, int height, boolean hoverable, boolean clickable) {

        X = ax;
        Y = ay;
        Width = width;
        Height = height;

        Hoverable = hoverable;
        Clickable = clickable;
    }

    /**
     * box must hold at least four values, read as x, y, width and height in that order.
     */
    protected GuiElement(int[] box, boolean hoverable, boolean clickable) {
        this(box[0], box[1], box[2], box[3], hoverable, clickable);
    }

    public T setVisible(boolean visible) {

        _visible = visible;

        return getThis();
    }

    public boolean isVisible() {

        return _visible;
    }

    /**
     * Sets hover state directly and refreshes visuals, but fires neither onMouseHoverEnter nor
     * onMouseHoverExit.
     */
    public T setMouseHover(boolean forceHover) {

        _mouseOver = forceHover;

        updateVisuals();

        return getThis();
    }

    public boolean isMouseHover() {

        return _mouseOver;
    }

    /**
     * Ranges are half-open: with X 10 and Width 20, x from 10 to 29 is inside and 30 is not.
     */
    private boolean insideElement(int x, int y) {

        return x >= this.X && x < this.X + this.Width
                && y >= this.Y && y < this.Y + this.Height;
    }

    /**
     * Internal use only
     *
     * @return Return true if *this* will handle this test from now on
     */
    public boolean mouseHoverTest(int x, int y) {

        // Hidden or non-hoverable elements report false without changing _mouseOver.
        if (!Hoverable || !_visible) return false;

        boolean newMouseOver = insideElement(x, y);

        // Hooks fire only when the state changes, with coordinates relative to the element's
        // corner, and before _mouseOver is updated, so isMouseHover still shows the old state
        // inside them.
        if (_mouseOver && !newMouseOver) {
            onMouseHoverExit(x - X, y - Y);
        } else if (!_mouseOver && newMouseOver) {
            onMouseHoverEnter(x - X, y - Y);
        }

        _mouseOver = newMouseOver;

        updateVisuals();

        return _mouseOver;
    }

    protected void onMouseHoverEnter(int deltaX, int deltaY) {
    }

    protected void onMouseHoverExit(int deltaX, int deltaY) {
    }

    public boolean mouseClickTest(int x, int y, int mouseButton) {

        if (!Clickable || !_visible) return false;

        if (!insideElement(x, y)) return false;

        // Only a hit consumes the click, which lets the container stop at the first element that
        // handled it.
        onMouseClicked(x - X, y - Y, mouseButton);

        return true;
    }

    protected void onMouseClicked(int deltaX, int deltaY, int mouseButton) {
    }

    protected void updateVisuals() {
    }

    /**
     * The default returns the shared static empty list; overrides supply their own lines.
     */
    public ArrayList<String> getToolTips() {
        return EMPTY_TOOLTIP;
    }

    /**
     * Read-and-clear: reports whether _needsToolTipUpdate was set since the last call, then resets
     * it so each request is seen once.
     */
    public boolean needsToolTipUpdate() {

        boolean ret = _needsToolTipUpdate;

        _needsToolTipUpdate = false;

        return ret;
    }

    public abstract void draw(Gui gui, Minecraft mc, ArrayList<Runnable> drawLaterList);

    protected abstract T getThis();

    public enum StringAlignment {
        NONE,
        LEFT,
        MIDDLE,
        RIGHT
    }

    public static void drawAlignedString(Minecraft mc, String str, StringAlignment alignment, int colorArgb, int x, int y, int width, int height, int offsetX, int offsetY) {

        if (str == null || str.isEmpty())
            return;

        // With y 10 and height 20, nY is 10 + 10 - 4 = 16.
        int nY = y + (height >> 1) - 4;
        int nX;

        switch (alignment) {
            case NONE:
                nX = x;
                break;
            case LEFT:
                nX = x + 2;
                break;
            case MIDDLE:
                // With w the value func_78256_a gives for str, width 100 and w 40 put nX at x +
                // 30.
                nX = x + (width - mc.field_71466_p.func_78256_a(str)) / 2;
                break;
            case RIGHT:
                // This equals x + width - w - 2, so nX + w lands 2 inside the right edge: width
                // 100 and w 40 give x + 58.
                nX = x - 2 - (mc.field_71466_p.func_78256_a(str) - width);
                break;
            default:
                nX = x;
        }

        mc.field_71466_p.func_78276_b(str, nX + offsetX, nY + offsetY, colorArgb);
    }
}
