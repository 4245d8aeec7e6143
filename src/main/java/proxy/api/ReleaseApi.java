/*
 * Exposes release(String) on an object that RemoteBridge.newRemoteInstance builds from a given
 * ClassLoader. ReleaseApiFactory.create makes that object and wraps it. On every call the wrapper
 * finds release(String) among the target class's declared methods and invokes it with the channel.
 * Errors thrown inside the target therefore arrive as InvocationTargetException.
 */
package proxy.api;

import java.lang.reflect.InvocationTargetException;

import remote.bridge.RemoteBridge;
import remote.bridge.RemoteInterface;

public interface ReleaseApi extends RemoteInterface {
    void release(String channel) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    final class ReleaseApiFactory {
        public static ReleaseApi create(ClassLoader loader) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            return new ReleaseApiImpl(loadTarget(loader));
        }

        private static Object loadTarget(ClassLoader loader) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            return RemoteBridge.newRemoteInstance(loader, ReleaseApi.class);
        }

        private static class ReleaseApiImpl implements ReleaseApi {
            private Object target;
            private Class targetClass;

            private ReleaseApiImpl(Object target) {
                this.target = target;
                // The Class is kept so each release call reuses it; a null target fails here with
                // NullPointerException.
                this.targetClass = target.getClass();
            }

            @Override
            public void release(String channel) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                Class[] parameterTypes = new Class[]{String.class};
                this.targetClass.getDeclaredMethod("release", parameterTypes).invoke(this.target, channel);
            }
        }
    }
}
