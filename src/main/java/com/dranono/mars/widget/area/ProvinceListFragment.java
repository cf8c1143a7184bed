package com.dranono.mars.widget.area;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.R;
import com.dranono.mars.entity.Province;

import app.media.AreaJsonParser;
import app.media.AssetReader;

import java.util.List;

/**
 * Lists provinces read from the "province.json" asset and passes a tapped one to getParentFragment() when that is
 * a CityFragment.
 */
public class ProvinceListFragment extends Fragment {

    private List<Province> provinces;
    private RecyclerView recyclerView;

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    private void setupList() {
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);

        ProvinceAdapter adapter = new ProvinceAdapter(provinces);
        recyclerView.setAdapter(adapter);

        adapter.setOnProvinceSelectedListener(this::onProvinceSelected);
    }

    private void onProvinceSelected(Province province) {
        // Selections are forwarded only when getParentFragment() is a CityFragment; otherwise the tap does
        // nothing.
        if (getParentFragment() instanceof CityFragment) {
            ((CityFragment) getParentFragment()).onProvinceSelected(province);
        }
    }

    public static ProvinceListFragment newInstance() {
        return new ProvinceListFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupList needs recyclerView from bindViews and provinces from onCreate. The adapter keeps the
        // list reference it receives here.
        setupList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String data = AssetReader.readAssetText(getResources(), "province.json");
        // If the asset text is null, provinces stays null and the adapter shows zero rows.
        if (data != null) {
            provinces = AreaJsonParser.parseProvinces(data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.other_area_fragment, container, false);
        bindViews(root);
        return root;
    }
}
