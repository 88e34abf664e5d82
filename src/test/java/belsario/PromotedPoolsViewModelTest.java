package belsario;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import ads.FirebaseRemoteConfigRepository;
import app.state.PromotedPoolsRepository;

import io.realm.Realm;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PromotedPoolsViewModelTest {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Realm realm;

    @Before
    public void setUp() {
        TestSupport.initRealm();
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        executor.shutdownNow();
        realm.close();
    }

    private PromotedPoolsRepository loaded(boolean promotionEnabled) throws Exception {
        PromotedPoolsRepository repository = new PromotedPoolsRepository(RuntimeEnvironment.getApplication(), new FirebaseRemoteConfigRepository(), realm);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Future<Object> update = executor.submit(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.updatePromotedPools(promotionEnabled, activity, continuation)));
        TestSupport.waitUntil(update::isDone);
        update.get();
        shadowOf(Looper.getMainLooper()).idle();
        return repository;
    }

    @Test
    public void promotionOffLeadsToTheBestPoolsScreen() throws Exception {
        PromotedPoolsViewModel viewModel = new PromotedPoolsViewModel(loaded(false));
        viewModel.updateTab();
        assertEquals(PoolTab.FOLLOW, viewModel.getTab().getValue());
    }

    @Test
    public void noPromotedPoolsLeadHome() throws Exception {
        // The app's remote config defaults switch promoted pools off, so none are loaded.
        PromotedPoolsRepository repository = loaded(true);
        PromotedPoolsViewModel viewModel = new PromotedPoolsViewModel(repository);
        viewModel.updateTab();
        assertEquals(PoolTab.HOME, viewModel.getTab().getValue());

        DashboardViewModel dashboard = new DashboardViewModel(RuntimeEnvironment.getApplication(), repository);
        dashboard.refresh();
        assertEquals(LoadState.EMPTY, dashboard.getFollowBestPoolsScreenStatus().getValue());
    }
}
