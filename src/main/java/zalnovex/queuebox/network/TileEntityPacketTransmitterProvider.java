package zalnovex.queuebox.network;

/**
 * Lets a tile entity hand out a transmitter instead of being one.
 */
public interface TileEntityPacketTransmitterProvider
{
    /** Return the packet transmitter for this TileEntity.
     Do not create the PacketTransmitter every time a call to getPacketTransmitter() is made to the same TEPT,
     as it will mess up the data.
     Instead, use a previous reference **/
    public TileEntityPacketTransmitter getPacketTransmitter ();
}
