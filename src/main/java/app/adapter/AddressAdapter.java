/*
 * Shows a list of addresses in a RecyclerView and routes taps on each row to one registered
 * OnAddressActionListener. onBindViewHolder fills the row through AddressViewHolder.bind, then
 * attaches handlers to the delete icon, the edit text, the edit icon, the edit-address text and
 * the whole row. Each handler checks the listener at tap time, so a listener set after binding
 * still gets later taps, and with no listener taps do nothing. The delete handler is a separate
 * AddressItemClickListener that reads the package-visible listener field.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.entity.Address;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressViewHolder> {

    private final List<Address> addresses;
    /**
     * Package-visible so AddressItemClickListener can read it; it stays null until setListener is
     * called.
     */
    OnAddressActionListener listener;

    public AddressAdapter(List<Address> addresses) {
        this.addresses = addresses;
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return AddressViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        Address item = addresses.get(position);
        holder.bind(item);
        // The listener receives the position captured at this bind, not a position looked up at
        // tap time.
        holder.deleteIcon.setOnClickListener(new AddressItemClickListener(this, item, position));
        // The edit text and the edit icon both end in listener.onEdit; only the edit-address text
        // reaches onEditAddress.
        holder.editText.setOnClickListener(v -> onEditClick(item, position, v));
        holder.editIcon.setOnClickListener(v -> onEditIconClick(item, position, v));
        holder.editAddressText.setOnClickListener(v -> onEditAddressClick(item, position, v));
        holder.itemView.setOnClickListener(v -> onItemClick(item, position, v));
    }

    public void setListener(OnAddressActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return addresses != null ? addresses.size() : 0;
    }

    private void onEditClick(Address address, int position, View itemView) {
        if (listener != null) listener.onEdit(address, position);
    }

    private void onEditIconClick(Address address, int position, View itemView) {
        if (listener != null) listener.onEdit(address, position);
    }

    private void onEditAddressClick(Address address, int position, View itemView) {
        if (listener != null) {
            listener.onEditAddress(address, position);
        }
    }

    private void onItemClick(Address address, int position, View itemView) {
        if (listener != null) listener.onItemSelected(address, position);
    }

    public interface OnAddressActionListener {

        void onEdit(Address address, int position);

        void onDelete(Address address, int position);

        void onItemSelected(Address address, int position);

        void onEditAddress(Address address, int position);
    }
}
