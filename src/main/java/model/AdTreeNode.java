/*
 * Holds a path of names, copied into its own list, and tests one level of it against a name. The
 * copy constructor lets a path be extended without touching the original.
 */
package model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Lottie's KeyPath: the names from the root down to a content, "*" matching one level and "**" any number;
// item is the content that a resolved path points at.
public class AdTreeNode {
    public final List<String> names;
    public Object item;

    public AdTreeNode(String... names) {
        this.names = new ArrayList<>(Arrays.asList(names));
    }

    public AdTreeNode(AdTreeNode other) {
        this.names = new ArrayList<>(other.names);
        this.item = other.item;
    }

    /**
     * Past the path's end nothing matches: names [layer, **] match any name at depth 1 but nothing
     * at depth 2.
     */
    public boolean matches(int depth, String name) {
        if (depth >= names.size()) {
            return false;
        }
        String key = names.get(depth);
        return key.equals(name) || key.equals("*") || key.equals("**");
    }
}
