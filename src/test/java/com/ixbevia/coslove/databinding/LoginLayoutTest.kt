/*
 * Inflates the phone-login layout through its generated view binding under Robolectric and checks
 * that the get-code text and the edit text are direct children of the binding's root view.
 */
package com.ixbevia.coslove.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.ixbevia.coslove.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginLayoutTest {
    @Test
    fun loginScreenInflatesWithEveryBoundView() {
        // The wrapper applies the app's no-action-bar theme to the inflater's context, so
        // attributes the layout takes from the theme can resolve during inflation.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme_NoActionBar)
        val binding = ActivityPhoneLoginBinding.inflate(LayoutInflater.from(context))
        assertEquals(binding.root, binding.tvGetCode.parent)
        assertEquals(binding.root, binding.edittext.parent)
    }
}
