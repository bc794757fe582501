/*
 * Contract for a fragment helper that builds the view from a ViewBinding and exposes that binding.
 */
package com.ixbevia.lib.common.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

interface FragmentBindingX<VB : ViewBinding> {
    val binding: VB

    fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View
}
