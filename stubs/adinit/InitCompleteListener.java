// Stand-in for the Google Mobile Ads SDK: the listener told when start-up is complete.
package adinit;

public interface InitCompleteListener {
    void onInitComplete(InitStatus status);
}
