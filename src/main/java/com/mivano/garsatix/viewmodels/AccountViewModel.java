package com.mivano.garsatix.viewmodels;

import androidx.lifecycle.ViewModel;

import com.mivano.core.models.enums.LogType;

import app.bill.model.LogManager;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.UserRepository;
import app.screens.SessionManager;

/**
 * ViewModel для аккаунта пользователя.
 * Inherits from {@link ViewModel} for lifecycle management.
 */
public class AccountViewModel extends ViewModel {

    /**
     * This field is assigned from the productRepository constructor argument.
     */
    public ProductRepository checkRepository; // Репозиторий для управления данными о продуктах.
    public UserRepository userRepository; // Репозиторий для управления данными о пользователях.
    public SessionManager sessionRepository; // Менеджер сессии для управления состоянием сессии.

    public LogManager logger; // Логгер для отслеживания действий и событий.


    /**
     * Constructs an instance of {@code AccountViewModel} with specified repositories.
     *
     * @param userRepository   the user repository for managing user-related data
     * @param sessionManager   the session manager for handling session state
     * @param logger           the logger for tracking events and actions
     * @param productRepository the product repository for managing product-related data
     */
    public AccountViewModel(
                            final UserRepository userRepository,
                            final SessionManager sessionManager,
                            final LogManager logger,
                            final ProductRepository productRepository) {
        this.userRepository = userRepository;
        this.sessionRepository = sessionManager;
        this.logger = logger;
        // The product repository is stored under the name checkRepository, and isOpenCheck reads
        // its check items from there.
        this.checkRepository = productRepository;
    }

    /**
     * Checks if there are open check items in the check repository.
     *
     * @return {@code true} if there are open check items, otherwise {@code false}
     */
    public boolean isOpenCheck() {
        // A check counts as open as soon as it has at least one item. An empty list gives false,
        // and a null list would throw here.
        final boolean isOpen = checkRepository.getCheckItems().size() > 0;
        logger.log(LogType.DEBUG,
                "AccountViewModel",
                "isOpenCheck: ",
                isOpen);
        return isOpen;
    }
}
