/*
 * Lists the countries from other_area.json, sorted by an index letter, with a letter index bar
 * beside the list. Each country gets its letter from its pinyin when LanguageUtils reports Chinese
 * and from its English name otherwise. Dragging the index bar scrolls to the first country with
 * that letter, and a tapped country goes to a RegionDialogFragment parent. Parsing happens in
 * onCreate, and everything else happens in onActivityCreated once the views exist.
 */
package com.dranono.mars.widget.area;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.R;
import com.dranono.mars.entity.Country;
import com.dranono.mars.widget.CharIndexView;

import app.adapter.CountryAdapter;
import app.media.AreaJsonParser;
import app.media.AssetReader;
import app.media.LanguageUtils;

import java.util.Collections;
import java.util.List;

public class OtherAreaFragment extends Fragment {

    private RecyclerView recyclerView;
    private CharIndexView charIndexView;
    private List<Country> countries;
    private CountryAdapter adapter;
    /**
     * Kept as a field so scrollToLetter can scroll to a position with an offset.
     */
    private LinearLayoutManager layoutManager;

    private void initViews(View view) {
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        charIndexView = (CharIndexView)view.findViewById(R.id.charIndexView);
    }

    private void setupList() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CountryAdapter(countries);
        recyclerView.setAdapter(adapter);
    }

    private void scrollToLetter(String letter) {
        // -1 means no country has that letter, so the list stays where it is; offset 0 puts the
        // match at the top.
        int position = adapter.findPositionByLetter(letter);

        if (position != -1)
            layoutManager.scrollToPositionWithOffset(position, 0);
    }

    private void onCountryClicked(Country country) {
        // Taps go nowhere if getParentFragment() is not a RegionDialogFragment.
        if (getParentFragment() instanceof RegionDialogFragment)
            ((RegionDialogFragment) getParentFragment()).onCountryPicked(country);
    }

    public static OtherAreaFragment newInstance() {
        OtherAreaFragment otherAreaFragment = new OtherAreaFragment();
        Bundle params = new Bundle();
        otherAreaFragment.setArguments(params);
        return otherAreaFragment;
    }

    /**
     * Runs after setupList, because the country listener goes on the adapter built there.
     */
    private void setListeners()
    {
        charIndexView.setOnCharIndexChangedListener((letter) -> { scrollToLetter(letter); });
        adapter.setListener((country) -> { onCountryClicked(country); });
    }

    // 中文环境按拼音首字母索引，否则按英文名首字母
    private void assignLetters()
    {
        // Example: the English name "France" gives the letter "F"; the first character is taken as
        // it is, with no change of case.
        for (Country country: countries) {
            if (LanguageUtils.isChinese()) {
                country.setLetter(country.getPinyin().substring(0, 1));
            } else {
                country.setLetter(country.getEn().substring(0, 1));
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        charIndexView.setVisibility(View.VISIBLE);
        // Order matters: letters are set, then the list is sorted, then the adapter is built on
        // the sorted list, so findPositionByLetter sees the sorted positions.
        assignLetters();
        Collections.sort(countries, new CountryComparator());
        setupList();
        setListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String json = AssetReader.readAssetText(getResources(), "other_area.json");

        // A null asset leaves countries null.
        if (json != null)
            countries = AreaJsonParser.parseCountries(json);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.other_area_fragment, container, false);
        initViews(view);

        return view;
    }
}
