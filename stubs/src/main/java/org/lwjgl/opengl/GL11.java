// Stand-in for the LWJGL 2 class (not the real one): written from the mod's call sites.
package org.lwjgl.opengl;

/**
 * Calls do nothing here, unlike LWJGL, which passes each to OpenGL.
 */
public class GL11 {
    public static final int GL_LIGHTING = 0x0B50, GL_CULL_FACE = 0x0B44, GL_BLEND = 0x0BE2, GL_ALPHA_TEST = 0x0BC0,
        GL_DEPTH_TEST = 0x0B71, GL_TEXTURE_2D = 0x0DE1, GL_SRC_ALPHA = 0x0302, GL_ONE_MINUS_SRC_ALPHA = 0x0303, GL_ONE = 1,
        GL_GREATER = 0x0204, GL_ENABLE_BIT = 0x2000, GL_DEPTH_BUFFER_BIT = 0x0100, GL_LINE_BIT = 0x0004, GL_CURRENT_BIT = 0x0001,
        GL_TEXTURE_MIN_FILTER = 0x2801, GL_TEXTURE_MAG_FILTER = 0x2800, GL_LINEAR = 0x2601, GL_LINES = 0x0001;

    public static void glPushMatrix() { }
    public static void glPopMatrix() { }
    public static void glTranslated(double x, double y, double z) { }
    public static void glTranslatef(float x, float y, float z) { }
    public static void glRotatef(float angle, float x, float y, float z) { }
    public static void glScalef(float x, float y, float z) { }
    public static void glColor4f(float r, float g, float b, float a) { }
    public static void glNormal3f(float x, float y, float z) { }
    public static void glDepthMask(boolean flag) { }
    public static void glEnable(int cap) { }
    public static void glDisable(int cap) { }
    /**
     * Always false here; LWJGL returns the capability's real state.
     */
    public static boolean glIsEnabled(int cap) { return false; }
    public static void glPushAttrib(int mask) { }
    public static void glPopAttrib() { }
    public static void glBlendFunc(int src, int dst) { }
    public static void glAlphaFunc(int func, float ref) { }
    public static void glTexParameteri(int target, int name, int value) { }
    public static void glLineWidth(float width) { }
}
