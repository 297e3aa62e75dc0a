/*
 * Implements a button that cycles through a fixed number of states. A left click steps forward and
 * a right click steps back, wrapping at either end. The current index picks the texture frame, the
 * label, the tooltip and the callback to run. Hover switches the box and texture between hover and
 * normal colours. Setters return the button so calls can be chained.
 */
package zalnovex.queuebox.gui.complex;

import java.util.ArrayList;
import java.util.function.BiConsumer;

import zalnovex.queuebox.gui.GuiElement;
import zalnovex.queuebox.gui.components.BoxComponent;
import zalnovex.queuebox.gui.components.BoxComponentInterface;
import zalnovex.queuebox.gui.components.ColorSelectionKeys;
import zalnovex.queuebox.gui.components.TextureComponentAnimated;
import zalnovex.queuebox.gui.components.TextureComponentAnimatedInterface;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class ButtonRotating extends GuiElement<ButtonRotating> {
	/**
	 * Number of states; clicks wrap modulo this value, so it must be positive or onMouseClicked
	 * divides by zero.
	 */
	private final int _multiCount;
	private TextureComponentAnimatedInterface _textures = TextureComponentAnimatedInterface.EMPTY;
	private BiConsumer<ButtonRotating, Integer>[] _actionsOn;
	private String[] _strings;
	private int _strOffsetX, _strOffsetY, _stringColorArgb;
	private StringAlignment _stringAlignment;
	private ArrayList<String>[] _toolTips;
	private int _currentIndex;
	/**
	 * Starts true so the first setCurrentIndex call always reaches the textures, even when it asks
	 * for the initial index 0.
	 */
	private boolean _forceIndexUpdate = true;

	private BoxComponentInterface _box = BoxComponentInterface.EMPTY;

	public ButtonRotating(int count, int x, int y, int width, int height) {
		super(x, y, width, height, true, true);
		_multiCount = count;
		_currentIndex = 0;
	}

	public ButtonRotating setBox(BoxComponent box) {
		_box = box;
		return getThis();
	}

	public ButtonRotating setTexture(TextureComponentAnimated texture) {
		_textures = texture;
		return getThis();
	}

	@SafeVarargs
	public final ButtonRotating setActionsOn(BiConsumer<ButtonRotating, Integer>... actions) {
		_actionsOn = actions;
		return getThis();
	}

	/**
	 * Labels are picked by current index and clamped to the last entry, so fewer strings than
	 * states is allowed.
	 */
	public ButtonRotating setStrings(int offsetX, int offsetY, int colorArgb, StringAlignment alignment, String... strings) {
		_strOffsetX = offsetX;
		_strOffsetY = offsetY;
		_stringColorArgb = colorArgb;
		_stringAlignment = alignment;
		_strings = strings;
		return getThis();
	}

	@SafeVarargs
	public final ButtonRotating setToolTips(ArrayList<String>... toolTips) {
		_toolTips = toolTips;
		return getThis();
	}

	@Override
	public ArrayList<String> getToolTips() {
		if (isVisible() && this.isMouseHover() && _toolTips != null && _toolTips.length > 0) {
			// Clamped like the labels; with 3 states and 2 tooltip lists, index 2 shows list 1.
			return _toolTips[Math.min(_currentIndex, _toolTips.length - 1)];
		}
		else {
			return EMPTY_TOOLTIP;
		}
	}

	@Override
	protected void updateVisuals() {
		if (this.isMouseHover()) {
			this._box.selectColorIndex(ColorSelectionKeys.HOVER);
			this._textures.selectColorIndex(ColorSelectionKeys.HOVER);
		}
		else {
			this._box.selectColorIndex(ColorSelectionKeys.NORMAL);
			this._textures.selectColorIndex(ColorSelectionKeys.NORMAL);
		}
	}

	public ButtonRotating setCurrentIndex(int index) {
		// Skips repeated requests for the same index once the first update has been forced
		// through.
		if (!this._forceIndexUpdate && index == this._currentIndex) {
			return getThis();
		}
		this._forceIndexUpdate = false;
		this._currentIndex = index;
		// Only the texture is updated here; actions run only from the click path.
		this._textures.setTextureIndex(index);
		return getThis();
	}

	@Override
	protected void onMouseClicked(int deltaX, int deltaY, int mouseButton) {
		// Buttons other than left and right reset to state 0; e.g. with 3 states at index 0, a
		// right click gives (0 - 1 + 3) % 3 = 2.
		int newIndex = 0;
		if (mouseButton == 0) {
			newIndex = (this._currentIndex + 1) % this._multiCount;
		}
		else if (mouseButton == 1) {
			newIndex = (this._currentIndex - 1 + this._multiCount) % this._multiCount;
		}
		this.setCurrentIndex(newIndex);
		// Runs after the index update, so the callback belongs to the state just entered.
		if (this._actionsOn != null) this._actionsOn[this._currentIndex].accept(this, mouseButton);
	}

	@Override
	protected ButtonRotating getThis() {
		return this;
	}

	@Override
	public void draw(Gui gui, Minecraft mc, ArrayList<Runnable> drawLaterList) {
		if (!isVisible()) return;

		// Box first, then texture, then the label, so each is painted over the one before.
		this._box.draw(gui, mc, this.X, this.Y);
		this._textures.draw(gui, mc, this.X, this.Y);
		if (this._strings != null && this._strings.length > 0) {
			drawAlignedString(mc, this._strings[Math.min(this._currentIndex, this._strings.length - 1)],
					this._stringAlignment, this._stringColorArgb, this.X, this.Y, this.Width, this.Height, this._strOffsetX, this._strOffsetY);
		}
	}
}
