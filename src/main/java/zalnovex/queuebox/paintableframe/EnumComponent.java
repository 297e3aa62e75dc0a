package zalnovex.queuebox.paintableframe;

/**
 * Lists the two component kinds, frame and chest, that ComponentEnumSet holds.
 */
public enum EnumComponent
{
    FRAME, CHEST;
}
