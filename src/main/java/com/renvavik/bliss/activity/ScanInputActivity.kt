/*
 * Runs a scan entry screen that registers a permission request during creation and asks for the
 * permission right away. requestPermissionThen checks the permission and either runs the given
 * action or launches the request through permissionLauncher. The result of that request goes to
 * DispatchListener kind 17. The launcher must be registered before requestPermissionThen is
 * called, because a null launcher makes the request do nothing, and onCreate keeps that order.
 */
package com.renvavik.bliss.activity

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import callbacks.DispatchListener
import com.melody.player.offline.R
import contracts.PermissionRequestContract
import coroutines2.StringDecoder
import launcher.ResultLauncher
import app.ui.binding.ToolbarItemBinding as ScanInputBinding
import rewardconfig.AdManager
import app.screens.LifecycleBaseActivity
import app.screens.ScanInputAction
import app.screens.ScanInputClickListener

class ScanInputActivity : LifecycleBaseActivity() {

    override val appBarBinding by lazy { ScanInputAction(this, 0).invoke() }
    override val showBackAd = true
    val binding by lazy { ScanInputAction(this, 1).invoke() }
    override fun createBinding() = binding as ScanInputBinding
    /**
     * Null until onCreate registers it. Registering in onCreate meets the AndroidX rule that
     * registerForActivityResult runs before the activity is started.
     */
    private var permissionLauncher: ResultLauncher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdManager.logEvent(null, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val binding = binding as ScanInputBinding
        binding.appTitleBar.backImage.setOnClickListener(ScanInputClickListener(this, 0))
        binding.appTitleBar.titleText.text = getString(R.string.scan)
        permissionLauncher = registerForActivityResult(PermissionRequestContract(0), DispatchListener(this, 17))
        val StartScan = ScanInputClickListener(this, 1)
        binding.titleText.setOnClickListener(StartScan)
        // Passing null means nothing extra runs when the permission is already granted. Only the
        // request is made when it is missing.
        requestPermissionThen(null)
    }

    // Runs the action when the permission is already granted, otherwise asks for it.
    fun requestPermissionThen(action: ScanInputAction?) {
        // The check is split at Android 13 (TIRAMISU), and each branch decodes its own permission
        // name. Both branches follow the same grant-or-request pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == PackageManager.PERMISSION_GRANTED) {
                action?.invoke()
            } else {
                permissionLauncher?.launch(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        } else {
            if (checkSelfPermission(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == PackageManager.PERMISSION_GRANTED) {
                action?.invoke()
            } else {
                permissionLauncher?.launch(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }
    }
}
