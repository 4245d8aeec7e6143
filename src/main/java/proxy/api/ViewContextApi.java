/*
 * Adds no methods; ViewApi.getView wraps implementations of it through RemoteBridge.
 */
package proxy.api;

import remote.bridge.RemoteInterface;

public interface ViewContextApi extends RemoteInterface {
}
