/*
 * Runs a three-step province, city and county picker as tabs over a ViewPager2. pageFragments and
 * the tabs grow and shrink together: one page for provinces, a second for cities once a province
 * is picked, and a third for counties once a city is picked. The child list fragments call
 * onProvinceSelected, onCitySelected and onCountySelected on this parent, which add, refilter or
 * drop pages, relabel tabs and move to the next page. A county pick ends the flow by handing all
 * three names to a RegionDialogFragment parent.
 */
package com.dranono.mars.widget.area;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dranono.mars.R;
import com.dranono.mars.entity.City;
import com.dranono.mars.entity.County;
import com.dranono.mars.entity.Province;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.adapter.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityFragment extends Fragment
{

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private FragmentTabAdapter pagerAdapter;
    private TabLayoutMediator tabLayoutMediator;
    /**
     * Page list shared with pagerAdapter through setFragments; its size (1, 2 or 3) is how far the
     * picker has got and is the branch key in the select methods.
     */
    private List<Fragment> pageFragments;
    /**
     * Last picked names, compared with each new pick to tell a real change from a repeat tap on
     * the same row.
     */
    private String provinceName;
    private CityListFragment cityFragment;
    private String cityName;
    /**
     * Kept across province changes so the county page is refiltered and reused instead of rebuilt.
     */
    private CountyListFragment countyFragment;

    public CityFragment()
    {
        provinceName = "";
        cityName = "";
        cityFragment = null;
        countyFragment = null;
    }


    private void initViews(View view)
    {
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager2) view.findViewById(R.id.viewPager2);
    }

    private void setupTabs()
    {
        // The mediator is built once per fragment; autoRefresh is false, so it does not rebuild
        // tabs when the adapter changes, and the select methods add and remove tabs themselves to
        // keep the counts equal.
        if (tabLayoutMediator == null) {
            tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, false, new PleaseChooseTabStrategy(this));
        }

        // Paired with detach in onDestroyView.
        tabLayoutMediator.attach();
    }

    private void setupViewPager()
    {
        // Only the province page exists at first; the select methods append the later pages.
        pageFragments = new ArrayList<>();
        pageFragments.add(ProvinceListFragment.newInstance());

        pagerAdapter = new FragmentTabAdapter(this, pageFragments);
        viewPager.setAdapter(pagerAdapter);

        // Child 0 of a ViewPager2 is its internal RecyclerView.
        View view = viewPager.getChildAt(0);
        if (view instanceof RecyclerView) {
            // Turns off the edge glow at the ends of the page list.
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    public static CityFragment newInstance()
    {
        CityFragment cityFragment = new CityFragment();
        Bundle params = new Bundle();
        cityFragment.setArguments(params);
        return cityFragment;
    }

    /**
     * Called by the city list: labels tab 1 with the city, builds or refilters the county page
     * only when the city differs from the last pick, and always moves to page 2.
     */
    public void onCitySelected(City city) {
        String cityName = city.getName();
        TabLayout.Tab cityTab = tabLayout.getTabAt(1);

        if (cityTab != null)
            cityTab.setText(cityName);

        String cityUrl = city.getUrl();

        if (this.cityName.equals(cityName) == false) {
            // Example: the first city after a province finds 2 pages, appends the county page (a
            // new fragment, or the kept one refiltered) and a matching tab, leaving 3.
            if (pageFragments.size() == 2) {
                if (countyFragment == null) {
                    countyFragment = CountyListFragment.newInstance(cityUrl);
                } else {
                    countyFragment.filterCounties(cityUrl);
                }

                pageFragments.add(countyFragment);
                pagerAdapter.setFragments(pageFragments);
                TabLayout.Tab newTab = tabLayout.newTab();
                newTab.setText(R.string.please_choose);
                tabLayout.addTab(newTab);
            } else if (pageFragments.size() == 3) {
                TabLayout.Tab tab = tabLayout.getTabAt(2);
                if (tab != null)
                    tab.setText(R.string.please_choose);

                if (countyFragment != null)
                    countyFragment.filterCounties(cityUrl);
            }
        }

        // A repeat tap on the same city skips the block above and only moves to the county page.
        viewPager.setCurrentItem(2);
        this.cityName = cityName;
    }


    /**
     * Ends the flow: passes the stored province and city names together with this county's name.
     */
    public void onCountySelected(County county) {
        String countyName = county.getName();

        // If getParentFragment() is not a RegionDialogFragment, the pick goes nowhere.
        if (getParentFragment() instanceof RegionDialogFragment)
            ((RegionDialogFragment) getParentFragment()).onRegionPicked(provinceName, cityName, countyName);
    }

    /**
     * Called by the province list: labels tab 0, on a changed province builds or refilters the
     * city page, and moves to page 1. Example: with 3 pages, a new province refilters the cities,
     * resets tab 1, and drops the county tab and page, leaving 2.
     */
    public void onProvinceSelected(Province province)
    {
        String provinceName = province.getName();
        String cityUrl = province.getCity_url();
        TabLayout.Tab provinceTab = tabLayout.getTabAt(0);

        if (provinceTab != null)
            provinceTab.setText(provinceName);

        if (this.provinceName.equals(provinceName) == false) {
            // First province pick: the city page and its tab are appended, giving 2 pages and 2
            // tabs.
            if (pageFragments.size() == 1) {
                cityFragment = CityListFragment.newInstance(cityUrl);
                pageFragments.add(cityFragment);
                pagerAdapter.setFragments(pageFragments);
                TabLayout.Tab newTab = tabLayout.newTab();
                newTab.setText(R.string.please_choose);
                tabLayout.addTab(newTab);
            } else if (pageFragments.size() == 2) {
                if (cityFragment != null)
                    cityFragment.filterCities(cityUrl);
            } else if (pageFragments.size() == 3) {
                if (cityFragment != null)
                    cityFragment.filterCities(cityUrl);

                TabLayout.Tab tab = tabLayout.getTabAt(1);
                if (tab != null)
                    tab.setText(R.string.please_choose);

                // 移除第三个（区县）标签页
                tabLayout.removeTabAt(2);
                pageFragments.remove(2);
                // Handing over the shortened list keeps the adapter's page count equal to the 2
                // tabs left.
                pagerAdapter.setFragments(pageFragments);
                // The city picked in the old province no longer counts.
                cityName = "";
            }
        }

        viewPager.setCurrentItem(1);
        // Stored after the comparison so the next pick is compared with this one.
        this.provinceName = provinceName;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Order matters: attaching the mediator needs the pager's adapter, so setupViewPager runs
        // first.
        setupViewPager();
        setupTabs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are found here and used in onActivityCreated and the select methods, which
        // therefore need the view to exist.
        View view = inflater.inflate(R.layout.china_mainland_fragment, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // The mediator is null if the view goes away before onActivityCreated has run.
        if (tabLayoutMediator != null)
            tabLayoutMediator.detach();
    }
}
