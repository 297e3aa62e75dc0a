/*
 * Lets an extended block state carry another block state as an unlisted property, and decides
 * which states may be held.
 */
package zalnovex.queuebox.paintableframe;

import net.minecraft.block.state.IBlockState;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;

public class UnlistedPropertyBlockState implements IUnlistedProperty<IBlockState>
{
    @Override
    public String getName ()
    {
        return "genericBlockStateName";
    }

    @Override
    public boolean isValid ( IBlockState value )
    {
        return isValidState(value);
    }

    @Override
    public Class<IBlockState> getType ()
    {
        return IBlockState.class;
    }

    @Override
    public String valueToString ( IBlockState value )
    {
        return value.toString();
    }

    /**
     * Null is accepted, so the property can be left empty. An extended state is rejected only when
     * it carries unlisted properties of its own, which stops one such state from nesting inside
     * another. Every other non-null state must pass both final checks.
     */
    public static boolean isValidState(IBlockState value)
    {
        /*
        The okay blockstate is:

        null, or
        not an extended blockstate carrying unlisted properties, and
                an opaque full block

         */

        if( value == null )
            return true;

        if( value instanceof IExtendedBlockState )
            if( !((IExtendedBlockState)value).getUnlistedProperties().isEmpty() )
            {
                return false;
            }

        return value.func_185914_p() && value.func_185917_h();
    }
}
