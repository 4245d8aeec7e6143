package remote.bridge;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Creates plugin objects for the RemoteInterface types and hands local objects to the plugin.
 */
public final class RemoteBridge {

    private RemoteBridge() {
    }

    /**
     * Loads the plugin class "remote.plugin." + the interface's simple name + "Impl" (ViewApi gives
     * remote.plugin.ViewApiImpl) from loader and returns what its public static newInstance()
     * returns.
     */
    public static Object newRemoteInstance(ClassLoader loader, Class<? extends RemoteInterface> api) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> implClass = loader.loadClass("remote.plugin." + api.getSimpleName() + "Impl");
        return implClass.getMethod("newInstance").invoke(null);
    }

    /**
     * Returns null for a null local object, else a proxy of loader's copy of api that forwards
     * each call to the public method of local with the same name and parameter types.
     */
    public static Object wrapLocalInstance(ClassLoader loader, Class<? extends RemoteInterface> api, final RemoteInterface local) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (local == null) {
            return null;
        }
        Class<?> remoteApi = loader.loadClass(api.getName());
        return Proxy.newProxyInstance(loader, new Class<?>[]{remoteApi}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                return local.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(local, args);
            }
        });
    }
}
