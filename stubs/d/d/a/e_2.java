// Stand-in for an outside recorder library's listener (d.d.a.b_2 delivers these on the main
// thread). This stand-in calls a(), e(...), f(...) and i(...); the others are part of the
// interface the app implements, and the stand-in has no event for them.
package d.d.a;

import android.net.Uri;

public interface e_2 {
    void h();

    /** Recording has started. */
    void a();

    void b();

    void c();

    void d();

    /** Recording has ended: the WAV file and its length in whole seconds. */
    void e(Uri uri, int seconds);

    /** Recording failed with the given code (see b_2). */
    void f(int code);

    void g();

    /** The level of the last ~100 ms: 20*log10(peak amplitude), 0 for silence. */
    void i(int level);
}
