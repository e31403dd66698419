/*
 * Orders Item objects by name with String.compareTo, so sorting is case-sensitive and uppercase
 * letters come before lowercase; a shared INSTANCE is provided for reuse.
 */
package app.settings.listeners;

import com.mivano.garsatix.views.fragments.main.settings.ApplicationSettingsFragment;

import java.util.Comparator;

import app.db.entity.Item;

public final class SettingsItemComparator implements Comparator {

  public static final SettingsItemComparator INSTANCE =
    new SettingsItemComparator();

  @Override
  public int compare(Object o1, Object o2) {
    Item item1 = (Item) o1;
    Item item2 = (Item) o2;
    int defaultValue = ApplicationSettingsFragment.DEFAULT_VALUE;

    return item1.name.compareTo(item2.name);
  }
}
