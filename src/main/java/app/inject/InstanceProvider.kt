package app.inject

import app.callbacks.ValueProvider

// javax.inject.Provider: the same as app.callbacks.ValueProvider.
interface InstanceProvider : ValueProvider<Any?>
