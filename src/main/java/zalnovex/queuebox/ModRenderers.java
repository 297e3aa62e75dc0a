/*
 * Empty hook that client preInit calls after model setup; anything added here runs on the client
 * only.
 */
package zalnovex.queuebox;

public class ModRenderers {
    public static void preInit() {
    }
}
