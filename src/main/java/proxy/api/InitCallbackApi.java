/*
 * Adds no methods; ViewApi.init wraps implementations of it through RemoteBridge.
 */
package proxy.api;

import remote.bridge.RemoteInterface;

public interface InitCallbackApi extends RemoteInterface {
}
