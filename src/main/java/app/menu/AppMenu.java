/*
 * Adds no members to Android's Menu, so any AppMenu can be used wherever a Menu is expected.
 */
package app.menu;

import android.view.Menu;

public interface AppMenu extends Menu {
}
