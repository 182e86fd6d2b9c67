package strings;

// String joining as R8 left it: the first text followed by the second.
public final class Texts {
    private Texts() {
    }

    public static String concat(String first, CharSequence second) {
        return first.concat(String.valueOf(second));
    }
}
