/*
 * Navigates with the fragment's NavController, printing and swallowing any exception instead of
 * letting it reach the caller.
 */
package app.carousel;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

public final class FragmentNavKt {

    public static final void navigateSafely(NavDirections receiver, Fragment fragment){
        try {
            FragmentKt.findNavController(fragment).navigate(receiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
