// Stand-in for ExoMedia's OnPreparedListener.
package listeners;

public interface PreparedListener {
    void onPrepared();
}
