package androidx.lifecycle

// R8-renamed androidx.lifecycle.ViewModelStoreOwner.
typealias GCcdB_2 = ViewModelStoreOwner
