/*
 * Runs the process queuer's recipe cycle. On start it loads the tile entity's active recipe into
 * the queue's filter. When the queue calls back, it keeps the tile entity's redstone output on for
 * the recipe's tick length, then finishes and, in repeating mode, starts again. A three-state
 * machine is advanced by update(), which the tile entity calls each server tick, and idle starts
 * are gated by the tile entity's redstone input mode. GUI state, the repeat toggle and start or
 * clear requests travel through the tile entity's packet transmitter, and the state itself is
 * rebuilt on load rather than saved.
 */
package zalnovex.queuebox.blocks.processqueuer;

import com.google.common.collect.Lists;

import zalnovex.queuebox.ModQB;
import zalnovex.queuebox.network.PacketTransmitter;
import zalnovex.queuebox.network.TileEntityPacketTransmitter;
import zalnovex.queuebox.queuestuff.QueueFilterMutable;
import zalnovex.queuebox.queuestuff.QueueInventoryFiltered;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.INBTSerializable;

public class QueueProcess implements INBTSerializable<NBTTagCompound> {

    /**
     * These IDs share the transmitter with the tile entity's own 1000 and 1001, so they must stay
     * distinct from those.
     */
    public static final int PacketID_RedstoneOutputLeft   = 9000;
    public static final int PacketID_StartProcess         = 9001;
    public static final int PacketID_StopProcessRepeating = 9002;
    public static final int PacketID_ClearQueueFilterRecipe = 9003;
    
    // register this instance as receiver of its packets
    private void registerPackets(TileEntityPacketTransmitter tept) {
        tept.registerInstance(PacketID_RedstoneOutputLeft, this);
        tept.registerInstance(PacketID_StartProcess, this);
        tept.registerInstance(PacketID_StopProcessRepeating, this);
        tept.registerInstance(PacketID_ClearQueueFilterRecipe, this);
    }

    static {
        // A server receiving this packet answers with a fresh state broadcast, so a client can ask
        // for the current output countdown.
        TileEntityPacketTransmitter.registerPacket(PacketID_RedstoneOutputLeft)
            .setForwarding(PacketTransmitter.ForwardOnReceiving.CLIENT_SEND_TO_SELF)
            .setReceiveActionOnServer((qp, data) -> ((QueueProcess)qp).sendRedstoneUpdateToClient());

        // The server treats the payload as the repeating flag of a start request; clients receive
        // the same ID after a successful start and copy the flag into their own toggle.
        TileEntityPacketTransmitter.registerPacket(PacketID_StartProcess)
            .setForwarding(PacketTransmitter.ForwardOnReceiving.CLIENT_SEND_TO_SELF)
            .setReceiveActionOnServer((qp, data) -> ((QueueProcess)qp).startProcess((boolean) data))
            .setReceiveActionOnClient((qp, data) -> ((QueueProcess)qp)._processRepeatingToggle = (boolean) data)
            .setDataGetter((qp) -> ((QueueProcess)qp)._processRepeatingToggle);
        
        // The setter ignores the payload and always clears the toggle, so any data value stops
        // repetition.
        TileEntityPacketTransmitter.registerPacket(PacketID_StopProcessRepeating)
            .setDataSetter((qp, data) -> ((QueueProcess)qp)._processRepeatingToggle = false)
            .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);
        
        // Registered with a server action only.
        TileEntityPacketTransmitter.registerPacket(PacketID_ClearQueueFilterRecipe)
            .setReceiveActionOnServer((qp, data) -> ((QueueProcess)qp).clearFilterRecipe());
    }
    
    private enum QueueState {
        INACTIVE,           // the queue contains no items, the output is disabled
        QUEUE_ACTIVE,       // a process in the queue is pending
        REDSTONE_ACTIVE     // the queue output redstone signal is pending, but the process of the queue finished
    }
    
    private final transient ProcessQueuerTileEntity _te;
    private final QueueInventoryFiltered _queue;
    // recipe filter of the running process
    private final transient QueueFilterMutable _queueFilter;

    private boolean _processRepeatingToggle = false;    // repeat processing
    
    private int _redstoneOutputLength;                  // ticks output active
    private int _redstoneOutputDecrementer = 0;         // for counting
    /**
     * Transient: it is not written to NBT and deserializeNBT derives it from the queue, the filter
     * and the countdown.
     */
    private transient QueueState _state = QueueState.INACTIVE;  // state
    /**
     * Only refreshed while idle in update(), so CLOCKED mode compares against the level seen on
     * the last idle tick.
     */
    private boolean _redstoneInputClockState;           // last redstone input level, for edge detection
    
    public QueueProcess(ProcessQueuerTileEntity te, int queueSize) {
        _te = te;
        _queueFilter = new QueueFilterMutable(queueSize, te.getPacketTransmitter(), false);
        // activateRedstoneOutput is handed to the queue as its callback, which is how a running
        // process moves on to the output phase.
        _queue = new QueueInventoryFiltered(te, queueSize, _queueFilter, () -> activateRedstoneOutput());
        
        registerPackets(te.getPacketTransmitter());
    }
    
    public QueueInventoryFiltered getQueue() { return _queue; }
    
    public void update() {
        // server only
        if (_state == QueueState.REDSTONE_ACTIVE) {
            // A finished countdown ends the process, which may start the next one at once when
            // repeating.
            if (_redstoneOutputDecrementer <= 0) processDone();
            
            sendRedstoneUpdateToClient();
            // With a length of 20, updates see 20 down to 1 and keep the output on; the 21st
            // update sees 0 and finishes.
            _redstoneOutputDecrementer--;
            _te.func_70296_d();
        } else if (_state == QueueState.INACTIVE && !_processRepeatingToggle && canStartProcess()) {
            boolean redstonePower = _te.isRedstonePowered();
            switch (_te.getRedstoneInputMode()) {
            case ALWAYS_ON:
                startProcessNoCheck(false);
                break;
            case CLOCKED:
                // Rising edge: e.g. unpowered last idle tick and powered now starts once, and
                // staying powered does not start again.
                if (redstonePower && !_redstoneInputClockState) startProcessNoCheck(false);
                break;
            case ENABLED_ON_HIGH:
                if (redstonePower) startProcessNoCheck(false);
                break;
            case ENABLED_ON_LOW:
                if (!redstonePower) startProcessNoCheck(false);
                break;
            default:
                break;
            }
            _redstoneInputClockState = redstonePower;
        }
    }
    
    private boolean canStartProcess() {
        // Requires the server, an idle state, an empty queue and filter, and a non-empty active
        // recipe.
        return !this._te.func_145831_w().field_72995_K && _state == QueueState.INACTIVE && _queue.isEmpty() && _queueFilter.isEmpty() && !_te.getActiveRecipe().isEmpty();
    }

    private boolean startProcess(boolean repeating) {
        if (!canStartProcess()) return false;
        
        return startProcessNoCheck(repeating);
    }

    private boolean startProcessNoCheck(boolean repeating) {
        if (_te.func_145831_w().field_72995_K) return false;
        
        // load the active recipe into the queue filter
        if (_queueFilter.loadRecipe(_te.getActiveRecipe())) {
            // State changes only if the filter accepted the recipe; otherwise nothing is touched
            // and false is returned.
            _processRepeatingToggle = repeating;
            _state = QueueState.QUEUE_ACTIVE;
            _redstoneOutputLength = _te.getActiveRecipe().getRedstoneOutputTickLength();
            sendRedstoneUpdateToClient();
            
            // tell clients the repeating state of the started process
            _te.getPacketTransmitter().sendToClients(PacketID_StartProcess, _processRepeatingToggle);
            _te.func_70296_d();
            
            return true;
        }
        
        return false;
    }
    
    private void clearFilterRecipe() {
        if (_te.func_145831_w().field_72995_K) return;
        
        _queueFilter.clear();
        _te.func_70296_d();
        // an empty queue finishes the process; if it restarted, there is nothing more to do
        if (_queue.isEmpty() && processDone()) return;

        // Zeroing the counters makes a pending REDSTONE_ACTIVE phase end on the next update, since
        // the decrementer is then not above zero.
        _redstoneOutputLength = 0;
        _redstoneOutputDecrementer = 0;
        sendRedstoneUpdateToClient();     
    }
    
    private void activateRedstoneOutput() {
        // A recipe without output time skips REDSTONE_ACTIVE and finishes immediately.
        if (_redstoneOutputLength <= 0) {
            processDone();
            return;
        }
        _redstoneOutputDecrementer = _redstoneOutputLength;
        _state = QueueState.REDSTONE_ACTIVE;
        _te.setRedstoneOutput(true);
    }
    
    private boolean processDone() {
        _te.setRedstoneOutput(false);
        inactivate();
        // Returns true whenever repeating is set, even if startProcess declined because a start
        // condition was not met.
        if (_processRepeatingToggle) {
            startProcess(_processRepeatingToggle);
            return true;
        }
        return false;
    }
    
    /**
     * sets the process state to inactive
     */
    private void inactivate() {
        _state = QueueState.INACTIVE;
        if (!_queue.isEmpty() && !_queueFilter.isEmpty()) 
            ModQB.logger.error("bug!? Queue must be empty when setting state to inactive");
    }
    
    private void sendRedstoneUpdateToClient() {
        if (_te.func_145831_w().field_72995_K) return;
        
        // brief state information about the QueueProcess used for GUI visualizations server->client
        // {length, percentage, isRedstoneActive}, if length is 0, the state is inactive
        int len;
        float perc;
        switch(_state) {
        case REDSTONE_ACTIVE:
            len = _redstoneOutputDecrementer;
            // Fraction of the output time left, e.g. 5 of 20 ticks gives 0.25.
            perc = 1f * _redstoneOutputDecrementer / _redstoneOutputLength;
            break;
            
        case QUEUE_ACTIVE:
            len = _redstoneOutputLength;
            perc = 1f;
            break;
            
        case INACTIVE:
        default:
            len = 0;
            perc = 0f;
        }
        
        // Clients get a three-element list of remaining ticks, fraction and output flag; a length
        // of 0 means inactive.
        _te.getPacketTransmitter().sendToClients(PacketID_RedstoneOutputLeft, 
                Lists.newArrayList(len, perc, _state == QueueState.REDSTONE_ACTIVE));
    }

    @Override
    public NBTTagCompound serializeNBT() {
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74782_a("Queue", _queue.serializeNBT());
        nbt.func_74768_a("RedstoneOutputCounter", _redstoneOutputDecrementer);
        nbt.func_74768_a("RedstoneOutputLength", _redstoneOutputLength);
        // The filter and state are not written here.
        nbt.func_74757_a("ProcessRepeatingToggle", _processRepeatingToggle);
        nbt.func_74757_a("RedstoneClockState", _redstoneInputClockState);
        return nbt;
    }

    @Override
    public void deserializeNBT(NBTTagCompound nbt) {
        _queue.deserializeNBT(nbt.func_74775_l("Queue"));
        _redstoneOutputDecrementer = nbt.func_74762_e("RedstoneOutputCounter");
        _redstoneOutputLength = nbt.func_74762_e("RedstoneOutputLength");
        _processRepeatingToggle = nbt.func_74767_n("ProcessRepeatingToggle");
        _redstoneInputClockState = nbt.func_74767_n("RedstoneClockState");
        
        // Any items or filter entries mean the process was still running; otherwise a positive
        // counter resumes the output countdown.
        if (_queue.isEmpty() && _queueFilter.isEmpty()) {
            // no process pending; the redstone output may still be counting down
            if (_redstoneOutputDecrementer > 0) _state = QueueState.REDSTONE_ACTIVE;
            else _state = QueueState.INACTIVE;
        } else {
            // the queue or its filter is not empty: the process is still running
            _state = QueueState.QUEUE_ACTIVE;
        }        
    }

}
