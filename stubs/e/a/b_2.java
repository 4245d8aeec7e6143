// Stand-in for the base activity of an outside permission helper library: an AppCompatActivity
// whose e(...) runs a callback once the given runtime permissions are granted, asking for them
// first when needed, and shows the rationale as a Toast when they are refused.
package e.a;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class b_2 extends AppCompatActivity {
    private static final int REQUEST_CODE = 0x5e;

    private a pendingCallback;
    private int pendingRationale;

    /**
     * What to run once the permissions are granted.
     */
    public interface a {
        void a();
    }

    public void e(a callback, int rationaleRes, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                pendingCallback = callback;
                pendingRationale = rationaleRes;
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
                return;
            }
        }
        callback.a();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || pendingCallback == null) {
            return;
        }
        a callback = pendingCallback;
        pendingCallback = null;
        // An empty result means the request was cancelled, which counts as refused.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.a();
        } else {
            Toast.makeText(this, pendingRationale, Toast.LENGTH_SHORT).show();
        }
    }
}
