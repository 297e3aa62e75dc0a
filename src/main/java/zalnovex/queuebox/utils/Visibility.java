/*
 * Lets an object report and change whether it is visible.
 */
package zalnovex.queuebox.utils;

public interface Visibility
{
	boolean getVisible();

	void setVisible(boolean enabled);
}
