package ad.container;

/**
 * Implementations may throw UnsupportedOperationException from load, isReady and show.
 */
public interface Ad {

	/**
	 * Recycle the views
	 */
	public void recycle();

	public void load(String adUnitId) throws InterruptedException;

	/**
	 * 
	 * @return true if have an ad loaded
	 */
	public boolean isReady();

	/**
	 * show the ad
	 * 
	 * @throws Exception
	 */
	public void show() throws Exception;
}
