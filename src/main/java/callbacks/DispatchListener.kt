/*
 * One object serves three listener interfaces, and the method that runs depends on where the
 * object was registered. target must match that use: a NavController for navigation, an
 * InputActivity for kind 11 results, and a NullaryCallback for consent failures; otherwise the
 * cast throws.
 */
package callbacks

import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import app.functions.NullaryCallback
import com.google.android.material.navigation.NavigationBarView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.renvavik.bliss.activity.InputActivity

// Three small listeners chosen by kind: 10 bottom-navigation item → navigate (as NavigationUI.setupWithNavController
// does), 11 notification-permission result → InputActivity goes on to consent, 17 the scan screen's audio-permission
// result, 12 UMP info-update failure → onReady.
class DispatchListener(private val target: Any, private val kind: Int) :
    NavigationBarView.OnItemSelectedListener,
    ActivityResultCallback<Boolean>,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    /**
     * The returned flag tells the bar whether to show the item as selected, so an item with no
     * matching destination stays unselected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        NavigationUI.onNavDestinationSelected(item, target as NavController)

    /**
     * The granted flag is never read: kind 11 moves on to consent whether or not the permission
     * was given.
     */
    override fun onActivityResult(result: Boolean) {
        // kind 17 (ScanInputActivity's audio permission): nothing to do now, Start asks again when it is pressed
        if (kind == 11) (target as InputActivity).requestConsentThenProceed()
    }

    /**
     * The error is not inspected, so a failed consent update still lets the app carry on.
     */
    override fun onConsentInfoUpdateFailure(error: FormError) {
        (target as NullaryCallback).invoke()
    }
}
