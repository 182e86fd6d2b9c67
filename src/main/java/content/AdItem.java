/*
 * Implementers supply the name that a key path element is compared with.
 */
package content;

// Lottie's KeyPathElementContent: a content that a key path can name.
public interface AdItem {
    String getName();
}
