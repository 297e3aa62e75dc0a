/*
 * Four quarter-turn rotations, each named by its angle in degrees. next() steps up one quarter
 * turn and wraps from 270 back to 0.
 */
package zalnovex.queuebox.paintableframe;

import net.minecraft.util.IStringSerializable;

public enum EnumRotation implements IStringSerializable
{
             R_0(  "0" ),
            R_90( "90" ),
           R_180("180" ),
           R_270("270" );

    /**
     * The interface's one method returns the angle text, for example "90" for R_90.
     */
    @Override
    public String func_176610_l ()
    {
        return _name;
    }

    private final String _name;

    private EnumRotation (final String name)
    {
        _name = name;
    }

    public EnumRotation next ()
    {
        switch( this )
        {
            case   R_0: return EnumRotation.  R_90;
            case  R_90: return EnumRotation.R_180;
            case R_180: return EnumRotation.R_270;
            case R_270: return EnumRotation.  R_0;
            default: throw new RuntimeException( "blaaa unsupported enum added for some reason." );
        }
    }

    /**
     * Indexes follow declaration order, so get(2) gives R_180. Any index outside 0 to 3 throws,
     * for example get(4) or get(-1).
     */
    public static EnumRotation get( int index )
    {
        switch( index )
        {
            case 0: return EnumRotation.  R_0;
            case 1: return EnumRotation.  R_90;
            case 2: return EnumRotation.R_180;
            case 3: return EnumRotation.R_270;
            default: throw new RuntimeException( "blaaa unsupported enum added for some reason." );
        }
    }

}
