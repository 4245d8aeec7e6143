/*
 * Ad that requires a container and a listener but keeps only the container. load and show do
 * nothing and isReady always returns false, while recycle destroys any held ad and removes every
 * child view from the container.
 */
package ad.container;

import android.view.ViewGroup;

import ad.api.AdInstance;
import app.mimo.sdk.ad.client.listener.AdEventListener;

public class TemplateAd implements Ad {
    private AdInstance ad;

    private ViewGroup container;



    /**
     * The listener is checked for null but not stored.
     */
    TemplateAd(final ViewGroup container, AdEventListener listener){

        if (container == null ){
            throw new IllegalArgumentException("Illegal Argument : container is null");
        }
        if(listener == null ){
            throw new IllegalArgumentException("Illegal Argument : listener is null");
        }
        this.container = container ;



    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void load(String upId) {

    }



    @Override
    public void recycle() {

        if (ad != null){
            ad.destroy();
            ad =null ;
        }
        if (container != null){
            container.removeAllViews();

        }
    }

    @Override
    public void show() {

    }





}
