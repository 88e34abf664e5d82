/*
 * Contract that lets a list row's auto-scroll be stopped and its state read.
 */
package home.wallet;

public interface ScrollableItem {

    void detach();

    boolean isScrolling();

    int getIndicatorPosition();

}
