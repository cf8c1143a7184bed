/*
 * Lists countries in a RecyclerView, reports a tapped row's Country to one CountrySelectListener,
 * and finds the first row for an index letter. Rows are filled by CountryViewHolder.bind; taps
 * made while no listener is set are dropped.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.entity.Country;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryViewHolder> {

    private final List<Country> countries;
    private CountrySelectListener listener;

    public CountryAdapter(List<Country> countries) {
        this.countries = countries;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CountryViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        Country item = countries.get(position);
        holder.bind(item);
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    private void onItemClick(Country item, View view) {
        if (listener != null) listener.onCountrySelected(item);
    }

    public void setListener(CountrySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, or this throws.
        return countries.size();
    }

    /**
     * Linear scan returning the first index whose letter equals the argument, or -1 when none
     * does; with letters A, A, B, searching "B" gives 2. Each country's letter must be non-null.
     */
    public int findPositionByLetter(String letter) {
        for (int i = 0; i < getItemCount(); i++) {
            if (countries.get(i).getLetter().equals(letter)) return i;
        }
        return -1;
    }
}
