// Test stand-in for the GL host's EGL context (the platform's needs a device): the test sets the EGL and GL of the GL thread.
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    /**
     * Static, so one EGL serves every context; getEGL returns null until a test sets it.
     */
    public static EGL egl;
    /** The current context's GL (held as Object: the sandbox loads its own GL interface). */
    public static Object gl;

    public static EGL getEGL() {
        return egl;
    }

    /**
     * All instances share the static gl; a value that does not implement GL throws
     * ClassCastException here.
     */
    public GL getGL() {
        return (GL) gl;
    }
}
