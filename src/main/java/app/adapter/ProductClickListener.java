/*
 * Callback that receives a tapped wallet product together with the row view that was tapped.
 */
package app.adapter;

import android.view.View;

import com.dranono.mars.entity.WalletProduct;

public interface ProductClickListener {
    void onProductClick(View view, WalletProduct product);
}
