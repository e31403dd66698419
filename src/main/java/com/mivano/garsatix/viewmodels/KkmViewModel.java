package com.mivano.garsatix.viewmodels;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.mivano.core.models.dtos.xmls.xreport.response.EndWorkSessionAccumulationsDto;
import com.mivano.garsatix.R;

import app.bill.model.LogManager;
import app.db.dao.AppSettingsDao;
import app.db.dao.ProductDao;
import app.db.entity.Record;
import app.fiscal.init.TurnRepository;
import app.importreport.ReceiptItem;
import app.screens.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel для данных ККМ и отчетов.
 */
public class KkmViewModel extends ViewModel {

    public final ProductDao configProvider;
    public final AppSettingsDao deviceProvider;
    public SessionManager sessionRepository;
    public final Context context;
    public final TurnRepository reportRepository;

    /**
     * Конструктор.
     *
     * @param application контекст приложения.
     * @param configProvider источник данных для профиля.
     * @param deviceProvider источник данных для устройства.
     * @param reportRepository репозиторий для работы с отчетами.
     * @param logger менеджер логов для записи событий.
     */
    public KkmViewModel(Application application,
                        ProductDao configProvider,
                        AppSettingsDao deviceProvider,
                        TurnRepository reportRepository,
                        LogManager logger) {
        this.context = application;
        this.configProvider = configProvider;
        this.deviceProvider = deviceProvider;
        this.reportRepository = reportRepository;
    }

    /**
     * Возвращает Drawable по идентификатору ресурса.
     *
     * @return Drawable из ресурсов.
     */
    public final Drawable getIcon(final int resourceId) {
        // Throws Resources.NotFoundException for an id that is not a drawable resource.
        return context.getDrawable(resourceId);
    }

    /**
     * Возвращает строку.
     *
     * @return String строка.
     */
    public final String getString(final int resourceId) {
        return context.getString(resourceId);
    }

    /**
     * Метод для сборки списка строк с данными по X отчету.
     *
     * @return ArrayList<ReceiptItem> список.
     */
    public final ArrayList<ReceiptItem> buildXReportItems(final EndWorkSessionAccumulationsDto report) {
        // report must not be null. The first ReceiptItem argument runs from 3 to 12 in the order
        // rows are added.
        final ArrayList<ReceiptItem> items = new ArrayList<>();

        items.add(new ReceiptItem(3, getString(R.string.title_notnull_sale_on_x_report),
                report.getSellAmount(), false));
        items.add(new ReceiptItem(4, getString(R.string.title_notnull_buy_on_x_report),
                report.getBuyAmount(), false));
        items.add(new ReceiptItem(5, getString(R.string.title_notnull_return_sale_on_x_report),
                report.getSellReturnAmount(), false));
        // The last flag is true only for the buy, advance and credit return rows. The sale return
        // row uses false.
        items.add(new ReceiptItem(6, getString(R.string.title_notnull_return_buy_on_x_report),
                report.getBuyReturnAmount(), true));
        items.add(new ReceiptItem(7, getString(R.string.title_notnull_advance_on_x_report),
                report.getAdvanceAmount(), false));
        items.add(new ReceiptItem(8, getString(R.string.title_notnull_close_advance_on_x_report),
                report.getAdvanceClosingAmount(), false));
        items.add(new ReceiptItem(9, getString(R.string.title_notnull_return_advance_on_x_report),
                report.getAdvanceReturnAmount(), true));
        items.add(new ReceiptItem(10, getString(R.string.title_notnull_credit_on_x_report),
                report.getCreditAmount(), false));
        items.add(new ReceiptItem(11, getString(R.string.title_notnull_close_credit_on_x_report),
                report.getCreditClosingAmount(), false));
        items.add(new ReceiptItem(12, getString(R.string.title_notnull_retutn_credit_on_x_report),
                report.getCreditReturnAmount(), true));

        return items;
    }

    /**
     * Возвращает данные из LiveData репозитория отчетов.
     *
     * @return LiveData<List<Record>> список записей отчетов.
     */
    public LiveData<List<Record>> getReports() {
        // The DAO's LiveData is returned directly, so observers receive each update the DAO emits.
        return reportRepository.turnDao.observeAll();
    }
}
