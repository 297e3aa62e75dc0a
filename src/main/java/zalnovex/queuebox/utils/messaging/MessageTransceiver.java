/*
 * Delivers each message synchronously to every registered listener, in registration order; a
 * listener added twice receives each message twice. Messages carry an integer id and an untyped
 * payload.
 */
package zalnovex.queuebox.utils.messaging;

import java.util.ArrayList;

public class MessageTransceiver
{
	private final ArrayList<MessageListener> _listeners = new ArrayList<MessageListener>();

	public void addListener(MessageListener listener) {
		_listeners.add(listener);
	}

	public void removeListener(MessageListener listener) {
		// Removes only the first matching registration.
		_listeners.remove(listener);
	}

	/**
	 * Adding or removing listeners from inside receiveMessage makes the ArrayList iterator throw
	 * ConcurrentModificationException.
	 */
	public <T extends Message> void sendMessage(T msg) {
		for (MessageListener l: _listeners) {
			l.receiveMessage(msg);
		}
	}


	public interface MessageListener {
		void receiveMessage(Message msg);
	}


	public interface Message
	{
		int getMessageId();
		Object getData();
	}


	//You are free to implement your own Message class
	public static class MessageGeneric<T> implements Message
	{
		private final int _id;
		private final T _data;

		public MessageGeneric(int msgId, T data) {
			_id = msgId;
			_data = data;
		}

		@Override
		public int getMessageId() {
			return _id;
		}

		@Override
		public T getData() {
			return _data;
		}
	}
}
