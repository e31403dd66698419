/*
 * Drives a screen that creates a category or edits an existing one, with a name, a numeric code,
 * an optional image and a switch marking it as the default category. onCreate reads the action
 * type and category id from the arguments. onViewCreated binds the views and, when editing, fills
 * them from the stored item. The image flow runs from a provider dialog through the permission
 * results to onActivityResult, and each path ends in setImage, which updates imagePath.
 * saveCategory checks both fields against existing categories, records the default choice in
 * preferences, then updates or creates the item and pops the back stack; imagePath is the state
 * that the image handlers and the save step share.
 */
package com.mivano.garsatix.views.fragments.main.catalog.category;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionViewDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionsDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.CategoryViewModel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.bill.model.ImageSaver;
import app.db.entity.Item;
import app.db.entity.SessionReport;
import app.report.model.XReport;
import app.net.log.ExecutorHolder;
import app.fiscal.init.CategoryRepository;
import app.fiscal.init.ReportSaveTask;
import app.tasks.AppHelpers;
import app.ui.catalog.CatalogBaseFragment;
import app.ui.catalog.category.AddCategoryCameraListener;
import app.ui.catalog.category.AddCategoryGalleryListener;
import app.ui.catalog.category.AddCategorySaveTask;
import app.ui.catalog.category.CodeTextWatcher;
import app.ui.catalog.category.NameTextWatcher;

import app.prefs.Prefs;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AddCategoryFragment extends CatalogBaseFragment implements View.OnClickListener {

    public TextInputEditText nameInput;
    public TextInputEditText codeInput;
    public AppCompatImageButton openGalleryButton;
    public AppCompatImageButton deleteImageButton;
    public AppCompatImageView imageView;
    public TextView emptyTitleView;
    public SwitchCompat defaultSwitch;


    /**
     * Set from the "action_type" argument in onCreate; the value "edit_entity" selects edit mode
     * in onViewCreated and saveCategory, and any other value means a new item is created.
     */
    public String actionType = "";
    /**
     * The item being edited, loaded in onViewCreated; it stays null in create mode, so code
     * reading its fields depends on edit mode having loaded it.
     */
    public Item category;
    /**
     * Path of the image shown in the form; the empty string means no image, and saveCategory
     * stores whatever value this holds as the item's image path.
     */
    public String imagePath = "";
    /**
     * Name read from the DEFAULT_CATEGORY preference when editing; saveCategory compares it with
     * the item's name to tell whether this item was the default before the edit.
     */
    public String defaultCategoryName = "";
    /**
     * Id passed as PARAM_CATEGORY_ID; zero means no item, and onViewCreated loads one only when
     * the id is non-zero.
     */
    public int categoryId = 0;
    public final ImageSaver imageSaver = new ImageSaver();
    /**
     * The edited item's stored image file that the user removed; it is deleted only after an edit
     * is saved, and then reset to null.
     */
    private String pendingImageDeletePath = null;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        initViewModels();
        clearImageProviderSelection();

        // Cancelled or failed results are ignored, so the current image and imagePath stay as they
        // were.
        if (resultCode==Activity.RESULT_OK) {
            // 10007: photo taken by the camera, 10008: image picked from the gallery
            if (requestCode == 10007) {
                try {
                    // A camera result carries no image data, so the photo's location comes from
                    // the TEMP_FILE_PATH preference; removing it stops a later result from reusing
                    // a stale path.
                    Uri tempUri = Uri.parse(Prefs.getPreference("TEMP_FILE_PATH"));
                    Prefs.removePreference("TEMP_FILE_PATH");
                    setImage(tempUri);
                    // setImage has just set imagePath from that URI, so the file compressed here
                    // is the photo now shown.
                    File file = new File(imagePath);
                    imageSaver.compressImage(file);
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (requestCode == 10008) {
                 if (data != null) {
                    try {
                        ContentResolver contentResolver = requireActivity().getContentResolver();
                        // The picked image is decoded and written out again through imageSaver, so
                        // imagePath points at that new copy rather than at the gallery entry.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                                contentResolver,
                                data.getData()
                        );
                        // From API 29 the copy goes through MediaStore and its content URI is
                        // turned into a file path; below that a file is written directly and its
                        // absolute path is wrapped in a URI, whose getPath gives the same path
                        // back.
                        if (Build.VERSION.SDK_INT >= 29) {
                            Uri fileUri = imageSaver.saveBitmapToMediaStore(bitmap, contentResolver);
                            if (fileUri != null) setImage(AppHelpers.getFilePathFromUri(fileUri, contentResolver));
                        }else{
                            File file = imageSaver.saveBitmapToFile(bitmap);
                            if (file!=null) setImage(Uri.parse(file.getAbsolutePath()));
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void clearViewReferences() {
        Log.d(AddCategoryFragment.class.getSimpleName(), "clearViewsReference: ");
        // While an image provider is in use the view references are kept, so onActivityResult can
        // still update the form when the camera or gallery returns.
        if (Prefs.getBooleanPreference("IS_SELECTED_IMAGE_PROVIDER")) {
            return;
        }
        nameInput = null;
        codeInput = null;
        openGalleryButton = null;
        deleteImageButton = null;
        imageView = null;
        emptyTitleView = null;
        defaultSwitch = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        // Without arguments the defaults stay in place: an empty action type, which means create
        // mode, and id zero.
        if (!Objects.isNull(args)) {
            actionType = args.getString("action_type");
            categoryId = getArguments().getInt("PARAM_CATEGORY_ID", 0);
        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_category,menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_category, container, false);
    }

    /**
     * Camera and read-storage permissions are checked on every version; the third is media
     * location from API 29 and write storage below it. The storage permission result uses this to
     * decide between opening the picker and asking again.
     */
    public final boolean hasAllPermissions(){
        FragmentActivity activity = requireActivity();
        if (Build.VERSION.SDK_INT >= 29) {
            return AppHelpers.hasPermission(activity, "android.permission.CAMERA")
                    && AppHelpers.hasPermission(activity, "android.permission.READ_EXTERNAL_STORAGE")
                    && AppHelpers.hasPermission(activity, "android.permission.ACCESS_MEDIA_LOCATION");
        }
        return AppHelpers.hasPermission(activity, "android.permission.CAMERA")
                && AppHelpers.hasPermission(activity, "android.permission.READ_EXTERNAL_STORAGE")
                && AppHelpers.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public final Item getSelectedCategory() {
        return categoryViewModel.getCategory(categoryId);
    }

    /**
     * The storage permissions are asked for first and the method returns, so the camera permission
     * is requested only on a later call, once storage is granted; when all are held it does
     * nothing.
     */
    public final void requestMediaPermissions() {
        FragmentActivity activity = requireActivity();
        if (Build.VERSION.SDK_INT >= 29) {
            if (!AppHelpers.hasPermission(activity, "android.permission.READ_EXTERNAL_STORAGE")
                    || !AppHelpers.hasPermission(activity, "android.permission.ACCESS_MEDIA_LOCATION")) {
                AppHelpers.requestStoragePermissions(this);
                return;
            }
        }else{
            if (!AppHelpers.hasPermission(activity, "android.permission.READ_EXTERNAL_STORAGE")
                    || !AppHelpers.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                AppHelpers.requestStoragePermissions(this);
                return;
            }
        }
        if (!AppHelpers.hasPermission(activity, "android.permission.CAMERA")) {
                this.requestPermissions(new String[]{"android.permission.CAMERA"}, 10006);
        }
    }

    /**
     * A null URI still shows the image view and hides the placeholder, but the previous imagePath
     * is kept.
     */
    public final void setImage(Uri uri) {
        imageView.setVisibility(View.VISIBLE);
        openGalleryButton.setVisibility(View.GONE);
        deleteImageButton.setVisibility(View.VISIBLE);
        if (uri != null) {
            // For a plain file path parsed as a URI, getPath returns that path unchanged; for a
            // content URI only its path part is kept.
            imagePath = uri.getPath();
        }
        imageView.setImageURI(uri);
        emptyTitleView.setVisibility(View.GONE);
    }

    /**
     * Checks run in order: empty name, empty code, unique code, unique name. Each failure sets an
     * input error and returns without saving. In edit mode a clash is allowed only with the item's
     * own current value; for example, keeping code 5 on the item that has code 5 passes, but
     * changing it to 7 when another item uses 7 fails.
     */
    public final void saveCategory() {
        Log.d(AddCategoryFragment.class.getSimpleName(), "saveCategory: ");
        AppHelpers.validateRequiredFields(new TextInputEditText[]{nameInput, codeInput}, null);
        boolean isSuccess = true;
        if (nameInput.getText().toString().isEmpty()) {
            AppHelpers.setInputError(nameInput, getString(R.string.error_is_empty));
            return;
        }

        if (codeInput.getText().toString().isEmpty()) {
            AppHelpers.setInputError(codeInput, getString(R.string.error_is_empty));
            return;
        }

        // The code text is parsed as a long, and a non-null lookup means some item already uses
        // that code.
        if (!(categoryViewModel.getCategoryByCode(Long.parseLong(codeInput.getText().toString())) == null)) {
            if (actionType.equals("edit_entity")) {
                Item existedCategory = getSelectedCategory();
                // If the edited item can no longer be found, saving stops without showing any
                // error.
                if (existedCategory == null) return;
                // The item's amount field holds the code, which is why onViewCreated fills
                // codeInput from it.
                if (existedCategory.amount == Long.parseLong(codeInput.getText().toString())){
                    isSuccess = true;
                    AppHelpers.setInputError(codeInput, null);
                }else{
                    isSuccess = false;
                    AppHelpers.setInputError(codeInput, getString(R.string.error_is_exist_code_category));
                }
            }else{
                isSuccess = false;
                AppHelpers.setInputError(codeInput, getString(R.string.error_is_exist_code_category));
            }
        }else {
            AppHelpers.setInputError(codeInput, null);
        }

        if (!isSuccess) return;

        if (!(categoryViewModel.getCategoryByName(nameInput.getText().toString()) == null)) {
            if (actionType.equals("edit_entity")) {
                Item existedCategory = getSelectedCategory();
                if (existedCategory == null) return;
                if (existedCategory.name.equals(nameInput.getText().toString())){
                    isSuccess = true;
                    AppHelpers.setInputError(nameInput, null);
                }else{
                    isSuccess = false;
                    AppHelpers.setInputError(nameInput, getString(R.string.error_is_exist_category));
                }
            }else{
                isSuccess = false;
                AppHelpers.setInputError(nameInput, getString(R.string.error_is_exist_category));
            }
        }else {
            AppHelpers.setInputError(nameInput, null);
        }

        if (!isSuccess) return;

        // In edit mode the default flag is first saved under the stored name; a rename is handled
        // in the edit branch below.
        final String categoryName = actionType.equals("edit_entity") ? category.name : nameInput.getText().toString();

        // Unchecking removes the preference only when this item was the default, so a default set
        // on another category is kept.
        if (defaultSwitch.isChecked()) {
            Prefs.savePreference("DEFAULT_CATEGORY", categoryName);
        } else {
            if (!Objects.isNull(category)) {
                if (category.name.equals(defaultCategoryName)) {
                    Prefs.removePreference("DEFAULT_CATEGORY");
                }
            }
        }

        if (actionType.equals("edit_entity")) {
            final String changedName = nameInput.getText().toString();
            // a renamed default category stays the default under its new name
            if (defaultSwitch.isChecked() && !category.name.equals(changedName)) {
                Prefs.savePreference("DEFAULT_CATEGORY", changedName);
            }
            CategoryViewModel model = categoryViewModel;
            // Builds a replacement item with the same id, the new name and code, and imagePath as
            // its image path.
            Item item = new Item(categoryId,
                    changedName,
                    Long.parseLong(codeInput.getText().toString()),
                    imagePath);
            model.logger.log(LogType.DEBUG, "CategoryViewModel", "update: ", item.number);
            CategoryRepository repository = model.categoryRepository;
            repository.logger.log(LogType.DEBUG, "CategoryRepository", "update: ", item.number);
            // Both tasks are queued on the ExecutorHolder executor: one saves the item through the
            // repository, the other runs AddCategorySaveTask with this fragment. The toast and
            // popBackStack below do not wait for either of them.
            ExecutorHolder.getInstance().execute(new ReportSaveTask(repository, item));
            ExecutorHolder.getInstance().execute(new AddCategorySaveTask(this));
            // The removed image file is deleted only here, after the update is queued, so leaving
            // the screen without saving keeps the file.
            if (pendingImageDeletePath != null) {
                imageSaver.deleteFileAsync(new File(pendingImageDeletePath));
                pendingImageDeletePath = null;
            }
        }else{
            CategoryViewModel model = categoryViewModel;
            Item newCategory = new Item(
                  nameInput.getText().toString(),
                    Long.parseLong(codeInput.getText().toString()),
                    imagePath);
            model.logger.log(LogType.DEBUG, "CategoryViewModel", "create: ", newCategory.name);
            // In create mode the repository is called directly here rather than through the
            // executor.
            model.categoryRepository.create(newCategory);
            model.logger.log(LogType.DEBUG, "CategoryViewModel", "updateWorkSessionSections: ", newCategory.number);

            // while a shift is open, the sections of its report get the new category too
            if (Prefs.getBooleanPreference("SHIFT_IS_OPEN")) {
                // Takes the latest session report so its section list can be rebuilt to include
                // the new category.
                SessionReport lastSession = model.categoryProvider.getLast();
                XReport lastClosedReport = lastSession.summary;
                SectionsDto existedCategoriesSummary = lastClosedReport.getSections();
                SectionsDto cashDocCategorySummary = lastClosedReport.getSections();
                SectionsDto sectionsForUpdate = new SectionsDto();

                List<Item> allCategoryList = model.categoryRepository.getList();
                if (cashDocCategorySummary != null || cashDocCategorySummary.getSectionViews().size() != 0 || allCategoryList.size() != 0) {
                    // The map records names already added so each section name appears once.
                    // Existing sections keep their entries and order, then each category without a
                    // section gets a new one; for example, sections A and B with categories A and
                    // C give A, B and C.
                    HashMap<String, String> map = new HashMap<>();

                    for (SectionViewDto categoryInfo : cashDocCategorySummary.getSectionViews()) {
                        String category = categoryInfo.getName();
                        if (!map.containsKey(category)) {
                            sectionsForUpdate.getSectionViews().add(categoryInfo);
                            map.put(category, category);
                        }
                    }

                    if (allCategoryList != null && allCategoryList.size() > 0) {
                        for (Item category : allCategoryList) {
                            final String name = category.name;
                            if (!map.containsKey(name)) {
                                sectionsForUpdate.getSectionViews().add(new SectionViewDto(name));
                                map.put(name, name);
                            }
                        }
                    }
                }

                // The rebuilt list replaces the report's sections, and the session is written back
                // through the provider.
                existedCategoriesSummary.setSectionViews(sectionsForUpdate.getSectionViews());
                lastSession.summary = lastClosedReport;
                model.categoryProvider.update(lastSession);
            }
        }

        // Reached only when every check passed; the screen closes right after the toast.
        AppHelpers.showToastMessage(requireContext(), getString(R.string.message_data_updated_success));
        navController.popBackStack();
    }

    /**
     * Only resets the form and imagePath; deleting the file is up to the caller.
     */
    public final void clearImage() {
        imagePath = "";
        emptyTitleView.setVisibility(View.VISIBLE);
        openGalleryButton.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        deleteImageButton.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save and back both write a trace log entry first. Back leaves without saving, so a
        // stored image marked for deletion is not deleted.
        switch (item.getItemId()) {
            case R.id.menu_add_category:
                prefs.log(LogType.TRACE, AddCategoryFragment.class.getSimpleName(), "Нажата кнопка Сохранить");
                if (actionType.equals("edit_category")) {
                    saveCategory();
                    Bundle bundle = new Bundle();
                    bundle.putString("action_type", "edit_category");
                }else{
                    saveCategory();
                }
                return true;

            case android.R.id.home:
                prefs.log(LogType.TRACE, AddCategoryFragment.class.getSimpleName(), "Нажата кнопка Назад");
                navController.popBackStack();
                return true;

            default:
                // Other menu items return false, so they are left to other handlers.
                return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 10005: storage permissions, 10006: camera permission
        if (requestCode == 10005) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

            // Storage being granted does not mean the camera is; requestMediaPermissions then asks
            // for the camera under request code 10006, and that result opens the picker.
            if (hasAllPermissions()) {
                AppHelpers.openGalleryPicker(this);
            }else{
                requestMediaPermissions();
            }
        }

        // Any denial ends here, without opening the picker or asking again.
        if (requestCode == 10006) {

            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

            AppHelpers.openGalleryPicker(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        clearImageProviderSelection();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, AddCategoryFragment.class.getSimpleName(),"onViewCreated");
        prefs.log(LogType.TRACE, AddCategoryFragment.class.getSimpleName(), "Открыт экран "
                + (actionType.equals("edit_entity") ? "Редактирования" : "Добавления")
                + " категории");

        Log.d(AddCategoryFragment.class.getSimpleName(), "setupToolbar: ");
        // Uses the activity's toolbar and gives it a cancel icon, whose press arrives as
        // android.R.id.home in onOptionsItemSelected.
        toolbar = (Toolbar) requireActivity().findViewById(R.id.toolbar);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        Context context = requireContext();
        toolbar.setNavigationIcon(context.getDrawable(R.drawable.ic_cancel));

        Log.d(AddCategoryFragment.class.getSimpleName(), "initViews: ");
        nameInput = (TextInputEditText) view.findViewById(R.id.et_category_name_on_add_category);
        codeInput = (TextInputEditText) view.findViewById(R.id.et_category_code_on_add_category);
        emptyTitleView = (TextView) view.findViewById(R.id.title_is_empty_on_add_category);
        imageView = (AppCompatImageView) view.findViewById(R.id.iv_on_add_category);
        openGalleryButton = (AppCompatImageButton) view.findViewById(R.id.btn_open_gallery_on_add_category);
        deleteImageButton = (AppCompatImageButton) view.findViewById(R.id.btn_delete_image_on_add_category);
        defaultSwitch = (SwitchCompat) view.findViewById(R.id.sw_default_category_on_add_category);

        Log.d(AddCategoryFragment.class.getSimpleName(), "setActions: ");
        openGalleryButton.setOnClickListener(this);
        deleteImageButton.setOnClickListener(this);
        nameInput.addTextChangedListener(new NameTextWatcher(this));
        codeInput.addTextChangedListener(new CodeTextWatcher(this));

        // The form is filled only for edit mode with a non-zero id and an item that was found;
        // otherwise it stays empty, as in create mode.
        if (actionType.equals("edit_entity") && categoryId != 0) {
            category = getSelectedCategory();
            if (category != null) {

                // The item's note field holds its image path.
                imagePath = category.note;
                if (imagePath!=null && !imagePath.isEmpty()) {
                    File file = new File(imagePath);
                    // If the stored path names a missing file, imagePath still keeps that path and
                    // the views are left unchanged, so saving writes the same path back.
                    if (file.exists()) {
                        AppHelpers.loadImageInto(imageView, file);
                        emptyTitleView.setVisibility(View.GONE);
                        openGalleryButton.setVisibility(View.GONE);
                        deleteImageButton.setVisibility(View.VISIBLE);
                    }
                }else{
                    clearImage();
                }
                nameInput.setText(category.name);
                // The code is shown as the decimal text of amount.
                codeInput.setText(String.format("%s", category.amount));

                defaultCategoryName = Prefs.getPreference("DEFAULT_CATEGORY");

                // The switch is turned on only when this item's name matches the stored default
                // name.
                if (category.name.equals(defaultCategoryName)) {
                    defaultSwitch.setChecked(true);
                }
            }
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_open_gallery_on_add_category:
                Log.d(AddCategoryFragment.class.getSimpleName(), "showSelectImageProviderTypeDialog: ");
                // Builds the provider dialog and sets the listeners on its camera and gallery
                // buttons after it is shown, passing the dialog to each listener.
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme);
                builder.setTitle(getString(R.string.title_select_image_provider));
                View dialogView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_select_image_provider_type_dialog, null, false);
                View cameraButton = dialogView.findViewById(R.id.btn_camera_provider_on_select_provider_dialog);
                View galleryButton = dialogView.findViewById(R.id.btn_gallery_provider_on_select_provider_dialog);
                builder.setCancelable(true);
                builder.setView(dialogView);
                builder.create();
                AlertDialog dialog = builder.show();
                cameraButton.setOnClickListener(new AddCategoryCameraListener(this, dialog));
                galleryButton.setOnClickListener(new AddCategoryGalleryListener(this, dialog));
                break;

            case R.id.btn_delete_image_on_add_category:
                // A newly chosen image is deleted at once; the category's stored image is deleted
                // only when saving. Clearing note only changes the object in memory; saving then
                // stores the emptied imagePath.
                if (!Objects.isNull(category)) {
                    final String filePath = category.note;
                     if (filePath!=null && !filePath.isEmpty()){
                         pendingImageDeletePath = filePath;
                         clearImage();
                         category.note = null;
                     }
                }

                // For a stored image, imagePath was emptied just above, so this branch never
                // deletes the stored file; it deletes only a file chosen on this screen.
                if (imagePath != null && !imagePath.isEmpty()) {
                    File file = new File(imagePath);
                    imageSaver.deleteFileAsync(file);
                    clearImage();
                }
                break;
        }
    }
}
