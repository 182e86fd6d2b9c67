package callbacks;

/** Type of AdCache's store field: a pool's load job (a kotlinx Job). */
public interface AdConfigStore extends kotlinx.coroutines.Job {
}
