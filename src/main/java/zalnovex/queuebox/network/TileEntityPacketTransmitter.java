/*
 * Routes tile-entity packets by integer id. registerPacket fills one static registry that all
 * transmitters share, and each transmitter maps those ids to its own handler instance. Sending
 * packs the id, the block position and the data into a TileEntityGenericPacket. On arrival,
 * receive finds the transmitter at that position and runs the entry's tasks in order against that
 * instance. An id must be registered here and given an instance on the transmitter before a packet
 * with it is received or its data is read.
 */
package zalnovex.queuebox.network;

import gnu.trove.map.hash.TIntObjectHashMap;

import java.lang.reflect.ParameterizedType;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import zalnovex.queuebox.utils.messaging.MessageTransceiver;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import scala.actors.threadpool.Arrays;

public interface TileEntityPacketTransmitter extends PacketTransmitter, TileEntityPacketTransmitterProvider
{
    /**
     * Interface fields are implicitly public, static and final, so the mutable registry map sits
     * in this nested class, where it can stay private.
     */
    public static final class RegistryEntries
    {
        private static TIntObjectHashMap<RegistryEntry<Object, Object>> entries = new TIntObjectHashMap();
    }

    /**
     * Creates and stores the entry for packetId and returns it for the caller to configure. A
     * second call with the same id throws, so ids are global across all tile entities. The double
     * cast through the wildcard type lets the typed entry go into the Object-typed map.
     */
    @SuppressWarnings("unchecked")
    public static < T, DATA >
    RegistryEntry<T, DATA> registerPacket ( int packetId )
    {
        if( RegistryEntries.entries.containsKey(packetId) )
            throw new RuntimeException( "Packet type with id [" + packetId + "] has already been registered." );

        RegistryEntry < T, DATA > ret = new RegistryEntry(packetId);
        RegistryEntries.entries.put( packetId, (RegistryEntry < Object, Object >)(RegistryEntry < ?, ? >)ret );

        return ret;
    }

    /**
     * Binds the object that this id's setter, getter and actions receive on this transmitter.
     */
    public void registerInstance ( int packetId, Object instance );
    @Nonnull public Object getInstance ( int packetId );
    @Nonnull public Object removeInstance ( int packetId );

    /** be able to get the position of the tileentity,
     usually u would do te.getPos() **/
    @Nonnull public BlockPos getPos ();

    /** be able to get the dimension id of the tileentity,
     usually u would do te.getWorld().provider.getDimension() **/
    public int getDimensionId ();

    /**
     * A transmitter acts as its own provider and returns the same reference on every call, as the
     * provider contract asks.
     */
    @Nonnull public default TileEntityPacketTransmitter getPacketTransmitter ()
    {
        return this;
    }

    @SuppressWarnings("unchecked")
    public static void receive ( World world, int packetId, BlockPos pos, @Nullable Object data )
    {
        TileEntity te = world.func_175625_s(pos);
        TileEntityPacketTransmitter tept;

        // A tile entity of neither type, or no tile entity at all, drops the packet silently.
        if( te instanceof TileEntityPacketTransmitterProvider )
            tept = ((TileEntityPacketTransmitterProvider)te).getPacketTransmitter();
        else if( te instanceof TileEntityPacketTransmitter )
            tept = (TileEntityPacketTransmitter)te;
        else
            return;

        Object instance = tept.getInstance(packetId);
        RegistryEntry < Object, Object > entry = RegistryEntries.entries.get( packetId );
        boolean isRemote;

        if( entry == null )
            throw new RuntimeException( String.format( "Packet with packetId [%d] has not been registered", packetId ) );

        isRemote = te.func_145831_w().field_72995_K;

        // forwardData starts as the received data and is replaced whenever a GETTER task runs.
        Object forwardData = data;

        // Tasks run in list order. For example, with [SETTER, GETTER, FORWARD] and
        // SERVER_SEND_TO_CLIENTS on the server, the setter stores data, the getter reads the
        // instance back, and that read value is what goes to the clients.
        for( RegistryEntry.EntryTask task : entry._taskList )
            switch( task )
            {
                case ACTION_CLIENT:

                    if( isRemote )
                        entry._receiveActionClient.accept( instance, forwardData );
                    break;

                case ACTION_SERVER:

                    if( !isRemote )
                        entry._receiveActionServer.accept( instance, forwardData );
                    break;

                case FORWARD:

                    // Each forwarding flag is checked on its own, so several can fire for one
                    // FORWARD task. The client flag applies only when isRemote is true, and the
                    // server flags only when it is false.
                    if( entry._forwardOnReceiving.contains(ForwardOnReceiving.CLIENT_SEND_TO_SELF) && isRemote )
                    {

                        tept.sendToSelf( packetId, forwardData );
                    }

                    if( entry._forwardOnReceiving.contains(ForwardOnReceiving.SERVER_SEND_TO_SELF) && !isRemote )
                    {

                        tept.sendToSelf( packetId, forwardData );
                    }

                    if( entry._forwardOnReceiving.contains(ForwardOnReceiving.SERVER_SEND_TO_CLIENTS) && !isRemote )
                    {

                        tept.sendToClients( packetId, forwardData );
                    }

                    break;

                case SETTER:

                    // SETTER always gets the originally received data, not forwardData, and runs
                    // on both sides.
                    entry._dataSetter.accept( instance, data );
                    break;

                case GETTER:

                    forwardData = entry._dataGetter.apply( instance );
                    break;
            }
    }

    @SuppressWarnings("unchecked")
    @Override
    default < T > void sendToServer ( int packetId, T data )
    {
        // The position travels with the packet so that receive on the other side can find the same
        // tile entity.
        QueueBoxMessages.INSTANCE.sendToServer( new TileEntityGenericPacket( packetId, getPos(), data ) );
    }

    @SuppressWarnings("unchecked")
    @Override
    default < T > void sendToClients ( int packetId, T data )
    {
        QueueBoxMessages.INSTANCE.sendToDimension( new TileEntityGenericPacket( packetId, getPos(), data ), getDimensionId() );
    }

    @Override
    @SuppressWarnings("unchecked")
    @Nonnull
    default < T >
    T requestData ( int packetId )
    {
        // Reads the current value locally through the registered getter, with no network traffic.
        // It throws if the id has no entry or no getter, or if getInstance returns null.
        RegistryEntry < Object, Object > entry = RegistryEntries.entries.get( packetId );
        Function < Object, Object > func = entry == null ? null : ( Function < Object, Object > )entry._dataGetter;

        if( func == null )
            throw new RuntimeException( String.format( "Data Getter for packetID=%d is not registered", packetId ) );

        Object instance = getInstance( packetId );

        if( instance == null )
            throw new RuntimeException( String.format( "Instance for packetID=%d is not registered", packetId ) );

        return (T)func.apply( instance );
    }

    @SuppressWarnings("unchecked")
    @Override
    default < T >
    void setAndSendToClients ( int packetId, T data )
    {
        // The local instance is updated before clients are sent the same data. An id with no entry
        // makes get return null, so this line throws.
        RegistryEntries.entries.get( packetId )._dataSetter.accept( getInstance( packetId ), data ) ;
        sendToClients( packetId, data );
    }

    /**
     * Wraps one TileEntity and keeps its own id-to-instance map. Reuse one per tile entity,
     * because a new one starts with no instances registered.
     */
    static class DefaultTEPT implements TileEntityPacketTransmitter
    {
        final TIntObjectHashMap < Object > _instances = new TIntObjectHashMap();
        final TileEntity _te;
        final Supplier < MessageTransceiver > _msgQueue;

        public DefaultTEPT ( TileEntity te )
        {
            this( te, null );
        }

        public DefaultTEPT ( TileEntity te, Supplier < MessageTransceiver > msgQueue )
        {
            _te = te;
            _msgQueue = msgQueue;
        }

        public void registerInstance ( int packetId, Object instance )
        {
            // A second registration for the same id throws instead of replacing the first
            // instance.
            if( _instances.containsKey( packetId ) )
                throw new RuntimeException( String.format(
                        "Packet type with id [%s] has already been registered for [%s] of type [%s]", packetId, instance,
                        instance.getClass().getName()
                ) );

            _instances.put( packetId, instance );
        }

        public Object getInstance ( int packetId )
        {
            // Checking containsKey rather than a null result means an id bound to null still
            // counts as registered.
            if( _instances.containsKey( packetId ) == false )
                throw new RuntimeException( String.format( "Instance for packetID=%d is not registered", packetId ) );

            return _instances.get( packetId );
        }

        @Override
        public Object removeInstance ( int packetId )
        {
            if( _instances.containsKey( packetId ) == false )
                throw new RuntimeException( String.format( "Instance for packetID=%d is not registered", packetId ) );

            return _instances.remove( packetId );
        }

        public BlockPos getPos ()
        {
            return _te.func_174877_v();
        }

        public boolean isRemote ()
        {
            return _te.func_145831_w().field_72995_K;
        }

        public int getDimensionId ()
        {
            return _te.func_145831_w().field_73011_w.getDimension();
        }

        @Nullable
        public MessageTransceiver getMessageQueue ()
        {
            if( _msgQueue == null )
                return null;

            // The supplier is called on every request, so the returned queue can differ between
            // calls.
            return _msgQueue.get();
        }
    }

    /**
     * Prints reflection details of cls to standard output. It indexes the first generic interface,
     * so cls must declare at least one interface or the call throws.
     */
    public static void clsInfo ( Class<?> cls )
    {
        System.out.println( cls.toGenericString() );
        System.out.println( Arrays.toString( cls.getTypeParameters() ) );
        System.out.println( cls.getGenericSuperclass() );
        System.out.println( Arrays.toString( cls.getGenericInterfaces() ) );
        System.out.println( cls.getGenericInterfaces()[0].getClass().toGenericString() );
        System.out.println( cls.getGenericInterfaces()[0].getClass().getGenericSuperclass() );
        System.out.println(
                ((ParameterizedType)cls.getGenericInterfaces()[0].getClass().getGenericSuperclass()).getActualTypeArguments()[0].getClass().toGenericString()
        );
    }

}
