/*
 * Resume and pause hooks that an ad can receive from its host.
 */
package ad.api;

public interface AdLifecycle {
     void onResume();

     void onPause();

}
