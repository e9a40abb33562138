// Test stand-in for the GL host's EGL10 (the platform's builds native handles on load): only the call SocialManager makes.
package javax.microedition.khronos.egl;

public interface EGL10 extends EGL {
    /**
     * Whatever context this returns, its getGL casts the static EGLContext.gl, so every context
     * yields the same GL.
     */
    EGLContext eglGetCurrentContext();
}
