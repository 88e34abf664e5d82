/*
 * Drives the bottom action area of the main screen: it binds to the bottomNavigationPanelContainer
 * view, keeps a State of visibility plus a ViewState mode, and maps that mode to which of the fab,
 * settings, edit and drag panels are shown. Callers switch modes with setViewState, slide the fab
 * and settings panel on or off screen with setVisible, and read the mode back with getState. Every
 * button click is forwarded to a BottomNavListener, and the first-wallet hint is toggled
 * separately by setOverlayVisible.
 */
package app.home

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.main.MainContentBinding
import com.selrotor.miningpoolmonitor.R

class BottomNavPanel(view: View, private val listener: BottomNavListener) {
    private val binding = MainContentBinding.bind(
        view.findViewById(R.id.bottomNavigationPanelContainer)
    )

    // Click callbacks of the panel's buttons
    interface BottomNavListener {
        fun selectAll()
        fun onItemClick(v: View)
        fun clear()
        fun delete()
        fun copy()
        fun share()
        fun move()
        fun archive()
        fun cancel()
    }

    /**
     * Modes rendered by renderState: DefaultState shows the fab and settings panel, Edit shows the
     * selection panel with its count, and IdleState shows only the drag panel.
     */
    sealed class ViewState {
        object DefaultState : ViewState()
        data class Edit(val count: Int, val isFirstItemActive: Boolean) : ViewState()
        object IdleState : ViewState()
    }

    // UI state holder
    data class State(
        val visible: Boolean,
        val type: ViewState
    )

    /**
     * Starts visible in DefaultState, so init shows the default panels and showPanel only animates
     * translation to 0.
     */
    private var state = State(
        visible = true,
        type = ViewState.DefaultState
    )

    init {
        renderState()
        applyVisibility()
        bindClicks()
    }

    // Apply visibility animation
    private fun applyVisibility() {
        if (state.visible) showPanel() else hidePanel()
    }

    private fun hidePanel() {
        // Slides each view down by its own height, and the fab also moves by its bottom margin so
        // it clears the screen edge; height is read at call time, so before layout it is 0 and the
        // views do not move.
        binding.settingsPanel.animate()
            .translationY(binding.settingsPanel.height.toFloat())
            .setInterpolator(AccelerateInterpolator(2f))
            .start()

        val lp = binding.fab.layoutParams as ConstraintLayout.LayoutParams
        binding.fab.animate()
            .translationY((binding.fab.height + lp.bottomMargin).toFloat())
            .setInterpolator(AccelerateInterpolator(2f))
            .start()
    }

    // Bind button clicks to callbacks
    private fun bindClicks() {
        binding.fab.setOnClickListener { listener.selectAll() }
        binding.saveAction.setOnClickListener { listener.delete() }
        // Only the sort button passes the clicked view on to the listener; the others call
        // argument-free callbacks.
        binding.sortAction.setOnClickListener { listener.onItemClick(it) }
        binding.syncAction.setOnClickListener { listener.archive() }
        binding.editAction.setOnClickListener { listener.cancel() }
        binding.deleteAction.setOnClickListener { listener.move() }
        binding.aboutAction.setOnClickListener { listener.share() }
        binding.settingAction.setOnClickListener { listener.copy() }
        binding.closeAction.setOnClickListener { listener.clear() }
    }

    private fun showPanel() {
        binding.fab.animate()
            .translationY(0f)
            .setInterpolator(DecelerateInterpolator(2f))
            .start()

        binding.settingsPanel.animate()
            .translationY(0f)
            .setInterpolator(DecelerateInterpolator(2f))
            .start()
    }

    private fun renderState() {
        when (val s = state.type) {
            is ViewState.DefaultState -> {
                binding.fab.visibility = View.VISIBLE
                binding.settingsPanel.visibility = View.VISIBLE
                binding.editPanel.visibility = View.GONE
                binding.dragPanel.visibility = View.GONE
            }

            is ViewState.Edit -> {
                binding.fab.visibility = View.GONE
                binding.settingsPanel.visibility = View.GONE
                binding.editPanel.visibility = View.VISIBLE
                binding.dragPanel.visibility = View.GONE

                // Update selected count
                val botContainer = binding.selectedCount.context
                // Fills the selected_x string resource with the count, e.g. Edit(3, true) shows
                // the text for 3 and, since the count is not 1, hides the edit and sync buttons.
                binding.selectedCount.text = String.format(botContainer.getString(R.string.selected_x), s.count)

                if (s.count == 1) {
                    binding.editAction.visibility = View.VISIBLE
                    binding.syncAction.visibility = View.VISIBLE
                    // With exactly one item selected, the sync button shows the off icon when that
                    // item is active and the on icon otherwise.
                    if (s.isFirstItemActive)
                        binding.syncAction.setImageResource(R.drawable.ic_off_sync)
                    else
                        binding.syncAction.setImageResource(R.drawable.ic_on_sync)
                } else {
                    binding.editAction.visibility = View.GONE
                    binding.syncAction.visibility = View.GONE
                }
            }

            ViewState.IdleState -> {
                binding.fab.visibility = View.GONE
                binding.settingsPanel.visibility = View.GONE
                binding.editPanel.visibility = View.GONE
                binding.dragPanel.visibility = View.VISIBLE
            }
        }
    }

    fun getState(): ViewState = state.type

    // Update state
    fun setViewState(newState: ViewState) {
        // Every call re-renders, even when the mode is unchanged; visibility is kept.
        state = state.copy(type = newState)
        renderState()
    }

    // Update visibility
    fun setVisible(visible: Boolean) {
        // Same-value calls are ignored so a running slide animation is not restarted.
        if (visible != state.visible) {
            state = state.copy(visible = visible)
            applyVisibility()
        }
    }

    /**
     * Independent of State, so renderState and setVisible never change these two views.
     */
    fun setOverlayVisible(visible: Boolean) {
        val overlayVisibility = if (visible) View.VISIBLE else View.GONE
        binding.arrowFirstWallet.visibility = overlayVisibility
        binding.addFirstWalletMessage.visibility = overlayVisibility
    }
}
