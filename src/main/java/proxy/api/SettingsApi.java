/*
 * Lets callers push settings into an object that RemoteBridge.newRemoteInstance creates through a
 * supplied ClassLoader: a key/value pair, version strings, and staging and debug flags.
 * SettingsApiFactory.create builds that target and wraps it. Every setter then looks up the method
 * of the same name among the target class's declared methods, matching exact parameter types, and
 * invokes it with its argument. Only the target's Class is cached, so each call repeats the
 * lookup.
 */
package proxy.api;

import java.lang.reflect.InvocationTargetException;

import remote.bridge.RemoteBridge;
import remote.bridge.RemoteInterface;

public interface SettingsApi extends RemoteInterface {
    void setValidatePair(String key, String value) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    void setVersion(String version) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    void setStagingOn(boolean on) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    void setDebugOn(boolean on) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    void setSdkVersion(String version) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    final class SettingsApiFactory {
        public static SettingsApi create(ClassLoader loader) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            return new SettingsApiImpl(loadTarget(loader));
        }

        private static Object loadTarget(ClassLoader loader) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            return RemoteBridge.newRemoteInstance(loader, SettingsApi.class);
        }

        private static class SettingsApiImpl implements SettingsApi {
            private Object target;
            private Class targetClass;

            private SettingsApiImpl(Object target) {
                this.target = target;
                // getDeclaredMethod on this class finds methods it declares directly, including
                // non-public ones, but not inherited ones. A non-public one still fails in invoke
                // with IllegalAccessException, because setAccessible is never called.
                this.targetClass = target.getClass();
            }

            @Override
            public void setValidatePair(String key, String value) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                // The two String.class entries match a target method taking (String, String); key
                // and value are passed in that order.
                Class[] parameterTypes = new Class[]{String.class, String.class};
                this.targetClass.getDeclaredMethod("setValidatePair", parameterTypes).invoke(this.target, key, value);
            }

            @Override
            public void setVersion(String version) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                Class[] parameterTypes = new Class[]{String.class};
                this.targetClass.getDeclaredMethod("setVersion", parameterTypes).invoke(this.target, version);
            }

            @Override
            public void setStagingOn(boolean on) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                // Boolean.TYPE selects a method with a primitive boolean parameter. With
                // Boolean.class, getDeclaredMethod would throw NoSuchMethodException. invoke
                // unboxes the autoboxed on.
                Class[] parameterTypes = new Class[]{Boolean.TYPE};
                this.targetClass.getDeclaredMethod("setStagingOn", parameterTypes).invoke(this.target, on);
            }

            @Override
            public void setDebugOn(boolean on) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                Class[] parameterTypes = new Class[]{Boolean.TYPE};
                this.targetClass.getDeclaredMethod("setDebugOn", parameterTypes).invoke(this.target, on);
            }

            @Override
            public void setSdkVersion(String version) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                Class[] parameterTypes = new Class[]{String.class};
                // The sdk version string is forwarded exactly as given; nothing here checks or
                // formats it.
                this.targetClass.getDeclaredMethod("setSdkVersion", parameterTypes).invoke(this.target, version);
            }
        }
    }
}
