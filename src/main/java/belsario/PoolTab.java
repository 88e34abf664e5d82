/*
 * Two tabs, FOLLOW and HOME, which PromotedPoolsViewModel.updateTab chooses between.
 */
package belsario;

public enum PoolTab {
    FOLLOW,
    HOME
}
