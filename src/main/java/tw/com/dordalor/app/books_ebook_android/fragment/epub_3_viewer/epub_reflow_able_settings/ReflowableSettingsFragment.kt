/*
 * Shows two settings panels under a two-tab bar and keeps which one is visible in the view model's
 * state. Selecting a tab only calls setTabPos. The view then collects the state's tab and switches
 * the two containers between VISIBLE and GONE, so the state, not the tab bar, decides what shows.
 * onResume and onPause pair the tab listener with setViewActive(true) and setViewActive(false),
 * and the newest state action reaches listener as onReflowSettingChanged.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.ReaderTabsBinding
import app.fragment.HiltFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.EpubReflowAbleSettingsViewModel.State
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.LayoutSettingsFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsFragment

/**
 * The settings sheet of a reflowable book: a tab for the layout settings and one for the read mode
 * settings, each shown in its own container. The host hears through listener whether the sheet is
 * active (resumed).
 */
class ReflowableSettingsFragment : HiltFragment() {

    interface Listener {
        fun onReflowSettingChanged(enabled: Boolean)
    }

    /**
     * Set by the host; while it is null, active changes are dropped.
     */
    var listener: Listener? = null

    val viewModel: EpubReflowAbleSettingsViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses below rely on that window.
     */
    private var binding: ReaderTabsBinding? = null

    /**
     * Added in onResume and removed in onPause, so tab changes reach the view model only while the
     * sheet is resumed.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            viewModel.setTabPos(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ReaderTabsBinding>(
            inflater,
            R.layout.fragment_epub_reflow_able_settings,
            container,
            false
        )
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        // The tabs follow TabPosition's order: layout settings, then read mode settings.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.reflowable_settings_tab_layout), false)
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.reflowable_settings_tab_read_mode), false)
        // This runs before onResume attaches tabListener, so restoring the saved position does not
        // call setTabPos again. The addTab calls pass false so no tab is auto-selected first. A
        // position out of range gives null and leaves nothing selected.
        binding.tabLayout.getTabAt(viewModel.state.value.tabPos)?.select()
        // After recreation the child fragment manager restores both children; adding them again
        // would stack duplicates in the containers.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add(binding.firstFragmentContainer.id, LayoutSettingsFragment())
                add(binding.secondFragmentContainer.id, EpubReflowAbleReadModeSettingsFragment())
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is started, and each restart applies the
            // current state again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // setViewActive puts the newest action first, so each change hands on that one.
                    viewModel.state.map { it.actions.firstOrNull() }.distinctUntilChanged().collect { action ->
                        when (action) {
                            is State.ViewAction.SetIsViewActive -> listener?.onReflowSettingChanged(action.isActive)
                            null -> Unit
                        }
                    }
                }
                launch {
                    // distinctUntilChanged keeps unrelated state changes from re-applying the same
                    // visibility; the first value sets the initial one.
                    viewModel.state.map { it.tab }.distinctUntilChanged().collect { tab ->
                        val isLayoutSettings = tab == State.TabPosition.LAYOUT_SETTINGS
                        // Both children stay attached and only their containers are hidden, so
                        // each keeps its view state across tab switches.
                        this@ReflowableSettingsFragment.binding!!.firstFragmentContainer.visibility =
                            if (isLayoutSettings) View.VISIBLE else View.GONE
                        this@ReflowableSettingsFragment.binding!!.secondFragmentContainer.visibility =
                            if (isLayoutSettings) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding!!.tabLayout.addOnTabSelectedListener(tabListener)
        viewModel.setViewActive(true)
    }

    override fun onPause() {
        super.onPause()
        binding!!.tabLayout.removeOnTabSelectedListener(tabListener)
        viewModel.setViewActive(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
