package app.fiscal.init;

import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TurnRequestType;

import app.operations.model.trade.TradeOperation;
import app.bill.model.StringPair;

import java.util.List;

public final /* synthetic */ class SellTask implements Runnable {
    private final /* synthetic */ FiscalizationRepository f$0;
    private final /* synthetic */ boolean f$1;
    private final /* synthetic */ TradeOperation f$2;
    private final /* synthetic */ StringPair  f$3;
    private final /* synthetic */ List    f$4;
    private final /* synthetic */ PaymentType f$5;
    private final /* synthetic */ String f$6;

    public /* synthetic */ SellTask(FiscalizationRepository baseRepository, boolean z, TradeOperation tradeOperation, StringPair usr, List items, PaymentType paymentAction, String str) {
        this.f$0 = baseRepository;
        this.f$1 = z;
        this.f$2 = tradeOperation;
        this.f$3 = usr;
        this.f$4 = items;
        this.f$5 = paymentAction;
        this.f$6 = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FiscalizationRepository repository = this.f$0;
        boolean z = this.f$1;
        TradeOperation turnData = this.f$2;
        StringPair usr = this.f$3;
        List list = this.f$4;
        PaymentType type = this.f$5;
        String str = this.f$6;
        repository.createCheck(z, turnData.operationType, usr, turnData.getTotal().doubleValue(), turnData.changeAmount.doubleValue(), list, null, type, turnData.timestamp, turnData.givenAmount);
        repository.enqueueOperation(str, TurnRequestType.SELL.getCode());
    }
}
