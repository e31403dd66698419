/*
 * Declares the Retrofit endpoints of the support REST server, which ServiceProvider turns into a
 * client bound to the SUPPORT_URL setting. Most calls come in pairs keyed by an rnm query value. A
 * get-…-task call fetches a pending task for that rnm, and the matching close-…-task call with the
 * same rnm marks it done. Callers are expected to issue the get first and the close after acting
 * on the result. Every reply is wrapped in ResponseModel. All calls but one return an RxJava
 * Observable; ticket creation returns LiveData, so the provider registers both call adapters.
 */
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

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface KkmRestApi {

    /**
     * Unlike its close counterpart this one is sent as a POST, yet all four arguments still travel
     * in the query string because none is marked as a body; sortDirection is passed as a raw int.
     */
    @POST("/api/catalogs/get-catalog-task")
    Observable<ResponseModel<SearchQueryResponse<CatalogDto>>> getCatalogTask(@Query("search") String search, @Query("pageIndex") int page, @Query("pageSize") int limit, @Query("sortDirection") int sortDirection);

    @GET("/api/catalogs/close-catalog-task")
    Observable<ResponseModel<SearchQueryResponse<CatalogDto>>> closeCatalogTask(@Query("rnm") String rnm);



    @GET("/api/supports/get-change-turn-document-number-order")
    Observable<ResponseModel<ChangeTurnDocumentNumberOrderDto>> getChangeTurnDocumentNumberOrder(@Query("rnm") String rnm);

    @GET("/api/supports/close-change-turn-document-number-order")
    Observable<ResponseModel<ChangeTurnDocumentNumberOrderDto>> closeChangeTurnDocumentNumberOrder(@Query("rnm") String rnm);

    @GET("/api/supports/get-schedule-settings")
    Observable<ResponseModel<ScheduleSettingsDto>> getScheduleSettings(@Query("rnm") String rnm);

    @GET("/api/supports/close-update-schedule-settings")
    Observable<ResponseModel<ScheduleSettingsDto>> closeUpdateScheduleSettings(@Query("rnm") String rnm);

    /**
     * Neither call in this pair takes an rnm, and the reply is an AppSettingsDto rather than a
     * per-rnm object.
     */
    @GET("/api/supports/get-rnm-for-update-current-document-number")
    Observable<ResponseModel<AppSettingsDto>> getRnmForUpdateCurrentDocumentNumber();

    @GET("/api/supports/close-update-current-document-number")
    Observable<ResponseModel<AppSettingsDto>> closeUpdateCurrentDocumentNumber();


    @GET("/api/kkm-cashes/get-kkm-cash-task")
    Observable<ResponseModel<KkmCashDto>> getKkmCashTask(@Query("rnm") String rnm);

    @GET("/api/kkm-cashes/close-kkm-cash-task")
    Observable<ResponseModel<KkmCashDto>> closeKkmCashTask(@Query("rnm") String rnm);



    @GET("/api/kkm-service-operations/get-kkm-service-operation-task")
    Observable<ResponseModel<UpdateServiceOperationDto>> getKkmServiceOperationTask(@Query("rnm") String rnm);

    @GET("/api/kkm-service-operations/close-kkm-service-operation-task")
    Observable<ResponseModel<UpdateServiceOperationDto>> closeKkmServiceOperationTask(@Query("rnm") String rnm);

    /**
     * Deletion tasks have their own get/close pair, separate from the update pair above, with
     * DeleteServiceOperationDto in place of UpdateServiceOperationDto.
     */
    @GET("/api/kkm-service-operations/get-kkm-service-operation-delete-task")
    Observable<ResponseModel<DeleteServiceOperationDto>> getKkmServiceOperationDeleteTask(@Query("rnm") String rnm);

    @GET("/api/kkm-service-operations/close-kkm-service-operation-delete-task")
    Observable<ResponseModel<DeleteServiceOperationDto>> closeKkmServiceOperationDeleteTask(@Query("rnm") String rnm);



    @GET("/api/kkm/get-kkm-edit-task")
    Observable<ResponseModel<KkmDto>> getKkmEditTask(@Query("rnm") String rnm);

    @GET("/api/kkm/close-kkm-edit-task")
    Observable<ResponseModel<KkmDto>> closeKkmEditTask(@Query("rnm") String rnm);



    @GET("/api/kkm-schedulers/get-kkm-scheduler-task")
    Observable<ResponseModel<KkmSchedulerDto>> getKkmSchedulerTask(@Query("rnm") String rnm);

    @GET("/api/kkm-schedulers/close-kkm-scheduler-task")
    Observable<ResponseModel<KkmSchedulerDto>> closeKkmSchedulerTask(@Query("rnm") String rnm);




    @Headers("enctype:multipart/form-data")
    @Multipart
    @POST("api/supports/create-ticket")
    LiveData<ResponseHandler<ResponseModel<LogDto>>> createTicket(
            @Part("logId") RequestBody id,
            @Part MultipartBody.Part file
    );

}
