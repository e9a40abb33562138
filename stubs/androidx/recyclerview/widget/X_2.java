// Stand-in for RecyclerView's tile message (obfuscated name): made from what, its arguments and data, which are not kept.
package androidx.recyclerview.widget;

public class X_2 {
    public static X_2 a(int what, int arg1, int arg2, int arg3, int arg4, int arg5, Object data) {
        return new X_2();
    }
}
