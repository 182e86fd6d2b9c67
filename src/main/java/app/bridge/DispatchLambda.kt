/*
 * Bundles about twenty unrelated small jobs into one callable object, where the fixed `kind` picks
 * the branch and each branch casts `target` to the type it needs. invoke builds and returns a
 * value for most kinds, such as a data file, a navigation controller, a compiled SQL statement, an
 * open helper, a view binding, a serial descriptor or a certificate list. The side-effect kinds
 * are handed to performAction and answer CoroutineResult.VALUE. Both fields are fixed at
 * construction, so an instance runs the same branch on every call, and a `target` of the wrong
 * type for its kind fails with ClassCastException.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment

import com.melody.player.offline.R
import com.renvavik.bliss.activity.SelectLanguageActivity
import com.renvavik.bliss.audio.db.BlissDb
import com.renvavik.bliss.fragment.SettingFragment
import com.renvavik.bliss.view.NativeAdView

import descriptors.buildSerialDescriptor
import descriptors.hashCodeImpl
import java.io.File
import java.security.cert.X509Certificate

import kotlin.jvm.internal.Lambda

import app.collections.ElementDeque
import app.core.CoroutineResult
import app.data.DatabaseProvider
import app.database.DatabaseCore
import app.descriptors.BuiltDescriptor
import app.descriptors.ClassBoundDescriptor
import app.descriptors.Descriptor
import app.descriptors.OpenKind
import app.playmode.ui.OptionDialog
import app.dialogs.SimpleDialog
import app.functions.NullaryCallback
import app.holders.ValueHolder
import app.jobs.DatabaseTask
import app.navigation.BackStackEntryState
import app.navigation.DeepLinkPattern
import app.navigation.GraphInflater
import app.navigation.HostNavigationController
import app.navigation.NavigationController
import app.navigators.ContainerNavigator
import app.navigators.ManagerNavigator
import app.navstate.ControllerViewModels
import app.providers.StateProviderLambda
import app.screens.BaseScreenActivity
import app.serializers.BaseClassSerializer
import app.sqlite.DatabaseOpenHelper
import app.sqlite.OpenHelperConfig
import app.statements.SharedStatement
import app.support.AppContext
import app.rewardconfig.AppSupport
import app.tasks.TaskLauncher
import app.tls.ConnectionHandshake
import app.ui.binding.FeedbackDialogBinding
import app.ui.binding.NativeAdListBinding as ListScreenBinding
import app.ui.binding.NativeAdViewBinding
import app.views.ViewLookup
import app.wrappers.SourceWrapper
import coroutines2.Helpers

// Runs one of several small actions on `target`, chosen by `kind`.
class DispatchLambda(val target: Any?, val kind: Int) : Lambda<Any?>(0), NullaryCallback {

    // Actions that return nothing; kinds 8, 9, 11, 12 and 13.
    fun performAction() {
        // Kind 13, and any other value not matched above, reaches the else branch that opens the
        // language screen.
        when (kind) {
            8 -> (target as BaseScreenActivity).finish()
            9 -> {
                val emptyImage: View = (target as ListScreenBinding).emptyImage
                // Visibility 0 is View.VISIBLE, so the empty-state image is shown.
                emptyImage.visibility = 0
            }
            11 -> {
                (target as OptionDialog).dismiss()
                // The dialog is dismissed before the database and the current timestamp are handed
                // to a DatabaseTask launched on the app's background scope.
                val db: BlissDb = DatabaseProvider.database()
                val timestamp = AppSupport.timestamp()
                TaskLauncher.launch(AppContext.backgroundScope(), null, 0, DatabaseTask(db, timestamp, null, null), 3)
            }
            12 -> (target as SimpleDialog).dismiss()
            else -> {
                // requireContext throws if the settings fragment is no longer attached.
                val fragment: Fragment = target as SettingFragment
                fragment.startActivity(Intent(fragment.requireContext(), SelectLanguageActivity::class.java))
            }
        }
    }

    override fun invoke(): Any? {
        return when (kind) {
        // Kind 0 resolves the store's file, then records its absolute path in a shared set so that
        // two stores on one file are caught.
        0 -> { val file = (target as FileDataStore).produceFile.invoke() as File
        val path = file.absolutePath
        // The lock makes the add-and-check atomic across threads. For example, if two stores
        // resolve to the same path, the second add returns false and the call throws instead of
        // returning the file.
        synchronized(FileDataStore.activeFilesLock) {
            if (!FileDataStore.activeFiles.add(path))
                throw IllegalStateException("There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
        }
        file }
        1 -> Helpers.forOwner(target as ViewModelStoreOwner)
        2 -> {
            val controller = target as NavigationController
            GraphInflater(controller.context, controller.navigatorRegistry)
        }
        3 -> { val uriPattern = target as String
        DeepLinkPattern(uriPattern, null, null)
        }
        4 -> {
            val host = target as NavHostFragment
            // A fragment without a context is not attached, so no controller can be built yet.
            val context = host.getContext()
                ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
            val controller: NavigationController = HostNavigationController(context)
            // Moves the controller's lifecycle observer from its previous owner to the host
            // fragment. It is removed from the old lifecycle first so that only one lifecycle
            // drives it.
            if (host != controller.lifecycleOwner) {
                val lifecycleOwner = controller.lifecycleOwner
                val observer = controller.lifecycleObserver

                if (lifecycleOwner != null) {
                    val lifecycle = lifecycleOwner.lifecycle
                    lifecycle?.removeObserver(observer)
                }

                controller.lifecycleOwner = host

                host.lifecycle.addObserver(observer)
            }
            val viewModelStore = host.viewModelStore
            // The view-model store may only change while the back queue is empty; otherwise the
            // call throws before the graph is set.
            if (controller.viewModel != ControllerViewModels.forStore(viewModelStore)) {
                if (controller.backQueue.isNotEmpty()) {
                    throw IllegalStateException("ViewModelStore should be set before setGraph call")
                }
                controller.viewModel = ControllerViewModels.forStore(viewModelStore)
            }
            val managerNavigator = ManagerNavigator(host.requireContext(), host.childFragmentManager)
            val navigatorRegistry = controller.navigatorRegistry

            navigatorRegistry.addNavigator(managerNavigator)
            // A host id of 0 or -1 (View.NO_ID) is not a usable container id, so the fixed
            // nav_host_fragment_container id is used instead.
            val hostId = if (host.id != 0 && host.id != -1) host.id else R.id.nav_host_fragment_container

            val containerNavigator = ContainerNavigator(host.requireContext(), host.childFragmentManager, hostId)

            navigatorRegistry.addNavigator(containerNavigator)

            // Saved navigation state is read and placed on the controller before any graph is set
            // further down.
            val navState = host.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")

            if (navState != null) {
                navState.setClassLoader(context.getClassLoader())
                controller.navigatorStateToRestore = navState.getBundle("android-support-nav:controller:navigatorState")
                controller.backStackToRestore = navState.getParcelableArray("android-support-nav:controller:backStack")
                val backStackStates = controller.backStackStates
                // Old saved back stacks are cleared so that only the restored ones remain.
                backStackStates.clear()

                val destIds = navState.getIntArray("android-support-nav:controller:backStackDestIds")
                val backStackIds = navState.getStringArrayList("android-support-nav:controller:backStackIds")

                // Destination ids and back-stack ids are paired by position. For example, destIds
                // [5, 7] with ids ["a", "b"] map 5 to "a" and 7 to "b". Nothing is mapped if
                // either array is missing.
                if (destIds != null && backStackIds != null) {
                    for (destId in destIds.withIndex())
                        controller.backStackMap.put(destId.value, backStackIds[destId.index])
                }

                val savedStateIds = navState.getStringArrayList("android-support-nav:controller:backStackStates")
                // Each saved id names its own parcelable array, which is rebuilt in order into a
                // deque of BackStackEntryState.
                savedStateIds?.forEach { id ->
                    val savedState = navState.getParcelableArray("android-support-nav:controller:backStackStates:$id")

                    if (savedState != null) {
                        val size = savedState.size

                        val entryStates = ElementDeque<BackStackEntryState>(size)

                        Helpers.arrayIterator(savedState).forEach {
                            entryStates.addLast(it as BackStackEntryState)
                        }
                        backStackStates[id] = entryStates
                    }
                }

                controller.deepLinkHandled = navState.getBoolean("android-support-nav:controller:deepLinkHandled")
            }

            // The provider is registered after the restored bundle has been consumed, so the next
            // save writes this controller's current state under the same key.
            host.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", StateProviderLambda(controller, 3))

            val graphIdState = host.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")

            if (graphIdState != null) {
                // A restored graph id replaces the one the host already holds.
                host.graphId = graphIdState.getInt("android-support-nav:fragment:graphId")
            }
            host.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", StateProviderLambda(host, 4))

            // The graph comes from the host's graph id when it is non-zero; otherwise it comes
            // from the fragment arguments together with their start-destination bundle. When both
            // are 0, no graph is set.
            val graphId = host.graphId
            if (graphId != 0) {
                controller.setGraph((controller.inflater.value as GraphInflater).inflate(graphId), null)
            } else {
                val arguments: Bundle? = host.arguments
                val argumentsGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                val bundle: Bundle? = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                if (argumentsGraphId != 0) {
                    controller.setGraph((controller.inflater.value as GraphInflater).inflate(argumentsGraphId), bundle)
                }
            }
            controller
        }
        5 -> { val statement = target as SharedStatement
        // The query is compiled against the writable database only after the thread-access and
        // transaction-state checks pass.
        val sql = statement.createQuery()
        val database = statement.database as DatabaseCore
        database.checkThreadAccess()
        database.checkTransactionState()
        database.openHelper().writableDatabase.compileStatement(sql)
        }
        6 -> {
            val config = target as OpenHelperConfig
            val helper: SQLiteOpenHelper
            // For example, name "a.db" with useNoBackupDirectory set opens the absolute path under
            // noBackupFilesDir. A null name, or the flag unset, passes config.name unchanged.
            if (config.name != null && config.useNoBackupDirectory) {
                val noBackupFilesDir = config.context.noBackupFilesDir
                val name = config.name
                val file = File(noBackupFilesDir, name)
                helper = DatabaseOpenHelper(config.context, file.absolutePath, ValueHolder(null, 18), config.callback, config.allowDataLoss)
            } else {
                helper = DatabaseOpenHelper(config.context, config.name, ValueHolder(null, 18), config.callback, config.allowDataLoss)
            }
            // Write-ahead logging follows the config for both paths.
            helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
            helper
        }
        7 -> SourceWrapper(target as SourceHolder)
        8 -> { performAction()
        CoroutineResult.VALUE }
        9 -> { performAction()
        CoroutineResult.VALUE }
        10 -> {
            val view: View = AppContext.layoutInflater((target as OptionDialog).hostContext)
                .inflate(R.layout.dlg_feedback_layout, null, false)
            // missingId always holds the id being looked up, so a failed lookup reports the first
            // missing view. For example, if edit_text is found but input_size_text is not, the
            // exception names input_size_text.
            var missingId = R.id.edit_text
            val editText = ViewLookup.findChild(R.id.edit_text, view) as EditText?
            if (editText != null) {
                missingId = R.id.input_size_text
                val inputSizeText = ViewLookup.findChild(R.id.input_size_text, view) as TextView?
                if (inputSizeText != null) {
                    missingId = R.id.submit_button
                    val submitButton = ViewLookup.findChild(R.id.submit_button, view) as TextView?
                    if (submitButton != null) {
                        missingId = R.id.title_text
                        // The title view must exist, but the binding does not keep it.
                        if (ViewLookup.findChild(R.id.title_text, view) as TextView? != null) {
                            val layout = view as FrameLayout
                            val binding = FeedbackDialogBinding(layout, editText, inputSizeText, submitButton)
                            Helpers.decodeString(byteArrayOf(), byteArrayOf())
                            return binding
                        }
                    }
                }
            }
            // Reached only when one of the four lookups returned null; the resource name of the
            // missing id ends the exception message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException(Helpers.decodeString(byteArrayOf(), byteArrayOf()) + resourceName)
        }
        11 -> { performAction()
        CoroutineResult.VALUE }
        12 -> { performAction()
        CoroutineResult.VALUE }
        13 -> { performAction()
        CoroutineResult.VALUE }
        14 -> { val context: Context = (target as NativeAdView).getContext()
        val view: View = AppContext.layoutInflater(context).inflate(R.layout.view_native_ad_layout, null, false)
        val adLayout = ViewLookup.findChild(R.id.native_ad_layout, view) as FrameLayout?
        if (adLayout == null) {
            val resourceName = view.resources.getResourceName(R.id.native_ad_layout)
            throw NullPointerException(Helpers.decodeString(byteArrayOf(), byteArrayOf()) + resourceName)
        }
        // The inflated root is cast to ConstraintLayout and kept as the binding's root.
        val root = view as ConstraintLayout
        NativeAdViewBinding(root, adLayout) }
        // Returns an iterator over the array passed as target.
        15 -> Helpers.arrayIterator(target as Array<Any?>)
        // Returns the target unchanged.
        16 -> target
        17 -> {
            val kind = OpenKind.INSTANCE
            val elementDescriptors = arrayOf<Descriptor>()
            val serializer = target as BaseClassSerializer
            // Builds a polymorphic descriptor with no element descriptors. Its body is filled by
            // BuilderLambda kind 23 from the serializer, and the result is tied to the
            // serializer's base class.
            val descriptor = buildSerialDescriptor("kotlinx.serialization.Polymorphic",
                kind, elementDescriptors, BuilderLambda(serializer, 23))
            val baseClass = serializer.baseClass
            ClassBoundDescriptor(descriptor, baseClass)
        }
        18 -> {
            val descriptor = target as BuiltDescriptor
            // Hash code computed from the descriptor together with its child descriptors.
            hashCodeImpl(descriptor, descriptor.childDescriptors)
        }
        else -> {
        ((target as ConnectionHandshake).certificatesSource!!.load())
                .map {
                    // Every loaded certificate must be an X509Certificate, or the cast throws. A
                    // null certificatesSource throws NullPointerException before anything is
                    // loaded.
                    it as X509Certificate
                } }
        }
    }
}
