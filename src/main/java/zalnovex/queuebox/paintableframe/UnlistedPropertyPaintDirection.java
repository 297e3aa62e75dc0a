/*
 * Declares the unlisted block-state property "paintDirection", which holds an
 * ItemPaintBrush.PaintDirection. Only a null value is rejected, and values are shown through their
 * toString.
 */
package zalnovex.queuebox.paintableframe;

import zalnovex.queuebox.items.paintbrush.ItemPaintBrush;

import net.minecraftforge.common.property.IUnlistedProperty;

public class UnlistedPropertyPaintDirection implements IUnlistedProperty<ItemPaintBrush.PaintDirection>
{
    @Override
    public String getName ()
    {
        return "paintDirection";
    }

    @Override
    public boolean isValid ( ItemPaintBrush.PaintDirection value )
    {
        return value != null;
    }

    @Override
    public Class<ItemPaintBrush.PaintDirection> getType ()
    {
        return ItemPaintBrush.PaintDirection.class;
    }

    @Override
    public String valueToString ( ItemPaintBrush.PaintDirection value )
    {
        return value.toString();
    }
}
