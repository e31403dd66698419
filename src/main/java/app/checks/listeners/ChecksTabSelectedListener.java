package app.checks.listeners;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivano.garsatix.views.fragments.main.checks.ChecksFragment;

/**
 * Drives the view pager from tab events; only a acts, b and c are empty.
 */
public class ChecksTabSelectedListener implements TabLayout.d_2 {
    public final ViewPager viewPager;

    public ChecksTabSelectedListener(ChecksFragment checksFragment, ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void a(TabLayout.g_2 tab) {
        viewPager.setCurrentItem(tab.d);
    }

    @Override
    public void b(TabLayout.g_2 tab) {
    }

    @Override
    public void c(TabLayout.g_2 tab) {
    }
}
