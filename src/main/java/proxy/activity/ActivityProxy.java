/*
 * Relays Activity lifecycle callbacks, input events, results and state calls to one Activity
 * instance by reflection, using a ClassLoader supplied with it. The constructor fixes the activity
 * and the loader. After that each forwarding method stands alone: it resolves the class and the
 * method again on every call, with no caching, and lets reflection exceptions reach its caller.
 * The proxy enforces no lifecycle order, so callers decide when to forward onCreate, onResume,
 * onPause and the rest. attachActivity passes in the Activity that the target's setProxy receives.
 */
package proxy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;

/**
 * 通过指定的 ClassLoader 以反射方式调用 Activity 的同名方法
 */
public class ActivityProxy {
    /**
     * Each forward call loads the activity's class by binary name through classLoader and
     * invokes the public method of that name on activity. Exceptions thrown by that method reach
     * the caller wrapped in InvocationTargetException.
     */
    private Activity activity;
    private ClassLoader classLoader;

    /**
     * A null activity or a null loader is rejected with IllegalArgumentException, and the fields
     * are set only on the success branch, so every forwarding call sees both fields non-null.
     */
    public ActivityProxy(Activity activity, ClassLoader classLoader) {
        if (activity != null && classLoader != null) {
            this.activity = activity;
            this.classLoader = classLoader;
        } else {
            throw new IllegalArgumentException("Find argument is null");
        }
    }

    public void start() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Precondition for every forwarder: Method.invoke accepts this.activity only if it is an
        // instance of the class that declares the method found. If classLoader resolves the
        // activity's class name to a different Class object, invoke throws
        // IllegalArgumentException instead of calling anything.
        this.classLoader.loadClass(this.activity.getClass().getName()).getMethod("onStart").invoke(this.activity);
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class targetClass = this.classLoader.loadClass(this.activity.getClass().getName());
        // Integer.TYPE is the primitive int class. getMethod matches parameter types exactly, so
        // Integer.class here would end in NoSuchMethodException. invoke unboxes the autoboxed
        // requestCode and resultCode.
        Class[] parameterTypes = new Class[]{Integer.TYPE, Integer.TYPE, Intent.class};
        targetClass.getMethod("onActivityResult", parameterTypes).invoke(this.activity, requestCode, resultCode, data);
    }

    /**
     * The loaded class must declare or inherit a public setProxy(Activity), or
     * NoSuchMethodException is thrown. The argument is proxy, not this.activity.
     */
    public void attachActivity(Activity proxy) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class targetClass = this.classLoader.loadClass(this.activity.getClass().getName());
        Class[] parameterTypes = new Class[]{Activity.class};
        targetClass.getMethod("setProxy", parameterTypes).invoke(this.activity, proxy);
    }

    public void forwardNewIntent(Intent intent) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.classLoader.loadClass(this.activity.getClass().getName()).getMethod("onNewIntent", Intent.class).invoke(this.activity, intent);
    }

    public void forwardCreate(Bundle savedInstanceState) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class targetClass = this.classLoader.loadClass(this.activity.getClass().getName());
        Class[] parameterTypes = new Class[]{Bundle.class};
        // Activity declares onCreate, and most of the on-callbacks forwarded here, as protected.
        // getMethod finds them only if the loaded class or one of its superclasses redeclares them
        // public; otherwise the call fails with NoSuchMethodException.
        targetClass.getMethod("onCreate", parameterTypes).invoke(this.activity, savedInstanceState);
    }

    public void forwardWindowAttributesChanged(WindowManager.LayoutParams params) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class targetClass = this.classLoader.loadClass(this.activity.getClass().getName());
        Class[] parameterTypes = new Class[]{WindowManager.LayoutParams.class};
        targetClass.getMethod("onWindowAttributesChanged", parameterTypes).invoke(this.activity, params);
    }

    public void forwardWindowFocusChanged(boolean hasFocus) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class targetClass = this.classLoader.loadClass(this.activity.getClass().getName());
        // Boolean.TYPE, the primitive boolean class, is needed to match
        // onWindowFocusChanged(boolean); Boolean.class would not match.
        Class[] parameterTypes = new Class[]{Boolean.TYPE};
        targetClass.getMethod("onWindowFocusChanged", parameterTypes).invoke(this.activity, hasFocus);
    }

    public boolean forwardKeyUp(int keyCode, KeyEvent event) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class targetClass = this.classLoader.loadClass(this.activity.getClass().getName());
        Class[] parameterTypes = new Class[]{Integer.TYPE, KeyEvent.class};
        // invoke returns the primitive boolean result boxed as a Boolean. The cast and
        // auto-unboxing turn it back into the primitive that this method returns, so the caller
        // gets the target's own handled flag.
        return (Boolean)targetClass.getMethod("onKeyUp", parameterTypes).invoke(this.activity, keyCode, event);
    }

    public boolean forwardTouchEvent(MotionEvent event) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class targetClass = this.classLoader.loadClass(this.activity.getClass().getName());
        Class[] parameterTypes = new Class[]{MotionEvent.class};
        // Follows the same boxing path as forwardKeyUp; the flag returned is the target's own
        // onTouchEvent result.
        return (Boolean)targetClass.getMethod("onTouchEvent", parameterTypes).invoke(this.activity, event);
    }

    public void forwardRestart() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.classLoader.loadClass(this.activity.getClass().getName()).getMethod("onRestart").invoke(this.activity);
    }

    public void forwardSaveInstanceState(Bundle outState) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class targetClass = this.classLoader.loadClass(this.activity.getClass().getName());
        Class[] parameterTypes = new Class[]{Bundle.class};
        // invoke passes the caller's outState reference itself, so whatever the target writes
        // lands directly in that Bundle.
        targetClass.getMethod("onSaveInstanceState", parameterTypes).invoke(this.activity, outState);
    }

    public void forwardResume() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.classLoader.loadClass(this.activity.getClass().getName()).getMethod("onResume").invoke(this.activity);
    }

    public void forwardRestoreInstanceState(Bundle savedInstanceState) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class targetClass = this.classLoader.loadClass(this.activity.getClass().getName());
        Class[] parameterTypes = new Class[]{Bundle.class};
        targetClass.getMethod("onRestoreInstanceState", parameterTypes).invoke(this.activity, savedInstanceState);
    }

    public void forwardPause() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.classLoader.loadClass(this.activity.getClass().getName()).getMethod("onPause").invoke(this.activity);
    }

    public void forwardStop() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.classLoader.loadClass(this.activity.getClass().getName()).getMethod("onStop").invoke(this.activity);
    }

    public void forwardDestroy() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.classLoader.loadClass(this.activity.getClass().getName()).getMethod("onDestroy").invoke(this.activity);
    }

    public void forwardBackPressed() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.classLoader.loadClass(this.activity.getClass().getName()).getMethod("onBackPressed").invoke(this.activity);
    }

    public void forwardFinish() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // finish is not a callback: this call asks the target activity to close, through the same
        // public-method lookup.
        this.classLoader.loadClass(this.activity.getClass().getName()).getMethod("finish").invoke(this.activity);
    }
}
