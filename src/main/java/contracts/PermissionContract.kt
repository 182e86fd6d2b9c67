/*
 * Hands intent building and result parsing to the library's single-permission contract and adds
 * only a check before launch. parseResult gives true only when the request activity returned OK
 * and the system granted the permission.
 */
package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

// ActivityResultContracts.RequestPermission (also named PermissionRequestContract); kind is unused. A permission
// with no name can't be asked for, so it is answered "not granted" at once, as the system answers an unknown one.
class PermissionContract(val kind: Int) : ActivityResultContract<String, Boolean>() {
    private val contract = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: String): Intent = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = contract.parseResult(resultCode, intent)

    /**
     * For a non-empty name the library answers true at once when the permission is already held,
     * and returns null otherwise, which makes the launcher start the request.
     */
    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Boolean>? =
        if (input.isEmpty()) SynchronousResult(false) else contract.getSynchronousResult(context, input)
}

typealias PermissionRequestContract = PermissionContract
