package com.selrotor.miningpoolmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import app.util.ChangeLogHelper;

import com.selrotor.miningpoolmonitor.activity.home.HomeActivity;
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;
import com.selrotor.miningpoolmonitor.ui.home.MainFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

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
        // No bottom navigation on the notice: it can't be skipped.
        assertEquals(View.GONE, first.findViewById(R.id.bottomNavigation).getVisibility());
        first.findViewById(R.id.acceptButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting moves on: with nothing promoted (the app's remote config defaults) to the list.
        assertEquals(R.id.walletsFragment, navController(first).getCurrentDestination().getId());
        first.finish();

        HomeActivity next = start();
        assertEquals(R.id.walletsFragment, navController(next).getCurrentDestination().getId());
        assertEquals(View.VISIBLE, next.findViewById(R.id.bottomNavigation).getVisibility());
    }

    @Test
    public void acceptingShowsThePromotedPoolsOnTheBestPoolsScreen() {
        // Promotion on and two promoted pools, from the Remote Config stand-in's file.
        System.setProperty("firebase.remoteconfig.file", new File("src/test/resources/remote-config-promoted.json").getAbsolutePath());
        try {
            HomeActivity activity = start();
            activity.findViewById(R.id.acceptButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.id.followBestPoolsFragment, navController(activity).getCurrentDestination().getId());
            assertEquals(View.GONE, activity.findViewById(R.id.bottomNavigation).getVisibility());

            ViewPager2 pager = activity.findViewById(R.id.promotionViewPager);
            Set<String> names = new HashSet<>();
            for (int page = 0; page < 2; page++) {
                pager.setCurrentItem(page, false);
                shadowOf(Looper.getMainLooper()).idle();
                names.add(((TextView) pager.findViewById(R.id.valreVoName)).getText().toString());
            }
            assertEquals(new HashSet<>(Arrays.asList("Pool One", "Pool Two")), names);

            // Tapping a pool opens its card, and its event reaches Firebase Analytics (the stand-in logs it).
            ((View) pager.findViewById(R.id.valreVoName).getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("promoted_pool_clicked")));
        } finally {
            System.clearProperty("firebase.remoteconfig.file");
        }
    }

    @Test
    public void afterAnUpdateTheChangeLogRowShowsOnce() {
        android.app.Application application = RuntimeEnvironment.getApplication();
        KoinJavaComponent.get(GeneralPreferences.class).putBoolean2(application, "is_attention_viewed", true);
        // The version before the update had shown its change log.
        ChangeLogHelper.Companion.storeChangeLogVersion(application, "3.7.0");
        HomeActivity updated = start();
        View row = updated.findViewById(R.id.releaseContainer);
        assertEquals("- Bug fixes and improvements.", ((TextView) row.findViewById(R.id.releaseLogText)).getText().toString());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) updated.getSupportFragmentManager().findFragmentByTag("ReleaseInfoDialogFragment");
        assertEquals("Bug fixes and improvements.", ((TextView) dialog.getDialog().findViewById(R.id.changeText)).getText().toString());
        updated.finish();

        // The next start: a new process, so the Application starts again.
        GlobalContextExtKt.stopKoin();
        application.onCreate();
        HomeActivity next = start();
        assertEquals(R.id.walletsFragment, navController(next).getCurrentDestination().getId());
        assertNull(next.findViewById(R.id.releaseContainer));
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
