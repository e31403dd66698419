/*
 * Runnable that inserts the stored ShiftSettings through the formatter field of the owner
 * FiscalizationRepository.
 */
package app.fiscal.init;

import app.settings.ShiftSettings;

public final class ReportSaveTask2 implements Runnable {
    public final FiscalizationRepository owner;
    public final ShiftSettings settings;

		public ReportSaveTask2(FiscalizationRepository owner, ShiftSettings settings) {
      this.owner = owner;
      this.settings = settings;
   }

   @Override
   public final void run() {
      owner.formatter.insert(this.settings);
   }
}
