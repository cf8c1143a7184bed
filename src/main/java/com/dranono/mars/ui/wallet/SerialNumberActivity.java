/*
 * Lists the serial numbers passed as a JSON array in the "NUM_LIST" extra and shows their count in
 * the title. Tapping an entry opens ScanProductAty with that entry's id under request code 0x104,
 * and the back icon closes the screen.
 */
package com.dranono.mars.ui.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.R;
import com.dranono.mars.entity.SerialNumber;
import com.dranono.mars.ui.common.AbsCountDownActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common.base.adapter.SerialNumberAdapter;
import app.common.base.ui.recycler.listener.OnItemClickListener;
import app.media.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class SerialNumberActivity extends AbsCountDownActivity implements OnItemClickListener, View.OnClickListener {

    private SerialNumberAdapter adapter;

    /**
     * The countdown hooks from AbsCountDownActivity have no effect on this screen.
     */
    @Override
    protected void onCountDownTick(String remainingTimeStr) {

    }

    @Override
    protected void onCountDownFinish() {

    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initViews() {
        RecyclerView serialNumberList = findViewById(R.id.serial_num_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        Gson gson = new Gson();
        // Gson builds an ArrayList for a List target type, which lets the cast on the next line
        // succeed. With three entries, for example, the title ends in "（3）".
        List<SerialNumber> infoList = gson.fromJson(getIntent().getStringExtra("NUM_LIST"), new TypeToken<List<SerialNumber>>() {}.getType());
        adapter = new SerialNumberAdapter((ArrayList<SerialNumber>) infoList);
        serialNumberList.setLayoutManager(layoutManager);
        serialNumberList.setAdapter(adapter);
        AppCompatTextView titleTV = findViewById(R.id.titleTV);
        titleTV.setText(getString(R.string.Serial_Number_title)+"（"+infoList.size()+"）");
    }

    /**
     * adapter is created in initViews, so this relies on initViews having run first.
     */
    @Override
    protected void initListeners() {
        findViewById(R.id.backIV).setOnClickListener(this);

        adapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(int position) {
        startActivityForResult(new Intent(this, ScanProductAty.class).putExtra("id", adapter.getItem(position).getId()), 0x104);
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serial_number_activity);
        ActivityHelper.applyWindowStyle(this);
    }
}
