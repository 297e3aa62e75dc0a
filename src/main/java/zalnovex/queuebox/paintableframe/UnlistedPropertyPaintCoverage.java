/*
 * Declares the unlisted block-state property "paintCoverage", which holds an
 * ItemPaintBrush.PaintCoverage. Only a null value is rejected, and values are shown through their
 * toString.
 */
package zalnovex.queuebox.paintableframe;

import zalnovex.queuebox.items.paintbrush.ItemPaintBrush;

import net.minecraftforge.common.property.IUnlistedProperty;

public class UnlistedPropertyPaintCoverage implements IUnlistedProperty<ItemPaintBrush.PaintCoverage>
{
    @Override
    public String getName ()
    {
        return "paintCoverage";
    }

    @Override
    public boolean isValid ( ItemPaintBrush.PaintCoverage value )
    {
        return value != null;
    }

    @Override
    public Class<ItemPaintBrush.PaintCoverage> getType ()
    {
        return ItemPaintBrush.PaintCoverage.class;
    }

    @Override
    public String valueToString ( ItemPaintBrush.PaintCoverage value )
    {
        return value.toString();
    }
}
