package app.mimo.sdk.floatwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.mimo.sdk.log.Logger;

import java.lang.reflect.Field;

/**
 * Draggable floating view. setParams must be called before the first move event, because dragging
 * writes straight into layoutParams.
 */
public class FloatWindowSmallView extends FrameLayout {
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private float downX;
	private float downY;
	private float lastY;
	private float lastX;
	private float touchY;
	private float touchX;
	private static int statusBarHeight;

	protected FloatWindowSmallView(Context context) {
		super(context);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * The height is cached in a static field shared by all instances. 0 means "not read yet", so a
	 * failed lookup returns 0 and is retried on the next call.
	 */
	private int getStatusBarHeight() {
		if (statusBarHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				int resourceId = (Integer) field.get(obj);
				statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
			} catch (Exception e) {
				Logger.error("FloatWindowSmallView", "getStatusBarHeight exception:", e);
			}
		}

		return statusBarHeight;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once the finger moves past the touch slop on either axis, the gesture is taken from the
		// children, so taps still reach them and drags move this view.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			int touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
			if (Math.abs(ev.getRawY() - this.getStatusBarHeight() - this.downY) > touchSlop
					|| Math.abs(ev.getRawX() - this.downX) > touchSlop) {
				return true;
			}
		} else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			this.downX = ev.getRawX();
			this.downY = ev.getRawY() - this.getStatusBarHeight();
			this.touchX = ev.getRawX();
			this.touchY = ev.getRawY() - this.getStatusBarHeight();
			this.lastX = ev.getRawX();
			this.lastY = ev.getRawY() - this.getStatusBarHeight();
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int[] location = new int[2];
		this.getLocationInWindow(location);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.downX = event.getRawX();
			this.downY = event.getRawY() - this.getStatusBarHeight();
			this.touchX = event.getRawX();
			this.touchY = event.getRawY() - this.getStatusBarHeight();
			this.lastX = event.getRawX();
			this.lastY = event.getRawY() - this.getStatusBarHeight();
			break;
		case MotionEvent.ACTION_UP:
			// It counts as a click only if the up position equals the down position exactly. Any movement at all, even under the touch slop, is not a click.
			if (this.downX == event.getRawX() && this.downY == event.getRawY() - this.getStatusBarHeight()) {
				Logger.info("FloatWindowSmallView", "float view has been clicked");
			}
			break;
		case MotionEvent.ACTION_MOVE:
			this.touchX = event.getRawX();
			this.touchY = event.getRawY() - this.getStatusBarHeight();
			// With RIGHT or BOTTOM gravity the offsets count from the right or bottom edge, so the
			// delta is inverted. For example, a finger moving 10px right lowers x by 10.
			if ((this.layoutParams.gravity & Gravity.RIGHT) == Gravity.RIGHT) {
				this.layoutParams.x += -(int) (this.touchX - this.lastX);
			} else {
				this.layoutParams.x += (int) (this.touchX - this.lastX);
			}

			if ((this.layoutParams.gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
				this.layoutParams.y += -(int) (this.touchY - this.lastY);
			} else {
				this.layoutParams.y += (int) (this.touchY - this.lastY);
			}

			this.windowManager.updateViewLayout(this, this.layoutParams);
			this.lastX = this.touchX;
			this.lastY = this.touchY;
		}

		return false;
	}

	public void setParams(WindowManager.LayoutParams params) {
		this.layoutParams = params;
	}
}
