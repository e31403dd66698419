/*
 * Lets an admin create a catalog product or edit an existing one. onCreate reads action_type and
 * PARAM_PRODUCT_ID from the arguments, and onViewCreated loads the product, binds the views, fills
 * the category, tax and measure pickers and, in edit mode, copies the product into the form. A
 * picture comes back through onActivityResult and is tracked as a file path in imagePath. Side
 * screens for a category, a measure or a scanned article report back through Prefs keys that
 * onPause writes and onResume reads. Saving validates the form, looks up the chosen rows by their
 * displayed text, builds a Product and updates or inserts it.
 */
package com.mivano.garsatix.views.fragments.main.catalog.product;

import app.prefs.Prefs;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.net.log.ExecutorHolder;
import app.db.entity.Item;
import app.db.entity.Measure;
import app.db.entity.Product;
import app.db.entity.Tax;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.MeasureType;
import com.mivano.core.models.enums.TaxType;
import app.bill.model.ImageSaver;
import com.mivano.garsatix.R;
import app.tasks.AppHelpers;
import app.ui.input.ClearErrorWatcher;
import app.ui.input.CurrencyTextWatcher;
import app.ui.actions.ProductUpdateRunnable;
import app.catalog.product.listeners.CameraProviderClickListener;
import app.catalog.product.listeners.CategoryComparator;
import app.catalog.product.listeners.GalleryProviderClickListener;
import app.catalog.product.listeners.MeasureComparator;
import app.catalog.product.listeners.TnvedTextWatcher;
import app.catalog.product.listeners.WeightSwitchListener;
import app.ui.catalog.CatalogBaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fragment is its own click listener for the five buttons, its own item-selected listener for
 * the four pickers, and its own TextWatcher for the article field only.
 */
public class AddProductFragment extends CatalogBaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, TextWatcher {
    /**
     * Saves picked bitmaps, compresses camera files and deletes image files asynchronously.
     */
    public final ImageSaver imageStorage = new ImageSaver();
    public TextInputEditText nameInput;
    public TextInputEditText priceInput;
    public TextInputEditText articleInput;
    public TextInputEditText markcodeInput;
    public TextInputEditText tnvedInput;
    public TextInputEditText gkedInput;
    public TextInputLayout articleLayout;
    public AppCompatAutoCompleteTextView categoryInput;
    public AppCompatAutoCompleteTextView measureInput;
    public AppCompatAutoCompleteTextView vatTypeInput;
    public AppCompatAutoCompleteTextView stTypeInput;
    public ImageButton scanCategoryButton;
    public ImageButton addCategoryButton;
    public ImageButton addMeasureButton;
    public SwitchCompat weightSwitch;

    public Menu menu;


    /**
     * Both counts are read from Prefs in onResume and compared with the current list sizes to
     * detect an entry added on a side screen.
     */
    public int lastCategoryCount;
    public int lastMeasureCount;

    /**
     * The selected fields are set by onItemSelected from the picked item's toString; saveProduct
     * reads the inputs' text instead of these fields.
     */
    public String selectedMeasure = "";
    public String selectedCategory = "";
    public String actionType = "";

    /**
     * 0 means no product id was passed; setProduct fills the form only when productId differs from
     * it.
     */
    public static final int UNSET_VALUE = 0;
    public int productId = UNSET_VALUE;

    public String selectedStType = "";
    public String selectedVatType = "";
    /**
     * Loaded from product.published in onCreateOptionsMenu, toggled by the star item, and passed
     * into the Product built on save.
     */
    public boolean favourite = false;
    /**
     * Set in onViewCreated and read by onCreateOptionsMenu, setupSpinners, setProduct and the
     * delete-image click, which also sets its notes to null.
     */
    public Product product;
    public AppCompatImageView imageView;
    public AppCompatImageButton openGalleryButton;
    public TextView emptyImageTitle;
    public AppCompatImageButton deleteImageButton;

    /**
     * An empty string means no image. showImage sets it from a URI path, clearImage resets it,
     * setProduct loads it from product.notes, and saveProduct passes it as the last Product
     * constructor argument.
     */
    public String imagePath = "";

    /**
     * Stored image of the edited product that the user removed; its file is deleted once the
     * product is saved without it.
     */
    private File removedImageFile;

    /**
     * Only RESULT_OK is handled; any other result code or request code leaves the form as it is
     * after initViewModels and clearImageProviderSelection have run. An exception in either branch
     * is printed and the previous image stays.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        initViewModels();
        clearImageProviderSelection();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10008:
                    if (data != null) {
                        try {
                            ContentResolver contentResolver = requireActivity().getContentResolver();
                            // The 10008 result carries the chosen image URI in data; a null data
                            // skips the whole branch.
                            Uri uri = data.getData();

                            // Получаем Bitmap выбранного изображения
                            Bitmap bitmap = MediaStore.Images.Media
                                    .getBitmap(contentResolver, uri);

                            // На Android 10 и выше сохраняем в MediaStore, иначе в файл
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // A null URI from the save leaves the image area unchanged;
                                // otherwise getFilePathFromUri converts it before showImage stores
                                // its path.
                                Uri imageUri = imageStorage.saveBitmapToMediaStore(bitmap, contentResolver);
                                if (imageUri != null) {
                                    showImage(AppHelpers.getFilePathFromUri(imageUri, contentResolver));
                                }

                            } else {
                                File file = imageStorage.saveBitmapToFile(bitmap);
                                if (file != null) {
                                    // Parsing a bare absolute path gives a Uri without a scheme
                                    // whose getPath returns the same string, so for example
                                    // /storage/x.jpg reaches imagePath unchanged.
                                    Uri uri1 = Uri.parse(file.getAbsolutePath());
                                    showImage(uri1);
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 10007:
                    try {
                        /*
                        Uri снимка хранится в настройках: показываем изображение
                        и сжимаем файл по новому пути
                        * */
                        final Uri contentURI = Uri.parse(Prefs.getString("TEMP_FILE_PATH"));

                        /*
                        Удаляем из переменных преференциев uri адрес
                        * */
                        Prefs.remove("TEMP_FILE_PATH");

                        // showImage must run before compressImage: it sets imagePath from the
                        // stored URI's path, and compressImage then works on the file at that
                        // path.
                        showImage(contentURI);

                        imageStorage.compressImage(new File(imagePath));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Looks the product up by productId through productViewModel on each call; onViewCreated keeps
     * one result in product, while saveProduct and onTextChanged call it again to read the stored
     * article from category.
     */
    public final Product getProduct() {
        Log.d("AddProductFragment", "getProduct: ");
        return productViewModel.getProduct(productId);
    }

    /**
     * Nulls every view field and product, except while the IS_SELECTED_IMAGE_PROVIDER preference
     * is true; then all references are kept, and showImage, which onActivityResult calls, still
     * finds imageView and the other image views.
     */
    @Override
    public void clearViewReferences() {
        Log.d("AddProductFragment", "clearViewsReference: ");
        if (!Prefs.getBoolean("IS_SELECTED_IMAGE_PROVIDER")) {
            addCategoryButton = null;
            addMeasureButton = null;
            nameInput = null;
            priceInput = null;
            articleInput = null;
            markcodeInput = null;
            tnvedInput = null;
            gkedInput = null;
            scanCategoryButton = null;
            articleLayout = null;
            weightSwitch = null;
            imageView = null;
            emptyImageTitle = null;
            openGalleryButton = null;
            deleteImageButton = null;
            product = null;
            categoryInput = null;
            measureInput = null;
            vatTypeInput = null;
            stTypeInput = null;
        }
    }

    /**
     * With no arguments, actionType stays an empty string and productId stays UNSET_VALUE, which
     * is add mode; onResume then also runs its category and measure pick-up.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Log.d("AddProductFragment", "onCreate: ");

        if (getArguments() != null) {
            actionType = getArguments().getString("action_type");
            productId = getArguments().getInt("PARAM_PRODUCT_ID", UNSET_VALUE);
        }

    }

    /**
     * Keeps the menu and, when a product is loaded, copies product.published into favourite and
     * shows item 0 as a filled or empty star. With no product, favourite keeps its value and the
     * inflated icon stays.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        this.menu = menu;
        Log.d("AddProductFragment", "onCreateOptionsMenu: ");
        inflater.inflate(R.menu.menu_add_product, menu);

        if (product != null) {
            favourite = product.published;

            if (favourite) {
                MenuItem menuItem = menu.getItem(0);
                menuItem.setIcon(requireContext().getDrawable(R.drawable.ic_star_checked));

            } else {
                MenuItem menuItem = menu.getItem(0);
                menuItem.setIcon(requireContext().getDrawable(R.drawable.ic_star_uncheck));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_product, container, false);
    }

    /**
     * Order matters here: product must be loaded before setupSpinners, which uses it for the
     * weight switch and the edit form, and initViews must run before setActions and setupSpinners,
     * which use the views it finds. A user without the admin role is sent back only after all of
     * this has run.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "AddProductFragment", "onViewCreated");

        prefs.log(LogType.TRACE, "AddProductFragment",
                "Открыт экран "
                        + (actionType.equals("edit_entity")
                                ? "Редактирования"
                                : "Добавления")
                        + " товара");


        product = getProduct();

        setupToolbar();


        initViews(view);

        setActions();

        setupSpinners();


        if (!hasAdminRole()) {
            navController.popBackStack();
        }
    }

    /**
     * Takes the activity's toolbar into the inherited toolbar field and replaces its navigation
     * icon with the cancel icon.
     */
    public void setupToolbar() {
        Log.d("AddProductFragment", "setupToolbar: ");

        toolbar = requireActivity().findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(requireContext().getDrawable(R.drawable.ic_cancel));


    }


    /**
     * Binds every form view from the inflated layout; setActions and setupSpinners depend on these
     * fields being set first.
     */
    private void initViews(View view) {
        Log.d("AddProductFragment", "initViews: ");
        articleLayout = view.findViewById(R.id.ll_product_article_on_add_product);
        nameInput = view.findViewById(R.id.et_product_name_on_add_product);
        priceInput = view.findViewById(R.id.et_product_price_on_add_product);
        articleInput = view.findViewById(R.id.et_product_article_on_add_product);
        weightSwitch = view.findViewById(R.id.product_isWeight);
        markcodeInput = view.findViewById(R.id.et_product_markcode_on_add_product);
        tnvedInput = view.findViewById(R.id.et_product_tnved_on_add_product);
        gkedInput = view.findViewById(R.id.et_product_gked_on_add_product);

        // по умолчанию устанавливаем цену 0
        priceInput.setText("0.00");


        scanCategoryButton = view.findViewById(R.id.btn_add_by_scan_category_on_add_product);
        addCategoryButton = view.findViewById(R.id.btn_add_category_on_add_product);
        addMeasureButton = view.findViewById(R.id.btn_add_measure_on_add_product);
        imageView = view.findViewById(R.id.iv_on_add_product);
        openGalleryButton = view.findViewById(R.id.btn_open_gallery_on_add_product);
        deleteImageButton = view.findViewById(R.id.btn_delete_image_on_add_product);
        emptyImageTitle = view.findViewById(R.id.title_is_empty_on_add_product);


        categoryInput = view.findViewById(R.id.actv_category_on_add_product);
        measureInput = view.findViewById(R.id.actv_measure_on_add_product);
        vatTypeInput = view.findViewById(R.id.actv_vattype_on_add_product);
        stTypeInput = view.findViewById(R.id.actv_sttype_on_add_product);

        if (Prefs.getInt("MEASHURE_SIZE") == 0) {
            // MEASHURE_SIZE is seeded with the current measure count only when it reads 0, so
            // onResume has a baseline even when onPause has not run.
            Prefs.putInt("MEASHURE_SIZE", measureViewModel.getMeasures().size());
        }

    }

    /**
     * Required text fields get ClearErrorWatcher, the price field CurrencyTextWatcher, the
     * markcode field a TnvedTextWatcher built with this fragment, the article field this
     * fragment's own onTextChanged, and the weight switch a WeightSwitchListener given this
     * fragment.
     */
    private void setActions() {
        Log.d("AddProductFragment", "setActions: ");

        scanCategoryButton.setOnClickListener(this);
        addCategoryButton.setOnClickListener(this);
        addMeasureButton.setOnClickListener(this);
        openGalleryButton.setOnClickListener(this);
        deleteImageButton.setOnClickListener(this);


        measureInput.setOnItemSelectedListener(this);
        categoryInput.setOnItemSelectedListener(this);
        stTypeInput.setOnItemSelectedListener(this);
        vatTypeInput.setOnItemSelectedListener(this);

        nameInput.addTextChangedListener(new ClearErrorWatcher(nameInput));

        priceInput.addTextChangedListener(new CurrencyTextWatcher(priceInput));
        // This setText runs after the CurrencyTextWatcher is attached, so that watcher sees it,
        // and it replaces the 0.00 placed in initViews.
        priceInput.setText("0");

        categoryInput.addTextChangedListener(new ClearErrorWatcher(categoryInput));
        measureInput.addTextChangedListener(new ClearErrorWatcher(measureInput));
        vatTypeInput.addTextChangedListener(new ClearErrorWatcher(vatTypeInput));
        stTypeInput.addTextChangedListener(new ClearErrorWatcher(stTypeInput));

        markcodeInput.addTextChangedListener(new TnvedTextWatcher(this));

        articleInput.addTextChangedListener(this);
        weightSwitch.setOnClickListener(new WeightSwitchListener(this));

    }

    private void setupSpinners() {
        Log.d("AddProductFragment", "setupSpinners: ");

        // The three defaults come from Prefs and preset the category, VAT and ST pickers, each
        // with its own fallback label.
        String DEFAULT_CATEGORY_VALUE = Prefs.getString("DEFAULT_CATEGORY");
        String DEFAULT_VAT_VALUE = Prefs.getString("DEFAULT_VAT_TAX");
        String DEFAULT_ST_VALUE = Prefs.getString("DEFAULT_ST_TAX");

        Log.d("AddProductFragment", "getCategories: ");
        List<Item> categories = productViewModel.getCategories();
        Collections.sort(categories, CategoryComparator.INSTANCE);

        Log.d("AddProductFragment", "getTaxGroup: ");
        List<Tax> tax = taxGroupViewModel.getList();
        ArrayList<String> stTaxList = new ArrayList<String>();
        ArrayList<String> vatTaxList = new ArrayList<String>();


        // Taxes of type ST go to the ST list, and every other type goes to the VAT list. For
        // example, taxes labelled a (ST), b (VAT) and c (a third type) give stTaxList [a] and
        // vatTaxList [b, c].
        for (Tax t : tax) {
            if (t.type == TaxType.ST) {
                stTaxList.add(t.label);
            } else {
                vatTaxList.add(t.label);
            }

        }


        AppHelpers.setupAutoCompleteWithValue(DEFAULT_CATEGORY_VALUE,
                (ArrayList<?>) categories, "Без категории",
                categoryInput, requireContext());

        AppHelpers.setupAutoCompleteWithValue(DEFAULT_VAT_VALUE,
                vatTaxList, "Без налога",
                vatTypeInput, requireContext());

        AppHelpers.setupAutoCompleteWithValue(DEFAULT_ST_VALUE,
                stTaxList, "Без налога",
                stTypeInput, requireContext());


        // The switch is set before setupMeasuresAdapter because that method filters the measures
        // by the switch state.
        if (product != null) {
            Measure measure = measureViewModel.getMeasure(product.quantity);
            weightSwitch.setChecked(measure.measureType == MeasureType.WEIGHT);
        }

        setupMeasuresAdapter();


        // In edit mode setProduct then overwrites the preset values with the product's own.
        if (actionType.equals("edit_entity")) {
            setProduct();
        }
    }

    /**
     * Lists only the measures whose type matches the weight switch, WEIGHT when checked and PIECE
     * when not, sorted by MeasureComparator. The preselected entry is a matching measure flagged
     * metric, else the first sorted entry, else an empty text. setupSpinners and onResume both
     * call it after setting the switch.
     */
    public final void setupMeasuresAdapter() {
        Log.d("AddProductFragment", "setupMeasuresAdapter: ");
        List<Measure> measures = measureViewModel.getMeasures();
        ArrayList<Measure> measureList = new ArrayList<>();

        Measure baseMeasureByType = null;

        // When several matching measures are metric, the loop keeps overwriting baseMeasureByType,
        // so the last one in the unsorted list wins. For example, with the switch checked and two
        // metric weight measures A then B, B is preselected.
        for (Measure measure : measures) {
            if (weightSwitch.isChecked()) {
                if (measure.measureType == MeasureType.WEIGHT) {
                    measureList.add(measure);
                    if (measure.metric) {
                        baseMeasureByType = measure;
                    }
                }
            }
            if (!weightSwitch.isChecked()) {
                if (measure.measureType == MeasureType.PIECE) {
                    measureList.add(measure);
                    if (measure.metric) {
                        baseMeasureByType = measure;
                    }
                }
            }
        }
        Collections.sort(measureList, MeasureComparator.INSTANCE);


        if (baseMeasureByType != null) {
            AppHelpers.setupAutoComplete(
                    requireContext(), measureList, baseMeasureByType, measureInput);
        } else if (measureList.size() > 0) {
            AppHelpers.setupAutoComplete(
                    requireContext(), measureList, measureList.get(0), measureInput);
        } else {
            AppHelpers.setupAutoComplete(
                    requireContext(), measureList, "", measureInput);
        }
    }

    /**
     * Copies the stored product into the form. As the assignments show, notes holds the image
     * path, sku the category text, and quantity the measure key passed to getMeasure, which is
     * saved from measure.position. supplier and manufacturer hold the VAT and ST taxes, category
     * the article, brand the markcode, image the gked code and productDescription the tnved code.
     */
    private void setProduct() {
        Log.d("AddProductFragment", "setProduct: ");
        if (productId != UNSET_VALUE && product != null) {
            imagePath = product.notes;
            refreshImage();
            categoryInput.setText(product.sku);

            Measure measure = measureViewModel.getMeasure(product.quantity);
            if (measure != null) {
                measureInput.setText(measure.title);
                weightSwitch.setChecked(measure.measureType == MeasureType.WEIGHT);

            }
            // supplier and manufacturer are dereferenced for their labels, so the stored product
            // must carry both taxes.
            vatTypeInput.setText(product.supplier.label);
            stTypeInput.setText(product.manufacturer.label);
            nameInput.setText(product.productName);
            articleInput.setText(product.category);
            priceInput.setText(String.format("%s", AppHelpers.toScaledBigDecimal(product.unitPrice)));
            markcodeInput.setText(product.brand);
            gkedInput.setText(product.image);
            tnvedInput.setText(product.productDescription);


            // The label is set here directly, because setChecked does not fire the switch's click
            // listener, which is where WeightSwitchListener is attached.
            if (weightSwitch.isChecked()) {
                weightSwitch.setText(getString(R.string.title_measure_type_weight));
            } else {
                weightSwitch.setText(getString(R.string.title_measure_type_piece));
            }

        }
    }

    /**
     * Shows the image and the delete button, and hides the pick button and the empty title. A null
     * URI leaves imagePath unchanged but still clears the picture in the image view.
     */
    public final void showImage(Uri contentURI) {
        imageView.setVisibility(View.VISIBLE);
        openGalleryButton.setVisibility(View.GONE);
        deleteImageButton.setVisibility(View.VISIBLE);

        if (contentURI != null) {
            imagePath = contentURI.getPath();
        }

        imageView.setImageURI(contentURI);
        emptyImageTitle.setVisibility(View.GONE);

    }


    /**
     * Returns the image area to its empty state and resets imagePath; no file is deleted here,
     * since onClick and saveProduct handle that.
     */
    public final void clearImage() {
        imagePath = "";
        emptyImageTitle.setVisibility(View.VISIBLE);
        openGalleryButton.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        deleteImageButton.setVisibility(View.GONE);
    }

    /**
     * Redraws from imagePath. A null or empty path shows the empty state, while a path whose file
     * no longer exists changes nothing, so the views keep whatever state they had.
     */
    public final void refreshImage() {
        if (imagePath == null || imagePath.isEmpty()) {
            clearImage();
        } else {
            File imgFile = new File(imagePath);
            if (imgFile.exists()) {
                // отображаем изображение из файла в imageView
                AppHelpers.loadImageInto(imageView, imgFile);
                emptyImageTitle.setVisibility(View.GONE);
                openGalleryButton.setVisibility(View.GONE);
                deleteImageButton.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * CAMERA and READ_EXTERNAL_STORAGE are checked on every version; the third permission is
     * ACCESS_MEDIA_LOCATION on Android 10 and later, and WRITE_EXTERNAL_STORAGE before that.
     */
    public final boolean hasCameraAndStoragePermissions() {
        FragmentActivity activity = requireActivity();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return AppHelpers.hasPermission(activity, Manifest.permission.CAMERA) &&
                    AppHelpers.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    AppHelpers.hasPermission(activity, Manifest.permission.ACCESS_MEDIA_LOCATION);
        }

        return AppHelpers.hasPermission(activity, Manifest.permission.CAMERA) &&
                AppHelpers.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                AppHelpers.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }

    /**
     * Asks for one group at a time: the storage group first, then it returns, and camera is
     * requested only once the storage group is held. When everything is already granted, nothing
     * is requested.
     */
    public final void requestRequiredPermissions() {

        FragmentActivity activity = requireActivity();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!AppHelpers.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    !AppHelpers.hasPermission(activity, Manifest.permission.ACCESS_MEDIA_LOCATION)
            ) {

                AppHelpers.requestStoragePermissions(this);
                return;
            }
        } else {
            if (!AppHelpers.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    !AppHelpers.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                AppHelpers.requestStoragePermissions(this);
                return;
            }
        }


        if (!AppHelpers.hasPermission(activity, Manifest.permission.CAMERA)) {
            // Handled under 10006 in onRequestPermissionsResult. There every entry must be
            // granted before the picker opens.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 10006);
        }
    }

    @Override
    public void onResume() {
        // Runs on each return to this screen, including back from the scan, category and measure
        // screens, to pick up their results and redraw the image.
        super.onResume();
        Log.d("AddProductFragment", "onResume: ");

        clearImageProviderSelection();

        String article = Prefs.getString("PARAM_PRODUCT_ARTICLE");

        // Runs only when the arguments are null, that is when onCreate read no action_type or product id. In
        // edit mode a newly added category or measure is therefore not picked automatically.
        if (getArguments() == null) {
            /*
            После возврата с экрана добавления категории подставляем
            последнюю добавленную категорию
            * */
            lastCategoryCount = Prefs.getInt("CATEGORY_SIZE");

            ArrayList<Item> categories = (ArrayList<Item>) productViewModel.getCategories();
            int categoryCount = categories.size();

            // For example, onPause stored 5, the category screen added one, and the list now has
            // 6, so the entry at index 5 fills the field. The newest category is taken to be the
            // last element of getCategories, with no sort applied here.
            if (lastCategoryCount < categoryCount) {
                categoryInput.setText(categories.get(categoryCount - 1).name);
                Prefs.remove("CATEGORY_SIZE");
            }

            lastMeasureCount = Prefs.getInt("MEASHURE_SIZE");
            int measureCount = measureViewModel.getMeasures().size();

            // The new measure is taken as the last entry of getMeasures. Its type sets the switch
            // and label before setupMeasuresAdapter rebuilds the filtered list, so the measure's
            // title is among the offered entries when setText puts it in the field.
            if (lastMeasureCount < measureCount) {
                Measure measure = measureViewModel.getMeasures().get(measureViewModel.getMeasures().size() - 1);
                weightSwitch.setChecked(measure.measureType == MeasureType.WEIGHT);
                if (weightSwitch.isChecked()) {
                    weightSwitch.setText(getString(R.string.title_measure_type_weight));
                } else {
                    weightSwitch.setText(getString(R.string.title_measure_type_piece));
                }
                setupMeasuresAdapter();
                measureInput.setText(measure.title);
                Prefs.remove("MEASHURE_SIZE");
            }

        }


        // A non-empty PARAM_PRODUCT_ARTICLE preference fills the article field once and is then
        // removed; unlike the block above, this runs in both add and edit mode.
        if (!article.isEmpty()) {
            articleInput.setText(article);
            Prefs.remove("PARAM_PRODUCT_ARTICLE");
        }

        // Restores the image views from the path kept in imagePath each time the fragment resumes.
        refreshImage();

    }

    /**
     * Stores the current counts as the baseline onResume compares against. This runs on every
     * pause, so leaving for the add-category or add-measure screen records the counts before the
     * addition.
     */
    @Override
    public void onPause() {
        super.onPause();
        Prefs.putInt("CATEGORY_SIZE", productViewModel.getCategories().size());
        Prefs.putInt("MEASHURE_SIZE", measureViewModel.getMeasures().size());

    }

    /**
     * The star toggles favourite and its icon only for an admin; a non-admin gets false and
     * nothing changes. After a toggle the method still ends with false, while the save item
     * returns true whether or not anything was saved.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Log.d("AddProductFragment", "onOptionsItemSelected: ");

        switch (item.getItemId()) {
            case R.id.menu_add_favorites:
                prefs.log(LogType.TRACE, "AddProductFragment", "Нажата кнопка Добавить в избранное");

                if (hasAdminRole()) {
                    if (favourite) {
                        item.setIcon(requireContext().getDrawable(R.drawable.ic_star_uncheck));
                        favourite = false;
                    } else {
                        item.setIcon(requireContext().getDrawable(R.drawable.ic_star_checked));
                        favourite = true;
                    }
                } else {
                    return false;
                }

                prefs.log(LogType.DEBUG, "AddProductFragment", "favourite", favourite);

                break;

            case R.id.menu_add_product:
                prefs.log(LogType.TRACE, "AddProductFragment", "Нажата кнопка добавить товар");

                saveProduct();
                return true;
        }

        return false;
    }

    /**
     * Checks run in stages: required fields, then tnved and price when a markcode is set, then at
     * least one category and a unique article, then a non-empty tnved with a markcode. Only after
     * these are the category, taxes and measure looked up by the text in their fields. If the
     * category or measure name matches no row, nothing is saved and the screen stays open without
     * a message.
     */
    private void saveProduct() {
        Log.d("AddProductFragment", "saveProduct: ");

        boolean isValid = AppHelpers.validateRequiredFields(new TextInputEditText[]{
                        nameInput, priceInput},
                new AutoCompleteTextView[]{categoryInput, measureInput, vatTypeInput, stTypeInput});


        if (isValid) {
            String markcode = markcodeInput.getText().toString();
            // A non-empty markcode makes tnved required as well, checked with the same helper.
            if (markcode != null && !markcode.isEmpty()) {
                isValid = AppHelpers.validateRequiredFields(new TextInputEditText[]{
                        tnvedInput, priceInput}, null);
            }

            if (isValid) {
                Log.d("AddProductFragment", "getCategories: ");
                List<Item> categories = productViewModel.getCategories();

                if (categories.size() == 0) {
                    // With no category at all, an error dialog is shown and the form is marked
                    // invalid.
                    AppHelpers.showErrorDialog(requireContext(), getString(R.string.error_is_not_exist_category));
                    isValid = false;
                }

                // An article already in the catalog is rejected unless, in edit mode, it equals
                // the stored product's own article from getProduct().category. The error appears
                // on articleLayout, and focus moves to the field.
                if (articleInput.getText().toString().length() > 0) {
                    if (productViewModel.isExistArticle(articleInput.getText().toString())) {
                        if (actionType.equals("edit_entity")) {
                            if (getProduct().category.equals(articleInput.getText().toString())) {
                                articleLayout.setError(null);
                                isValid = true;
                            } else {
                                articleLayout.setError(getString(R.string.error_is_exist_article));
                                articleInput.getParent().requestChildFocus(articleInput, articleLayout);
                                isValid = false;
                            }
                        } else {
                            articleLayout.setError(getString(R.string.error_is_exist_article));
                            articleInput.getParent().requestChildFocus(articleInput, articleLayout);
                            isValid = false;

                        }
                    }
                }

                if (isValid) {
                    if (!markcodeInput.getText().toString().isEmpty() && tnvedInput.getText().toString().isEmpty()) {
                        AppHelpers.showSnackMessage(getView(), getString(R.string.error_not_fill_tnved));
                        isValid = false;
                    }


                    if (isValid) {

                        /*
                    Категория по имени из поля ввода
                    * */
                        String categoryName = categoryInput.getText().toString();

                        productViewModel.logger.log(LogType.DEBUG, "ProductViewModel", "getCategoryByName: ", categoryName);
                        Item item = productViewModel.categoryRepository.getByName(categoryName);

                        Tax stType = taxGroupViewModel.getTaxGroup(stTypeInput.getText().toString());
                        Tax vatType = taxGroupViewModel.getTaxGroup(vatTypeInput.getText().toString());
                        String measureName = measureInput.getText().toString();
                        measureViewModel.logger.log(LogType.DEBUG, "MeasureViewModel", "getMeasureByName: ");
                        Measure measure = measureViewModel.measureRepository.getMeasureByName(measureName);

                        double price = AppHelpers.parseAmount(priceInput.getText().toString());

                        // Both lookups must find a row; the Product constructors take the
                        // category's name, number and amount and the measure's position.
                        if (item != null && measure != null) {
                            // Edit mode keeps productId and calls updateProduct directly. Add mode
                            // uses the constructor without an id and inserts through
                            // ProductUpdateRunnable on the shared executor, so the toast and
                            // navigation can run before that insert finishes.
                            if (actionType.equals("edit_entity")) {
                                Product newProduct = new Product(
                                        productId,
                                        nameInput.getText().toString(),
                                        item.name,
                                        item.number,
                                        price,
                                        articleInput.getText().toString(),
                                        measure.position,
                                        favourite,
                                        markcodeInput.getText().toString(),
                                        tnvedInput.getText().toString(),
                                        gkedInput.getText().toString(),
                                        vatType,
                                        stType,
                                        item.amount,
                                        imagePath);

                                productViewModel.updateProduct(newProduct);

                                // The removed stored image is deleted only after the update, so
                                // leaving without saving keeps the file the product still points
                                // to.
                                if (removedImageFile != null) {
                                    imageStorage.deleteFileAsync(removedImageFile);
                                    removedImageFile = null;
                                }

                                AppHelpers.showToastMessage(requireContext(), getString(R.string.message_data_updated_success));



                            } else {

                                Product product = new Product(
                                        nameInput.getText().toString(),
                                        item.name,
                                        item.number,
                                        price,
                                        articleInput.getText().toString(),
                                        measure.position,
                                        favourite,
                                        markcodeInput.getText().toString(),
                                        tnvedInput.getText().toString(),
                                        gkedInput.getText().toString(),
                                        vatType,
                                        stType,
                                        item.amount,
                                        imagePath
                                );

                                productViewModel.logger.log(LogType.DEBUG, "ProductViewModel", "createCategory: ", product.productName);
                                ExecutorHolder.getInstance().execute(new ProductUpdateRunnable(productViewModel, product));

                                AppHelpers.showToastMessage(requireContext(), getString(R.string.message_new_product_added_success));
                            }
                            // Clearing PARAM_PRODUCT_ARTICLE here means a later form's onResume
                            // finds no article left over from this one.
                            Prefs.remove("PARAM_PRODUCT_ARTICLE");
                            navController.navigate(R.id.action_addProductFragment_to_productFragment, null, null);
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any denied entry ends here, without opening the picker or asking again. An empty
        // grantResults skips the loop and falls through to the full permission check.
        if (requestCode == 10005) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

            // With every returned entry granted, the full set is checked again: if it is complete
            // the gallery picker opens, otherwise requestRequiredPermissions asks for the next
            // missing group.
            if (hasCameraAndStoragePermissions()) {
                AppHelpers.openGalleryPicker(this);
            } else {
                requestRequiredPermissions();
            }
        }

        // camera
        if (requestCode == 10006) {
            // Opens the picker only when every returned entry is granted; an empty grantResults
            // opens it directly.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

            AppHelpers.openGalleryPicker(this);
        }

    }

    @Override
    public void onClick(View v) {
        Log.d("AddProductFragment", "onClick: ");

        switch (v.getId()) {
            case R.id.btn_delete_image_on_add_product:
                prefs.log(LogType.TRACE, "AddProductFragment", "Нажата кнопка Удалить фото");

                // In edit mode a stored image is not deleted here: its file goes into
                // removedImageFile for saveProduct, and the in-memory product's notes is set to
                // null.
                if (product != null) {
                    String notes = product.notes;
                    if (notes!= null && !notes.isEmpty()) {
                        File file = new File(notes);
                        removedImageFile = file;
                        clearImage();

                        product.notes = null;
                    }
                }

                // clearImage in the block above empties imagePath, so this runs only when that
                // block did not. Example: in edit mode with a stored image, the first block
                // clears it and this one is skipped.
                if (imagePath != null && !imagePath.isEmpty()) {
                    // An image not yet saved with the product, such as one picked in this session,
                    // is deleted from disk right away.
                    File file = new File(imagePath);
                    imageStorage.deleteFileAsync(file);
                    clearImage();
                    }
                break;

            case R.id.btn_open_gallery_on_add_product:
                prefs.log(LogType.TRACE, "AddProductFragment", "Нажата кнопка Открыть галерею");

                showSelectImageProviderTypeDialog();
                break;
            case R.id.btn_add_by_scan_category_on_add_product:
                prefs.log(LogType.TRACE, "AddProductFragment", "Нажата кнопка сканировать");

                // The scan screen is opened with scan_action_type 2000; when the user comes back,
                // onResume reads PARAM_PRODUCT_ARTICLE into the article field.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("scan_action_type", 2000);
                navController.navigate(R.id.action_addProductFragment_to_scanFragment, bundle1, null);

                break;
            case R.id.btn_add_category_on_add_product:
                prefs.log(LogType.TRACE, "AddProductFragment", "Нажата кнопка добавить категорию");

                // Both the category and the measure screen receive action_type edit_category.
                // onPause stores the counts before leaving, and onResume selects the new entry on
                // return when this fragment has no arguments.
                Bundle bundle2 = new Bundle();
                bundle2.putString("action_type", "edit_category");
                navController.navigate(R.id.action_addProductFragment_to_addCategoryFragment, bundle2, null);
                break;
            case R.id.btn_add_measure_on_add_product:
                prefs.log(LogType.TRACE, "AddProductFragment", "Нажата кнопка добавить ед. измерения");

                Bundle bundle3 = new Bundle();
                bundle3.putString("action_type", "edit_category");
                navController.navigate(R.id.action_addProductFragment_to_addMeasureFragment, bundle3, null);
                break;
        }
    }

    /**
     * Builds a cancelable dialog with camera and gallery buttons. The listeners are attached after
     * show, so each one receives the dialog that is actually displayed.
     */
    private void showSelectImageProviderTypeDialog() {
        Log.d("AddProductFragment", "showSelectImageProviderTypeDialog: ");
        AlertDialog.Builder builder = new AlertDialog.Builder(
                requireContext(), R.style.AlertDialogTheme);

        builder.setTitle(getString(R.string.title_select_image_provider));


        LayoutInflater inflater = LayoutInflater.from(requireContext());
        View providerTypeView = inflater.inflate(R.layout.layout_select_image_provider_type_dialog, null, false);

        View cameraImageProviderButton = providerTypeView.findViewById(R.id.btn_camera_provider_on_select_provider_dialog);
        View galleryImageProviderButton = providerTypeView.findViewById(R.id.btn_gallery_provider_on_select_provider_dialog);


        builder.setCancelable(true);

        builder.setView(providerTypeView);
        builder.create();
        AlertDialog dialog = builder.show();

        cameraImageProviderButton.setOnClickListener(new CameraProviderClickListener(this, dialog));
        galleryImageProviderButton.setOnClickListener(new GalleryProviderClickListener(this, dialog));
    }

    /**
     * Dispatches on the picker's view id and keeps the picked item's toString in the matching
     * field; any other id is ignored.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.d("AddProductFragment", "onItemSelected: ");

        switch (parent.getId()) {
            case R.id.actv_category_on_add_product:
                Log.d("AddProductFragment",
                        "onItemSelected: categorySelected " + selectedCategory);
                selectedCategory = parent.getItemAtPosition(position).toString();
                break;

            case R.id.actv_vattype_on_add_product:
                Log.d("AddProductFragment",
                        "onItemSelected: vatTypeSelected " + selectedVatType);
                selectedVatType = parent.getItemAtPosition(position).toString();
                break;

            case R.id.actv_sttype_on_add_product:
                Log.d("AddProductFragment",
                        "onItemSelected: stTypeSelected " + selectedStType);
                selectedStType = parent.getItemAtPosition(position).toString();
                break;

            case R.id.actv_measure_on_add_product:
                Log.d("AddProductFragment",
                        "onItemSelected: measureSelected " + selectedMeasure);
                selectedMeasure = parent.getItemAtPosition(position).toString();
                break;

            default:
                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Live version of the article check in saveProduct. An empty text or an article not yet in the
     * catalog clears the error, and an existing one shows it, except in edit mode when it equals
     * the stored product's own article. Each keystroke queries isExistArticle, and in edit mode
     * getProduct as well.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            if (productViewModel.isExistArticle(s.toString())) {
                if (actionType.equals("edit_entity")) {
                    if (getProduct().category.equals(s.toString()))
                        articleLayout.setError(null);
                    else
                        articleLayout.setError(getString(R.string.error_is_exist_article));
                } else {
                    articleLayout.setError(getString(R.string.error_is_exist_article));
                }

            } else {
                articleLayout.setError(null);
            }

        } else {
            articleLayout.setError(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
