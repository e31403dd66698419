/*
 * Pager adapter for the intro walkthrough, where each page is an IntroPageFragment whose stepData
 * is an ImportRecord of drawable, title and message. getSteps rebuilds the five-step list from
 * resources on every call. Both getCount and getItem go through getSteps, so context has to be set
 * before the pager first asks for pages.
 */
package app.pager.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mivano.garsatix.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.importreport.ImportRecord;
import app.intro.anim.IntroPageFragment;
import app.tasks.AppHelpers;

import java.util.ArrayList;
import java.util.Arrays;

public class IntroPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must be assigned before the adapter is used; getSteps and getString dereference it and throw
     * NullPointerException while it is null.
     */
    public Context context;

    public IntroPagerAdapter(FragmentManager fm) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page reaches
        // the resumed state.
        super(fm, 1);
    }

    @Override
    public Fragment getItem(int position) {
        // Builds the whole list and takes one entry; a position outside 0 to 4 throws
        // IndexOutOfBoundsException.
        ImportRecord step = getSteps().get(position);

        IntroPageFragment introPageFragment = new IntroPageFragment();
        introPageFragment.stepData = step;

        return introPageFragment;
    }

    @Override
    public int getCount() {
        return getSteps().size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        // notify the registered observers that the data set changed
        notifyDataSetChanged();
    }


    /**
     * Resolves string resources through the stored context for the step titles and messages.
     */
    public final String getString(int resId) {
        return context.getString(resId);
    }

    public final ArrayList<ImportRecord> getSteps() {

        // The branded theme swaps only each step's drawable for its garsatix variant. Titles and
        // messages stay the same.
        boolean isBranded = AppHelpers.isBrandedTheme(context);

        return new ArrayList<ImportRecord>(Arrays.asList(
                new ImportRecord(isBranded ? R.drawable.ic_step_intro_1_garsatix :
                        R.drawable.ic_step_intro_1, getString(R.string.title_intro_step_1), getString(R.string.message_intro_step_1)),
                new ImportRecord(isBranded ? R.drawable.ic_step_intro_2_garsatix :
                        R.drawable.ic_step_intro_2, getString(R.string.title_intro_step_2), getString(R.string.message_intro_step_2)),
                new ImportRecord(isBranded ? R.drawable.ic_step_intro_3_garsatix :
                        R.drawable.ic_step_intro_3, getString(R.string.title_intro_step_3), getString(R.string.message_intro_step_3)),
                new ImportRecord(isBranded ? R.drawable.ic_step_intro_4_garsatix :
                        R.drawable.ic_step_intro_4, getString(R.string.title_intro_step_4), getString(R.string.message_intro_step_4)),
                new ImportRecord(isBranded ? R.drawable.ic_step_intro_5_garsatix :
                        R.drawable.ic_step_intro_5, getString(R.string.title_intro_step_5), getString(R.string.message_intro_step_5))
        ));
    }

}
