/*
 * Holds one country row inflated from country_list_item_layout and shows the country's code and
 * its name, choosing the sc name when LanguageUtils reports Chinese and the en name otherwise.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.R;
import com.dranono.mars.entity.Country;

import app.media.LanguageUtils;

class CountryViewHolder extends RecyclerView.ViewHolder {

    private final AppCompatTextView nameText;
    private final AppCompatTextView codeText;

    public CountryViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.colorTV);
        codeText = itemView.findViewById(R.id.codeTextView);
    }

    static CountryViewHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.country_list_item_layout, parent, false);
        return new CountryViewHolder(view);
    }

    public void bind(Country item) {
        codeText.setText(item.getCode());
        // The language is checked on every bind, so rows bound after a language change show the
        // name in the new language.
        boolean chinese = LanguageUtils.isChinese();
        nameText.setText(chinese? item.getSc() : item.getEn());
    }
}
