/*
 * Bottom-anchored dialog that switches between a mainland-China picker and an other-areas picker
 * inside one container, and hands the chosen region or country to an AddressManagementAty host.
 * onActivityCreated sizes the window, wires the tab and close clicks, and adds the China fragment;
 * onClick shows or hides the two child fragments and moves the tab underline. The child pickers
 * call onRegionPicked or onCountryPicked, which forward the pick and then dismiss.
 */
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
 * A pick is handed to AddressManagementAty, then dismiss() is called.
 */
public class RegionDialogFragment extends FragmentSwitchBase implements View.OnClickListener {

    private AppCompatImageView closeImage;
    private AppCompatTextView chinaMainlandText, otherText;

    /**
     * Each child fragment is created once on first need and afterwards only shown or hidden, so
     * its state survives tab switches.
     */
    private CityFragment chinaFragment;
    private OtherAreaFragment otherFragment;

    /**
     * The tab underline is a bottom compound drawable, and these two methods keep it on exactly
     * one tab.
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
     * The pick reaches the host only when getActivity() is an AddressManagementAty. dismiss() runs either way.
     */
    public void onRegionPicked(String province, String city, String district) {
        if (getActivity() instanceof AddressManagementAty) {
            ((AddressManagementAty) getActivity())
                    .selectChinaRegion(province, city, district);
        }
        dismiss();
    }

    /**
     * Like onRegionPicked, this forwards only to an AddressManagementAty host and dismisses in
     * every case.
     */
    public void onCountryPicked(Country country) {
        if (getActivity() instanceof AddressManagementAty)
            ((AddressManagementAty) getActivity())
                    .selectCountry(country);
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMKV mmkv = MMKV.defaultMMKV();
        // Screen size is read from the default MMKV store under these keys rather than measured
        // here.
        int screenWidth = mmkv.decodeInt("screen_width");
        int screenHeight = mmkv.decodeInt("screen_height");
        Dialog dialog = getDialog();
        // With no dialog or window, the method returns before wiring listeners or adding the China
        // fragment.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM);
        // Height is integer-divided before multiplying, so 1925 gives 1925 / 10 = 192, times 9 =
        // 1728 pixels.
        window.setLayout(screenWidth, screenHeight / 10 * 9);
        setListeners();
        // The null check keeps a repeated onActivityCreated call from replacing the existing China
        // fragment.
        if (chinaFragment == null) {
            replaceFragment(R.id.regionContainer, chinaFragment = CityFragment.newInstance());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment_Bottom_Style);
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
            dismiss();
            return;
        }
        if (v.getId() == R.id.chinaMainlandTV) {
            showFragment(chinaFragment);
            // otherFragment stays null until the other tab is first tapped, so there may be
            // nothing to hide yet.
            if (otherFragment != null)
                hideFragment(otherFragment);
            highlightChina();
        } else if (v.getId() == R.id.otherTV) {
            hideFragment(chinaFragment);
            // The first visit adds OtherAreaFragment through replaceFragment; later visits only
            // show it.
            if (otherFragment == null)
                replaceFragment(R.id.regionContainer, otherFragment = OtherAreaFragment.newInstance());
            else showFragment(otherFragment);
            highlightOther();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity() may be null here. The status bar is reset only on an AddressManagementAty host.
        if (getActivity() == null) return;
        if (getActivity() instanceof AddressManagementAty)
            ((AddressManagementAty) getActivity()).initStatusBar();
    }
}
