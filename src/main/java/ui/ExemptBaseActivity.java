/*
 * Adds no members; activities of this type skip BaseActivity's widget check on resume.
 */
package ui;

public class ExemptBaseActivity extends BaseActivity {

}
