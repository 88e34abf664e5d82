package app.valrevo;

import androidx.lifecycle.ViewModel;

import app.db.DbDataSource;

import com.selrotor.miningpoolmonitor.data.entity.ValreVo;

import kotlin.jvm.internal.Intrinsics;

public final class ValreVoViewModel extends ViewModel {
    private final DbDataSource dbDataSource;

    public ValreVoViewModel(DbDataSource dbDataSource) {
        Intrinsics.checkNotNullParameter(dbDataSource, "dbDataSource");
        this.dbDataSource = dbDataSource;
    }

    /**
     * This returns whatever findPool returns. The fragment treats a null result as "no pool for
     * this id".
     */
    public final ValreVo getPoolById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return this.dbDataSource.findPool(id);
    }
}
