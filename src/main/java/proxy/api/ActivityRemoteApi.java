/*
 * Gives callers a typed handle whose one call reaches an object created by
 * RemoteBridge.newRemoteInstance through a given ClassLoader. create obtains that object and wraps
 * it in the private implementation. Each getRemoteActivity call then looks up
 * getRemoteActivity(Bundle) among the target's declared methods, invokes it and casts the result
 * to Activity.
 */
package proxy.api;

import android.app.Activity;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;

import remote.bridge.RemoteBridge;
import remote.bridge.RemoteInterface;

public interface ActivityRemoteApi extends RemoteInterface {
    Activity getRemoteActivity(Bundle bundle) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    final class ActivityRemoteApiFactory {
        public static ActivityRemoteApi create(ClassLoader loader) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            return new ActivityRemoteApiImpl(loadTarget(loader));
        }

        private static Object loadTarget(ClassLoader loader) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            return RemoteBridge.newRemoteInstance(loader, ActivityRemoteApi.class);
        }

        private static class ActivityRemoteApiImpl implements ActivityRemoteApi {
            private Object target;
            private Class targetClass;

            private ActivityRemoteApiImpl(Object target) {
                this.target = target;
                // The target's Class is captured once here, and a null target throws
                // NullPointerException at this point.
                this.targetClass = target.getClass();
            }

            @Override
            public Activity getRemoteActivity(Bundle bundle) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                Class[] parameterTypes = new Class[]{Bundle.class};
                // getDeclaredMethod sees only methods declared by the target's own class, not
                // inherited ones. A null result passes through the cast; a non-Activity result
                // throws ClassCastException.
                return (Activity) this.targetClass.getDeclaredMethod("getRemoteActivity", parameterTypes).invoke(this.target, bundle);
            }
        }
    }
}
