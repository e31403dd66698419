/*
 * Runnable that deletes the captured Item: if its note names a file that exists, that file goes to
 * ImageSaver.deleteFileAsync, and then dao.delete is called for the item.
 */
package app.fiscal.init;

import app.bill.model.ImageSaver;
import app.db.entity.Item;

import java.io.File;

public final class SaveCategoryTask implements Runnable {
    public final CategoryRepository owner;
    public final Item argument;

    @Override
    public final void run() {
        CategoryRepository repository = owner;
        Item item = argument;
        ImageSaver imageSaver = new ImageSaver();
        
        // Remove the stored file of the item before deleting the item itself
        if (item != null && item.note != null) {
            File file = new File(item.note);
            // The exists check skips a path with no file; a null item or a null note skips the
            // file step entirely but still reaches dao.delete.
            if (file.exists()) {
                imageSaver.deleteFileAsync(file);
            }
        }
        
        repository.dao.delete(item);
    }

    public SaveCategoryTask(CategoryRepository repository, Item item) {
        this.owner = repository;
        this.argument = item;
    }
}
