/*
 * Wraps a PopupWindow and reports to one OnWindowListener when the popup is shown through
 * showAtLocation and whenever it is dismissed. The listener is read at the moment of each event,
 * so setting or replacing it after construction still takes effect. Size, content view and
 * outside-touch behaviour pass straight to the window.
 */
package app.mimo.sdk.ad.client.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow that tells its listener when it is shown and dismissed.
 */
public class AdPopup {
    private final PopupWindow window;
    /**
     * May stay null; both notifications check it first.
     */
    private OnWindowListener listener;

    public AdPopup(Context context) {
        window = new PopupWindow(context);
        // Fires on every dismissal, whether from cancel() or from an outside touch, so the dismiss
        // report is handled in one place.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onWindowDismissed(AdPopup.this);
                }
            }
        });
    }

    public void setWidth(int width) {
        window.setWidth(width);
    }

    public void setHeight(int height) {
        window.setHeight(height);
    }

    /**
     * @param dismiss whether a touch outside the popup dismisses it
     */
    public void setOutsideDismiss(boolean dismiss) {
        window.setOutsideTouchable(dismiss);
    }

    public void setContentView(View view) {
        window.setContentView(view);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The listener is told only after the window has been asked to show, so onWindowShown can
        // rely on isShowing().
        window.showAtLocation(parent, gravity, x, y);
        if (listener != null) {
            listener.onWindowShown(this);
        }
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    /**
     * Dismisses the popup; the listener hears of it through onWindowDismissed.
     */
    public void cancel() {
        window.dismiss();
    }

    public void setOnWindowListener(OnWindowListener listener) {
        this.listener = listener;
    }

    public interface OnWindowListener {
        void onWindowShown(AdPopup window);

        void onWindowDismissed(AdPopup window);
    }
}
