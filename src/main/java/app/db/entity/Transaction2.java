package app.db.entity;

/**
 * A row of returnTradeOperationRequests; see ReturnOperation.
 */
public class Transaction2 extends ReturnOperation {
}
