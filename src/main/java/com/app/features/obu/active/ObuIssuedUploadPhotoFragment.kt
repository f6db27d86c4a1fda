/*
 * Builds the photo-upload step of the issue-and-activate flow. onViewCreated swaps the progress
 * graphic and hint for business type 3, then routes two click streams into ObuPhotoUploadConsumer:
 * code 0 for the upload button and code 1 for the photo picker. It also connects
 * BaseStringViewModel's messages and results LiveData to callback classes that receive this
 * fragment.
 */
package com.app.features.obu.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import app.base.ui.HintFragment
import app.features.obu.active.callbacks.IssuedUploadPhotoObserver
import app.features.obu.active.callbacks.UploadPhotoResultHandler
import app.obu.connect.BaseStringViewModel

import com.app.library.tools.components.utils.EventObserver
import com.google.android.material.button.MaterialButton
import com.privevia.nmairrecharge.R
import com.jakewharton.rxbinding3.view.clicks

import java.util.concurrent.TimeUnit

import unnamed.ObuPhotoUploadConsumer

class ObuIssuedUploadPhotoFragment: HintFragment() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * viewModels() scopes the model to this fragment, so it is kept across view recreation.
     */
    val viewModel: BaseStringViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_obu_issued_upload_photo, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(com.app.features.webview.R.string.index_issue_and_active))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument, or null arguments, falls back to 1, so only an explicit 3 changes
        // the layout.
        val bussType = arguments?.getInt("BussType") ?: 1
        if (bussType == 3) {
            requireView().findViewById<AppCompatImageView>(R.id.iv_fill_to_upload_line)?.setImageDrawable(
                ContextCompat.getDrawable(requireContext(),
                    com.app.features.webview.R.mipmap.line_1
            ))
            // Business type 3 shows the alternate progress line and hint
            requireView().findViewById<AppCompatTextView>(R.id.tv_obu_connect_progress_hint_2).visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the old hint's space, so the visible hint does not
            // shift the layout.
            requireView().findViewById<AppCompatTextView>(R.id.tv_obu_connect_progress_hint).visibility = View.INVISIBLE
        }

        // throttleFirst passes the first tap and drops further taps for one second, so double taps
        // reach the consumer once.
        addDisposable(requireView().findViewById<MaterialButton>(R.id.btn_upload).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(ObuPhotoUploadConsumer(0, this)))

        addDisposable(requireView().findViewById<AppCompatImageView>(R.id.iv_select_photo).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(ObuPhotoUploadConsumer(1, this)))

        // Both observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed and are added again on recreation.
        viewModel.messages.observe(viewLifecycleOwner, IssuedUploadPhotoObserver(this))
        // EventObserver wraps the handler, so each result is passed on through it rather than
        // straight from the LiveData.
        viewModel.results.observe(viewLifecycleOwner, EventObserver(UploadPhotoResultHandler(this)))
    }
}
