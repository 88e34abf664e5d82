/*
 * Records SQL argument bindings so they can be replayed later onto another statement, and recycles
 * these recorders through a shared pool keyed by capacity. A caller gets one from obtain, binds
 * values by 1-based index, then calls a() to copy every recorded bind onto a target statement.
 * release returns the instance to the pool. close does nothing, so only release puts an instance
 * back. All pool access synchronizes on POOL.
 */
package sqlite;

import c1.e_2;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class PooledSqlStatement implements e_2, c1.d_2 {

    /**
     * A put with a capacity already present replaces that entry, so the pool holds at most one
     * idle statement per capacity.
     */
    static final TreeMap<Integer, PooledSqlStatement> POOL = new TreeMap<>();

    final int capacity;
    // Bind type per index: 1 null, 2 long, 3 double, 4 string, 5 blob
    private final int[] bindTypes;
    final long[] longValues;
    final double[] doubleValues;
    final String[] stringValues;
    final byte[][] blobValues;
    private volatile String sql;
    int bindCount;

    private PooledSqlStatement(int capacity) {
        this.capacity = capacity;
        // Bind indexes start at 1, so slot 0 stays unused and capacity binds need capacity + 1
        // slots; an index above capacity throws ArrayIndexOutOfBoundsException.
        int size = capacity + 1;
        bindTypes = new int[size];
        longValues = new long[size];
        doubleValues = new double[size];
        stringValues = new String[size];
        blobValues = new byte[size][];
    }

    /**
     * Only sql and bindCount are reset here; the per-index arrays keep whatever earlier binds
     * stored.
     */
    void setup(String sql, int bindCount) {
        this.sql = sql;
        this.bindCount = bindCount;
    }

    @Override
    public String e() {
        return sql;
    }

    public void release() {
        synchronized (POOL) {
            POOL.put(capacity, this);
            trimPool();
        }
    }

    @Override
    public void g0(int index) {
        bindTypes[index] = 1;
    }

    @Override
    public void J(int index, long value) {
        bindTypes[index] = 2;
        longValues[index] = value;
    }

    @Override
    public void x(int index, double value) {
        bindTypes[index] = 3;
        doubleValues[index] = value;
    }

    @Override
    public void k(int index, String value) {
        bindTypes[index] = 4;
        stringValues[index] = value;
    }

    @Override
    public void N(int index, byte[] value) {
        bindTypes[index] = 5;
        blobValues[index] = value;
    }

    @Override
    public void a(c1.d_2 statement) {
        // Replays indexes 1 through bindCount in order; a slot whose type is still 0 matches no
        // case and is skipped.
        for (int i = 1; i <= bindCount; i++) {
            switch (bindTypes[i]) {
                case 1:
                    statement.g0(i);
                    break;
                case 2:
                    statement.J(i, longValues[i]);
                    break;
                case 3:
                    statement.x(i, doubleValues[i]);
                    break;
                case 4:
                    statement.k(i, stringValues[i]);
                    break;
                case 5:
                    statement.N(i, blobValues[i]);
                    break;
            }
        }
    }

    @Override
    public void close() {
        // no-op
    }

    public static PooledSqlStatement obtain(String sql, int bindCount) {
        synchronized (POOL) {
            // Takes the smallest idle capacity that is at least bindCount; for example, with
            // capacities 2 and 8 pooled, bindCount 5 takes the 8 and leaves the 2.
            Map.Entry<Integer, PooledSqlStatement> entry = POOL.ceilingEntry(bindCount);
            if (entry != null) {
                POOL.remove(entry.getKey());
                PooledSqlStatement statement = entry.getValue();
                statement.setup(sql, bindCount);
                return statement;
            }
        }
        // Nothing pooled is large enough, so a new statement sized exactly to bindCount is made;
        // it is not shared yet, so this happens outside the lock.
        PooledSqlStatement statement = new PooledSqlStatement(bindCount);
        statement.setup(sql, bindCount);
        return statement;
    }

    private static void trimPool() {
        // Callers hold the POOL lock. Above 15 idle entries it drops the largest capacities until
        // 10 remain; for example, 16 entries lose their 6 largest.
        if (POOL.size() > 15) {
            int count = POOL.size() - 10;
            Iterator<Integer> iterator = POOL.descendingKeySet().iterator();
            while (count-- > 0) {
                iterator.next();
                iterator.remove();
            }
        }
    }
}
