/*
 * Observer that casts each emitted value to Resource and logs its status at DEBUG level through
 * the repository's logger. It changes no state, and a non-Resource value would throw
 * ClassCastException.
 */
package app.fiscal.init;

import androidx.lifecycle.Observer;

import com.mivano.core.models.dtos.base.Resource;
import com.mivano.core.models.enums.LogType;

import app.text.TextHelpers;

public final class PingObserver implements Observer {
    private final FiscalizationRepository repository;

    public PingObserver(FiscalizationRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        repository.logger.log(LogType.DEBUG, "NFDFiscalizationReposit", TextHelpers.newBuilderFromString("updateServerState:ping ").append(resource.getStatus()).toString());
    }
}
