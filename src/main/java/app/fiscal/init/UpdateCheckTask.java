/*
 * Runnable that saves a Trade through the owner CheckRepository's checkDao.update, the same call
 * updateCheck submits as a lambda.
 */
package app.fiscal.init;

import app.db.entity.Trade;

public final class UpdateCheckTask implements Runnable {
    public final CheckRepository owner;
    public final Trade trade;

		public UpdateCheckTask(CheckRepository owner, Trade trade) {
      this.owner = owner;
      this.trade = trade;
   }

   @Override
   public final void run() {
      owner.checkDao.update(this.trade);
   }
}
