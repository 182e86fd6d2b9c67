/*
 * A single mutable flag that a writer sets and its owner reads later.
 */
package callbacks

/** What records that a write failed with an I/O error (OkHttp's DiskLruCache keeps such a flag). */
interface IoErrorHost {
    var hadIoError: Boolean
}
