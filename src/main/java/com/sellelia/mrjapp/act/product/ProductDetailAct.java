/*
 * Shows one product's detail page: the product id comes from the "PRODUCTID" extra, and
 * loadData4View requests it from the server. The reply, handled in responseDataDeal01, is parsed
 * into BeanResp4KProductInfo. Its summary fields are copied into model4Ware, its pictures fill a
 * rotating banner, and its name, prices, promotion mark and text sections fill the views. onResume
 * and onPause start and stop the banner once it exists.
 */
package com.sellelia.mrjapp.act.product;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Android;
import com.prilator.android.utils.U4Log;
import com.prilator.android.view.layout.Layout4Banner;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;
import com.sellelia.mrjapp.bean.model.Model4Ware;
import com.sellelia.mrjapp.bean.respond.product.BeanResp4KProductInfo;
import com.sellelia.mrjapp.utils.U4HttpData;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情
 */
public class ProductDetailAct extends BaseAct4Mrj {

    @InjectView(id = R.id.ProductDetail_posterLayout)
    FrameLayout posterLayout;
    Layout4Banner layout4Banner;

    @InjectView(id = R.id.ProductDetail_signImageView)
    ImageView signImageView;
    @InjectView(id = R.id.ProductDetail_nameView)
    TextView nameView;
    @InjectView(id = R.id.ProductDetail_personNumView)
    TextView personNumView;
    @InjectView(id = R.id.ProductDetail_price1View)
    TextView price1View;
    @InjectView(id = R.id.ProductDetail_price2View)
    TextView price2View;
    @InjectView(id = R.id.ProductDetail_traitView)
    TextView traitView;

    @InjectView(id = R.id.ProductDetail_productDescView)
    TextView productDescView;
    @InjectView(id = R.id.ProductDetail_productFuncView)
    TextView productFuncView;
    @InjectView(id = R.id.ProductDetail_productUseView)
    TextView productUseView;

    /**
     * Built from each reply with type "1" and the first picture as logo.
     */
    Model4Ware model4Ware;

    String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        loadContent4View(R.layout.act_product_detail);
    }

    @Override
    public void loadOtherView() {
        super.loadOtherView();
    }

    @Override
    public void loadViewContent() {
        super.loadViewContent();
        setTopTitle("产品介绍");

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Without extras productId stays null and is still sent.
            productId = b.getString("PRODUCTID");
        }

        loadData4View();
    }

    @Override
    public void setViewListener() {
        super.setViewListener();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void loadData4View() {
        U4Log.e("hl", "productId:"+productId);
        // The request carries only the product id.
        String[] reqStrs = { productId};
        U4HttpData.reqHttpData(mContext, waitDialog, handler4Http, 101,
                R.string.Product_GetKProduct, reqStrs);
    }

    @Override
    protected void responseDataDeal01(String respData) {
        super.responseDataDeal01(respData);
        try {
            U4Log.e("hl", "Product_GetKProduct:" + respData);
            BeanResp4KProductInfo beanResp = JSON.parseObject(respData,
                    BeanResp4KProductInfo.class);
            model4Ware = new Model4Ware();
            model4Ware.setType("1");
            model4Ware.setId(beanResp.getId());
            // Logo is taken only when the picture list is non-empty, so an empty list leaves it
            // unset.
            if (beanResp.getPics() != null && beanResp.getPics().size() >0) {
                model4Ware.setLogo((String) beanResp.getPics().get(0));
            }
            model4Ware.setName(beanResp.getName());
            model4Ware.setCprice(beanResp.getCur_price());
            model4Ware.setOprice(beanResp.getOld_price());
            model4Ware.setEffects(beanResp.getEffects());

            if (beanResp.getPics() != null && beanResp.getPics().size() > 0) {
                posterLayout.setVisibility(View.VISIBLE);
                List<String> imageUrls = new ArrayList<String>();
                for(int i=0;i<beanResp.getPics().size();i++)
                {
                    String imageUrl = (String) beanResp.getPics().get(i);
                    imageUrls.add(imageUrl);
                }

                // The two drawables are the normal and focused page-indicator dots.
                layout4Banner = new Layout4Banner(mContext,imageUrls,
                        new int[] { R.drawable.dot_normal,
                                R.drawable.dot_focused });
                // A new banner is added to posterLayout on each reply that has pictures.
                posterLayout.addView(layout4Banner);
                layout4Banner.bannerStartPlay();
            } else
                posterLayout.setVisibility(View.GONE);

            U4Android.loadText2View(nameView,beanResp.getName());
            // parseBoolean is true only for "true" in any letter case; null or any other text
            // hides the promotion mark.
            boolean isProm=Boolean.parseBoolean(beanResp.getIs_prom());
            if(isProm)
            {
                signImageView.setVisibility(View.VISIBLE);
            }
            else
            {
                signImageView.setVisibility(View.GONE);
            }

            U4Android.loadText2View(price1View,"￥"+beanResp.getCur_price());
            U4Android.loadText2View(price2View,"￥"+beanResp.getOld_price());
            // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the old
            // price is crossed out.
            price2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Prefixing with an empty string turns any value into text, so a null field shows as
            // the word null.
            U4Android.loadText2View(traitView,""+beanResp.getEffects());

            U4Android.loadText2View(productDescView,""+beanResp.getF_desc());
            U4Android.loadText2View(productFuncView,""+beanResp.getFunc());
            U4Android.loadText2View(productUseView,""+beanResp.getUse());

        } catch (Exception e) {
            // Any parse or null failure shows a generic error toast; views already filled before
            // the failure keep their content.
            U4Android.infoToast(mContext, mContext.getResources().getString(
                    R.string.HttpResdDataError), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is null until a reply with pictures arrives, so earlier resumes do nothing.
        if (layout4Banner != null)
            layout4Banner.bannerStartPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's rotation while the screen is not in the foreground.
        if (layout4Banner != null)
            layout4Banner.bannerStopPlay();
    }

}
