// Stand-in for ExoMedia's OnErrorListener.
package listeners;

public interface ErrorListener {
    /**
     * Gets MediaPlayer's what and extra codes; returns true when the error is handled.
     */
    boolean onError(Integer what, Integer extra);
}
