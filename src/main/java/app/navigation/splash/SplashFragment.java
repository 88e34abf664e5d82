package app.navigation.splash;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;

import org.koin.java.KoinJavaComponent;

import app.carousel.FragmentNavKt;

/**
 * The first screen: goes on to the attention screen until the user has accepted it, then to the
 * wallet list.
 */
public final class SplashFragment extends Fragment {
    public SplashFragment() {
        super(R.layout.fragment_splash);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GeneralPreferences preferences = KoinJavaComponent.get(GeneralPreferences.class);
        boolean accepted = preferences.getBoolean2(requireContext(), "is_attention_viewed", false);
        // Posted, so the navigation runs after the start destination's own transaction.
        view.post(() -> FragmentNavKt.navigateSafely(accepted
                ? SplashFragmentDirections.factory.walletsAction(null)
                : SplashFragmentDirections.factory.attentionScreenAction(), this));
    }
}
