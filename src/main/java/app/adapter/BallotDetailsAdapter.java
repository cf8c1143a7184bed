package app.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.dranono.mars.R;
import com.bumptech.glide.Glide;

import app.base.adapter.BaseListAdapter;
import app.base.adapter.BaseViewHolder;
import app.core.base.ui.listener.image.ImageActionListener;

import java.util.List;

/**
 * One image page per URL. Glide loads each URL into the page image.
 */
public class BallotDetailsAdapter extends BaseListAdapter<String> {
    //region 构造数据函数方法 Construct data method
    public BallotDetailsAdapter(List<String> urlList) {
        super(urlList);
    }
    //endregion 构造数据函数方法 Construct data method

    //region 数据模型方法 Data model method

    @Override
    protected int getLayoutId() {
        return R.layout.ballot_details_pager_item;
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        // Glide is bound to the image view's context, so the load follows that context's
        // lifecycle.
        Glide.with(helper.getView(R.id.ballot_details_item_img).getContext())
                .load(url)
                .into((AppCompatImageView) helper.getView(R.id.ballot_details_item_img));
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, int position) {
    }

    /**
     * A tap on a page reports that page's index.
     */
    public void setListener(ImageActionListener listener) {
        setOnItemClickListener(listener::onImageClick);
    }

}
