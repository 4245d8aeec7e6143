/*
 * Declares an abstract Drawable that also acts as an Animatable and a
 * MediaController.MediaPlayerControl, and holds one Bitmap field.
 */
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.MediaController;

public abstract class a extends Drawable implements Animatable, MediaController.MediaPlayerControl {
    Bitmap a;
    
    public int a() {
      throw null;
    }
    
}
