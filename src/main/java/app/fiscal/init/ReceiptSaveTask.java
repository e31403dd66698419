/*
 * Updates a product and removes its matching Profile record when one exists. The profile is looked
 * up through productRemovalDao by the stored id and the user's companyId before productDao saves
 * the product. The profile is deleted only if it was found.
 */
package app.fiscal.init;

import app.db.entity.Product;
import app.db.entity.Profile;
import app.db.entity.User;

public final class ReceiptSaveTask implements Runnable {
    public final ProductRepository owner;
    public final int id;
    public final User user;
    public final Product product;

		public ReceiptSaveTask(ProductRepository owner, int id, User user, Product product) {
      this.owner = owner;
      this.id = id;
      this.user = user;
      this.product = product;
   }

   @Override
   public final void run() {
      int profileId = this.id;
      User currentUser = this.user;
      Product currentProduct = this.product;
      Profile profile = owner.productRemovalDao.findByIds(profileId, currentUser.companyId);
      owner.productDao.update(currentProduct);
      if (profile != null) {
         owner.productRemovalDao.delete(profile);
      }
   }
}
