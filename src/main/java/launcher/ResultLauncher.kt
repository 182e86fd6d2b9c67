package launcher

// The permission-request launcher of ScanInputActivity.
typealias ResultLauncher = androidx.activity.result.ActivityResultLauncher<String>
