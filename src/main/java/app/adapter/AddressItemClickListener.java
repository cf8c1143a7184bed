/*
 * Click handler for an address row's delete icon that keeps the adapter, the bound address and its
 * bound position, and on a tap passes them to the adapter listener's onDelete, or does nothing
 * when no listener is set.
 */
package app.adapter;

import android.view.View;

import com.dranono.mars.entity.Address;

class AddressItemClickListener implements View.OnClickListener {

        final AddressAdapter owner;
        final Address address;
        final int position;

        AddressItemClickListener(AddressAdapter owner, Address address, int position) {
            this.owner = owner;
            this.address = address;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (owner.listener != null) owner.listener.onDelete(address, position);
        }
    }
