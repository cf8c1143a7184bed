/*
 * Form for creating or editing one address, chosen by the "type" extra. Each text field is
 * mirrored into a String field by a TextWatcher, and every edit re-checks whether Save can be
 * enabled. Region and phone-code choices come in through the public select methods, which update
 * the same fields. Save submits a new address in "add" mode and updates the passed address
 * otherwise. A successful submit, update or delete sets RESULT_OK and closes the screen.
 */
package com.dranono.mars.ui.address;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.dranono.mars.R;
import com.dranono.mars.entity.Address;
import com.dranono.mars.entity.Country;
import com.dranono.mars.ui.common.AbstractActivity;
import com.dranono.mars.ui.common.AreaCodeDialog;
import com.dranono.mars.widget.area.RegionDialogFragment;

import app.media.ActivityHelper;
import app.media.ClickThrottle;
import app.media.LanguageUtils;
import app.network.Resource;
import app.viewmodel2.ProfileViewModel;

public class AddressManagementAty extends AbstractActivity implements View.OnClickListener {
    private AppCompatImageView backImageView;
    private AppCompatTextView titleView;
    private AppCompatImageView deleteImageView;
    private AppCompatEditText receiverEdit;
    private AppCompatEditText phoneEdit;
    private AppCompatTextView phoneCodeView;
    private AppCompatEditText regionEdit;
    private AppCompatTextView chooseRegionView;
    private AppCompatEditText detailEdit;
    private AppCompatCheckBox defaultCheckBox;
    private AppCompatTextView saveView;

    /**
     * The String fields below hold the values actually sent on save. Their defaults give empty
     * strings rather than nulls until the user edits or fillAddressFields runs.
     */
    private String phone = "";
    private String phoneCode = "";
    private String region = "";
    private String country = "";
    private String countryCode = "";
    private String province = "";
    private String city = "";
    private String county = "";
    private String detailAddress = "";
    /**
     * Starts as "1". Each checkbox toggle rewrites it to "1" or "0", and fillAddressFields
     * replaces it with the stored recLevel.
     */
    private String isDefault = "1";
    private String receiverName = "";
    private ProfileViewModel viewModel;

    private void initViews() {
        backImageView = (AppCompatImageView) findViewById(R.id.backImg);
        titleView = (AppCompatTextView) findViewById(R.id.titleTV);
        deleteImageView = (AppCompatImageView) findViewById(R.id.deleteIV);
        receiverEdit = (AppCompatEditText) findViewById(R.id.receiverEdit);
        phoneEdit = (AppCompatEditText) findViewById(R.id.phoneEdit);
        phoneCodeView = (AppCompatTextView) findViewById(R.id.phoneCodeTV);
        regionEdit = (AppCompatEditText) findViewById(R.id.regionEdit);
        chooseRegionView = (AppCompatTextView) findViewById(R.id.chooseRegionTV);
        detailEdit = (AppCompatEditText) findViewById(R.id.detailEdit);
        defaultCheckBox = (AppCompatCheckBox) findViewById(R.id.defaultAddressCB);
        saveView = (AppCompatTextView) findViewById(R.id.saveTV);
    }

    /**
     * Save is enabled only when receiver, phone, region and detail are all non-empty. phoneCode is
     * not checked, and a single space counts as filled. Example: all four filled but detail ""
     * leaves Save disabled.
     */
    private void updateSaveButton() {
        if (receiverName.length() > 0
                && phone.length() > 0
                && region.length() > 0
                && detailAddress.length() > 0) {
            enableTextView(saveView);
        } else {
            disableTextView(saveView);
        }
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        // All three observers close the screen on success, which lets AddressAty reload through
        // request code 200.
        viewModel.getSubmitStatus().observe(this, this::onSaveResult);
        viewModel.getDeleteStatus().observe(this, this::onDeleteResult);
        viewModel.getUpdateStatus().observe(this, this::onUpdateResult);
    }

    /**
     * Setting RESULT_OK before going back is what makes the list screen refresh.
     */
    private void onSaveResult(Resource resource) {
        switch (resource.status) {
            case SUCCESS:
                setResult(Activity.RESULT_OK);
                onBackPressed();
                break;
            case FAILED:
                Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * A delete closes this editor rather than staying on a removed address.
     */
    private void onDeleteResult(Resource resource) {
        switch (resource.status) {
            case SUCCESS:
                setResult(Activity.RESULT_OK);
                onBackPressed();
                break;
            case FAILED:
                Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void onUpdateResult(Resource resource) {
        switch (resource.status) {
            case SUCCESS:
                setResult(Activity.RESULT_OK);
                onBackPressed();
                break;
            case FAILED:
                Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * The checkbox maps to the "1"/"0" strings that the view model calls expect.
     */
    private void onDefaultChecked(CompoundButton button, boolean checked) {
        isDefault = checked ? "1" : "0";
    }

    private void initListeners() {
        backImageView.setOnClickListener(this);
        deleteImageView.setOnClickListener(this);
        phoneCodeView.setOnClickListener(this);
        chooseRegionView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        // setText calls in fillAddressFields and the select methods also pass through these
        // watchers, so the fields always match what the form shows.
        receiverEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                receiverName = editable.toString();
                updateSaveButton();
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                phone = editable.toString();
                updateSaveButton();
            }
        });
        regionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Region text set programmatically lands here too, so region is the full displayed
                // string, such as the country name alone for non-China picks.
                region = editable.toString();
                updateSaveButton();
            }
        });
        detailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                detailAddress = editable.toString();
                updateSaveButton();
            }
        });
        defaultCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                onDefaultChecked(buttonView, isChecked));
    }

    private void showPhoneCode(String phoneCode) {
        // The chosen code is inserted into a formatted string resource before being shown.
        String code = String.format(getString(R.string.format_phone_code_arrow), phoneCode);
        phoneCodeView.setText(code);
    }

    /**
     * This needs a non-null address, so it is only called outside "add" mode.
     */
    private void fillAddressFields() {
        receiverName = address.getReceiverName();
        receiverEdit.setText(receiverName);
        phoneCode = address.getArea();
        showPhoneCode(phoneCode);
        phone = address.getPhone();
        phoneEdit.setText(phone);
        countryCode = address.getCountryCode();
        country = address.getCountry();
        province = address.getProvince();
        city = address.getCity();
        county = address.getCounty();
        // Example: with countryCode "+86", the four parts are joined with spaces. With "+44", only
        // the country name is shown, which matches what selectCountry displays.
        String strRegion = "+86".equals(countryCode) ? (country
                + " " + province + " " + city + " " + county) : country;
        regionEdit.setText(strRegion);
        detailAddress = address.getDetailAddress();
        detailEdit.setText(detailAddress);
        isDefault = address.getRecLevel();
        // The box is ticked only when recLevel is exactly "1".
        defaultCheckBox.setChecked("1".equals(isDefault));
    }

    /**
     * A China pick fixes countryCode to "+86", so fillAddressFields later rebuilds this same
     * four-part text from a saved address.
     */
    public void selectChinaRegion(String province, String city, String district) {
        this.countryCode = "+86";
        this.country = "中国";
        this.province = province;
        this.city = city;
        this.county = district;
        String regionText = this.country + " " + this.province + " " + this.city + " " + this.county;
        regionEdit.setText(regionText);
    }

    public void selectCountry(Country country) {
        boolean chinese = LanguageUtils.isChinese();
        // The display name follows the app language, and the same string is what gets saved as
        // country.
        this.country = chinese ? country.getSc() : country.getEn();
        // Country codes arrive without a plus; 44 becomes "+44". A region picked before is dropped.
        countryCode = "+" + country.getCode();
        province = "";
        city = "";
        county = "";
        regionEdit.setText(this.country);
    }

    public void selectPhoneCode(String code) {
        // Example: code "1" is stored and shown as "+1".
        phoneCode = "+" + code;
        showPhoneCode(phoneCode);
    }

    public void initStatusBar() {
        // Sets the status bar to white, then applies a style using the same colour.
        ActivityHelper.setStatusBarColor(this, R.color.white);
        ActivityHelper.setStatusBarStyle(this, R.color.white, true);
    }

    @Override
    public void onClick(View view) {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        if (view.getId() == R.id.backImg) {
            onBackPressed();
        } else if (view.getId() == R.id.deleteIV) {
            // The delete icon is hidden in "add" mode, so this runs only when an address was
            // passed in.
            viewModel.removeAddress(address.getId());
        } else if (view.getId() == R.id.phoneCodeTV) {
            // Both pickers are shown as dialog fragments under fixed tags.
            new AreaCodeDialog().show(getSupportFragmentManager(), "areaCodeFrm");
        } else if (view.getId() == R.id.chooseRegionTV) {
            new RegionDialogFragment().show(getSupportFragmentManager(), "regionFrm");
        } else if (view.getId() == R.id.saveTV) {
            // Only the exact value "add" submits a new address. Any other type, including null,
            // updates the passed address by its id.
            if ("add".equals(actionType)) {
                viewModel
                        .submitAddress(receiverName, phoneCode, phone, country, countryCode,
                                province, city, county, detailAddress, isDefault);
            } else {
                viewModel
                        .updateAddress(address.getId(), receiverName, phoneCode, phone, country,
                                countryCode, province, city, county, detailAddress, isDefault);
            }
        }
    }

    /**
     * Set once in onCreate from the launch extras. address stays null when the caller sends none,
     * as in add mode.
     */
    private String actionType;
    private Address address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.address_management_activity);
        initViews();
        initViewModel();
        initListeners();
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no mode to run in, so the screen closes. The return keeps the
        // null bundle from being read.
        if (bundle == null) {
            onBackPressed();
            return;
        }
        actionType = bundle.getString("type");
        address = bundle.getParcelable("address");
        if ("add".equals(actionType)) {
            titleView.setText(R.string.new_address);
            deleteImageView.setVisibility(View.GONE);
            // New addresses default to the +86 phone code until the user picks another.
            phoneCode = "+86";
            showPhoneCode(phoneCode);
        } else {
            titleView.setText(R.string.edit_address);
            // Listeners are already attached, so the setText calls here run the watchers and
            // Save's enabled state reflects the loaded address.
            fillAddressFields();
        }
    }
}
