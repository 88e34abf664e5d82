/*
 * Keeps the chosen pool tab in LiveData and recomputes it from the repository's current promoted
 * flag and id list whenever updateTab runs. The tab changes only on those calls, because the
 * repository values are read once at that moment rather than observed.
 */
package belsario;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.state.PromotedPoolsRepository;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PromotedPoolsViewModel extends ViewModel {
    private final PromotedPoolsRepository repository;
    private final MutableLiveData<PoolTab> tabState;

    public PromotedPoolsViewModel(PromotedPoolsRepository promotedPoolsRepository) {
        Intrinsics.checkNotNullParameter(promotedPoolsRepository, "promotedPoolsRepository");
        this.repository = promotedPoolsRepository;
        this.tabState = new MutableLiveData<>();
    }

    public final MutableLiveData<PoolTab> getTab() {
        return this.tabState;
    }

    public final void updateTab() {
        MutableLiveData<PoolTab> liveData;
        PoolTab tab;
        // HOME is chosen only when the flag is exactly TRUE and the id list is non-null and empty.
        // A null flag, a null list or any ids in the list all give FOLLOW. setValue requires the
        // main thread.
        if (Intrinsics.areEqual(this.repository.getPromotedEnabled().getValue(), Boolean.TRUE)) {
            Boolean bool = null;
            List list = (List) this.repository.getValreVoIds().getValue();
            if (list != null) {
                bool = Boolean.valueOf(list.isEmpty());
            }
            if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                liveData = this.tabState;
                tab = PoolTab.HOME;
                liveData.setValue(tab);
                return;
            }
        }
        liveData = this.tabState;
        tab = PoolTab.FOLLOW;
        liveData.setValue(tab);
    }
}
