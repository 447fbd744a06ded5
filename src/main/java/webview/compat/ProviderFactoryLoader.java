/*
 * Finds the installed WebView's support-library glue by reflection and exposes it as a CompatApi.
 * loadProviderFactory gets the class loader of the WebView implementation and calls a static
 * factory method through it. FactoryHolder wraps the result once, in its static initializer, and
 * falls back to IncompatibleProviderFactory when the glue class is absent. ConverterHolder builds
 * its converter from that factory, so its first use also initializes FactoryHolder.
 */
package webview.compat;

import android.os.Build;
import android.webkit.WebView;

import app.login.CallbackAdapter;

import boundary.ProxyUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import webviewadapter.ProviderFactoryAdapter;

public final class ProviderFactoryLoader
{
    public static InvocationHandler loadProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader classLoader;
        // From API 28 the class loader comes from ApiPHelper; below that it is taken from the
        // object returned by WebView's private static getFactory.
        if (Build.VERSION.SDK_INT >= 28) {
            classLoader = ApiPHelper.getWebViewClassLoader();
        }
        else {
            Object invoke;
            try {
                final Method declaredMethod = WebView.class.getDeclaredMethod("getFactory", (Class<?>[])new Class[0]);
                declaredMethod.setAccessible(true);
                invoke = declaredMethod.invoke(null, new Object[0]);
            }
            catch (NoSuchMethodException cause) {
                // These reflective failures are rethrown unchecked, so the method's checked
                // exceptions can come only from the glue lookup below.
                throw new RuntimeException(cause);
            }
            catch (InvocationTargetException cause2) {
                throw new RuntimeException(cause2);
            }
            catch (IllegalAccessException cause3) {
                throw new RuntimeException(cause3);
            }
            classLoader = invoke.getClass().getClassLoader();
        }
        // Loads the glue class in the WebView's loader without initializing it, then invokes its
        // static no-argument method; a missing class reaches the caller as ClassNotFoundException.
        return (InvocationHandler)Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader).getDeclaredMethod("createWebViewProviderFactory", (Class<?>[])new Class[0]).invoke(null, new Object[0]);
    }
    
    public static final class ConverterHolder
    {
        public static final CallbackAdapter converter;
        
        static {
            // Holder idiom: the JVM runs this initializer once, on first use of converter, with
            // thread-safe class initialization.
            converter = new CallbackAdapter(2, FactoryHolder.factory.getWebkitToCompatConverter());
        }
    }
    
    public static final class FactoryHolder
    {
        public static final CompatApi factory;
        
        static {
            CompatApi factory2;
            try {
                // ProxyUtil turns the raw InvocationHandler into the typed boundary interface,
                // which ProviderFactoryAdapter then adapts to CompatApi.
                factory2 = new ProviderFactoryAdapter((WebViewProviderFactoryBoundaryInterface)ProxyUtil.createProxy(WebViewProviderFactoryBoundaryInterface.class, loadProviderFactory()));
            }
            catch (IllegalAccessException cause) {
                // An exception thrown from a static initializer fails this class's initialization,
                // so later uses get an error instead of a factory.
                throw new RuntimeException(cause);
            }
            catch (InvocationTargetException cause2) {
                throw new RuntimeException(cause2);
            }
            catch (ClassNotFoundException ex) {
                // No compatible support library glue in the installed WebView
                factory2 = new IncompatibleProviderFactory();
            }
            catch (NoSuchMethodException cause3) {
                throw new RuntimeException(cause3);
            }
            factory = factory2;
        }
    }
}
