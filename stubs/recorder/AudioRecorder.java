// Stand-in for an outside recorder library: records 16-bit mono PCM from the microphone with
// android.media.AudioRecord into a WAV file and reports to a RecordListener on the main thread.
package recorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class AudioRecorder {
    /** onError(code): the AudioRecord could not be initialised. */
    public static final int ERROR_INIT = 1;
    /** onError(code): the WAV file could not be written. */
    public static final int ERROR_WRITE = 2;
    /** onError(code): reading the microphone failed. */
    public static final int ERROR_READ = 3;

    private static final int RATE = 8000;
    /** Samples in one ~100 ms level stretch. */
    private static final int STRETCH = RATE / 10;

    private static AudioRecorder instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private int maxSeconds = 60;
    private String dir;
    private RecordListener listener;
    private AudioRecord record;
    private Thread worker;
    private volatile boolean stopRequested;

    private AudioRecorder() {
    }

    /**
     * The one recorder. The context is not needed by this stand-in.
     */
    public static synchronized AudioRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    /** The longest recording, in seconds. */
    public void setMaxDuration(int seconds) {
        maxSeconds = seconds;
    }

    /** The folder the WAV files go to. */
    public void setSaveDir(String dir) {
        this.dir = dir;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * Starts recording on a background thread; does nothing while a recording runs. It stops by
     * itself after the longest time, or on stop().
     */
    public void start() {
        if (worker != null && worker.isAlive()) {
            return;
        }
        release();
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), STRETCH * 2);
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            release();
            deliverFailure(ERROR_INIT);
            return;
        }
        final File file = new File(dir, "rec_" + System.currentTimeMillis() + ".wav");
        final AudioRecord source = record;
        stopRequested = false;
        source.startRecording();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                record(source, file);
            }
        }, "recorder");
        worker.start();
    }

    /**
     * Stops the recording and waits until its WAV file is finished; the worker then delivers
     * onFinish(uri, seconds).
     */
    public void stop() {
        stopRequested = true;
        if (worker == null) {
            return;
        }
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Stops any recording and releases the AudioRecord. */
    public void release() {
        stop();
        if (record != null) {
            record.release();
            record = null;
        }
    }

    /**
     * The worker: reads the microphone until stopped or the longest time is reached, writing PCM
     * after a 44-byte WAV header that is filled in at the end, and reports a level per stretch.
     */
    private void record(AudioRecord source, File file) {
        long maxSamples = (long) maxSeconds * RATE;
        long samples = 0;
        short[] buffer = new short[STRETCH];
        byte[] bytes = new byte[STRETCH * 2];
        int peak = 0;
        int inStretch = 0;
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            out.write(new byte[44]);
            while (!stopRequested && samples < maxSamples) {
                int wanted = (int) Math.min(STRETCH - inStretch, maxSamples - samples);
                int n = source.read(buffer, 0, wanted);
                if (n < 0) {
                    source.stop();
                    deliverFailure(ERROR_READ);
                    return;
                }
                for (int k = 0; k < n; k++) {
                    bytes[k * 2] = (byte) buffer[k];
                    bytes[k * 2 + 1] = (byte) (buffer[k] >> 8);
                    peak = Math.max(peak, Math.abs((int) buffer[k]));
                }
                out.write(bytes, 0, n * 2);
                samples += n;
                inStretch += n;
                if (inStretch == STRETCH) {
                    final int level = peak <= 1 ? 0 : (int) (20 * Math.log10(peak));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLevel(level);
                        }
                    });
                    peak = 0;
                    inStretch = 0;
                }
            }
            source.stop();
            out.seek(0);
            out.write(wavHeader(samples * 2));
        } catch (IOException e) {
            source.stop();
            deliverFailure(ERROR_WRITE);
            return;
        }
        final Uri uri = Uri.fromFile(file);
        final int seconds = (int) (samples / RATE);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(uri, seconds);
            }
        });
    }

    private void deliverFailure(final int code) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(code);
            }
        });
    }

    /** The 44-byte header of a PCM WAV file: mono, 16-bit, RATE Hz, dataSize bytes of samples. */
    private static byte[] wavHeader(long dataSize) {
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        putInt(h, 4, (int) (36 + dataSize));
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putInt(h, 16, 16);
        h[20] = 1;
        h[22] = 1;
        putInt(h, 24, RATE);
        putInt(h, 28, RATE * 2);
        h[32] = 2;
        h[34] = 16;
        putAscii(h, 36, "data");
        putInt(h, 40, (int) dataSize);
        return h;
    }

    private static void putAscii(byte[] h, int at, String s) {
        for (int k = 0; k < s.length(); k++) {
            h[at + k] = (byte) s.charAt(k);
        }
    }

    private static void putInt(byte[] h, int at, int value) {
        for (int k = 0; k < 4; k++) {
            h[at + k] = (byte) (value >> (8 * k));
        }
    }
}
