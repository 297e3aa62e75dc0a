package zalnovex.queuebox.utils;

/**
 * Declaration order fixes each ordinal, so reordering changes any value stored by ordinal.
 */
public enum RedstoneInputMode
{
	CLOCKED,
	/** Redstone signal HIGH will enable */
	ENABLED_ON_HIGH,
	/** Redstone signal LOW will enable */
	ENABLED_ON_LOW,
	/** Always ENABLED */
	ALWAYS_ON,
	/** Always DISABLED */
	ALWAYS_OFF,
}
