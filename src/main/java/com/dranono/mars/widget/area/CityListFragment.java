/*
 * Lists the cities under one province and passes a tapped city up to a CityFragment parent.
 * onCreate parses all of city.json once and keeps the part filtered by the "url" argument;
 * onActivityCreated binds that part to a CityAdapter. filterCities later swaps in a new filtered
 * list on the same fragment, so a new province needs no new fragment and no reparse.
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
import com.dranono.mars.entity.City;

import app.media.AreaJsonParser;
import app.media.AssetReader;

import java.util.List;

public class CityListFragment extends Fragment
{
    private RecyclerView recyclerView;
    private CityAdapter adapter;
    /**
     * The full parsed list, kept so each filterCities call starts from all cities; it stays null
     * when the asset or the arguments are missing.
     */
    private List<City> cities;
    /**
     * The list the adapter shows; replaced, not changed in place, on each filter.
     */
    private List<City> filteredCities;

    private void initViews(View view)
    {
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
    }

    private void setupList()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CityAdapter(filteredCities);
        recyclerView.setAdapter(adapter);
        // Set once the adapter exists; clicks reach onCityClicked through this lambda.
        adapter.setOnCityClickListener((city) -> { onCityClicked(city); });
    }

    private void onCityClicked(City city)
    {
        // Taps are dropped if getParentFragment() is not a CityFragment.
        if (getParentFragment() instanceof CityFragment)
            ((CityFragment) getParentFragment()).onCitySelected(city);
    }

    public static CityListFragment newInstance(String cityUrl)
    {
        CityListFragment cityListFragment = new CityListFragment();
        Bundle params = new Bundle();
        // Key "url" is read back in onCreate; filterCities later changes the filter without a new
        // fragment.
        params.putString("url", cityUrl);
        cityListFragment.setArguments(params);
        return cityListFragment;
    }

    /**
     * Calls the adapter directly, so it works only after onActivityCreated has run setupList.
     */
    public void filterCities(String cityUrl)
    {
        filteredCities = AreaJsonParser.filterCitiesByCode(cities, cityUrl);
        adapter.updateCities(filteredCities);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle params = getArguments();
        // The asset is read on every onCreate; a null result leaves both lists null, which the
        // adapter shows as zero rows.
        String json = AssetReader.readAssetText(getResources(), "city.json");

        if (params != null && json != null)
        {
            cities = AreaJsonParser.parseCities(json);
            String cityUrl = params.getString("url");
            this.filteredCities = AreaJsonParser.filterCitiesByCode(cities, cityUrl);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Uses the same layout as the county and country lists; only its recyclerView is used
        // here.
        View view = inflater.inflate(R.layout.other_area_fragment, container, false);
        initViews(view);

        return view;
    }
}
