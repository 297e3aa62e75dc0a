/*
 * A doubly linked list that appends at the tail, removes from the head, and reads or replaces
 * items by index. Get and set remember the node they reached, so stepping to a neighbouring index
 * costs one link instead of a walk from an end.
 */
package zalnovex.queuebox.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class LinkedItemStackList<T> implements Iterable<T>
{

	private class Node
	{
		private Node _prev;
		private Node _next;
		private T _item;

		public Node(T item) {
			_item = item;
		}
	}

	private class LLIterator implements Iterator<T>
	{
		private Node _cur = _first;

		@Override
		public boolean hasNext() {
			return _cur != null;
		}

		@Override
		public T next() {
			if (_cur == null) throw new NoSuchElementException();
			T ret = _cur._item;
			_cur = _cur._next;
			return ret;
		}
	}

	private Node _first;
	/**
	 * Advanced on every second add, so after adds alone it sits at index size/2: sizes 1, 2, 3, 4
	 * give 0, 1, 1, 2.
	 */
	private Node _mid;
	private Node _last;
	private int _size = 0;
	private int _midIndex = 0;
	/**
	 * Index of the node cached in _prev; -999 means no cache, so seek's neighbour checks match no
	 * valid index.
	 */
	private int _prevIndex = -999;
	private Node _prev;

	public boolean isEmpty() {
		return _size == 0;
	}

	public int size() {
		return _size;
	}

	public void add(T item)
	{
		Node n = new Node(item);
		if (_first == null) {
			_last = n;
			_mid = n;
			_first = n;
			_midIndex = 0;
		}
		else {
			n._prev = _last;
			_last._next = n;
			_last = n;
			//Check if list size is even or odd
			//Meaning if the midpoint has to change when new element is added
			if ((_size & 1) != 0) {
				_mid = _mid._next;
				_midIndex++;
			}
		}
		_size++;
	}

	/** Returns the last item in the list. Throws NoSuchElementException if the list is empty */
	public T getLast() {
		if (this.isEmpty()) throw new NoSuchElementException();
		return _last._item;
	}

	public T get(int index)
	{
		if (index >= _size) throw new IndexOutOfBoundsException();
		Node res = seek(index);
		_prev = res;
		_prevIndex = index;
		return res._item;
	}

	public T removeFirst()
	{
		if (this.isEmpty()) throw new NoSuchElementException();

		T ret = _first._item;
		_first = _first._next;
		if (_first != null) _first._prev = null;
		// Shifts the cached index with the list so it still names the same node; removing the
		// cached node drops the cache.
		if (_prevIndex == 0) _prevIndex = -999;
		else if (_prevIndex > 0) _prevIndex--;
		_midIndex--;
		_size--;

		return ret;
	}

	public void set(int index, T item)
	{
		if (index >= _size) throw new IndexOutOfBoundsException();
		Node n = seek(index);
		_prev = n;
		_prevIndex = index;
		n._item = item;
	}

	public void clear() {
		_prev = _last = _mid = _first = null;
		_size = 0;
		_midIndex = 0;
		_prevIndex = -999;
	}

	private Node seek(int index) {
		if (index == _prevIndex + 1) return _prev._next;
		else if (index == _prevIndex - 1) return _prev._prev;
		else if (index == _prevIndex) return _prev;
		else if (index == 0) return _first;
		else if (index == _size-1) return _last;
		else return seekSequential(index);
	}

	private Node seekSequential(int index)
	{
		Node x;
		// Walks from the nearer end: with size 10, index 7 is not below 5, so it starts at the
		// last node and steps back twice.
		if (index < _size >> 1) {
			x = _first;
			for (int i = 0; i < index; i++)
				x = x._next;
		} else {
			x = _last;
			for (int i = _size - 1; i > index; i--)
				x = x._prev;
		}
		return x;
	}

	@Override
	public Iterator<T> iterator()
	{
		return new LLIterator();
	}
}
