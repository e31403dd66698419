package com.mivano.garsatix.viewmodels;

import androidx.lifecycle.ViewModel;

import com.mivano.core.models.enums.LogType;

import app.bill.model.AppExecutors;
import app.bill.model.LogManager;
import app.db.dao.TransactionDao;
import app.db.entity.Item;
import app.fiscal.init.CategoryRepository;

/**
 * ViewModel для управления категориями.
 * Inherits from {@link ViewModel} for lifecycle management.
 */
public class CategoryViewModel extends ViewModel {
    /** Репозиторий для управления категориями. */
    public CategoryRepository categoryRepository;

    /** DAO для работы с операциями и категориями. */
    public TransactionDao categoryProvider;

    /** Логгер для записи событий и ошибок. */
    public LogManager logger;

    /**
     * Конструктор для создания экземпляра {@code CategoryViewModel}.
     *
     * @param categoryRepository репозиторий для управления категориями.
     * @param categoryProvider DAO для работы с операциями и категориями.
     * @param logger логгер для записи событий и ошибок.
     */
    public CategoryViewModel(CategoryRepository categoryRepository,
                             TransactionDao categoryProvider,
                             LogManager logger) {
        // The returned instance is discarded; only the call itself happens here.
        AppExecutors.getInstance();

        this.categoryRepository = categoryRepository;
        this.categoryProvider = categoryProvider;
        this.logger = logger;
    }

    /**
     * Получает категорию по её идентификатору.
     *
     * @param id идентификатор категории.
     * @return категория.
     */
    public Item getCategory(int id) {
        // Lookup by int id goes through getById. Code lookups use the separate long-based
        // getByLongId.
        logger.log(LogType.DEBUG,
                "CategoryViewModel",
                "get: ",
                id);
        return categoryRepository.getById(id);
    }

    /**
     * Получает категорию по её коду.
     *
     * @param code код категории.
     * @return категория.
     */
    public Item getCategoryByCode(long code) {
        // The long code is passed unchanged to getByLongId, so it is not the same key as the int
        // id.
        logger.log(LogType.DEBUG,
                "CategoryViewModel",
                "getCategoryByCode: ",
                code);
        return categoryRepository.getByLongId(code);
    }

    /**
     * Получает категорию по её имени.
     *
     * @param name имя категории.
     * @return категория.
     */
    public Item getCategoryByName(String name) {
        // The name is passed on exactly as given, with no trimming or null check in this method.
        logger.log(LogType.DEBUG,
                "CategoryViewModel",
                "getCategoryByName: ",
                name);
        return categoryRepository.getByName(name);
    }
}
