/*
 * Holds five per-queue limits, two stack-size caps and three stacking switches, and exposes them
 * to the packet transmitter and to NBT. A static block registers one packet ID per limit with a
 * getter and a setter, and the constructor binds those IDs to the new instance, so the private
 * setters are called only from the registered packet setters. reset() supplies the defaults the
 * constructor starts from, and serializeNBT and deserializeNBT write and read the same five keys.
 */
package zalnovex.queuebox.queuestuff;

import zalnovex.queuebox.network.PacketTransmitter;
import zalnovex.queuebox.network.TileEntityPacketTransmitter;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.INBTSerializable;

public class QueueLimiter implements INBTSerializable<NBTTagCompound> {
    public static final int PacketID_MaxInputStackSize = 11000;
    public static final int PacketID_MaxOutputStackSize = 11001;
    public static final int PacketID_CanStackInput = 11002;
    public static final int PacketID_CanStackOutput = 11003;
    public static final int PacketID_CanStackWithinQueue = 11004;

    private int _maxInputStackSize;
    private int _maxOutputStackSize;
    private boolean _canStackInput;
    private boolean _canStackOutput;
    private boolean _canStackWithinQueue;

    static {
        // The setter lambda unboxes the payload with a cast, so a payload of another type throws
        // ClassCastException; the same pattern repeats for the other four IDs below.
        TileEntityPacketTransmitter.registerPacket(PacketID_MaxInputStackSize)
                .setDataSetter((q, data) -> ((QueueLimiter) q).setMaxInputStackSize((int) data))
                .setDataGetter(q -> ((QueueLimiter) q).getMaxInputStackSize())
                .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);

        TileEntityPacketTransmitter.registerPacket(PacketID_MaxOutputStackSize)
                .setDataSetter((q, data) -> ((QueueLimiter) q).setMaxOutputStackSize((int) data))
                .setDataGetter(q -> ((QueueLimiter) q).getMaxOutputStackSize())
                .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);

        TileEntityPacketTransmitter.registerPacket(PacketID_CanStackInput)
                .setDataSetter((q, data) -> ((QueueLimiter) q).setCanStackInput((boolean) data))
                .setDataGetter(q -> ((QueueLimiter) q).getCanStackInput())
                .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);

        TileEntityPacketTransmitter.registerPacket(PacketID_CanStackOutput)
                .setDataSetter((q, data) -> ((QueueLimiter) q).setCanStackOutput((boolean) data))
                .setDataGetter(q -> ((QueueLimiter) q).getCanStackOutput())
                .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);

        TileEntityPacketTransmitter.registerPacket(PacketID_CanStackWithinQueue)
                .setDataSetter((q, data) -> ((QueueLimiter) q).setCanStackWithinQueue((boolean) data))
                .setDataGetter(q -> ((QueueLimiter) q).getCanStackWithinQueue())
                .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);
    }

    /**
     * Binds each of the five IDs registered in the static block to this instance.
     */
    private void registerPackets(TileEntityPacketTransmitter tept) {
        tept.registerInstance(PacketID_MaxInputStackSize, this);
        tept.registerInstance(PacketID_MaxOutputStackSize, this);
        tept.registerInstance(PacketID_CanStackInput, this);
        tept.registerInstance(PacketID_CanStackOutput, this);
        tept.registerInstance(PacketID_CanStackWithinQueue, this);
    }

    /**
     * reset() runs before registration, so the fields already hold their defaults by the time the
     * transmitter is given this instance.
     */
    public QueueLimiter(TileEntityPacketTransmitter tept) {
        reset();
        registerPackets(tept);
    }

    /**
     * Defaults: both caps at 64, the upper bound the setters allow, and all three stacking
     * switches on.
     */
    public void reset() {
        _maxInputStackSize = 64;
        _maxOutputStackSize = 64;
        _canStackInput = true;
        _canStackOutput = true;
        _canStackWithinQueue = true;
    }

    public int getMaxInputStackSize() { return _maxInputStackSize; }

    private QueueLimiter setMaxInputStackSize(int stackSize) {
        // Clamps into 0..64: a payload of 100 stores 64, -5 stores 0, and 32 stays 32.
        _maxInputStackSize = Math.max(0, Math.min(64, stackSize));
        return this;
    }

    public int getMaxOutputStackSize() { return _maxOutputStackSize; }

    private QueueLimiter setMaxOutputStackSize(int stackSize) {
        // Same 0..64 clamp as the input cap.
        _maxOutputStackSize = Math.max(0, Math.min(64, stackSize));
        return this;
    }

    public boolean getCanStackInput() {
        return _canStackInput;
    }

    private QueueLimiter setCanStackInput(boolean canStack) {
        _canStackInput = canStack;
        return this;
    }

    public boolean getCanStackOutput() {
        return _canStackOutput;
    }

    private QueueLimiter setCanStackOutput(boolean canStack) {
        _canStackOutput = canStack;
        return this;
    }

    public boolean getCanStackWithinQueue() { return _canStackWithinQueue; }

    private QueueLimiter setCanStackWithinQueue(boolean canStack) {
        _canStackWithinQueue = canStack;
        return this;
    }

    @Override
    public NBTTagCompound serializeNBT() {
        // Each field goes under its own key, and these five keys must match the ones
        // deserializeNBT reads back.
        NBTTagCompound nbt = new NBTTagCompound();

        nbt.func_74768_a("MaxInputStackSize", _maxInputStackSize);
        nbt.func_74768_a("MaxOutputStackSize", _maxOutputStackSize);
        nbt.func_74757_a("CanStackInput", _canStackInput);
        nbt.func_74757_a("CanStackOutput", _canStackOutput);
        nbt.func_74757_a("CanStackWithinQueue", _canStackWithinQueue);

        return nbt;
    }

    @Override
    public void deserializeNBT(NBTTagCompound nbt) {
        // Values are assigned as read and do not pass through the 0..64 clamp the setters apply,
        // so the caps hold whatever was saved.
        _maxInputStackSize = nbt.func_74762_e("MaxInputStackSize");
        _maxOutputStackSize = nbt.func_74762_e("MaxOutputStackSize");

        _canStackInput = nbt.func_74767_n("CanStackInput");
        _canStackOutput = nbt.func_74767_n("CanStackOutput");
        _canStackWithinQueue = nbt.func_74767_n("CanStackWithinQueue");
    }
}
