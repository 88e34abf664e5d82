/*
 * Subclasses e_2 without adding any members, fields or constructors.
 */
package xk;

class f_2 extends e_2 {
}
