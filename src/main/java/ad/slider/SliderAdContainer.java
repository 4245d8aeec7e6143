/*
 * FrameLayout that rotates ads by sliding a newly loaded view in from the right while the old one
 * slides off to the left. Attaching to a window starts a loop on the background handler: each
 * tick, if refreshes remain and the container is visible on a lit screen, it asks the plugin's
 * ViewApi for one ad and posts its view to the UI task. The UI task adds that view, animates it in
 * and decrements the count; when the slide ends, the previous ViewApi is destroyed and the new one
 * promoted. Detaching, cancelRefresh and recycle remove pending tasks from both handlers.
 */
package ad.slider;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.utils.DisplayUtils;
import com.miui.zeus.utils.SdkEnvironment;
import com.miui.zeus.utils.device.AndroidUtils;

import proxy.api.InitCallbackApi;
import proxy.api.ViewApi;
import app.plugin.proxy.core.PluginLoader;
import app.plugin.proxy.manager.request.AdRequest;
import ad.api.AdInstance;
import ad.api.AdLoadListener;
import app.sdk.base.log.SdkLog;

public class SliderAdContainer extends FrameLayout {
    /**
     * Background handler that runs backgroundTask; uiTask is posted to SdkEnvironment.getHandler()
     * instead and only does work when it runs on the main thread.
     */
    private Handler handler;

    private AdLoadListener loadListener ;
    /**
     * Delay in milliseconds between ticks, taken from the AdInstance; at zero or below,
     * scheduleRefresh posts nothing.
     */
    private long refreshInterval;
    /**
     * Refreshes left, starting from the instance's ad count for the up id; it is read on the
     * background thread and decremented on the main thread, hence volatile.
     */
    private volatile int remainingRefreshes;
    private BackgroundUpdateRunnable backgroundTask;
    private UiUpdateRunnable uiTask;
    private String adUnitId ;
    private String adTag ;
    /**
     * currentAd is the ViewApi whose view is on screen; nextAd is the one just loaded, which waits
     * until its slide finishes and switchAd promotes it.
     */
    private ViewApi currentAd;
    private ViewApi nextAd;
    private AdInstance adInstance ;

    /**
     * Toggled by attach and detach; the background tick reposts itself only while this is true.
     */
    private boolean attached ;

    public SliderAdContainer(final String upId, final String mimoTag , View parentView, AdLoadListener listener  , AdInstance adInstance ) {
        super(SdkEnvironment.getContext());
        handler = SdkEnvironment.getBackgroundHandler();
        backgroundTask = new BackgroundUpdateRunnable();
        uiTask =  new UiUpdateRunnable();
        refreshInterval = adInstance.getRefreshInterval();
        remainingRefreshes = adInstance.getAdCount(upId);
        adUnitId = upId ;
        adTag = mimoTag ;
        loadListener = listener ;
        this.adInstance = adInstance;
        // The parent view is shown first, filling the container, and becomes the first view that
        // is slid out.
        adView = parentView ;
        addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    /**
     * The view currently displayed; slideView replaces it once its animation ends or is cancelled.
     */
    private View adView;


    /**
     * Animates the old view from its current translation to minus the screen width while the new
     * view moves from plus the screen width to zero. On a 1080 px screen, the new view starts at
     * offset 1080 and ends at 0, and the old view ends at -1080. With no current view, the new one
     * is simply recorded, with no animation and no switchAd.
     */
    private void slideView(final View newView) {

        if (adView == null) {
            adView = newView;
            return;
        }
        final int slidePixel = DisplayUtils.getScreenWidth(getContext());


        ObjectAnimator oldAnimatorX = ObjectAnimator.ofFloat(adView, "translationX",
                adView.getTranslationX(), -slidePixel);
        ObjectAnimator newAnimatorX = ObjectAnimator.ofFloat(newView, "translationX",
                slidePixel, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oldAnimatorX, newAnimatorX);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                removeOldView(adView);
                adView = newView ;
                switchAd();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

                // A cancelled slide takes the same path, so the old view is still removed and
                // nextAd is still promoted.
                removeOldView(adView);
                adView = newView ;
                switchAd();

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }



    /**
     * Starts the chain only when both the count and the interval are positive; the first request
     * happens one interval after attach, not immediately.
     */
    private void scheduleRefresh() {
        handler.removeCallbacks(backgroundTask);
        // uiTask is queued on the main handler and backgroundTask on handler, so each is removed
        // from its own queue; clearing both first keeps at most one pending chain when attach
        // happens twice.
        SdkEnvironment.getHandler().removeCallbacks(uiTask);
        if (remainingRefreshes > 0 && refreshInterval > 0) {
            handler.postDelayed(backgroundTask, refreshInterval);
        }
    }

    /**
     * A {@code Runnable} that updates on the UI thread, causing a sliding animation.
     */
    private class UiUpdateRunnable implements Runnable {

        /**
         * Set by requestAd just before this runnable is posted; there is one shared instance, so
         * each request overwrites it.
         */
        private View  view ;
        /**
         * Slides the next view in to replace the current one and decrements the
         * remaining refresh count.
         */
        @Override
        public void run() {
            try {
                SdkLog.debug("SliderContainer", "UpdateUiRunnable in");
                // Off the main thread, the view is not added and the count is not decremented, but
                // the finally block still queues the next background tick.
                if (!AndroidUtils.isMainThread()) {
                    return;
                }
                // Places the new view one screen width to the right before it is added, matching
                // the animation's start value.
                view.setTranslationX(DisplayUtils.getScreenWidth(getContext()));
                addView(view);
                SdkLog.debug("SliderContainer", "Has window focus : " + view.hasWindowFocus());
                slideView(view);
                // Decremented only after the add and slide succeed; an exception skips it.
                remainingRefreshes--;
            } catch (Exception e) {
                SdkLog.error("SliderContainer","Update ui exception : ",e);
            } finally {
                // Queues another background tick while refreshes remain; the tick's own
                // removeCallbacks(this) drops any duplicate before it reposts.
                if (remainingRefreshes > 0) {
                    handler.postDelayed(backgroundTask, refreshInterval);
                }
            }
        }
        public UiUpdateRunnable(){

        }
    }

    /**
     * Initialises the plugin's ViewApi for this unit and tag, loads one ad from the serialized
     * request, stores the ViewApi as nextAd and posts its view to the UI task. A null proxy
     * reports failure to the load listener with the AdInstance; exceptions are only logged.
     */
    private void requestAd() {
        try {
            ViewApi proxy = PluginLoader.getInstance().getViewApi();
            SdkLog.debug("SliderContainer", "proxy build");
            if (proxy != null) {

                proxy.init(adUnitId, adTag, new InitCallbackApi() {
                });

                // The plugin receives the request as the string produced by AdRequest.toString().
                String request = buildRequest().toString();
                proxy.load(request);
                nextAd = proxy;
                uiTask.view = proxy.getView(null, 0, null);
                SdkEnvironment.getHandler().post(uiTask);

            } else {
                SdkLog.error("SliderContainer", "Load plugin failed!");
                loadListener.onAdLoadFailed(adInstance);
            }
        } catch (Exception e) {
            SdkLog.error("SliderContainer", "requestBannerAd exception:", e);
        }
    }

    /** A {@code Runnable} that requests a new ad in the background while the container is visible. */
    private class BackgroundUpdateRunnable implements Runnable {

        @Override
        public void run() {
            try {
                AndroidUtils.checkNotMainThread();
                SdkLog.debug("SliderContainer", "BackgroundUpdateRunnable in");

                // When not visible, or once the plugin's count is used up, this tick makes no
                // request but is still rescheduled.
                if (remainingRefreshes > 0 && isVisibleOnScreen()) {
                    requestAd();
                }
                // Removes any copy of this task queued by the UI task, so only one tick stays
                // pending.
                handler.removeCallbacks(this);
                // Ticks continue while attached even when no request was made, so refreshing
                // resumes once the container becomes visible again.
                if (attached) {
                    handler.postDelayed(this, refreshInterval);
                } else {
                    SdkLog.info("SliderContainer", "View is detached, remove callback");
                }

            } catch (Exception e) {
            }
        }
    }


    /**
     * Destroys the ViewApi shown so far and promotes nextAd. It is called only after a slide ends
     * or is cancelled, so the old ad is freed after its view has left.
     */
    private void switchAd() {
        try {
            if (currentAd != null) {
                currentAd.destroy();
            }
            currentAd = nextAd;
            nextAd = null;
        } catch (Exception e) {
            SdkLog.error("SliderContainer", "switchAd exception:", e);
        }
    }




    /**
     * Attaching starts the refresh chain again, on the first attach and on every later one.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleRefresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag is cleared before the callbacks are removed, so a tick already running on the
        // background thread does not repost itself.
        attached = false;
        SdkEnvironment.getHandler().removeCallbacks(uiTask);
        handler.removeCallbacks(backgroundTask);
    }

    /**
     * @return true if there is no parent view group, or any ancestor is not visible or not attached to a window
     */

    private boolean isCoveredByOtherView() {
        // A missing parent, or one that is not a ViewGroup, counts as covered.
        if (!(getParent() != null && getParent() instanceof ViewGroup)) {
            SdkLog.debug("SliderContainer", "parent is " + getParent() + ", but it supposed to be a view group");
            return true;

        }
        ViewGroup parentView = this;
        // Walks up every ViewGroup ancestor; the first hidden or detached one makes the result
        // true. The container's own visibility is not checked.
        while (parentView.getParent() instanceof ViewGroup) {

            ViewGroup parent = (ViewGroup) parentView.getParent();

            if (parent.getVisibility() != View.VISIBLE) {
                return true;
            }
            if (!parent.isAttachedToWindow()) {
                return true;
            }
            parentView = parent;
        }
        return false;
    }

    /**
     * 校验 view 的可见状态，
     * 先校验屏幕是否点亮以及 view 在屏幕上的位置，再判断父布局是否可见
     * @return 可见状态 .
     */

    private boolean isVisibleOnScreen() {
        try {
            SdkLog.debug("SliderContainer", "checkVisibility in");
            PowerManager pw = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);

            // A dark screen makes this false without any layout checks.
            if (!pw.isScreenOn()) {
                SdkLog.debug("SliderContainer", "screen is closed");
                return false;
            }

            int[] location = new int[2];
            getLocationOnScreen(location);
            int width = getWidth();
            int height = getHeight();
            // && binds before ||. For example, x = -300 with width 300 is fully off the left edge;
            // a top-left corner beyond the screen width or height is also treated as invisible.
            if (location[0] < 0 && Math.abs(location[0]) >= width || location[1] < 0
                    && Math.abs(location[1]) >= height || location[0] > DisplayUtils.getScreenWidth(getContext())
                    || location[1] > DisplayUtils.getScreenHeight(getContext())) {

                SdkLog.info("SliderContainer", String.format("invisible : location:x=%s, y=%s", location[0], location[1]));

                return false;
            }
            //check whether any parent view is hidden or detached
            boolean covered = isCoveredByOtherView();
            if (covered) {
                SdkLog.info("SliderContainer", "banner is covered by other view");
                return false;
            }
            return true;
        } catch (Exception e) {
            // Any exception during the checks counts as not visible.
            SdkLog.error("SliderContainer", "checkVisibility e : ", e);
        }
        return false;

    }

    /**
     * Each refresh asks for a single ad for the stored unit id.
     */
    private AdRequest buildRequest() {
        AdRequest request = new AdRequest();
        request.upId = adUnitId;
        request.adCount = 1;
        return request;
    }

    /**
     * Destroys the current and pending ads, cancels the queued tasks on both handlers and removes
     * all child views. An exception stops the remaining steps and is only logged.
     */
    public void recycle() {
        try {
            if (currentAd != null) {
                currentAd.destroy();
            }
            if (nextAd != null) {
                nextAd.destroy();
            }
            SdkEnvironment.getHandler().removeCallbacks(uiTask);
            handler.removeCallbacks(backgroundTask);
            removeAllViews();

        }catch (Exception e){
            SdkLog.error("SliderContainer","recycle exception:",e);
        }

    }

    /**
     * After detaching the old view from this container, it is also emptied if it is a ViewGroup.
     */
    public void removeOldView(View adView) {
        removeView(adView);
        if (adView instanceof ViewGroup) {
            ((ViewGroup) adView).removeAllViews();
        }
    }

    /**
     * Stops refreshing without destroying ads or views; a later attach restarts it through
     * scheduleRefresh.
     */
    public void cancelRefresh() {
        handler.removeCallbacks(backgroundTask);
        SdkEnvironment.getHandler().removeCallbacks(uiTask);
    }


}
