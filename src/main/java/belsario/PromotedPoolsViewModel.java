package belsario;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

import app.state.PromotedPoolsRepository;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PromotedPoolsViewModel extends ViewModel {
    private final PromotedPoolsRepository repository;
    private final c0_2<PoolTab> tabState;

    public PromotedPoolsViewModel(PromotedPoolsRepository promotedPoolsRepository) {
        Intrinsics.checkNotNullParameter(promotedPoolsRepository, "promotedPoolsRepository");
        this.repository = promotedPoolsRepository;
        this.tabState = new c0_2<>();
    }

    public final c0_2<PoolTab> getTab() {
        return this.tabState;
    }

    /**
     * Picks HOME only when promoted pools are enabled and the id list is present and empty. A null
     * or false flag, a null list, or a non-empty list all give FOLLOW.
     */
    public final void updateTab() {
        c0_2<PoolTab> liveData;
        PoolTab tab;
        if (Intrinsics.areEqual(this.repository.getPromotedEnabled().e(), Boolean.TRUE)) {
            Boolean bool = null;
            List list = (List) this.repository.getValreVoIds().e();
            if (list != null) {
                bool = Boolean.valueOf(list.isEmpty());
            }
            if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                liveData = this.tabState;
                tab = PoolTab.HOME;
                liveData.l(tab);
                return;
            }
        }
        liveData = this.tabState;
        tab = PoolTab.FOLLOW;
        liveData.l(tab);
    }
}
