/*
 * Holds one wallet product row: the constructor sets the brand typeface and makes the image a
 * square of itemWidth pixels, and bind loads the brand logo URL with Glide and shows the brand
 * name.
 */
package app.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.R;
import com.dranono.mars.entity.WalletProduct;
import com.bumptech.glide.Glide;

class WalletProductViewHolder extends RecyclerView.ViewHolder {
    private final AppCompatImageView productImage;
    private final AppCompatTextView brandText;

    public WalletProductViewHolder(View view, int itemWidth, Typeface typeface) {
        super(view);

        productImage = view.findViewById(R.id.productPic);
        brandText = view.findViewById(R.id.brandTextView);
        LinearLayout productLayout = view.findViewById(R.id.productLayout);

        brandText.setTypeface(typeface);
        // New LinearLayout params replace the image's own, which fits a LinearLayout parent; with
        // itemWidth 300 the image is 300 by 300 pixels.
        productImage.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
    }

    public void bind(WalletProduct product, int position, int listSize) {
        String brand = product.getBrand();
        String logoUrl = product.getBrandLogo();
        Glide.with(productImage.getContext())
                .load(logoUrl)
                .into(productImage);
        // A TextView with marquee ellipsizing scrolls only while selected or focused, so selecting
        // it lets a long brand scroll when the layout asks for marquee.
        brandText.setSelected(true);
        // A null or empty brand shows as an empty label.
        brandText.setText(!TextUtils.isEmpty(brand) ? brand:"");
    }
}
