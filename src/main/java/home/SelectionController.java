package home;

import android.view.View;

import app.home.BottomNavPanel;

import databinding.WalletsContentBinding;

/**
 * The wallet list's bottom panel (BottomNavPanel): it shows the selection state the list's view
 * model posts and passes the panel's taps on to the list.
 */
public final class SelectionController implements BottomNavPanel.BottomNavListener {
    private final BottomNavPanel panel;
    private final Listener listener;
    private SelectionState state;

    public SelectionController(WalletsContentBinding binding, Listener listener) {
        this.listener = listener;
        this.panel = new BottomNavPanel(binding.getRoot(), this);
    }

    public final SelectionState getState() {
        return state;
    }

    /**
     * Hidden and Disabled show the add button with the sort row, Disabled also the hint to add a
     * first wallet; Normal is move mode with its save and close row; Selecting the edit row.
     */
    public final void setState(SelectionState state) {
        this.state = state;
        panel.setOverlayVisible(state instanceof SelectionState.Disabled);
        if (state instanceof SelectionState.Selecting) {
            SelectionState.Selecting selecting = (SelectionState.Selecting) state;
            panel.setViewState(new BottomNavPanel.ViewState.Edit(selecting.getCount(), selecting.isFirstActive()));
        } else if (state instanceof SelectionState.Normal) {
            panel.setViewState(BottomNavPanel.ViewState.IdleState.INSTANCE);
        } else {
            panel.setViewState(BottomNavPanel.ViewState.DefaultState.INSTANCE);
        }
    }

    // The add button
    @Override
    public void selectAll() {
        listener.onAddWallet();
    }

    // The sort button
    @Override
    public void onItemClick(View v) {
        listener.showSortDialog(v);
    }

    // The drag row's close button: move mode ends without saving
    @Override
    public void clear() {
        listener.setSelectionEnabled(false);
    }

    // The drag row's save button: the order shown is kept
    @Override
    public void delete() {
        listener.setSelectionEnabled(true);
    }

    // The settings button
    @Override
    public void copy() {
        listener.onSettingsRequested();
    }

    // The about button
    @Override
    public void share() {
        listener.onHelpRequested();
    }

    // The edit row's remove button
    @Override
    public void move() {
        listener.onRemoveRequested();
    }

    // The edit row's activate or deactivate button
    @Override
    public void archive() {
        listener.onActivationRequested();
    }

    // The edit row's edit button
    @Override
    public void cancel() {
        listener.onEditRequested();
    }

    public interface Listener {
        void setSelectionEnabled(boolean enabled);

        void onRemoveRequested();

        void onActivationRequested();

        void onEditRequested();

        void onAddWallet();

        void showSortDialog(View parentView);

        void onHelpRequested();

        void onSettingsRequested();
    }

    /**
     * The panel's states; Selecting carries how many wallets are selected and whether the first
     * one is active.
     */
    public static abstract class SelectionState {
        private SelectionState() {
        }

        public static final class Hidden extends SelectionState {
            public static final Hidden INSTANCE = new Hidden();
        }

        public static final class Disabled extends SelectionState {
            public static final Disabled INSTANCE = new Disabled();
        }

        public static final class Normal extends SelectionState {
            public static final Normal INSTANCE = new Normal();
        }

        public static final class Selecting extends SelectionState {
            private final int count;
            private final boolean firstActive;

            public Selecting(int count, boolean firstActive) {
                this.count = count;
                this.firstActive = firstActive;
            }

            public final int getCount() {
                return count;
            }

            public final boolean isFirstActive() {
                return firstActive;
            }
        }
    }
}
