/*
 * Binds one collection product into a list row. create inflates the given layout, and the
 * constructor caches the cover, name and serial-number views. bind fills those views from an
 * SkcNftProList and sets a click listener. That listener captures the item's serial-number list
 * and hands it to onItemClick, which passes the first entry's id to the hosting CollectionAty. The
 * holder keeps no state beyond its cached views.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.R;
import com.dranono.mars.entity.SerialNumber;
import com.dranono.mars.entity.SkcNftProList;
import com.dranono.mars.ui.wallet.CollectionAty;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One product of a collection: cover, name, and its serial numbers when showSerialNumber is "1".
 * A tap opens the product of the first serial number through CollectionAty.
 */
class NftProViewHolder extends RecyclerView.ViewHolder {

    private final AppCompatImageView coverImage;
    private final AppCompatTextView nameText;
    private final AppCompatTextView serialNumberText;

    public NftProViewHolder(View itemView) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.coverIV);
        nameText = itemView.findViewById(R.id.productNameTV);
        serialNumberText = itemView.findViewById(R.id.serialNumberTV);
    }

    static NftProViewHolder create(ViewGroup parent, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates with attachToRoot false, so the RecyclerView, not the inflater, adds the row to
        // parent.
        View view = inflater.inflate(layoutId, parent, false);
        return new NftProViewHolder(view);
    }

    void bind(SkcNftProList item) {
        Glide.with(coverImage.getContext())
                .load(item.getCover())
                .into(coverImage);
        // A null or empty name becomes an empty string, so a recycled row never keeps the previous
        // item's name.
        nameText.setText(!TextUtils.isEmpty(item.getProductName()) ? item.getProductName() : "");

        List<SerialNumber> serialNumbers = item.getSerialNumbers();
        if ("1".equals(item.getShowSerialNumber()) && serialNumbers != null) {
            StringBuilder numbers = new StringBuilder();
            for (SerialNumber serialNumber : serialNumbers) {
                // The separator goes only between numbers, so serial numbers A, B and C give A,
                // two spaces, B, two spaces, C, with nothing at either end.
                if (numbers.length() > 0) numbers.append("  ");
                numbers.append(serialNumber.getSerialNumber());
            }
            serialNumberText.setVisibility(View.VISIBLE);
            serialNumberText.setText(numbers);
        } else {
            // Hiding the view on every other path, including a null list, keeps a recycled row
            // from showing the previous item's numbers.
            serialNumberText.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(v -> onItemClick(serialNumbers));
    }

    /**
     * An item with no serial number has nothing to open, and the tap is ignored.
     */
    private void onItemClick(List<SerialNumber> serialNumbers) {
        if (serialNumbers == null || serialNumbers.isEmpty()) return;
        if (itemView.getContext() instanceof CollectionAty) {
            ((CollectionAty) itemView.getContext()).openScanProduct(serialNumbers.get(0).getId());
        }
    }
}
