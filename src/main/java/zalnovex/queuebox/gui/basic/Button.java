/*
 * A clickable element that filters mouse buttons, runs an on or off action predicate according to
 * its type, and switches between an active and an inactive state. Each state has its own texture,
 * text and tooltip list, while a single box is drawn underneath for both. Hover tests and
 * setActive both call updateVisuals, which picks one of four colour keys from hover and active and
 * pushes it to the box and both textures.
 */
package zalnovex.queuebox.gui.basic;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;

import zalnovex.queuebox.gui.GuiElement;
import zalnovex.queuebox.gui.components.BoxComponent;
import zalnovex.queuebox.gui.components.BoxComponentInterface;
import zalnovex.queuebox.gui.components.ColorSelectionKeys;
import zalnovex.queuebox.gui.components.TextureComponentInterface;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class Button extends GuiElement<Button> {
    /**
     * Default action does nothing and returns true, so with no action set a toggle still changes
     * state on click.
     */
    private final BiPredicate<Button, Integer> ACTION_NULL = (b, i)->true;

    /**
     * ON_OFF_TOGGLE flips between states, ON_TOGGLE only turns on, INSTANT runs the on action
     * without changing state, and NO_ACTIVATION ignores clicks.
     */
    public enum ButtonType {
        ON_OFF_TOGGLE,
        ON_TOGGLE,
        INSTANT,
        NO_ACTIVATION
    }

    private final ButtonType _type;
    private BiPredicate<Button, Integer> _actionOn = ACTION_NULL;
    private BiPredicate<Button, Integer> _actionOff = ACTION_NULL;

    private boolean _isActive = false;
    private boolean _activeOnLeftClick = true;
    private boolean _activeOnRightClick = false;

    /**
     * Text for each state; null means that state draws no text, and setStringBoth makes both
     * fields point to the same object.
     */
    private ButtonString _strOn, _strOff;
    private final ArrayList<String> _toolTipsOn = new ArrayList<>(1);
    private final ArrayList<String> _toolTipsOff = new ArrayList<>(1);

    private BoxComponentInterface _box = BoxComponentInterface.EMPTY;

    private TextureComponentInterface _texOn = TextureComponentInterface.EMPTY;
    private TextureComponentInterface _texOff = TextureComponentInterface.EMPTY;
    /**
     * When false, neither texture is drawn, but the box and text still are.
     */
    private boolean _textureVisible = true;

    public Button(int x, int y, int width, int height, ButtonType type) {
        super(x, y, width, height, true, true); // Must be set visible and hoverable
        _type = type;
    }

    // Set Mouse 0 and 1 to activate on the click. By default, Mouse 0 activates
    public Button setActivateOnMouseClick(boolean left, boolean right) {
        _activeOnLeftClick = left;
        _activeOnRightClick = right;
        return getThis();
    }

    public Button setBox(BoxComponent box) {
        _box = box;
        return getThis();
    }

    // called on every type except NO_ACTIVATION - must not be null
    public Button setActionOn(BiPredicate<Button, Integer> action) {
        _actionOn = action;
        return getThis();
    }
    // called only on ON_OFF_TOGGLE type
    public Button setActionOff(BiPredicate<Button, Integer> action) {
        _actionOff = action;
        return getThis();
    }

    public Button setStringBoth(String str, int buttonOffsetX, int buttonOffsetY, int color, StringAlignment alignment) {
        _strOn = new ButtonString(str, buttonOffsetX, buttonOffsetY, color, alignment);
        _strOff = _strOn;
        return getThis();
    }
    public Button setStringOn(String str, int buttonOffsetX, int buttonOffsetY, int color, StringAlignment alignment) {
        _strOn = new ButtonString(str, buttonOffsetX, buttonOffsetY, color, alignment);
        return getThis();
    }
    public Button setStringOff(String str, int buttonOffsetX, int buttonOffsetY, int color, StringAlignment alignment) {
        _strOff = new ButtonString(str, buttonOffsetX, buttonOffsetY, color, alignment);
        return getThis();
    }

    // Do not give a null tooptip
    public Button setToolTipsBoth(List<String> toolTips) {
        // Each state's list gets its own copy of the entries, so later edits to one state's
        // tooltips leave the other alone.
        setToolTipsOn(toolTips);
        setToolTipsOff(toolTips);
        return getThis();
    }
    // Do not give a null tooptip
    public Button setToolTipsOn(List<String> toolTips) {
        _toolTipsOn.clear(); _toolTipsOn.addAll(toolTips);
        return getThis();
    }
    // Do not give a null tooptip
    public Button setToolTipsOff(List<String> toolTips) {
        _toolTipsOff.clear(); _toolTipsOff.addAll(toolTips);
        return getThis();
    }

    public Button setTextureBoth(TextureComponentInterface texture) {
        setTextureOn(texture);
        setTextureOff(texture);
        return getThis();
    }
    public Button setTextureOn(TextureComponentInterface texture) {
        _texOn = texture; return getThis();
    }
    public Button setTextureOff(TextureComponentInterface texture) {
        _texOff = texture; return getThis();
    }
    // default is true
    public Button setTextureVisible(boolean visible) {
        _textureVisible = visible; return getThis();
    }

    @Override
    public boolean mouseHoverTest(int x, int y) {
        // Recolours after the inherited hover test on every call, whether or not the result
        // changed.
        boolean ret = super.mouseHoverTest(x, y);
        updateVisuals();
        return ret;
    }

    @Override
    protected void onMouseClicked(int deltaX, int deltaY, int mouseButton) {
        // Only buttons 0 and 1 are filtered; any other index, such as 2, passes both checks and
        // reaches the switch.
        if (mouseButton == 0 && !_activeOnLeftClick) return;
        if (mouseButton == 1 && !_activeOnRightClick) return;

        switch (_type) {
            case ON_OFF_TOGGLE: {
                if (!isActive()) {
                    // The predicate decides whether the state flips: returning false leaves the
                    // button inactive even though the action ran.
                    if (_actionOn.test(this, mouseButton)) setActive(true);
                }
                else {
                    if (_actionOff.test(this, mouseButton)) setActive(false);
                }
                break;
            }
            case ON_TOGGLE: {
                // Once active, clicks do nothing further; only a call to setActive(false) returns
                // it to inactive.
                if (!isActive() && _actionOn.test(this, mouseButton)) setActive(true);
                break;
            }
            case INSTANT: {
                // The return value is ignored and the active state is not touched here.
                _actionOn.test(this, mouseButton);
                break;
            }
            default: // or NO_ACTIVATION
                break;
        }
    }

    @Override
    protected void updateVisuals() {
        // Example: hovered and active selects ACTIVE_HOVER, while not hovered and inactive selects
        // NORMAL. Both textures receive the key, not just the one currently drawn.
        if (isMouseHover()) {
            if (isActive()) {
                _box.selectColorIndex(ColorSelectionKeys.ACTIVE_HOVER);
                // Text doesn't use color selection... as of now
                _texOn.selectColorIndex(ColorSelectionKeys.ACTIVE_HOVER);
                _texOff.selectColorIndex(ColorSelectionKeys.ACTIVE_HOVER);
            } else {
                _box.selectColorIndex(ColorSelectionKeys.HOVER);
                _texOn.selectColorIndex(ColorSelectionKeys.HOVER);
                _texOff.selectColorIndex(ColorSelectionKeys.HOVER);
            }
        } else {
            if (isActive()) {
                _box.selectColorIndex(ColorSelectionKeys.ACTIVE);
                _texOn.selectColorIndex(ColorSelectionKeys.ACTIVE);
                _texOff.selectColorIndex(ColorSelectionKeys.ACTIVE);
            } else {
                _box.selectColorIndex(ColorSelectionKeys.NORMAL);
                _texOn.selectColorIndex(ColorSelectionKeys.NORMAL);
                _texOff.selectColorIndex(ColorSelectionKeys.NORMAL);
            }
        }
    }

    public Button setActive(boolean active) {
        _isActive = active;
        updateVisuals();
        // Flags the inherited tooltip-update marker, since getToolTips now returns the other
        // state's list.
        _needsToolTipUpdate = true;
        return getThis();
    }

    public boolean isActive() {
        return _isActive;
    }

    @Override
    public ArrayList<String> getToolTips() {
        if (!isVisible() || !isMouseHover()) return EMPTY_TOOLTIP;

        return isActive() ? _toolTipsOn : _toolTipsOff;
    }

    @Override
    public void draw(Gui gui, Minecraft mc, ArrayList<Runnable> drawLaterList) {
        if (!isVisible()) return;

        // Box first, then the state's texture, then text, so each layer is painted over the one
        // before. The box gets only the position, not the element's size.
        _box.draw(gui, mc, X, Y);
        if (_textureVisible) (isActive() ? _texOn : _texOff).draw(gui, mc, X, Y);

        ButtonString str = isActive() ? _strOn : _strOff;
        if (str != null) drawAlignedString(
                mc,
                str._str, str._alignment, str._strColor,
                X, Y, Width, Height,
                str._strOffsetX, str._strOffsetY
        );
    }

    @Override
    protected Button getThis() {
        return this;
    }

    /**
     * Holder for one state's text, offsets, colour and alignment; the fields are set only by the
     * constructor.
     */
    private static class ButtonString {
        private String _str = null;
        private int _strOffsetX, _strOffsetY, _strColor;
        private StringAlignment _alignment = StringAlignment.NONE;

        public ButtonString(String str, int offX, int offY, int color, StringAlignment align) {
            _str = str; _strOffsetX = offX; _strOffsetY = offY; _strColor = color; _alignment = align;
        }
    }

    /**
     * Adapts a side-effect-only action into a predicate that always returns true, so a toggle
     * changes state after the action runs.
     */
    public static BiPredicate<Button, Integer> toTruePredicate(BiConsumer<Button, Integer> action) {
        return (b, i)->{
            action.accept(b, i);
            return true;
        };
    }
    /**
     * Runs the action but returns false, so ON_OFF_TOGGLE and ON_TOGGLE keep their current state;
     * with ON_TOGGLE, for example, the action runs on every click and the button never turns
     * active by clicking.
     */
    public static BiPredicate<Button, Integer> toFalsePredicate(BiConsumer<Button, Integer> action) {
        return (b, i)->{
            action.accept(b, i);
            return false;
        };
    }
}
