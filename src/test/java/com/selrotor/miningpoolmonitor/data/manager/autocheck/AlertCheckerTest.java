package com.selrotor.miningpoolmonitor.data.manager.autocheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrotor.miningpoolmonitor.data.entity.Settings;
import com.selrotor.miningpoolmonitor.data.entity.Stats;
import com.selrotor.miningpoolmonitor.data.entity.Transaction;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;
import com.selrotor.miningpoolmonitor.data.entity.Worker;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlertCheckerTest {
    // Default settings: hashrate drop alerts on, threshold 15 percent.
    private final AlertChecker checker = new AlertChecker(
            new Wallet("w1", true, "", "addr1", "", null, "poolA", 0L), new Settings());

    private static Stats stats(long lastUpdate, Worker... workers) {
        return new Stats(lastUpdate, "w1", 1f, 1f, 0, 0, 0L, 0L, 0f, 0f, Collections.emptyList(), Arrays.asList(workers));
    }

    private static Transaction payment(long timestamp) {
        return new Transaction(timestamp, "addr1", "", 1.5, timestamp, "", "hash" + timestamp, 1);
    }

    @Test
    public void aDropPastTheThresholdGivesOneDropEvent() {
        // Newest first: rig1 fell from 200 to 100 (50 percent), rig2 from 100 to 90 (10 percent).
        List<AlertChecker.AlertEvent> events = checker.checkHashrate(Arrays.asList(
                stats(2000L, new Worker("rig1", "", 100f, 1L, 1L), new Worker("rig2", "", 90f, 1L, 1L)),
                stats(1000L, new Worker("rig1", "", 200f, 1L, 1L), new Worker("rig2", "", 100f, 1L, 1L))));

        assertEquals(Collections.singletonList(new AlertChecker.AlertEvent.HashrateDecreasedEvent("rig1", 50, 100f)), events);
    }

    @Test
    public void aWorkerBackFromNoHashrateGivesNoChangeEvent() {
        // rig1 reported 0 and rig2 the offline marker -1 before; both run at 100 now.
        List<AlertChecker.AlertEvent> events = checker.checkHashrate(Arrays.asList(
                stats(2000L, new Worker("rig1", "", 100f, 1L, 1L), new Worker("rig2", "", 100f, 1L, 1L)),
                stats(1000L, new Worker("rig1", "", 0f, 1L, 1L), new Worker("rig2", "", -1f, 1L, 1L))));

        assertEquals(Collections.emptyList(), events);
    }

    @Test
    public void onlyPaymentsNewerThanTheKnownOneGiveEvents() {
        List<Transaction> loaded = Arrays.asList(payment(3000L), payment(2000L), payment(1000L));

        List<AlertChecker.AlertEvent> events = checker.checkPayments("rig wallet", payment(2000L), loaded);

        assertEquals(Collections.singletonList(new AlertChecker.AlertEvent.PaymentDetectedEvent("rig wallet", loaded.get(0))), events);
        assertTrue(checker.checkPayments("rig wallet", null, loaded).isEmpty());
    }
}
