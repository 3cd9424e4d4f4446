/*
 * Wraps a reflected Method as an Invoker, exposing its generic parameter types, a reflective call,
 * and whether calls should run on the UI thread.
 */
package io.dcloud.animation;

import io.dcloud.uniapp.interfaces.Invoker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class MethodInvoker implements Invoker {

    public final Method method;
    /**
     * Set in the constructor but not final; getParameterTypes reloads it from the method if it has
     * been set to null.
     */
    public Type[] parameterTypes;
    public final boolean runOnUiThread;

    public MethodInvoker(Method method, boolean runOnUiThread) {
        super();
        this.method = method;
        this.parameterTypes = method.getGenericParameterTypes();
        this.runOnUiThread = runOnUiThread;
    }

    @Override
    public Type[] getParameterTypes() {
        if (parameterTypes == null) {
            parameterTypes = method.getGenericParameterTypes();
        }
        return parameterTypes;
    }

    @Override
    public Object invoke(Object target, Object... args) throws IllegalAccessException, InvocationTargetException {
        // Exceptions thrown by the target method arrive wrapped in InvocationTargetException, and
        // a null target is only valid for static methods.
        return method.invoke(target, args);
    }

    @Override
    public boolean isRunOnUIThread() {
        return runOnUiThread;
    }

    @Override
    public String toString() {
        return method.getName();
    }
}
