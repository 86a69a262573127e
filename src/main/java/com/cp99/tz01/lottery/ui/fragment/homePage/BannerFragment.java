/*
 * A full-size image banner that holds one promotion entry from its arguments and opens a
 * destination chosen by the integer type when the image is tapped. onCreate copies title, pic, id,
 * url and type out of the arguments bundle. createContentView builds the ImageView in code,
 * attaches the click routing and starts loading picUrl into it. Type -1 opens a web page, 1 and 2
 * open a promotion detail screen, and any other value opens the promotion list.
 */
package com.cp99.tz01.lottery.ui.fragment.homePage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.ui.activity.CommonWebViewActivity;
import com.cp99.tz01.lottery.ui.activity.promotion.PromotionActivity;
import com.cp99.tz01.lottery.ui.activity.promotion.PromotionDetailActivity;
import com.cp99.tz01.lottery.util.ImageUtils;

public class BannerFragment extends BaseFragment {
    private String title;
    private String picUrl;
    private String id;
    private String url;
    /**
     * Stays 0 when arguments are absent, which sends a tap to the promotion list branch.
     */
    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: the strings stay null and type stays 0.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            picUrl = getArguments().getString("pic");
            id = getArguments().getString("id");
            url = getArguments().getString("url");
            // getInt yields 0 when the key is missing, so a banner built without "type" falls
            // through to the final else branch.
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout file is inflated; the single ImageView fills the parent and is the whole
        // content.
        ImageView image = new ImageView(getActivity());
        image.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        );
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (-1 == type) {
                    // With type -1 and an empty or null url the tap does nothing at all.
                    if (!TextUtils.isEmpty(url)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("url", url);
                        openActivity(CommonWebViewActivity.class, bundle);
                    }
                } else if (1 == type) {
                    // The detail screen gets the banner id and a localized title, not the banner's
                    // own title.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("title", getString(R.string.title_discount_detail_activity));
                    openActivity(PromotionDetailActivity.class, bundle);
                } else if (2 == type) { //活动详情
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("title", getString(R.string.title_discount_detail_activity));
                    openActivity(PromotionDetailActivity.class, bundle);
                } else {
                    // Reached for type 0, a missing type and any value other than -1, 1 or 2.
                    openActivity(PromotionActivity.class);
                }
            }
        });
        // Loading starts after the listener is attached, so the banner is clickable before the
        // picture arrives.
        ImageUtils.loadImage(image, picUrl, getContext());
        return image;
    }

    /**
     * Left empty because the view has no child views to look up or bind.
     */
    @Override
    public void initView(View view) {

    }
}
