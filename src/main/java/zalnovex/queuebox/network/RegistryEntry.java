/*
 * Holds what should happen when a packet id arrives: an optional setter, getter, forwarding set
 * and client or server receive actions, each added by a chained builder method. Each call also
 * appends a task to _taskList, which PlayerPacketTransmitter.receive walks in order, so the order
 * of builder calls decides the order of execution.
 */
package zalnovex.queuebox.network;

import java.util.ArrayList;
import java.util.function.BiConsumer;
import java.util.function.Function;

import zalnovex.queuebox.utils.FastEnumSet;

public class RegistryEntry<T, DATA>
{
	public static enum EntryTask
	{
		SETTER, GETTER, FORWARD, ACTION_CLIENT, ACTION_SERVER;
	}
	final ArrayList<EntryTask> _taskList = new ArrayList<>();
	final int _packetId;
	BiConsumer<T, DATA> _dataSetter = null;
	Function<T,DATA> _dataGetter = null;
	/**
	 * Starts empty; it only matters once setForwarding has added a FORWARD task.
	 */
	FastEnumSet<PacketTransmitter.ForwardOnReceiving> _forwardOnReceiving = PacketTransmitter.ForwardOnReceiving.None;
	BiConsumer<T,DATA> _receiveActionClient = null;
	BiConsumer<T,DATA> _receiveActionServer = null;

	RegistryEntry(int id)
	{
		_packetId = id;
	}

	public RegistryEntry<T, DATA> setDataGetter(Function<T, DATA> dataGetter)
	{
		// Each of these handlers may be set at most once, so a second call throws, and nullCheck
		// rejects a null argument.
		if (this._dataGetter != null)
			throw new RuntimeException("DataGetter for PacketID [" + _packetId + "] has already been set.");
		nullCheck(dataGetter);
		this._dataGetter = dataGetter;
		_taskList.add(EntryTask.GETTER);
		return this;
	}

	public RegistryEntry<T, DATA> setDataSetter(BiConsumer<T, DATA> dataSetter)
	{
		if (this._dataSetter != null)
			throw new RuntimeException("DataSetter for packetID [" + _packetId + "] has already been set.");
		nullCheck(dataSetter);
		this._dataSetter = dataSetter;
		_taskList.add(EntryTask.SETTER);
		return this;
	}

	/**
	 * Unlike the other setters this may be called again: it replaces the set and adds another
	 * FORWARD task, so forwarding runs once per call, each time with the latest set.
	 */
	public RegistryEntry<T, DATA> setForwarding(
			FastEnumSet<PacketTransmitter.ForwardOnReceiving> forwardOnReceiving)
	{
		nullCheck(forwardOnReceiving);
		this._forwardOnReceiving = forwardOnReceiving;
		_taskList.add(EntryTask.FORWARD);
		return this;
	}

	public RegistryEntry<T, DATA> setForwarding(PacketTransmitter.ForwardOnReceiving forwardOnReceiving)
	{
		return setForwarding(FastEnumSet.of(forwardOnReceiving));
	}

	public RegistryEntry<T, DATA> setReceiveActionOnClient(BiConsumer<T, DATA> action)
	{
		if (this._receiveActionClient != null)
			throw new RuntimeException("ReceiveAction.Client for packetID [" + _packetId + "] has already been set.");
		nullCheck(action);
		this._receiveActionClient = action;
		_taskList.add(EntryTask.ACTION_CLIENT);
		return this;
	}

	public RegistryEntry<T, DATA> setReceiveActionOnServer(BiConsumer<T, DATA> action)
	{
		if (this._receiveActionServer != null)
			throw new RuntimeException("ReceiveAction.Server for packetID [" + _packetId + "] has already been set.");
		nullCheck(action);
		this._receiveActionServer = action;
		_taskList.add(EntryTask.ACTION_SERVER);
		return this;
	}

	public int getPacketId() { return _packetId; }

	private void nullCheck(Object obj)
	{
		if (obj == null)
			throw new IllegalArgumentException("Argument cannot be null");
	}
}
