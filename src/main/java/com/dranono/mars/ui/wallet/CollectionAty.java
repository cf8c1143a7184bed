/*
 * Shows the products of one brand and type in a vertical list, fetched from NftVerifyViewModel 100
 * at a time. Each onResume restarts at page 1 with reloadPending set, so the first result replaces
 * the list, while later pages requested through loadPage are appended. After each applied result
 * the title count shows the adapter's item total. openScanProduct opens a product in
 * ScanProductAty with request 260, and a RESULT_OK from it is passed on to this screen's caller as
 * the screen closes.
 */
package com.dranono.mars.ui.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranono.mars.R;
import com.dranono.mars.entity.SkcNftProList;
import com.dranono.mars.ui.common.BaseActivity;
import com.dranono.mars.widget.AKSlideRecyclerView;
import com.dranono.mars.widget.GridSpacingItemDecoration;
import com.bumptech.glide.Glide;

import app.adapter.NftProAdapter;
import app.media.ActivityHelper;
import app.media.ClickThrottle;
import app.media.CollectionPagingListener;
import app.viewmodel2.NftVerifyViewModel;

import java.util.List;

public class CollectionAty extends BaseActivity implements View.OnClickListener{

    private AppCompatImageView backIV;
    private AppCompatTextView titleTV;
    private ImageView titleIcon;
    private AppCompatTextView countTV;
    private AKSlideRecyclerView recyclerView;
    private NftProAdapter adapter;
    private NftVerifyViewModel productViewModel;

    private int spacing;
    /**
     * Number of the last page requested; onResume resets it to 1 and loadPage advances it.
     */
    private int page=1;
    private int pageSize=100;

    private String brand;
    private String type;
    /**
     * True from onResume until a page-1 result has replaced the adapter's items, so that result
     * replaces instead of appending.
     */
    private boolean reloadPending;

    private AppCompatTextView titleBaseTv;

    /**
     * The paging listener is created here and onResume calls reset on it, so this must run in
     * onCreate before the first onResume.
     */
    private void setupRecycler(){
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        spacing=getResources().getDimensionPixelSize(R.dimen.product_grid_spacing);
        // A one-column spacing decoration, which just puts the product_grid_spacing gap between
        // list rows.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1,spacing,false));
        scrollListener=new CollectionPagingListener(mLayoutManager);
        // Registers this activity as the paging listener's callback.
        scrollListener.setCallback(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @SuppressLint("SetTextI18n")
    private void observeViewModel(){
        productViewModel=new ViewModelProvider(this)
                .get(NftVerifyViewModel.class);
        productViewModel.getCollectionResult().observe(this,result->{
            switch (result.status){
                case FAILED:
                    Toast.makeText(this,result.message,Toast.LENGTH_SHORT).show();
                    break;
                case SUCCESS:
                    List<SkcNftProList> items=result.data;
                    // An empty page changes nothing: the adapter, the count and reloadPending all
                    // stay as they were. An empty reload of page 1 still empties the list.
                    if(items.size()==0 && !(adapter != null && reloadPending && page==1)){
                        return;
                    }

                    // The adapter is created on the first non-empty result; before that, empty
                    // results are dropped by the check above.
                    if(adapter != null) {
                        // On a reload the list is replaced rather than extended, e.g. 5 rows
                        // become the 4 now returned and the count shows "x4".
                        if (reloadPending && page==1){
                            adapter.replaceItems(items);
                            adapter.notifyDataSetChanged();
                            reloadPending=false;
                            countTV.setText("x"+adapter.getItems().size());
                            return;
                        }
                        // Later pages are appended, e.g. 100 rows plus a page of 30 show "x130".
                        adapter.addItems(items);
                        adapter.notifyDataSetChanged();
                    }else {
                        adapter=new NftProAdapter(items,R.layout.collection_list_item_layout);
                        recyclerView.setAdapter(adapter);
                    }

                    countTV.setText("x"+adapter.getItems().size());
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void initViews(){
        backIV=findViewById(R.id.backIV);
        titleTV=findViewById(R.id.titleTV);
        LinearLayout titleContentLayout=findViewById(R.id.titleContentLayout);
        titleContentLayout.setVisibility(View.VISIBLE);
        titleBaseTv = findViewById(R.id.titleBaseTv);
        titleBaseTv.setText(getString(R.string.collectible));
        countTV=findViewById(R.id.titleContent);
        recyclerView=findViewById(R.id.recyclerView);
        titleIcon=findViewById(R.id.titleIcon);
    }

    @Override
    protected void initListeners(){
        backIV.setOnClickListener(this);
    }

    public void openScanProduct(@NonNull String id){
        startActivityForResult(new Intent(this, ScanProductAty.class).putExtra("id",id),260);
    }

    /**
     * The argument is the number of the last page already loaded, and the next page is requested;
     * e.g. loadPage(1) asks for page 2.
     */
    public void loadPage(int page){
        // A repeated call with the same argument finds this.page already at page+1 and returns, so
        // the same page is not requested twice.
        if(this.page == page+1) return;
        this.page=page+1;

        productViewModel.loadCollection(brand,type,this.page,pageSize);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 260:
                // A RESULT_OK from ScanProductAty closes this screen too and hands RESULT_OK to
                // its own caller.
                if(resultCode==RESULT_OK){
                    setResult(RESULT_OK);
                    this.onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view){
        if (!ClickThrottle.isClickAllowed()) return;
        if (view.getId()==R.id.backIV){
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        ActivityHelper.setStatusBarColor(this,R.color.white);
        super.onCreate(savedInstanceState);
        Bundle bundle=getIntent().getExtras();
        // With no extras the screen closes before the layout is set, and the return skips
        // everything that needs views or the view model.
        if(bundle == null){
            onBackPressed();
            return;
        }
        // brand and type are kept in fields because every page request, including each onResume
        // reload, sends them again.
        brand=bundle.getString("brand");
        String brand_icon = bundle.getString("brand_icon");
        type=bundle.getString("type");
        ActivityHelper.setTransparentLightStatusBar(this);
        setContentView(R.layout.collection_activity);
        // The view model must exist before onResume, which calls loadCollection on it.
        observeViewModel();
        setupRecycler();
        titleTV.setText(brand);
        Glide.with(this)
                .load(brand_icon)
                .into(titleIcon);
    }

    private CollectionPagingListener scrollListener;
    @Override
    protected void onResume() {
        super.onResume();
        page=1;
        // Resetting the paging listener together with page keeps its state in line with the
        // restarted list.
        scrollListener.reset();
        reloadPending=true;
        productViewModel.loadCollection(brand,type,page,pageSize);
    }
}
