/*
 * Holds the views of one address row, inflated from address_list_item_layout, and fills them from
 * an Address. create inflates the row without attaching it to the parent, since RecyclerView
 * attaches it itself. bind writes the receiver name, a phone line, a selected or unselected
 * background on the edit icon and a one-line address. The four click targets are package-visible
 * so AddressAdapter can attach its listeners to them.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.R;
import com.dranono.mars.entity.Address;

class AddressViewHolder extends RecyclerView.ViewHolder {

    private final AppCompatTextView receiverText;
    private final AppCompatTextView phoneText;
    final AppCompatTextView editIcon;
    final AppCompatTextView editText;
    final AppCompatTextView editAddressText;
    final AppCompatTextView deleteIcon;
    private final AppCompatTextView detailText;

    public AddressViewHolder(View itemView) {
        super(itemView);
        receiverText = itemView.findViewById(R.id.receiverTV);
        phoneText = itemView.findViewById(R.id.phoneTV);
        editIcon = itemView.findViewById(R.id.editIV);
        editText = itemView.findViewById(R.id.editTV);
        editAddressText = itemView.findViewById(R.id.editAddressTv);
        deleteIcon = itemView.findViewById(R.id.deleteIV);
        detailText = itemView.findViewById(R.id.detailTV);
    }

    static AddressViewHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.address_list_item_layout, parent, false);
        return new AddressViewHolder(view);
    }

    void bind(Address address) {
        String receiverName = address.getReceiverName();
        receiverText.setText(receiverName);

        String countryCode = address.getArea();
        // getArea is passed as the argument of the format_phone_code string resource, and a space
        // plus the phone number follow the formatted code.
        String phoneNo = String.format(itemView.getContext().getString(R.string.format_phone_code), countryCode) + " " + address.getPhone();
        phoneText.setText(phoneNo);

        // A recLevel of "1" gives the selected background; any other value, including null, gets
        // the unselected one.
        if ("1".equals(address.getRecLevel())) {
            editIcon.setBackgroundResource(R.mipmap.bg_address_selected);
        } else {
            editIcon.setBackgroundResource(R.drawable.bg_address_un_select);
        }

        String area = address.getCountryCode();
        String country = address.getCountry();
        String detail = address.getDetailAddress();

        // Only a country code of "+86" puts province, city and county between country and detail,
        // giving "country province city county detail"; any other code, including null, gives
        // "country detail".
        if ("+86".equals(area)){
            detail = country + " " + address.getProvince() + " " + address.getCity() + " " + address.getCounty() + " " + detail;
        }else {
            detail = country + " " + detail;
        }
        detailText.setText(detail);
    }
}
