package com.dranono.mars.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dranono.mars.AppTestBase;
import com.dranono.mars.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J10: a product's screen; J11: its authenticity and provenance. */
public class ProductJobsTest extends AppTestBase {

    private static ScanProductAty open(String key, String value) {
        ScanProductAty product = launch(ScanProductAty.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanProductAty.class).putExtra(key, value));
        waitUntil(() -> texts(product.getWindow().getDecorView()).contains("Runner"));
        return product;
    }

    @Test
    public void productThenProvenance() {
        ScanProductAty product = open("id", "1001");
        System.out.println(texts(product.getWindow().getDecorView()));
        product.findViewById(R.id.verifyCertTV).performClick();
        Activity verify = follow(product);
        assertTrue(verify instanceof WalletVerifyActivity);
        settle();
        System.out.println(texts(verify.getWindow().getDecorView()));
    }
}
