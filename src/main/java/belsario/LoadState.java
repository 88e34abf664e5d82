/*
 * Names three load states: LOADING, LOADED and EMPTY.
 */
package belsario;

public enum LoadState {
    LOADING,
    LOADED,
    EMPTY
}
