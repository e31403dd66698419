/*
 * Splash screen that runs a chain of startup checks and, once they pass, navigates onward after a
 * 2500 ms timer. runStartupChecks stops at the first failure (database state, expired session,
 * operation integrity, time zone, memory), and each failure after the database one opens the block
 * screen with a reason key. onViewCreated runs the checks and stores the result in
 * viewCheckResult, so the onResume that follows reuses it instead of running them again; later
 * resumes run them again. The timer lives in disposables, which onPause clears and onResume
 * refills. onViewCreated also resets the intro flag when a required permission is missing, and it
 * shows the version and revision text.
 */
package com.mivano.garsatix.views.fragments.auth;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.prefs.Prefs;
import app.net.log.ExecutorHolder;
import app.common.RequestCodes;
import app.states.BlockState;
import app.ui.auth.AuthBaseFragment;
import app.ui.auth.DatabaseStateCheckCallable;
import app.ui.auth.SplashCheckCallable;
import app.ui.auth.SplashErrorConsumer;
import app.ui.auth.SplashNavigationConsumer;

import java.util.TimeZone;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SplashFragment extends AuthBaseFragment {

    public static final int NO_FLAGS = 0;
    /**
     * Holds the pending navigation timer; onResume checks its size to avoid starting a second
     * timer.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null means no pending result; onViewCreated sets it and the next onResume consumes it once.
     */
    private Boolean viewCheckResult;

    /**
     * Returns true only when every check passes; any failure returns false at once, so the later
     * checks are skipped.
     */
    public final boolean runStartupChecks() {
       // A true result from the callable means a database error; this path returns without opening
       // a block screen here.
       boolean errorWithDatabase = (Boolean) ExecutorHolder.getInstance()
                                                 .callAndWait(new DatabaseStateCheckCallable(this));
       if (errorWithDatabase) {
           return false;
       }

        boolean hasOfflineLimitLock=userRepository.isSessionExpired();
        if(hasOfflineLimitLock){
            // Navigation starts before the early return below, so the block screen is already on
            // its way when the caller sees false.
            openBlockScreen("APP_BLOCK_OFFLINE_LIMIT");
        }

        if(hasOfflineLimitLock){
            return false;
        }

        // verifyOperationsIntegrity returning false counts as a failure and blocks with
        // APP_BLOCK_CHECK_NOT_VALID.
        boolean hasCheckValidMsg=!userRepository.verifyOperationsIntegrity();
        if (hasCheckValidMsg) {
            openBlockScreen("APP_BLOCK_CHECK_NOT_VALID");
        }
        if (hasCheckValidMsg) {
            return false;
        }

        // Проверка часового пояса

        boolean hasErrorTimeZone=true;
        // hasErrorTimeZone starts true, so only an exact match clears it: a short non-daylight
        // name of "GMT+06:00" passes, while "GMT+05:00" opens the block screen and returns false.
        // If anything here throws, the flag is set false and the checks continue.
        try {
            TimeZone zone = TimeZone.getTimeZone(TimeZone.getDefault().getID());
            String date=zone.getDisplayName(false, TimeZone.SHORT );
            Log.d("splashFragment", "hasErrorTimeZone:ID "+date);
            logger.log(LogType.TRACE,"Установлен часовой пояс",date);
            if("GMT+06:00".equals(date)){
                hasErrorTimeZone=false;
            }else{
                openBlockScreen("APP_BLOCK_INVALID_TIME_ZONE");
            }
        } catch (Exception e) {
            e.printStackTrace();
            hasErrorTimeZone=false;
        }
        if(hasErrorTimeZone){
            return false;
        }


        // Starts false, so an exception in the memory check makes the method return false without
        // opening a block screen.
        boolean hasMemoryOnApp=false;

        Log.d("splashFragment", "hasMemoryOnApp: ");
        // проверка памяти
        try {
            // SplashCheckCallable runs on a new thread, and get() blocks the caller until it
            // finishes. A null result throws on unboxing at the negation and ends in the catch.
            FutureTask<Boolean> futureTask = new FutureTask<Boolean>(new SplashCheckCallable(this));
            Thread t = new Thread(futureTask);
            t.start();
            Boolean result = futureTask.get();
            if(!result){
                openBlockScreen("APP_BLOCK_LOW_MEMORY");
            }
            hasMemoryOnApp = result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasMemoryOnApp;
    }


    /**
     * Passes the reason key to the block fragment under APP_BLOCK_REASON, with no navigation
     * options.
     */
    public final void openBlockScreen(String name){
        Bundle args=new Bundle();
        args.putString("APP_BLOCK_REASON",name);
        NavController navController = NavHostFragment.findNavController(this);
        navController.navigate(R.id.action_splashFragment_to_blockAppFragment,args,null);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        int splashId;

        // The layout is chosen by comparing the app_theme string resource with one fixed theme
        // name.
        if (requireContext().getString(R.string.app_theme).equals("GarsaTixTheme")) {
            splashId = R.layout.fragment_splash_garsatix;
        } else {
            splashId = R.layout.fragment_splash;

        }


        return inflater.inflate(splashId, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear() disposes the pending timer so it cannot navigate while the screen is paused, and
        // it leaves the composite usable for the add in onResume.
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        initViewModel();

        // On first display onViewCreated has already run these checks, so its result is reused.
        boolean checksPassed;
        // The stored result is cleared after use, so every later resume runs the checks afresh.
        if (viewCheckResult != null) {
            checksPassed = viewCheckResult;
            viewCheckResult = null;
        } else {
            checksPassed = runStartupChecks();
        }
        if (!checksPassed) {
            return;
        }
        // The timer that onPause cleared starts again.
        if (disposables.size() == 0) {
            // On first display, disposables still holds the timer from onViewCreated, so no second
            // timer is added here.
            disposables.add(Flowable.just("splash")
                    .delay(2500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SplashNavigationConsumer(NavHostFragment.findNavController(this)),
                            new SplashErrorConsumer(this)));
        }

        // Reached only when the checks passed.
        userRepository.setScreenBlock(BlockState.BLOCKED);

    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        logger.log(LogType.DEBUG,"splashFragment","onViewCreated");
        logger.log(LogType.TRACE,"splashFragment","Открыт экран загрузки");

        // If a check fails, a block navigation may already be underway, yet the method still goes
        // on to the permission check and version text.
        boolean checksPassed=runStartupChecks();
        viewCheckResult = checksPassed;
        if (checksPassed) {
            final NavController navController = NavHostFragment.findNavController(this);
            // Emits once after 2500 ms on the io scheduler and is delivered on the main thread to
            // the navigation consumer; errors go to SplashErrorConsumer.
            final Disposable checkTimer = Flowable.just("splash")
                                               .delay(2500L, TimeUnit.MILLISECONDS)
                                               .subscribeOn(Schedulers.io())
                                               .observeOn(AndroidSchedulers.mainThread())
                                               .subscribe(new SplashNavigationConsumer(navController),
                                                              new SplashErrorConsumer(this));

            disposables.add(checkTimer);
        }


        // From Android Q on, ACCESS_MEDIA_LOCATION is checked; below Q, WRITE_EXTERNAL_STORAGE
        // takes its place. In both branches, any missing permission sets INTRO_STEP_IS_VIEWED to
        // false, and this code never sets it true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED
               ||ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_MEDIA_LOCATION)!= PackageManager.PERMISSION_GRANTED
                    ||ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED
                    ||ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED
                    ||ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED
            ) {
               Prefs.putBoolean("INTRO_STEP_IS_VIEWED",false);
          }
        }else{
            if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED
                    ||ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED
                    ||ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED
                    ||ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED
                    ||ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED
            ) {
                Prefs.putBoolean("INTRO_STEP_IS_VIEWED",false);
            }
        }



        TextView revisionTextView=view.findViewById(R.id.tv_app_revision);
        TextView versionTextView=view.findViewById(R.id.tv_app_version);
        // Yields the revision title followed by "3.0.12." and CHECK_REQUEST_CODE.
        String revision= String.format("%s %s.%s", getString(R.string.title_revision),"3.0.12", RequestCodes.CHECK_REQUEST_CODE);
        String version=String.format("%s %s",getString(R.string.title_version),getString(R.string.title_app_version));
        String model= Build.MODEL;
        String androidId=Settings.Secure.getString(requireContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The debug line records the version, revision, device model, SDK level and ANDROID_ID.
        logger.log(LogType.DEBUG,"splashFragment","onViewCreated"," version ",version," revision ",revision,24,model,Build.VERSION.SDK_INT,androidId," Open app");
        logger.log(LogType.TRACE,"splashFragment","Приложение версии",version,"ревизия",revision,"модель",model);

        // In the themed layout, both strings go into versionTextView, joined by a space, with
        // black from offset 6 of the version and offset 7 of the revision to each end;
        // revisionTextView is left unset.
        if (requireContext().getString(R.string.app_theme).equals("GarsaTixTheme")) {
            CharSequence text_versionTextView=TextUtils.concat(
                    new SpannableString(version) {{

                        setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 6, length(), 0);
                    }}
                    , " ", new SpannableString(revision) {{

                        setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 7, length(), 0);
                    }});
            versionTextView.setText(text_versionTextView);
        } else {
            versionTextView.setText(version);
            revisionTextView.setText(revision);
        }

    }


}
