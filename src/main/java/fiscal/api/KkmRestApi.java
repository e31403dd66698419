package fiscal.api;

import androidx.lifecycle.LiveData;

import com.mivano.core.models.dtos.CatalogDto;
import com.mivano.core.models.dtos.appsettings.AppSettingsDto;
import com.mivano.core.models.dtos.appsettings.ChangeTurnDocumentNumberOrderDto;
import com.mivano.core.models.dtos.appsettings.DeleteServiceOperationDto;
import com.mivano.core.models.dtos.appsettings.KkmCashDto;
import com.mivano.core.models.dtos.appsettings.KkmDto;
import com.mivano.core.models.dtos.appsettings.KkmSchedulerDto;
import com.mivano.core.models.dtos.appsettings.ScheduleSettingsDto;
import com.mivano.core.models.dtos.appsettings.UpdateServiceOperationDto;
import com.mivano.core.models.dtos.base.ResponseHandler;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.dtos.base.SearchQueryResponse;
import com.mivano.core.models.dtos.logs.LogDto;

import g.a.a.b.g_2;

import k.g0;
import k.y;

import o.h0.f_2;
import o.h0.k_2;
import o.h0.l_2;
import o.h0.o_2;
import o.h0.q;
import o.h0.t;

public interface KkmRestApi {

    @o_2("/api/catalogs/get-catalog-task")
    g_2<ResponseModel<SearchQueryResponse<CatalogDto>>> getCatalogTask(@t("search") String search, @t("pageIndex") int page, @t("pageSize") int limit, @t("sortDirection") int sortDirection);

    @f_2("/api/catalogs/close-catalog-task")
    g_2<ResponseModel<SearchQueryResponse<CatalogDto>>> closeCatalogTask(@t("rnm") String rnm);



    @f_2("/api/supports/get-change-turn-document-number-order")
    g_2<ResponseModel<ChangeTurnDocumentNumberOrderDto>> getChangeTurnDocumentNumberOrder(@t("rnm") String rnm);

    @f_2("/api/supports/close-change-turn-document-number-order")
    g_2<ResponseModel<ChangeTurnDocumentNumberOrderDto>> closeChangeTurnDocumentNumberOrder(@t("rnm") String rnm);

    @f_2("/api/supports/get-schedule-settings")
    g_2<ResponseModel<ScheduleSettingsDto>> getScheduleSettings(@t("rnm") String rnm);

    @f_2("/api/supports/close-update-schedule-settings")
    g_2<ResponseModel<ScheduleSettingsDto>> closeUpdateScheduleSettings(@t("rnm") String rnm);

    @f_2("/api/supports/get-rnm-for-update-current-document-number")
    g_2<ResponseModel<AppSettingsDto>> getRnmForUpdateCurrentDocumentNumber();

    @f_2("/api/supports/close-update-current-document-number")
    g_2<ResponseModel<AppSettingsDto>> closeUpdateCurrentDocumentNumber();


    @f_2("/api/kkm-cashes/get-kkm-cash-task")
    g_2<ResponseModel<KkmCashDto>> getKkmCashTask(@t("rnm") String rnm);

    @f_2("/api/kkm-cashes/close-kkm-cash-task")
    g_2<ResponseModel<KkmCashDto>> closeKkmCashTask(@t("rnm") String rnm);



    @f_2("/api/kkm-service-operations/get-kkm-service-operation-task")
    g_2<ResponseModel<UpdateServiceOperationDto>> getKkmServiceOperationTask(@t("rnm") String rnm);

    @f_2("/api/kkm-service-operations/close-kkm-service-operation-task")
    g_2<ResponseModel<UpdateServiceOperationDto>> closeKkmServiceOperationTask(@t("rnm") String rnm);

    @f_2("/api/kkm-service-operations/get-kkm-service-operation-delete-task")
    g_2<ResponseModel<DeleteServiceOperationDto>> getKkmServiceOperationDeleteTask(@t("rnm") String rnm);

    @f_2("/api/kkm-service-operations/close-kkm-service-operation-delete-task")
    g_2<ResponseModel<DeleteServiceOperationDto>> closeKkmServiceOperationDeleteTask(@t("rnm") String rnm);



    @f_2("/api/kkm/get-kkm-edit-task")
    g_2<ResponseModel<KkmDto>> getKkmEditTask(@t("rnm") String rnm);

    @f_2("/api/kkm/close-kkm-edit-task")
    g_2<ResponseModel<KkmDto>> closeKkmEditTask(@t("rnm") String rnm);



    @f_2("/api/kkm-schedulers/get-kkm-scheduler-task")
    g_2<ResponseModel<KkmSchedulerDto>> getKkmSchedulerTask(@t("rnm") String rnm);

    @f_2("/api/kkm-schedulers/close-kkm-scheduler-task")
    g_2<ResponseModel<KkmSchedulerDto>> closeKkmSchedulerTask(@t("rnm") String rnm);




    @k_2("enctype:multipart/form-data")
    @l_2
    @o_2("api/supports/create-ticket")
    LiveData<ResponseHandler<ResponseModel<LogDto>>> createTicket(
            @q("logId") g0 id,
            @q y.c_2 file
    );

}
