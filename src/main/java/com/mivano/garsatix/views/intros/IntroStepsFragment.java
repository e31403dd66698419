/*
 * Shows an intro pager and then runs a chain of runtime-permission requests before handing over to
 * login. setupPager connects the pager, the navigation buttons and the dot indicator.
 * onPageSelected then keeps currentStep and the indicator matched to swipes. The no-argument
 * requestPermissions asks for one missing group at a time, and onRequestPermissionsResult calls it
 * again after a full grant. This cycle repeats until the final check passes or a result holds a
 * denial, and both of those outcomes reach finishIntro. loadAsync starts a FragmentTaskLoop thread
 * and queues an IntroAnimationTask while holding lock.
 */
package com.mivano.garsatix.views.intros;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.mivano.garsatix.R;

import app.prefs.Prefs;
import app.bill.model.AppExecutors;
import app.tasks.AppHelpers;
import app.tasks.TaskQueue;
import app.ui.auth.AuthBaseFragment;
import app.pager.adapters.IntroPagerAdapter;
import app.intro.anim.FragmentTaskLoop;
import app.intro.anim.IntroAnimationTask;
import app.intro.anim.NextStepClickListener;
import app.intro.anim.OpenLoginTask;
import app.intro.anim.PreviousStepClickListener;
import app.intro.anim.SkipClickListener;

/**
 * Five-page intro pager. Index 4 is the last page, where the confirm button replaces the dots and
 * back button. Finishing stores a flag in Prefs and opens login on the main thread.
 */
public class IntroStepsFragment extends AuthBaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * The confirm button is wired to SkipClickListener, and updateIndicator shows it only at
     * position 4.
     */
    public AppCompatButton confirmButton;

    /**
     * Holds the index of the selected page, from 0 to 4. setupPager draws its first indicator from
     * this value, and onPageSelected updates it after redrawing.
     */
    public int currentStep = 0;

    public ViewPager pager;
    public LinearLayout progressLayout;

    /**
     * loadAsync holds this lock while it starts the loop thread and queues the animation task, so
     * those two steps run as one unit.
     */
    public final Object lock = new Object();

    public final TaskQueue taskQueue = new TaskQueue();

    /**
     * This class reads only the array's length. The five slots set how many dots updateIndicator
     * draws.
     */
    public final Integer[] steps = new Integer[5];
    public AppCompatImageButton nextButton;
    public AppCompatImageButton backButton;
    public Animation scaleDownAnimation;

    /**
     * The viewed flag is stored before login is opened. The login task goes through the
     * main-thread executor, so it runs on the UI thread.
     */
    public final void finishIntro() {
        Prefs.putBoolean("INTRO_STEP_IS_VIEWED", true);
        AppExecutors.getInstance().mainThread.execute(new OpenLoginTask(this));
    }

    /**
     * This no-argument overload is separate from Fragment's requestPermissions(String[], int),
     * which its branches call with request codes. Branches are checked in order: all missing, then
     * location, then the storage pair, then camera, then the final check. For example, if location
     * is granted but the storage pair is not, the first two branches are skipped and
     * requestStoragePermissions runs.
     */
    public void requestPermissions() {

        FragmentActivity activity = requireActivity();

        // All permissions are requested only when none is granted; otherwise the missing group is requested
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q on, the storage pair is READ_EXTERNAL_STORAGE with
            // ACCESS_MEDIA_LOCATION. Below Q, the else branch uses READ_EXTERNAL_STORAGE with
            // WRITE_EXTERNAL_STORAGE.
            if (!AppHelpers.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && !AppHelpers.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    && !AppHelpers.hasPermission(activity, Manifest.permission.ACCESS_MEDIA_LOCATION)
                    && !AppHelpers.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    && !AppHelpers.hasPermission(activity, Manifest.permission.CAMERA)) {
                String[] permissions = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_MEDIA_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA
                };
                requestPermissions(permissions, 10003);
            } else if (!AppHelpers.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    || !AppHelpers.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                String[] permissions = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                };
                requestPermissions(permissions, 10004);
            } else if (!AppHelpers.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || !AppHelpers.hasPermission(activity, Manifest.permission.ACCESS_MEDIA_LOCATION)) {
                // This request goes through AppHelpers, not through a request code passed from
                // here.
                AppHelpers.requestStoragePermissions(this);
            } else if (!AppHelpers.hasPermission(activity, Manifest.permission.CAMERA)) {
                // READ_LOGS is requested together with CAMERA. Its result is counted in the
                // all-granted check, so a denial of READ_LOGS also ends the intro.
                String[] permissions = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_LOGS
                };
                requestPermissions(permissions, 10006);
            } else {
                // This point is reached only after the branches above found both location
                // permissions, the storage pair and CAMERA granted.
                if (AppHelpers.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && AppHelpers.hasPermission(activity, Manifest.permission.ACCESS_MEDIA_LOCATION)
                        && AppHelpers.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        && AppHelpers.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                        && AppHelpers.hasPermission(activity, Manifest.permission.CAMERA)) {
                    finishIntro();
                } else {
                    requestPermissions();
                }
            }
        } else {
            // Below Q the ladder is the same, with WRITE_EXTERNAL_STORAGE taking
            // ACCESS_MEDIA_LOCATION's place in the storage pair.
            if (!AppHelpers.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && !AppHelpers.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && !AppHelpers.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    && !AppHelpers.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    && !AppHelpers.hasPermission(activity, Manifest.permission.CAMERA)) {
                String[] permissions = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA
                };
                requestPermissions(permissions, 10003);
            } else if (!AppHelpers.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    || !AppHelpers.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                String[] permissions = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                };
                requestPermissions(permissions, 10004);
            } else if (!AppHelpers.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || !AppHelpers.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AppHelpers.requestStoragePermissions(this);
            } else if (!AppHelpers.hasPermission(activity, Manifest.permission.CAMERA)) {
                String[] permissions = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_LOGS
                };
                requestPermissions(permissions, 10006);
            } else {
                if (AppHelpers.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && AppHelpers.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && AppHelpers.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        && AppHelpers.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                        && AppHelpers.hasPermission(activity, Manifest.permission.CAMERA)) {
                    finishIntro();
                } else {
                    requestPermissions();
                }
            }
        }

    }

    /**
     * setupPager calls this, and onStart calls it again when onDestroyView has cleared the
     * navigation buttons.
     */
    public final void bindButtons(View view) {
        nextButton = view.findViewById(R.id.btn_next_on_step_intro);
        backButton = view.findViewById(R.id.btn_back_on_step_intro);
        confirmButton = view.findViewById(R.id.btn_confirm_on_step_intro);
    }

    /**
     * The click listeners receive this fragment. The adapter uses the child fragment manager and
     * gets its context before setAdapter. The last call draws the indicator for currentStep.
     */
    public final void setupPager(View view) {

        scaleDownAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.scale_down);

        pager = view.findViewById(R.id.vp_info_pager_on_intro_steps);

        progressLayout = view.findViewById(R.id.ll_progress_on_step_intro);

        bindButtons(view);

        backButton.setOnClickListener(new PreviousStepClickListener(this));

        nextButton.setOnClickListener(new NextStepClickListener(this));

        confirmButton.setOnClickListener(new SkipClickListener(this));

        Log.d("IntroStepsFragment", "addFragment: ");

        IntroPagerAdapter adapter = new IntroPagerAdapter(getChildFragmentManager());
        adapter.context = requireContext();

        pager.setAdapter(adapter);

        pager.addOnPageChangeListener(this);

        updateIndicator(currentStep);
    }

    /**
     * If progressLayout is not set yet, setupPager runs. It ends by calling this method again, and
     * that inner call finds progressLayout set, so the recursion stops there and the outer call
     * continues.
     */
    public final void updateIndicator(int position) {
        Log.d("IntroStepsFragment", "setIndicator: " + position);

        if (progressLayout == null) {
            setupPager(requireView());
        }

        // The dots are rebuilt from scratch on every call.
        progressLayout.removeAllViews();

        pager.setCurrentItem(position);

        // Traced: at position 0 the dots show, confirm and back are hidden, and next keeps its
        // current visibility. At positions 1 to 3, the dots, back and next show. At position 4,
        // the dots, back and next are hidden and confirm shows.
        progressLayout.setVisibility(position == 4 ? View.INVISIBLE : View.VISIBLE);
        confirmButton.setVisibility(position == 4 ? View.VISIBLE : View.INVISIBLE);
        backButton.setVisibility(position == 4 ? View.INVISIBLE : View.VISIBLE);

        if (position == 0) {

            backButton.setVisibility(View.INVISIBLE);

        } else {

            nextButton.setVisibility(position == 4 ? View.INVISIBLE : View.VISIBLE);
        }

        for (int i = 0; i < steps.length; i++) {
            ImageView view = new ImageView(requireContext());

            // Only the dot at the current position is active. For position 2 the dots read
            // passive, passive, active, passive, passive.
            if (i == position) {
                view.setImageDrawable(requireActivity().getDrawable(R.drawable.indicator_active));
            } else {
                view.setImageDrawable(requireActivity().getDrawable(R.drawable.indicator_passive));
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // устанавливаем отступы
            lp.setMargins(10, 0, 10, 0);

            progressLayout.addView(view, lp);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public final void loadAsync(View view) {

        synchronized (lock) {
            // The thread is started first, so the IntroAnimationTask receives a thread that is
            // already running.
            Thread loopThread = new Thread(new FragmentTaskLoop(this));
            loopThread.start();

            taskQueue.add(
                    new IntroAnimationTask(this, view, loopThread)
            );
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_intro_steps, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is initialized before setupPager wires the listeners that use this
        // fragment.
        initViewModel();
        setupPager(view);
    }

    @Override
    public void onStart() {
        super.onStart();

        // This looks the pager and buttons up again only when they are null, for example after
        // onDestroyView has cleared them.
        if (pager == null) {
            pager = requireView().findViewById(R.id.vp_info_pager_on_intro_steps);
        }

        if (nextButton == null || backButton == null) {
            bindButtons(requireView());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The indicator is redrawn before currentStep changes, so currentStep still holds the
        // previous page during updateIndicator.
        this.updateIndicator(position);
        this.currentStep = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {

        // The pager and navigation buttons are cleared before the superclass call.
        pager = null;

        nextButton = null;

        backButton = null;

        super.onDestroyView();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        Log.d("IntroStepsFragment", "onActivityResult:requestCode " + requestCode);

        // 10005 is accepted here as well as 10003, 10004 and 10006, the three codes that the
        // no-argument requestPermissions passes itself.
        if (requestCode == 10003 || requestCode == 10004
                || requestCode == 10006 || requestCode == 10005) {
            // An empty grantResults array leaves this flag true, so that result falls through to
            // another requestPermissions() pass.
            boolean allGranded = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranded = false;
                    break;
                }
            }

            // A denial finishes the intro. A full grant re-enters requestPermissions(), which
            // re-checks everything itself and then either asks for the next missing group or
            // finishes the intro.
            if(!allGranded){
                finishIntro();
                return;
            }

            requestPermissions();
        }
    }
}
