package belsario;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.state.PromotedPoolsRepository;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * State of the follow-the-best-pools screen, read from PromotedPoolsRepository: the promoted pool
 * ids, and LOADING until the repository has finished, then EMPTY or LOADED by the ids. Each time the
 * repository's loading flag changes, refreshEvent tells the screen to refresh.
 */
public final class DashboardViewModel extends ViewModel {
    private final PromotedPoolsRepository repository;
    private final MutableLiveData<LoadState> screenStatus;
    private final MediatorLiveData<Boolean> refreshEvent;

    public DashboardViewModel(Context context, PromotedPoolsRepository promotedPoolsRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(promotedPoolsRepository, "promotedPoolsRepository");
        this.repository = promotedPoolsRepository;
        this.screenStatus = new MutableLiveData<>(LoadState.LOADING);
        this.refreshEvent = new MediatorLiveData<>();
        this.refreshEvent.addSource(promotedPoolsRepository.getPromotedEnabled(), this.refreshEvent::setValue);
    }

    public final LiveData<List<String>> getPromotedPools() {
        return this.repository.getValreVoIds();
    }

    public final LiveData<LoadState> getFollowBestPoolsScreenStatus() {
        return this.screenStatus;
    }

    public final LiveData<Boolean> getRefreshEvent() {
        return this.refreshEvent;
    }

    /**
     * Null or false from the repository means still loading. Once loaded, a null or empty id list
     * is EMPTY.
     */
    public final void refresh() {
        if (!Intrinsics.areEqual(this.repository.getPromotedEnabled().getValue(), Boolean.TRUE)) {
            this.screenStatus.setValue(LoadState.LOADING);
            return;
        }
        List<String> ids = this.repository.getValreVoIds().getValue();
        this.screenStatus.setValue(ids == null || ids.isEmpty() ? LoadState.EMPTY : LoadState.LOADED);
    }
}
