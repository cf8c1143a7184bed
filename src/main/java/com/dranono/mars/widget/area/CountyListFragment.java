/*
 * Lists the counties under one city and passes a tapped county up to a CityFragment parent.
 * onCreate parses all of county.json once and keeps the part filtered by the "url" argument;
 * onActivityCreated binds that part to a CountyAdapter. filterCounties later swaps in a new
 * filtered list on the same fragment, which lets CityFragment reuse one county page across cities
 * and provinces.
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
import com.dranono.mars.entity.County;

import app.media.AreaJsonParser;
import app.media.AssetReader;

import java.util.List;

public class CountyListFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * The full parsed list, kept so each filterCounties call starts from all counties; it stays
     * null when the asset or the arguments are missing.
     */
    private List<County> counties;
    /**
     * The list the adapter shows; replaced, not changed in place, on each filter.
     */
    private List<County> filteredCounties;
    private CountyAdapter adapter;

    private void initViews(View view) {
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CountyAdapter(filteredCounties);
        recyclerView.setAdapter(adapter);
        // Set once the adapter exists; clicks reach onCountyClicked through this lambda.
        adapter.setOnCountyClickListener((county) -> { onCountyClicked(county); });
    }

    private void onCountyClicked(County county) {
        // Taps are dropped if getParentFragment() is not a CityFragment.
        if (getParentFragment() instanceof CityFragment)
            ((CityFragment) getParentFragment()).onCountySelected(county);
    }

    public static CountyListFragment newInstance(String cityUrl) {
        CountyListFragment countyListFragment = new CountyListFragment();
        Bundle params = new Bundle();
        // Key "url" is read back in onCreate; filterCounties later changes the filter without a new
        // fragment.
        params.putString("url", cityUrl);
        countyListFragment.setArguments(params);
        return countyListFragment;
    }

    /**
     * Calls the adapter directly, so it works only after onActivityCreated has run setupList.
     */
    public void filterCounties(String cityUrl) {
        filteredCounties = AreaJsonParser.filterCountiesByCode(counties, cityUrl);
        adapter.updateCounties(filteredCounties);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle params = getArguments();
        // The asset is read on every onCreate; a null result leaves both lists null, which the
        // adapter shows as zero rows.
        String json = AssetReader.readAssetText(getResources(), "county.json");

        if (params != null && json != null) {
            counties = AreaJsonParser.parseCounties(json);
            String cityUrl = params.getString("url");
            this.filteredCounties = AreaJsonParser.filterCountiesByCode(counties, cityUrl);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the city and country lists; only its recyclerView is used here.
        View view = inflater.inflate(R.layout.other_area_fragment, container, false);
        initViews(view);

        return view;
    }
}
