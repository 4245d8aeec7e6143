// Stand-in for the base activity of an outside permission helper library: an AppCompatActivity
// whose runWithPermissions(...) runs a callback once the given runtime permissions are granted, asking for them
// first when needed, and shows the rationale as a Toast when they are refused.
package permission;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class PermissionActivity extends AppCompatActivity {
    private static final int REQUEST_CODE = 0x5e;

    private PermissionCallback pendingCallback;
    private int pendingRationale;

    /**
     * What to run once the permissions are granted.
     */
    public interface PermissionCallback {
        void onGranted();
    }

    public void runWithPermissions(PermissionCallback callback, int rationaleRes, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                pendingCallback = callback;
                pendingRationale = rationaleRes;
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
                return;
            }
        }
        callback.onGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || pendingCallback == null) {
            return;
        }
        PermissionCallback callback = pendingCallback;
        pendingCallback = null;
        // An empty result means the request was cancelled, which counts as refused.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
        } else {
            Toast.makeText(this, pendingRationale, Toast.LENGTH_SHORT).show();
        }
    }
}
