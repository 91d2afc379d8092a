/*
 * Builds the login screen by turning one policy sentence into text with three tappable links and
 * by showing the build version. Its buttons switch between an actions container and a deciding
 * container. Navigation happens in two ways: button listeners call the nav controller directly,
 * and directions emitted by the view model's navigates flow are collected through
 * launchOnViewLifecycle. Holding-code state lives in the shared view model, so this screen only
 * clears it or copies it. A back press closes the whole activity.
 */
package com.draralin.guestlist.presentation.features.login

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentLoginBinding
import dagger.hilt.android.AndroidEntryPoint
import utils.LoginActivityClickableSpan
import utils.getVersionCode
import utils.launchOnViewLifecycle

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment(R.layout.fragment_login) {

    private val binding by viewBinding(FragmentLoginBinding::bind)
    /**
     * Scoped to the host activity, so the holding-code state and the navigates flow are shared
     * with other fragments of that activity rather than reset per screen.
     */
    private val viewModel by activityViewModels<LoginActivityViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spannableString = SpannableStringBuilder(getString(R.string.login_privacy_policy_full))

        // Set text "Terms & Conditions" with color
        val termsConditionsString = getString(R.string.login_terms_conditions)
        val context = requireContext()
        // Each link span gets the same blue color and a lambda that forwards the tap to the view
        // model.
        val termsConditionsSpan = LoginActivityClickableSpan(
            ContextCompat.getColor(context, R.color.blue_500),
            { viewModel.openTermsAndConditions() },
            true
        )
        // The span range comes from the first match of the phrase inside the full string, so the
        // full text must contain the phrase exactly; e.g. a phrase found at index 30 with length
        // 18 spans 30 until 48.
        spannableString.setSpan(
            termsConditionsSpan,
            spannableString.indexOf(termsConditionsString),
            spannableString.indexOf(termsConditionsString) + termsConditionsString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Set text "Platform Terms" with color
        val platformTermsString = getString(R.string.login_platform_terms)
        val platformTermsSpan = LoginActivityClickableSpan(
            ContextCompat.getColor(requireContext(), R.color.blue_500),
            { viewModel.openPlatformTerms() },
            true
        )
        spannableString.setSpan(
            platformTermsSpan,
            spannableString.indexOf(platformTermsString),
            spannableString.indexOf(platformTermsString) + platformTermsString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Set text "Privacy Policy" with color
        val privacyPolicyString = getString(R.string.login_privacy_policy)
        val privacyPolicySpan = LoginActivityClickableSpan(
            ContextCompat.getColor(requireContext(), R.color.blue_500),
            { viewModel.openPrivacyPolicy() },
            true
        )
        spannableString.setSpan(
            privacyPolicySpan,
            spannableString.indexOf(privacyPolicyString),
            spannableString.indexOf(privacyPolicyString) + privacyPolicyString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Set the text to the TextView and enable link movement
        binding.privacyPolicyTv.text = spannableString
        // Without LinkMovementMethod the clickable spans would be drawn but taps would not reach
        // them.
        binding.privacyPolicyTv.movementMethod = LinkMovementMethod.getInstance()
        // Makes the selection highlight transparent, so a tapped link shows no colored background.
        binding.privacyPolicyTv.highlightColor = Color.TRANSPARENT

        val versionCode = requireContext().getVersionCode()
        // The version code fills the placeholder in the build_version format string.
        binding.buildVersionTv.text = getString(R.string.build_version, versionCode)

        binding.barCodeBt.setOnClickListener {
            findNavController().navigate(LoginFragmentDirections.toScannerFragment())
        }
        binding.noBarCodeBt.setOnClickListener {
            with(binding) {
                // Shows the deciding panel in place of the actions and drops any temp holding
                // code, so the choice starts empty.
                decidingContainer.visibility = View.VISIBLE
                actionsContainer.visibility = View.GONE
            }
            viewModel.clearTempHoldingCode()
        }

        // Back press is handled by this screen while its view is alive
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Finishes the activity instead of popping the back stack; the callback is tied to
                // viewLifecycleOwner, so it goes away with this view.
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        )

        // Keeps the drafted code by copying it into the temp holding code before going back to the
        // actions, then opens the enter-code page.
        binding.btnContinue.setOnClickListener {
            binding.decidingContainer.visibility = View.GONE
            binding.actionsContainer.visibility = View.VISIBLE
            viewModel.copyCurrentDraftingHoldingCodeToTempHoldingCode()
            findNavController().navigate(LoginFragmentDirections.toEnterCodeFragment())
        }
        // Restores the actions container and clears the temp code without navigating anywhere.
        binding.btnGoToDraralinAttendeeApp.setOnClickListener {
            binding.decidingContainer.visibility = View.GONE
            binding.actionsContainer.visibility = View.VISIBLE
            viewModel.clearTempHoldingCode()
        }

        launchOnViewLifecycle {
            // Each directions value the view model emits becomes a navigate call on this
            // fragment's controller.
            viewModel.navigates.collect { directions ->
                findNavController().navigate(directions)
            }
        }
    }
}
