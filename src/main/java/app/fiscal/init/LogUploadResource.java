/*
 * Uploads a log file as a ticket by filling in three hooks of NetworkBoundResource.
 * fetchFromNetwork sends the request, loadFromDb supplies a local LogDto, and saveCallResult
 * receives the network result. The constructor only stores the repository and the ticket data; the
 * request body is built each time fetchFromNetwork is called.
 */
package app.fiscal.init;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mivano.core.models.dtos.base.ResponseHandler;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.dtos.logs.CreateTicketDto;
import com.mivano.core.models.dtos.logs.LogDto;

import app.bill.model.AppExecutors;
import app.bill.model.NetworkBoundResource;
import fiscal.provider.ServiceProvider;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LogUploadResource extends NetworkBoundResource {
    public final UserRepository repository;
    public final CreateTicketDto dto;

    public LogUploadResource(UserRepository repository, AppExecutors appExecutors, CreateTicketDto createProductDto) {
        super(appExecutors);
        this.repository = repository;
        this.dto = createProductDto;
    }

    @Override
    public LiveData<ResponseHandler<ResponseModel<LogDto>>> fetchFromNetwork() {
        CreateTicketDto ticket = dto;
        Log.d("UserProvider", "uploadLogs: ");
        LiveData<ResponseHandler<ResponseModel<LogDto>>> data;
        try {
            // The form part holds the literal text logId and is sent to createTicket alongside the
            // ticket's file.
            RequestBody body = RequestBody.create(MultipartBody.FORM, "logId");
            data = ServiceProvider.getInstance().getService().createTicket(body, ticket.getFile());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("uploadLogs", "error " + e);
            data = null;
        }
        return data;
    }

    @Override
    public LiveData<LogDto> loadFromDb() {
        // Returns a fresh MutableLiveData holding a LogDto with status 300. postValue delivers the
        // value asynchronously, so the LiveData shows it only after the main thread handles the
        // post.
        MutableLiveData<LogDto> data = new MutableLiveData<>();
        LogDto result = new LogDto();
        result.setStatus(300);
        data.postValue(result);
        return data;
    }

    @Override
    public void saveCallResult(Object result) {
        ResponseModel<LogDto> response = (ResponseModel<LogDto>) result;
    }


}
