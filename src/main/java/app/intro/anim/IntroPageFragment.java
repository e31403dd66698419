/*
 * One intro page that fades in its icon, title and description each time it resumes. onViewCreated
 * looks up the three views and loads the two animations. onResume hides the views, starts a
 * TaskQueueLoop thread and queues a StartIntroTask. That task posts three main-thread tasks, in
 * icon, title and description order, then interrupts the loop thread.
 */
package app.intro.anim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.importreport.ImportRecord;
import app.tasks.TaskQueue;
import app.ui.auth.AuthBaseFragment;
import com.mivano.garsatix.R;

public class IntroPageFragment extends AuthBaseFragment {

    public Animation   fadeIn400;
    public Animation   fadeIn200;

    public ImageView   iconView;
    public TextView    titleView;
    public TextView    descriptionView;

    public final TaskQueue taskQueue = new TaskQueue();
    /**
     * Must be set before the page resumes, because the show tasks read its code, label and
     * description.
     */
    public ImportRecord stepData;
    /**
     * Guards starting the loop thread and queuing its first task as one step.
     */
    public final Object lock = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_intro, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the views on pause means the next resume plays the fade-ins again from an
        // invisible state.
        iconView.setVisibility(View.INVISIBLE);
        titleView.setVisibility(View.INVISIBLE);
        descriptionView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        iconView.setVisibility(View.INVISIBLE);
        titleView.setVisibility(View.INVISIBLE);
        descriptionView.setVisibility(View.INVISIBLE);
        // Each resume starts its own loop thread, which StartIntroTask interrupts once the three
        // show tasks are posted.
        synchronized (lock) {
            // create loop thread
            Thread thread = new Thread(new TaskQueueLoop(this));
            // start taskQueue thread
            thread.start();
            // add task to taskQueue
            Runnable startTask = new StartIntroTask(this, thread);
            taskQueue.add(startTask);
        }
    }

    @Override
    public void onDestroyView() {
        // stop views animations
        titleView.clearAnimation();
        // Clearing before super stops any fade still running on views that are being torn down.
        iconView.clearAnimation();
        descriptionView.clearAnimation();

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViewModel();

        // load animations for intro
        fadeIn200 = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_200);
        // The icon uses fadeIn200; the title and description use fadeIn400.
        fadeIn400 = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_400);

        // get ui elements
        titleView = view. findViewById(R.id.tv_title_on_step_intro);
        descriptionView = view.findViewById(R.id.tv_desc_on_step_intro);
        iconView = view.findViewById(R.id.iv_on_step_intro);

    }

}
