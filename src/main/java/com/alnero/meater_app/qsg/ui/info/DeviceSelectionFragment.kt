/*
 * Runs the device-selection step of setup: the user picks a probe model, the choice is stored in
 * an activity-scoped view model, and navigation moves on to the manual screen. When the view is
 * created, the stored step decides whether this screen records itself as current or jumps straight
 * ahead. Two buttons open a bottom sheet whose listener picks MEATER or MEATER_PLUS, and the block
 * button picks MEATER_BLOCK directly. An optional skip label leaves setup for MainActivity, and
 * the help label opens a support link. Because the view model lives in the activity's store, the
 * step and the selection outlive this fragment.
 */
package com.alnero.meater_app.qsg.ui.info

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner

import setup.DeviceModelBottomSheet
import setup.DeviceSelectionFragmentDirections
import setup.DeviceSelectionViewModel

import databinding.FragmentDeviceSelectionBinding

import com.alnero.meater_app.MainActivity
import com.alnero.meater_app.R

import extensions.show

import links.SupportLink

import utils.ViewUtils

import model.MeaterModel
import model.SetupStep

import t0.d_2

class DeviceSelectionFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDeviceSelectionBinding

    private val koinScope = yh.a_2.a(this)

    // View model shared with the hosting activity
    private val viewModel: DeviceSelectionViewModel by createViewModelLazy(
        DeviceSelectionViewModel::class,
        { (requireActivity() as ViewModelStoreOwner).viewModelStore },
        { gi.a_2.a(requireActivity() as ViewModelStoreOwner, DeviceSelectionViewModel::class, null, null, null, koinScope) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeviceSelectionBinding.inflate(inflater, container, false)
        // When setup is complete, the stored step is left untouched, so revisiting this screen
        // neither resets progress nor redirects.
        if (viewModel.getCurrentStep() != SetupStep.SETUP_COMPLETE_SCREEN) {
            advanceToDeviceSelection()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureScreen()
        bindClickListeners()
    }

    private fun advanceToDeviceSelection() {
        // Relies on SetupStep's ordering. A step past device selection means the choice was
        // already made, so the screen forwards to the manual screen and returns without lowering
        // the stored step.
        if (viewModel.getCurrentStep() > SetupStep.DEVICE_SELECTION_SCREEN) {
            val action = DeviceSelectionFragmentDirections.actionToManualScreen()
            d_2.a(this).O(action)
            return
        }
        viewModel.setCurrentStep(SetupStep.DEVICE_SELECTION_SCREEN)
    }

    private fun navigateToManualScreen() {
        val action = DeviceSelectionFragmentDirections.actionToManualScreen()
        d_2.a(this).O(action)
    }

    private fun bindClickListeners() {
        binding.deviceModelOneButton.setOnClickListener { onDeviceModelOneClicked(it) }
        binding.deviceModelTwoButton.setOnClickListener { onDeviceModelTwoClicked(it) }
        binding.meaterBlockButton.setOnClickListener { onMeaterBlockClicked(it) }
        binding.notListedLabel.setOnClickListener { onHelpClicked(it) }
    }

    private fun onDeviceModelOneClicked(deviceModelView: View) {
        val bottomSheetDialog = DeviceModelBottomSheet()
        bottomSheetDialog.show(requireActivity().supportFragmentManager, "bottomSheetDialog")
        // When a model is chosen in the sheet, the listener calls back into this fragment to store
        // it and navigate.
        bottomSheetDialog.setListener(DeviceModelSheetListener(this))
    }

    private fun onDeviceModelTwoClicked(deviceModelTwoView: View) {
        val bottomSheetDialog = DeviceModelBottomSheet()
        bottomSheetDialog.show(requireActivity().supportFragmentManager, "bottomSheetDialog")
        // Opens the same sheet with the same outcomes as the first button, since
        // DeviceModelSheetCallback behaves exactly like DeviceModelSheetListener.
        bottomSheetDialog.setListener(DeviceModelSheetCallback(this))
    }

    private fun onMeaterBlockClicked(deviceModelThreeView: View) {
        viewModel.selectDevice(MeaterModel.MEATER_BLOCK)
        navigateToManualScreen()
    }

    private fun configureScreen() {
        (requireActivity() as AppCompatActivity?)?.supportActionBar?.m()
        (requireActivity() as AppCompatActivity?)?.supportActionBar?.G("")
        binding.notListedLabel.text = getString(R.string.my_meater_is_not_listed)
        binding.notListedLabel.visibility = View.VISIBLE
        // OR-ing adds the underline while keeping the label's other paint flags.
        binding.notListedLabel.paintFlags = binding.notListedLabel.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // If skipping is not allowed, the label keeps its layout visibility and gets no click
        // handler.
        if (viewModel.canSkipSetup()) {
            binding.skipLabel.show()
            binding.skipLabel.setOnClickListener { onSkipClicked(it) }
        }
    }

    private fun onSkipClicked(skipSetupView: View) {
        startActivity(Intent(requireContext(), MainActivity::class.java))
        // Finishing the host after launching MainActivity means Back does not return to setup.
        requireActivity().finish()
    }

    private fun onHelpClicked(helpClickedView: View) {
        ViewUtils.openLink(P(), SupportLink.DEVICE_NOT_LISTED.url())
    }

    /**
     * Stores the model chosen in the sheet and moves on. It holds the fragment strongly so it can
     * reach the fragment's private view model and navigation.
     */
    private class DeviceModelSheetListener(private val fragment: DeviceSelectionFragment) : DeviceModelBottomSheet.Listener {
        override fun onMeaterPlusSelected() {
            fragment.viewModel.selectDevice(MeaterModel.MEATER_PLUS)
            fragment.navigateToManualScreen()
        }

        override fun onMeaterSelected() {
            fragment.viewModel.selectDevice(MeaterModel.MEATER)
            fragment.navigateToManualScreen()
        }
    }

    private class DeviceModelSheetCallback(private val fragment: DeviceSelectionFragment) : DeviceModelBottomSheet.Listener {
        override fun onMeaterPlusSelected() {
            fragment.viewModel.selectDevice(MeaterModel.MEATER_PLUS)
            fragment.navigateToManualScreen()
        }

        override fun onMeaterSelected() {
            fragment.viewModel.selectDevice(MeaterModel.MEATER)
            fragment.navigateToManualScreen()
        }
    }
}
