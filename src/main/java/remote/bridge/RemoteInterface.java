package remote.bridge;

/**
 * Marks the interfaces whose objects cross between the host and the plugin through RemoteBridge.
 */
public interface RemoteInterface {
}
