/*
 * Offers view loading and lifecycle calls on an object built by RemoteBridge.newRemoteInstance
 * through a ClassLoader. ViewApiFactory.create makes that target and wraps it in ViewApiImpl,
 * which keeps the target's own loader. The plain calls resolve declared methods of the same name
 * on the target class and invoke them. getView and init also pass local callback objects across.
 * They wrap each one with RemoteBridge.wrapLocalInstance and name its parameter type as loaded by
 * the target's loader, so the lookup matches the signature that loader sees.
 */
package proxy.api;

import android.view.View;

import java.lang.reflect.InvocationTargetException;

import remote.bridge.RemoteBridge;
import remote.bridge.RemoteInterface;

public interface ViewApi extends RemoteInterface {
    long getGlobalRefreshInterval() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    void load(String key) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    int getCirculationMaxTime(String key) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    void destroy() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    View getView(View view, int index, ViewContextApi viewContext) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    String init(String tagId, String configKey, InitCallbackApi callback) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    final class ViewApiFactory {
        public static ViewApi create(ClassLoader loader) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            return new ViewApiImpl(loadTarget(loader));
        }

        private static Object loadTarget(ClassLoader loader) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            return RemoteBridge.newRemoteInstance(loader, ViewApi.class);
        }

        private static Object wrapInstance(ClassLoader loader, Class<? extends RemoteInterface> clazz, RemoteInterface instance) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
            return RemoteBridge.wrapLocalInstance(loader, clazz, instance);
        }

        private static class ViewApiImpl implements ViewApi {
            private ClassLoader loader;
            private Object target;
            private Class targetClass;

            private ViewApiImpl(Object target) {
                this.target = target;
                this.targetClass = target.getClass();
                // The loader is taken from the target's own class, so getView and init wrap
                // callbacks and load parameter types with the loader that defined the target, not
                // necessarily the one given to create.
                this.loader = this.targetClass.getClassLoader();
            }

            @Override
            public long getGlobalRefreshInterval() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                Class[] parameterTypes = new Class[0];
                // invoke boxes the long result as a Long and the cast unboxes it; a null result
                // would throw NullPointerException.
                return (Long) this.targetClass.getDeclaredMethod("getGlobalRefreshInterval", parameterTypes).invoke(this.target);
            }

            @Override
            public void load(String key) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                Class[] parameterTypes = new Class[]{String.class};
                this.targetClass.getDeclaredMethod("load", parameterTypes).invoke(this.target, key);
            }

            @Override
            public int getCirculationMaxTime(String key) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                Class[] parameterTypes = new Class[]{String.class};
                // The result is unboxed in the same way as in getGlobalRefreshInterval, so the
                // target must return an Integer-compatible value.
                return (Integer) this.targetClass.getDeclaredMethod("getCirculationMaxTime", parameterTypes).invoke(this.target, key);
            }

            @Override
            public void destroy() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                Class[] parameterTypes = new Class[0];
                this.targetClass.getDeclaredMethod("destroy", parameterTypes).invoke(this.target);
            }

            @Override
            public View getView(View view, int index, ViewContextApi viewContext) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
                // viewContext is handed to RemoteBridge.wrapLocalInstance with the target's
                // loader, and the target receives the wrapped object, not viewContext itself.
                Object wrapped = ViewApiFactory.wrapInstance(this.loader, ViewContextApi.class, viewContext);
                // Loading the interface by name through the target's loader yields the Class used
                // in the target's getView signature. getCanonicalName matches the binary name only
                // because ViewContextApi is top-level; a nested type would need getName here.
                Class remoteType = this.loader.loadClass(ViewContextApi.class.getCanonicalName());
                Class[] parameterTypes = new Class[]{View.class, Integer.TYPE, remoteType};
                return (View) this.targetClass.getDeclaredMethod("getView", parameterTypes).invoke(this.target, view, index, wrapped);
            }

            @Override
            public String init(String tagId, String configKey, InitCallbackApi callback) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
                Object wrapped = ViewApiFactory.wrapInstance(this.loader, InitCallbackApi.class, callback);
                Class remoteType = this.loader.loadClass(InitCallbackApi.class.getCanonicalName());
                // The third parameter type is the InitCallbackApi loaded by the target's loader,
                // for the same reason as in getView.
                Class[] parameterTypes = new Class[]{String.class, String.class, remoteType};
                Object result = this.targetClass.getDeclaredMethod("init", parameterTypes).invoke(this.target, tagId, configKey, wrapped);
                // Any non-String result, null included, comes back as null instead of throwing
                // ClassCastException.
                return result instanceof String ? (String) result : null;
            }
        }
    }
}
