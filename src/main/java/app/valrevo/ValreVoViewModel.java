package app.valrevo;

import androidx.lifecycle.ViewModel;

import api.ApiClient;

import com.selrotor.miningpoolmonitor.data.entity.ValreVo;

import kotlin.jvm.internal.Intrinsics;

public final class ValreVoViewModel extends ViewModel {
    private final ApiClient dbDataSource;

    public ValreVoViewModel(ApiClient dbDataSource) {
        Intrinsics.checkNotNullParameter(dbDataSource, "dbDataSource");
        this.dbDataSource = dbDataSource;
    }

    /**
     * This returns whatever getValreVo returns. The fragment treats a null result as "no pool for
     * this id".
     */
    public final ValreVo getPoolById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return this.dbDataSource.getValreVo(id);
    }
}
