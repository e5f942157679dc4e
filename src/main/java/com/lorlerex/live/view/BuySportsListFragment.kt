package com.lorlerex.live.view

import androidx.paging.PagingData

import androidx.compose.runtime.currentComposer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.appbar.ScreenContentFunction
import app.crash.GlobalState
import app.injection.MultiViewModelFactory
import com.lorlerex.common.BaseFragment
import cy.com.cyta.cytavisiongo.databinding.FragmentLiveComposeBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BuySportsListFragment : BaseFragment() {
    lateinit var factory: MultiViewModelFactory
    private var _binding: FragmentLiveComposeBinding? = null
    private val binding get() = _binding!!
    lateinit var viewModel: LiveSportsViewModel
    private var mode: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mode = requireArguments().getInt("mode")
        viewModel = ViewModelProvider(this, factory)[LiveSportsViewModel::class.java]
        viewModel.fetchPagingData(mode)
        lifecycleScope.launch {
            viewModel.flow?.collectLatest { pagingData ->
                viewModel.state.value.programs.value = pagingData as PagingData<Any>
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLiveComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val currentBinding = binding
        super.onViewCreated(view, savedInstanceState)
        GlobalState.setLoadingFlag(false)
        currentBinding.composeView.setContent { ScreenContentFunction(this@BuySportsListFragment, 2)(currentComposer, 0) }
    }
}
