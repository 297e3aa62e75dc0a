/*
 * Empty class marked deprecated, with no members.
 */
package zalnovex.queuebox;

@Deprecated
public class TempTODO {
}
