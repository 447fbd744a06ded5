/*
 * Drives a five-button layout from the summary view model's uiState, turning single state fields
 * into enabled flags and visibility. The base class supplies the scope for onViewCreatedCollect,
 * which launches one coroutine per field so each collector suspends on its own. Every collector
 * reads the inherited binding with !!, so it relies on onCreateViewBinding having set that field
 * while the collectors run.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FiveButtonBaseBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EpubBookSummaryFragment : BaseBindingFragment<FiveButtonBaseBinding>() {
    /**
     * Inflates without a parent and stores the result in the inherited binding field before
     * returning it, because the collectors read that field and not the return value.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FiveButtonBaseBinding? {
        binding = FiveButtonBaseBinding.inflate(inflater)
        return binding
    }

    private val viewModel: EpubBookSummaryViewModel by viewModels()

    override fun CoroutineScope.onViewCreatedCollect() {
        // collect ui state
        launch {
            viewModel.arr.collect{
                when (it) {

                }
            }
        }

        // enable or disable buttons
        launch(Dispatchers.Main){
            observeFlagBlockThree()
        }

        // show and hide views
        launch(Dispatchers.Main) {
            disabledFlagCoroutine()
        }

        launch(Dispatchers.Main) {
            viewEnabledCoroutine()
        }

        launch(Dispatchers.Main) {
            buttonEnabledCoroutine()
        }

        launch(Dispatchers.Main) {
            extraViewVisibleCoroutine()
        }
    }

    // enables or disables the first three buttons
    private suspend fun observeFlagBlockThree() {
        // There is no distinctUntilChanged here, so every uiState emission rewrites all three
        // enabled flags, even when booleanExtraMap is unchanged.
        viewModel.uiState.map { it.booleanExtraMap }
            .collect { isHideAll ->
                binding!!.firstButton.isEnabled = isHideAll
                binding!!.secondButton.isEnabled = isHideAll
                binding!!.thirdButton.isEnabled = isHideAll
            }
    }

    private suspend fun disabledFlagCoroutine() {
        // distinctUntilChanged always lets the first value through, so the initial state is
        // applied once and later emissions touch the view only when the flag flips.
        viewModel.uiState.map { it.isNightStyle }
            .distinctUntilChanged()
            .collect {
                binding!!.fifthButton.isVisible = it
            }
    }

    private suspend fun viewEnabledCoroutine() {
        // Only the visibility of thirdButton is set here; its enabled flag comes from
        // observeFlagBlockThree, and the two change independently.
        viewModel.uiState.map { it.isDay }
            .distinctUntilChanged()
            .collect {
                binding!!.thirdButton.isVisible = it
            }
    }

    private suspend fun buttonEnabledCoroutine() {
        viewModel.uiState.map { it.isFlex }
            .distinctUntilChanged()
            .collect {
                binding!!.fourthButton.isVisible = it
            }
    }

    private suspend fun extraViewVisibleCoroutine() {
        viewModel.uiState.map { it.isExtraViewVisible }
            .distinctUntilChanged()
            .collect {
                binding!!.extraView.isVisible = it
            }
    }


}
