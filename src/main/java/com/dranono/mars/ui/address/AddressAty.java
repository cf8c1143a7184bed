/*
 * Shows the signed-in user's saved addresses in a vertical list and keeps that list current. It
 * reloads on every resume, after the editor screen returns RESULT_OK for request code 200, and
 * after a delete or update from the list succeeds. Each change also sets RESULT_OK on this
 * activity for its caller. When launched with type "edit", tapping an item hands that address back
 * to the caller and closes the screen. Otherwise a tap opens AddressManagementAty to edit the
 * address.
 */
package com.dranono.mars.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.R;
import com.dranono.mars.entity.Address;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.widget.GridSpacingItemDecoration;
import com.tencent.mmkv.MMKV;

import app.adapter.AddressAdapter;
import app.media.ActivityHelper;
import app.media.ClickThrottle;
import app.network.Resource;
import app.viewmodel2.ProfileViewModel;

import java.util.List;

public class AddressAty extends FragmentActivity implements View.OnClickListener {
    private AppCompatImageView backImageView;
    private RecyclerView recyclerView;
    private AppCompatTextView addAddressView;
    private ProfileViewModel viewModel;
    /**
     * Filled from the "type" extra in onCreate. Only the exact value "edit" changes what a tap on
     * an item does, so an empty or null value behaves like any other mode.
     */
    private String actionType = "";

    private void initViews() {
        backImageView = (AppCompatImageView) findViewById(R.id.backImg);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        addAddressView = (AppCompatTextView) findViewById(R.id.addAddressTV);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // A span count of 1 matches the single-column linear layout set just below.
        int spanCount = 1;
        int spacing = getResources().getDimensionPixelSize(R.dimen.market_size_padding);
        boolean includeEdge = true;
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initViewModel() {
        // Scoped to this activity, so the same ProfileViewModel is returned across configuration
        // changes and its LiveData keeps the last result.
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        // A successful delete reports RESULT_OK and reloads the list through onDeleteResult.
        viewModel.getDeleteStatus().observe(this, this::onDeleteResult);
        // Updates started from the list's onEdit callback come back here.
        viewModel.getUpdateStatus().observe(this, this::onUpdateResult);
        // Every successful load rebuilds the adapter in onAddressListResult.
        viewModel.getAddressList().observe(this, this::onAddressListResult);
    }

    /**
     * The editor gets type "edit" and the address parcel. Request code 200 is the one
     * onActivityResult checks before reloading.
     */
    private void startEditAddress(Address address) {
        Intent maIntent = new Intent(this, AddressManagementAty.class);
        maIntent.putExtra("type", "edit").putExtra("address", address);
        startActivityForResult(maIntent, 200);
    }

    /**
     * Only SUCCESS and FAILED are handled; any other status falls through the switch with no
     * effect.
     */
    private void onDeleteResult(Resource resource) {
        switch (resource.status) {
            case SUCCESS:
                setResult(Activity.RESULT_OK);
                refreshAddressList();
                break;
            case FAILED:
                Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Mirrors onDeleteResult: success marks the screen as changed and reloads, and failure shows
     * the server message.
     */
    private void onUpdateResult(Resource resource) {
        switch (resource.status) {
            case SUCCESS:
                setResult(Activity.RESULT_OK);
                refreshAddressList();
                break;
            case FAILED:
                Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void onAddressListResult(Resource<List<Address>> resource) {
        switch (resource.status) {
            case SUCCESS:
                // A new adapter replaces the old one on every reload.
                List<Address> addressList = resource.data;
                AddressAdapter addressAdapter = new AddressAdapter(addressList);
                recyclerView.setAdapter(addressAdapter);
                addressAdapter.setListener(new AddressAdapter.OnAddressActionListener() {
                    @Override
                    public void onEdit(Address address, int index) {
                        // Resends the item's stored fields with the last argument fixed to "1". In
                        // AddressManagementAty that position carries isDefault, so this marks the
                        // tapped item as the default address.
                        viewModel.updateAddress(
                                address.getId(), address.getReceiverName(),
                                address.getArea(), address.getPhone(), address.getCountry(),
                                address.getCountryCode(), address.getProvince(), address.getCity(),
                                address.getCounty(), address.getDetailAddress(),
                                "1");
                    }

                    @Override
                    public void onDelete(Address address, int index) {
                        // The outcome arrives through the delete observer, which reloads the list
                        // on success.
                        viewModel.removeAddress(address.getId());
                    }

                    @Override
                    public void onItemSelected(Address address, int index) {
                        onAddressSelected(address);
                    }

                    @Override
                    public void onEditAddress(Address address, int index) {
                        startEditAddress(address);
                    }
                });
                break;
            case FAILED:
                Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Example: opened with type "edit", tapping an item returns it under "address" with RESULT_OK
     * and closes the screen. Opened with type "add" or with no extras, the same tap opens the
     * editor.
     */
    private void onAddressSelected(Address address) {
        if ("edit".equals(actionType)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("address", address);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            // The result is set before going back, so the caller receives it when this activity
            // finishes.
            onBackPressed();
        } else {
            startEditAddress(address);
        }
    }

    private void refreshAddressList() {
        // This step needs a UserInfo stored in the default MMKV instance under "user_info",
        // because its user id scopes the address query.
        UserInfo userInfo = MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class);
        String userId = userInfo.getUserId();
        viewModel.loadAddresses(userId);
    }

    private void initListeners() {
        backImageView.setOnClickListener(this);
        addAddressView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the add and edit flows use request 200, so a save or delete in the editor reloads
        // the list here.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            refreshAddressList();
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any navigation starts.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        if (view.getId() == R.id.backImg) {
            onBackPressed();
        } else if (view.getId() == R.id.addAddressTV) {
            Intent maIntent = new Intent(this, AddressManagementAty.class);
            // Add mode sends no address extra, so the editor starts with empty fields.
            maIntent.putExtra("type", "add");
            startActivityForResult(maIntent, 200);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.address_activity);
        // Views are looked up before observers and listeners are attached, because those callbacks
        // use recyclerView and the click targets.
        initViews();
        initViewModel();
        initRecyclerView();
        initListeners();
        Bundle bundle = getIntent().getExtras();
        // Without extras, actionType stays "", so item taps open the editor.
        if (bundle != null) {
            actionType = bundle.getString("type");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first show, so the initial load happens here rather than in
        // onCreate.
        refreshAddressList();
    }
}
