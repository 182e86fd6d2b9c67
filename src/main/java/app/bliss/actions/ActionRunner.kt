/*
 * A single zero-argument callable that does one of several unrelated jobs, chosen by the integer
 * kind given at construction, with target and argument cast to whatever that job expects. invoke()
 * is the entry point: kind 0 returns a preferences file, 1 to 7 run a side effect through
 * perform() and return CoroutineResult, 8 wraps a factory result, 9 and 10 go through
 * descriptor(), 11 builds a name-to-index map, and any other kind handles a names array. Nothing
 * checks the casts against kind, so a mismatched target or argument throws ClassCastException at
 * the first cast.
 */
package app.bliss.actions

import android.content.Context
import android.content.Intent
import app.aliases.Aliases
import app.aliases.ScanOptions
import app.args.ActionArgs
import app.ads.tracking.CallbackInvoker
import app.bridge.DescriptorKinds
import app.bridge.EnumKind
import app.bridge.LookupTable
import app.builders.ElementBuilder
import app.checks.Checks
import app.core.CoroutineResult
import app.dialogs.DialogDismissListener
import app.functions.NullaryCallback
import app.locale.ScreenSetup
import app.music.library.AudioAdapter
import app.music.library.LanguageAdapter
import app.names.NameIndex
import app.results.ActionResult
import app.rewardconfig.PrefsStore
import app.runtime.AppContext
import app.screens.InputAction
import app.serial.FactoryHolder
import app.serial.FlagBuilder
import app.serial.ResultWrapper
import app.serial.SerialSource
import app.transfer.ExtendedTransferRecord
import com.renvavik.bliss.audio.db.BlissDb
import coroutines2.Strings
import descriptors.buildSerialDescriptor
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import java.util.LinkedHashMap

/**
 * The three constructor values fix the behaviour for the object's lifetime, so one instance always
 * does the same job on each call.
 */
class ActionRunner(val kind: Int, val target: Any?, val argument: Any?) : Lambda<Any?>(0), NullaryCallback {

    /**
     * Returns a LookupTable without caching, so each call builds a new one unless the kind 9
     * source already holds a preset.
     */
    fun descriptor(): LookupTable = when (kind) {
        // Uses the source's presetDescriptor when it is non-null; otherwise it builds one element
        // per enum constant, so three constants give a FlagBuilder of size 3 with three elements,
        // each added with false.
        9 -> {
            (target as SerialSource).run {
                (presetDescriptor as LookupTable?) ?: (values as Array<out Enum<*>>).let { items ->
                    FlagBuilder(argument as String, items.size).also { builder ->
                        items.forEach { item ->
                            builder.addElement(item.name, false)
                        }
                    }
                }
            }
        }
        else -> buildSerialDescriptor(
            target as String, DescriptorKinds.ENUM,
            emptyArray<LookupTable>(), ElementBuilder(argument as SerialSource, 25)
        )
    }

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val context = target as Context
            val name = (argument as UploadSession).name
            // The file name is built from the session name and the ".preferences_pb" suffix, so
            // two sessions with the same name resolve to the same file.
            dataStoreFile(context, Checks.concat(".preferences_pb", name))
        }
        // All seven side-effect kinds return the same CoroutineResult marker, whatever perform()
        // did.
        1, 2, 3, 4, 5, 6, 7 -> {
            perform()
            CoroutineResult
        }
        8 -> {
            ResultWrapper((target as FactoryHolder).factory.invoke(argument as ActionArgs) as ActionResult)
        }
        // Kind 10 also reaches descriptor(), but takes its else branch, naming the built
        // descriptor after target.
        9 -> descriptor()
        10 -> descriptor()
        11 -> {
            val result = target as LookupTable
            val options = argument as ScanOptions
            val out = LinkedHashMap<String, Int>()
            // Case folding applies only when the config flag is set and the table is an enum kind;
            // otherwise tokens are stored as written.
            val caseInsensitive = options.config.caseInsensitiveEnums && result.kind() == EnumKind
            // The index is prepared once for the table before any name is added to the map.
            NameIndex.prepare(result, options)
            for (index in 0 until result.elementCount()) {
                val tags = result.annotationsAt(index).filterIsInstance<Aliases>()
                // Aliases are used only when exactly one such annotation is present; with none or
                // several, the element gets no alias names.
                val settings: Aliases? = if (tags.size == 1) tags[0] else null
                settings?.names?.forEach { rawToken ->
                    val token = if (caseInsensitive) rawToken.lowercase() else rawToken
                    NameIndex.putName(out, result, token, index)
                }
                // Under case folding, the element's own label is also added in lower case, so
                // label "Rock" at index 2 maps "rock" to 2; without folding, folder is null and
                // the label is skipped.
                val folder = if (caseInsensitive) result.label(index).lowercase() else null
                folder?.let { NameIndex.putName(out, result, it, index) }
            }
            // An empty map is replaced by the DialogDismissListener object, so callers get that
            // object rather than an empty map.
            if (out.isEmpty()) DialogDismissListener else out
        }
        else -> {
            val result = target as LookupTable
            val count = result.elementCount()
            val names = arrayOfNulls<String>(count)
            // With no elements, the loop-free path returns a zero-length array.
            if (count > 0) {
                result.label(0)
                // fail() is not expected to return
                Faults.fail(argument)
                throw NullPointerException()
            }
            names
        }
    }

    fun perform() {
        when (kind) {
            1 -> {
                val activity = target as com.renvavik.bliss.activity.AlbumActivity
                val i = Intent(activity, com.renvavik.bliss.activity.PlaylistDetailsActivity::class.java)
                i.putExtra(Strings.decode(byteArrayOf(), byteArrayOf()), argument as app.transfer.TransferRecord)
                activity.startActivity(i)
            }
            2 -> {
                val activity = target as com.renvavik.bliss.activity.InputActivity
                val viewModel = activity.viewModel
                val tracker = argument as app.ads.tracking.AdShowTracker
                val proceed = InputAction(activity, 0)
                // With no ad loaded, the next step runs at once; otherwise the tracker runs it
                // only after the ad finishes.
                if (viewModel.currentAd == null) {
                    proceed.invoke()
                } else {
                    tracker.setFinishCallback(CallbackInvoker(proceed, 1))
                    tracker.showAd(viewModel.currentAd!!, viewModel.hostActivity)
                }
            }
            3 -> {
                val activity = target as com.renvavik.bliss.activity.PlaylistActivity
                val i = Intent(activity, com.renvavik.bliss.activity.PlaylistDetailsActivity::class.java)
                i.putExtra(Strings.decode(byteArrayOf(), byteArrayOf()), argument as app.transfer.TransferRecord)
                activity.startActivity(i)
            }
            4 -> {
                (target as Ref.BooleanRef).element = true
                val activity = argument as com.renvavik.bliss.activity.ScanningActivity
                val i = Intent(activity, com.renvavik.bliss.activity.ScanFinishActivity::class.java)
                // The finish screen receives the number of scanned items, not the items
                // themselves.
                i.putExtra(Strings.decode(byteArrayOf(), byteArrayOf()), activity.items.size)
                activity.startActivity(i)
                activity.finish()
            }
            5 -> {
                // The preference is cleared on every confirm, even when the language code stays
                // the same.
                PrefsStore.getInstance().setBoolean(Strings.decode(byteArrayOf(), byteArrayOf()), false)
                (target as app.music.library.LanguageAdapter).selectedCode?.takeIf { it.isNotEmpty() && it != PrefsStore.getLanguageCode() }?.let { code ->
                    PrefsStore.setLanguageCode(code)
                    // The locale is resolved after the new code is stored, so it reflects the
                    // newly chosen language.
                    val locale = ScreenSetup.resolveLocale(AppContext.context())
                    ScreenSetup.applyLocale(AppContext.context(), locale)
                    val context = AppContext.context()
                    val intent = Intent(Strings.decode(byteArrayOf(), byteArrayOf()))
                    // Setting the package limits the broadcast to receivers in this app.
                    intent.setPackage(AppContext.context().packageName)
                    context.sendBroadcast(intent)
                }
                val activity = argument as com.renvavik.bliss.activity.SelectLanguageActivity
                // The home screen opens only when the screen was opened from source 2; in every
                // case the language screen then finishes.
                if (activity.openedFrom == 2) {
                    val i = Intent(activity, com.renvavik.bliss.activity.HomeActivity::class.java)
                    i.putExtra(Strings.decode(byteArrayOf(), byteArrayOf()), activity.openedFrom)
                    activity.startActivity(i)
                }
                activity.finish()
            }
            6 -> {
                val activity = target as com.renvavik.bliss.activity.SingerActivity
                val i = Intent(activity, com.renvavik.bliss.activity.PlaylistDetailsActivity::class.java)
                i.putExtra(Strings.decode(byteArrayOf(), byteArrayOf()), argument as app.transfer.TransferRecord)
                activity.startActivity(i)
            }
            else -> {
                // Kind 7 writes the playback state under the adapter's owner id using the shared
                // database instance.
                val shared = BlissDb.lazyInstance.value
                shared.updatePlaybackState((target as AudioAdapter).ownerId, argument as ExtendedTransferRecord)
            }
        }
    }
}
