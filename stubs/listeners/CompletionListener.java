// Stand-in for ExoMedia's OnCompletionListener.
package listeners;

public interface CompletionListener {
    void onCompletion();
}
