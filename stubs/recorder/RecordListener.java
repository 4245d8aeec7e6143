// Stand-in for an outside recorder library's listener (AudioRecorder delivers these on the main
// thread). This stand-in calls onStart(), onFinish(...), onError(...) and onLevel(...); the others are part of the
// interface the app implements, and the stand-in has no event for them.
package recorder;

import android.net.Uri;

public interface RecordListener {
    void h();

    /** Recording has started. */
    void onStart();

    void b();

    void c();

    void d();

    /** Recording has ended: the WAV file and its length in whole seconds. */
    void onFinish(Uri uri, int seconds);

    /** Recording failed with the given code (see AudioRecorder). */
    void onError(int code);

    void g();

    /** The level of the last ~100 ms: 20*log10(peak amplitude), 0 for silence. */
    void onLevel(int level);
}
