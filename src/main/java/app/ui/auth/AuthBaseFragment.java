package app.ui.auth;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.mivano.garsatix.viewmodels.AuthViewModel;

import app.bill.model.LogManager;
import app.screens.SessionManager;
import app.ui.actions.ViewModelMapFactory;
import dagger.android.support.DaggerFragment;

/**
 * Базовый фрагмент экранов авторизации: хранит зависимости
 * и создаёт AuthViewModel через ViewModelProvider
 * при первом обращении.
 */

public class AuthBaseFragment extends DaggerFragment {

    // Менеджер логов
    public LogManager logger;

    // Менеджер состояный сессии
    public SessionManager userRepository;

    // Вью модель аутентиффиации
    public AuthViewModel authViewModel;

    // Фабрика вью моделей для создания моделей представлений
    // для различных экранов
    public ViewModelMapFactory viewModelFactory;

    // Метод создает ViewModel-объект для текущего фрагмента
    public void initViewModel() {
        // ViewModelProvider returns the instance already kept in this fragment's store. Repeated
        // calls, including after onStop clears the field, reuse the same AuthViewModel while that
        // store lives.
        if (authViewModel == null) {
            authViewModel =
                    // Создает ViewModel-объект для текущего
                    // фрагмента с помощью провайдера.
                    new ViewModelProvider(
                            getViewModelStore(),
                            viewModelFactory).
                            get(AuthViewModel.class);

        }
    }

    // Освобождает ссылку на ViewModel
    @Override
    public void onStop() {
        // Only the field is cleared. The next initViewModel fetches the instance from the store
        // again.
        authViewModel = null;
        super.onStop();
    }

    // Метод вызывается после создания представления экрана
    // и инициализирует ViewModel
    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is created here once the view exists, so the screen's listeners find it
        // set.
        this.initViewModel();
    }
}
