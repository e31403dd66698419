package app.checks.listeners;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivano.garsatix.views.fragments.main.checks.ChecksFragment;

/**
 * Drives the view pager from tab events; only onTabSelected acts, the other two are empty.
 */
public class ChecksTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ViewPager viewPager;

    public ChecksTabSelectedListener(ChecksFragment checksFragment, ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
