package com.selrotor.miningpoolmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.selrotor.miningpoolmonitor.activity.home.HomeActivity;
import com.selrotor.miningpoolmonitor.ui.home.MainFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start: the Application, then HomeActivity as the launcher intent opens it.
 * firstStartShowsTheAttentionScreen is the README's start command: it prints the texts on the
 * screen and saves target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @After
    public void tearDown() {
        GlobalContextExtKt.stopKoin();
    }

    static HomeActivity start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), HomeActivity.class.getName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launcher).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static NavController navController(HomeActivity activity) {
        MainFragment home = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
        NavHostFragment host = home.getBinding().navHostFragment.getFragment();
        return host.getNavController();
    }

    @Test
    public void firstStartShowsTheAttentionScreen() throws Exception {
        HomeActivity activity = start();
        assertEquals(R.id.attentionScreenFragment, navController(activity).getCurrentDestination().getId());

        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    @Test
    public void onceAcceptedTheNextStartGoesToTheWalletList() {
        HomeActivity first = start();
        first.findViewById(R.id.acceptButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting moves on: the best pools come first while nothing is promoted.
        assertEquals(R.id.followBestPoolsFragment, navController(first).getCurrentDestination().getId());
        first.finish();

        HomeActivity next = start();
        assertEquals(R.id.walletsFragment, navController(next).getCurrentDestination().getId());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
