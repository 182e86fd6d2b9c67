/*
 * Boxes a resume token so that ContinuationHandle.completeResume can unwrap it later.
 */
package completion;

// The token a successful tryResume hands back, to be given to completeResume.
public final class Completion {
    public final Object token;

    public Completion(Object token) {
        this.token = token;
    }
}
