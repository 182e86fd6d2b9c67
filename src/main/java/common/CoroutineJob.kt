package common

// kotlinx.coroutines Job.
typealias CoroutineJob = kotlinx.coroutines.Job
