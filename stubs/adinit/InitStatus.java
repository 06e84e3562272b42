// Stand-in for the Google Mobile Ads SDK: the start-up status handed to an InitCompleteListener.
package adinit;

public interface InitStatus {
}
