package com.dranono.mars.widget.area;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dranono.mars.R;
import com.dranono.mars.entity.Country;
import com.dranono.mars.ui.address.AddressManagementAty;
import com.dranono.mars.ui.common.FragmentSwitchBase;
import com.tencent.mmkv.MMKV;

/**
 * Bottom dialog with two tabs: mainland China (CityFragment) and other areas (OtherAreaFragment).
 * A pick is handed to AddressManagementAty, then D1() is called.
 */
public class RegionDialogFragment extends FragmentSwitchBase implements View.OnClickListener {

    private AppCompatImageView closeImage;
    private AppCompatTextView chinaMainlandText, otherText;

    private CityFragment chinaFragment;
    private OtherAreaFragment otherFragment;

    /**
     * The selected tab gets the tab_line drawable below its text, and the other tab loses it.
     */
    private void highlightChina() {
        chinaMainlandText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tab_line);
        otherText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    private void highlightOther() {
        chinaMainlandText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        otherText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tab_line);
    }

    private void bindViews(View view) {
        closeImage = view.findViewById(R.id.closeImg);
        chinaMainlandText = view.findViewById(R.id.chinaMainlandTV);
        otherText = view.findViewById(R.id.otherTV);
    }

    private void setListeners() {
        closeImage.setOnClickListener(this);
        chinaMainlandText.setOnClickListener(this);
        otherText.setOnClickListener(this);
    }

    /**
     * The pick reaches the host only when k() is an AddressManagementAty. D1() runs either way.
     */
    public void onRegionPicked(String province, String city, String district) {
        if (k() instanceof AddressManagementAty) {
            ((AddressManagementAty) k())
                    .selectChinaRegion(province, city, district);
        }
        D1();
    }

    public void onCountryPicked(Country country) {
        if (k() instanceof AddressManagementAty)
            ((AddressManagementAty) k())
                    .selectCountry(country);
        D1();
    }

    @Override
    public void c0(Bundle savedInstanceState) {
        super.c0(savedInstanceState);
        MMKV mmkv = MMKV.l();
        int screenWidth = mmkv.d("screen_width");
        int screenHeight = mmkv.d("screen_height");
        Dialog dialog = F1();
        // Without a dialog or window, no listeners are set and no tab fragment is added.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM);
        // Height is nine tenths of "screen_height" from MMKV, divided first in integers: 1920 / 10
        // * 9 = 1728, and 1925 also gives 1728.
        window.setLayout(screenWidth, screenHeight / 10 * 9);
        setListeners();
        // Prevents a second CityFragment from being added while the field is still set.
        if (chinaFragment == null) {
            replaceFragment(R.id.regionContainer, chinaFragment = CityFragment.newInstance());
        }
    }

    @Override
    public void i0(Bundle savedInstanceState) {
        super.i0(savedInstanceState);
        // Style 1: dialog without a title
        J1(1, R.style.DialogFragment_Bottom_Style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.region_fragment, container, false);
        bindViews(root);
        return root;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.closeImg) {
            D1();
            return;
        }
        if (v.getId() == R.id.chinaMainlandTV) {
            showFragment(chinaFragment);
            if (otherFragment != null)
                hideFragment(otherFragment);
            highlightChina();
        } else if (v.getId() == R.id.otherTV) {
            hideFragment(chinaFragment);
            if (otherFragment == null)
                replaceFragment(R.id.regionContainer, otherFragment = OtherAreaFragment.newInstance());
            else showFragment(otherFragment);
            highlightOther();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // k() may be null here. The status bar is reset only on an AddressManagementAty host.
        if (k() == null) return;
        if (k() instanceof AddressManagementAty)
            ((AddressManagementAty) k()).initStatusBar();
    }
}
