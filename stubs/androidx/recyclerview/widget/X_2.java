// Stand-in for RecyclerView's tile message (obfuscated name): what, its arguments and data.
package androidx.recyclerview.widget;

public class X_2 {
    public int what;
    public int arg1;
    public int arg2;
    public int arg3;
    public int arg4;
    public int arg5;
    public Object data;

    public static X_2 a(int what, int arg1, int arg2, int arg3, int arg4, int arg5, Object data) {
        X_2 message = new X_2();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.arg3 = arg3;
        message.arg4 = arg4;
        message.arg5 = arg5;
        message.data = data;
        return message;
    }
}
