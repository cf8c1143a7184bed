/*
 * Lets the user pick a country's phone area code from a bottom dialog. onCreate parses the bundled
 * country_code.json asset into countries, and onCreateView binds the list, letter index and cancel
 * views. onActivityCreated then sizes the window from screen sizes stored in MMKV, gives each
 * country a first letter, sorts by it, builds the adapter and wires listeners. Touching a letter
 * scrolls the list to that letter's first row. Picking a country hands its code to every matching
 * target, then dismisses.
 */
package com.dranono.mars.ui.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.R;
import com.dranono.mars.entity.Country;
import com.dranono.mars.ui.address.AddressManagementAty;
import com.dranono.mars.ui.login.LoginVerCodeAty;
import com.dranono.mars.ui.login.VerifyCodeLoginDialog;
import com.dranono.mars.widget.CharIndexView;
import com.tencent.mmkv.MMKV;

import app.adapter.CountryAdapter;
import app.media.AreaJsonParser;
import app.media.AssetReader;
import app.media.LanguageUtils;

import java.util.Collections;
import java.util.List;

public class AreaCodeDialog extends DialogFragment {
    /**
     * Optional extra target for the chosen code. The no-argument constructor leaves it null, so
     * then only the host activity checks deliver the result.
     */
    private VerifyCodeLoginDialog listener;

    public AreaCodeDialog(VerifyCodeLoginDialog listener) {
        this.listener = listener;
    }

    private RecyclerView recyclerView;
    private CharIndexView charIndexView;

    private AppCompatTextView cancelTextView;

    private List<Country> countries;
    private CountryAdapter adapter;
    private LinearLayoutManager layoutManager;

    private void bindViews(View source) {
        this.recyclerView = source.findViewById(R.id.recyclerView);

        this.charIndexView = source.findViewById(R.id.charIndexView);

        this.cancelTextView = source.findViewById(R.id.cancelTV);
    }

    private void setupRecyclerView() {
        // Returns early without a context, leaving layoutManager and adapter unset.
        if (getContext() == null) {
            return;
        }

        this.layoutManager = new LinearLayoutManager(getContext());
        this.layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(this.layoutManager);

        this.adapter = new CountryAdapter(countries);
        this.recyclerView.setAdapter(adapter);
    }

    private void onCancel(View source) {
        dismiss();
    }

    private void scrollToLetter(String letter) {
        // findPositionByLetter gives -1 when no row matches, and the list then stays where it is.
        // Offset 0 puts a match at the top of the visible list.
        int index = this.adapter.findPositionByLetter(letter);

        if (index != -1) {
            this.layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    private void onCountrySelected(Country country) {
        // The two activity checks and the listener check are independent, so every matching target
        // gets the code. dismiss runs even when none matches.
        if (getActivity() instanceof LoginVerCodeAty) {
            ((LoginVerCodeAty) getActivity()).setAreaCode(country.getCode());
        }

        if (getActivity() instanceof AddressManagementAty) {
            ((AddressManagementAty) getActivity()).selectPhoneCode(country.getCode());
        }

        if (this.listener != null) {
            this.listener.setAreaCode(country.getCode());
        }

        dismiss();
    }

    private void bindListeners() {
        this.cancelTextView.setOnClickListener(v -> onCancel(v));

        this.charIndexView.setOnCharIndexChangedListener(letter -> scrollToLetter(letter));

        this.adapter.setListener(country -> onCountrySelected(country));
    }

    private void assignLetters() {
        // Under Chinese the letter is the first character of the pinyin name, otherwise of the
        // English name. substring(0, 1) needs each name to be non-empty.
        for (Country country : countries) {
            if (LanguageUtils.isChinese()) {
                country.setLetter(country.getPinyin().substring(0, 1));
            } else {
                country.setLetter(country.getEn().substring(0, 1));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MMKV kv = MMKV.defaultMMKV();

        int screenWidth = kv.decodeInt("screen_width");
        int screenHeight = kv.decodeInt("screen_height");

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        window.setGravity(Gravity.BOTTOM);
        // The height is divided before it is multiplied, so a stored height of 1925 gives 192 * 9
        // = 1728 pixels.
        window.setLayout(screenWidth, screenHeight / 10 * 9);

        // Letters must exist before sorting because LetterComparator compares getLetter values.
        // The adapter is then built on the sorted list.
        assignLetters();
        Collections.sort(countries, new LetterComparator());

        setupRecyclerView();

        bindListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.DialogFragment_Bottom_Style);

        String allCountries = AssetReader.readAssetText(getResources(), "country_code.json");

        // When the asset text is null, countries stays null.
        if (allCountries != null) {
            countries = AreaJsonParser.parseCountries(allCountries);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View source = inflater.inflate(R.layout.area_code_fragment, container, false);

        bindViews(source);

        return source;
    }

    public AreaCodeDialog() {
    }
}
