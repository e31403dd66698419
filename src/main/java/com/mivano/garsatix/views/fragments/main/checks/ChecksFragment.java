package com.mivano.garsatix.views.fragments.main.checks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;

import app.checks.listeners.ChecksTabSelectedListener;
import app.pager.adapters.WorkSessionHistoryPagerAdapter;
import app.screens.BaseFragment;

/**
 * Checks history: one tab per operation type, each page a CheckListFragment.
 */
public class ChecksFragment extends BaseFragment {

    /**
     * Tab order must match the positions in WorkSessionHistoryPagerAdapter.
     */
    public static final TradeOperationType[] TAB_TYPES = {
            TradeOperationType.ALL, TradeOperationType.SELL, TradeOperationType.SELL_RETURN,
            TradeOperationType.BUY, TradeOperationType.BUY_RETURN, TradeOperationType.CREDIT,
            TradeOperationType.CREDIT_CLOSING, TradeOperationType.CREDIT_RETURN, TradeOperationType.ADVANCE,
            TradeOperationType.ADVANCE_CLOSING, TradeOperationType.ADVANCE_RETURN, TradeOperationType.DEPOSIT,
            TradeOperationType.WITHDRAWAL};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_checks, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.TRACE, "ChecksFragment", "Открыт экран Чеки");

        ViewPager viewPager = view.findViewById(R.id.vp_on_checks);
        TabLayout tabLayout = view.findViewById(R.id.tabs_on_checks);
        WorkSessionHistoryPagerAdapter adapter = new WorkSessionHistoryPagerAdapter(getChildFragmentManager());
        for (TradeOperationType type : TAB_TYPES) {
            // The labels are stored as "[Продажа]"; the tabs show them without brackets.
            String title = type.getDescription().replace("[", "").replace("]", "");
            adapter.titles.add(title);
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new ChecksTabSelectedListener(this, viewPager));
    }
}
