package callbacks;

/** The waiting ad load, as the load callbacks hold it (an AdLoadListener). */
public interface AdRequestHandle {
}
