package zalnovex.queuebox.utils;

import java.util.ArrayList;

/** A bitmask representation of an Enum
 * Used in conjunction with Enum.ordinal()
 * WARNING: Use it only with enums with less than 32 values.
 */
public class FastEnumSet<E extends Enum<E>>
{
	@SafeVarargs
	public static <E extends Enum<E>> FastEnumSet<E> of(E e, E... values) {
		// The declaring class is used so that a constant with its own body still maps to the enum
		// type.
		FastEnumSet<E> ret = new FastEnumSet<E>(e.getDeclaringClass());
		ret.add(e);
		for (E v: values)
			ret.add(v);
		return ret;
	}

	public static <E extends Enum<E>> FastEnumSet<E> emptySet(Class<E> enumCls) {
		return new FastEnumSet<E>(enumCls);
	}

	private final Class<E> _enumCls;

	private int _mask = 0;

	public FastEnumSet(Class<E> enumCls, boolean all)
	{
		_enumCls = enumCls;
		if (all) {
			addAll();
		}
	}

	public FastEnumSet(Class<E> enumCls) {
		_enumCls = enumCls;
	}

	/**
	 * Adds value to the bitMask.
	 */
	public FastEnumSet<E> add(E value)
	{
		// Java uses only the low five bits of a shift count, so every ordinal must stay below 32.
		_mask |= (1 << value.ordinal());
		return this;
	}

	public FastEnumSet<E> remove(E value)
	{
		_mask &= ~(1 << value.ordinal());
		return this;
	}

	/**
	 * Just like it says, adds all values to the bitMask
	 */
	public FastEnumSet<E> addAll()
	{
		// This sets the lowest n bits. For example, 6 constants give (1 << 6) - 1 = 63.
		_mask = (1 << _enumCls.getEnumConstants().length) - 1;
		return this;
	}

	/**
	 * Sets bitmap to 0
	 */
	public FastEnumSet<E> clear() {
		_mask = 0;
		return this;
	}

	/**
	 * Checks if bitMask has the value registered in it
	 */
	public boolean contains(E value)
	{
		return (_mask & (1 << value.ordinal())) != 0;
	}

	public boolean containsNot(E value)
	{
		return (_mask & (1 << value.ordinal())) == 0;
	}

	/** Converts bitMask to an iterable Enum list */
	public ArrayList<E> getAll() {
		ArrayList<E> ret = new ArrayList<E>();
		int rem = _mask;
		int index = 0;
		while(rem != 0) {
			if ((rem & 1) != 0) ret.add(_enumCls.getEnumConstants()[index]);
			index++;
			rem >>= 1;
		}
		return ret;
	}

	public int getBitMask() {
		return _mask;
	}

	/**
	 * The mask should only hold bits below the constant count, or getAll indexes past the
	 * constants array.
	 */
	public void setBitMask(int mask) {
		_mask = mask;
	}
}
