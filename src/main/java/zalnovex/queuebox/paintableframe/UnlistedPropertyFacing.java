/*
 * Describes an unlisted property named "texFacing" that carries an EnumFacing. Any non-null facing
 * is valid, and valueToString calls the value's toString, so it needs a non-null value.
 */
package zalnovex.queuebox.paintableframe;

import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.property.IUnlistedProperty;

public class UnlistedPropertyFacing implements IUnlistedProperty<EnumFacing>
{
    @Override
    public String getName ()
    {
        return "texFacing";
    }

    @Override
    public boolean isValid ( EnumFacing value )
    {
        return value != null;
    }

    @Override
    public Class<EnumFacing> getType ()
    {
        return EnumFacing.class;
    }

    @Override
    public String valueToString ( EnumFacing value )
    {
        return value.toString();
    }
}
