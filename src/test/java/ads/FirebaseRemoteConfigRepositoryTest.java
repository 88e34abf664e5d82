package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FirebaseRemoteConfigRepositoryTest {
    @Test
    public void answersFromTheAppDefaults() throws Exception {
        FirebaseRemoteConfigRepository repository = new FirebaseRemoteConfigRepository();

        // res/xml/remote_config_defaults.xml: billing on, promotion off, no promoted pools.
        assertTrue((Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.isBillingEnabled(continuation)));
        assertFalse((Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.isPromotedPoolsEnabled(continuation)));
        assertEquals(Collections.emptyList(), BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.getPromotedPools(continuation)));
    }
}
