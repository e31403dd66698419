package app.pager.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mivano.garsatix.R;

import d.n.b.q;
import d.n.b.u;

import app.importreport.ImportRecord;
import app.intro.anim.IntroPageFragment;
import app.tasks.AppHelpers;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pages the five intro steps, one IntroPageFragment per step.
 */
public class IntroPagerAdapter extends u {

    /**
     * Must be set before the pager asks for pages, because getSteps and getString read it and a
     * null context fails there.
     */
    public Context context;

    public IntroPagerAdapter(q fm) {
        super(fm, 1);
    }

    @Override
    public Fragment g(int position) {
        // getSteps rebuilds the whole five-item list on every call, resolving all ten strings each
        // time.
        ImportRecord step = getSteps().get(position);

        IntroPageFragment introPageFragment = new IntroPageFragment();
        introPageFragment.setStepData(step);

        return introPageFragment;
    }

    @Override
    public int c() {
        return getSteps().size();
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        super.a(container, position, object);

        // notify the registered observers that the data set changed
        synchronized (this) {
            DataSetObserver observer = b;
            if (observer != null) {
                observer.onChanged();
            }
        }
        a_4.notifyChanged();
    }


    public final String getString(int resId) {
        return context.getString(resId);
    }

    public final ArrayList<ImportRecord> getSteps() {

        // The branded theme swaps only each step's drawable for its garsatix variant. Titles and
        // messages stay the same.
        boolean isBranded = AppHelpers.isBrandedTheme(context);

        // List order is page order: position 0 is step 1 and position 4 is step 5.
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
