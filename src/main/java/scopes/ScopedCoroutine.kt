package scopes

// kotlinx.coroutines ScopeCoroutine: a job that only scopes its parent's work, skipped when looking
// for the job an emission comes from.
interface ScopedCoroutine : kotlinx.coroutines.Job
