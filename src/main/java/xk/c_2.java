/*
 * Declares an empty package-private class with no members.
 */
package xk;

class c_2 {
}
