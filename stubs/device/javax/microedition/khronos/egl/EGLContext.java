/*
 * Stand-in for the device's EGL, part of the device stand-in: libGDX's AndroidGraphics reaches EGL
 * through EGLContext.getEGL(). Robolectric loads javax.* from the class path, so this class, ahead
 * of android-all there, is used instead of the native one. Its EGL reports one config and
 * EGL_SUCCESS, and answers true or empty to everything else.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, answer());

    /** Answers a call of an EGL or GL interface as a device that draws nothing would. */
    public static InvocationHandler answer() {
        return (proxy, method, args) -> {
            if (method.getName().equals("eglChooseConfig") && args[4] != null) {
                ((int[]) args[4])[0] = 1;
            }
            Class<?> type = method.getReturnType();
            if (type == boolean.class) {
                return true;
            }
            if (type == int.class) {
                return method.getName().equals("eglGetError") ? EGL10.EGL_SUCCESS : 0;
            }
            if (type == String.class) {
                return "OpenGL ES 2.0";
            }
            return null;
        };
    }

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
