package zalnovex.queuebox.gui.components;

/**
 * Keys for selecting one of the colors of a component.
 */
public enum ColorSelectionKeys
{
    /**
     * Components size their color arrays from the number of constants and index them by ordinal.
     */
    NORMAL,
    HOVER,
    ACTIVE,
    ACTIVE_HOVER,
    USER_DEF1,
    USER_DEF2,
    USER_DEF3,
    USER_DEF4
}
