/*
 * Pager adapter for work-session history, where each page is a CheckListFragment filtered by one
 * TradeOperationType. The page count and titles come only from titles, while the fragment for a
 * position comes from the fixed mapping in getItem. Callers therefore fill titles in the same
 * order as that mapping, with the unfiltered ALL list at position 0.
 */
package app.pager.adapters;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.views.fragments.main.checks.CheckListFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class WorkSessionHistoryPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page titles by position; their count is the page count.
     */
    public ArrayList<String> titles = new ArrayList<>();


    public WorkSessionHistoryPagerAdapter(FragmentManager fm) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is
        // resumed.
        super(fm, 1);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f;

        Log.d("WorkSessionHistoryVPA", "getFragment: " + position);
        // Positions 1 to 12 each map to one operation type, while 0 and any position above 12 fall
        // to the default ALL list. For example, position 2 gives the SELL_RETURN list and position
        // 0 gives ALL.
        switch (position) {
            case 1:
                f = CheckListFragment.newInstance(TradeOperationType.SELL);
                break;
            case 2:
                f = CheckListFragment.newInstance(TradeOperationType.SELL_RETURN);
                break;
            case 3:
                f = CheckListFragment.newInstance(TradeOperationType.BUY);
                break;
            case 4:
                f = CheckListFragment.newInstance(TradeOperationType.BUY_RETURN);
                break;
            case 5:
                f = CheckListFragment.newInstance(TradeOperationType.CREDIT);
                break;
            case 6:
                f = CheckListFragment.newInstance(TradeOperationType.CREDIT_CLOSING);
                break;
            case 7:
                f = CheckListFragment.newInstance(TradeOperationType.CREDIT_RETURN);
                break;
            case 8:
                f = CheckListFragment.newInstance(TradeOperationType.ADVANCE);
                break;
            case 9:
                f = CheckListFragment.newInstance(TradeOperationType.ADVANCE_CLOSING);
                break;
            case 10:
                f = CheckListFragment.newInstance(TradeOperationType.ADVANCE_RETURN);
                break;
            case 11:
                f = CheckListFragment.newInstance(TradeOperationType.DEPOSIT);
                break;
            case 12:
                f = CheckListFragment.newInstance(TradeOperationType.WITHDRAWAL);
                break;
            default:
                f = CheckListFragment.newInstance(TradeOperationType.ALL);
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        // An empty titles list gives zero pages.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
