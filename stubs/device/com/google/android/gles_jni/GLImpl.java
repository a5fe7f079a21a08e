/*
 * Stand-in for Android's native GL binding, part of the device stand-in: EGL10's constants build
 * EGLContextImpl, whose constructor makes a GLImpl, and the real one needs native code.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
