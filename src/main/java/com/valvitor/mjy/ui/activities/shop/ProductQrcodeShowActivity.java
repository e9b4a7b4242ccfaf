/*
 * Builds a shareable poster for the product in the DATA_PRODUCT extra. It shows the logged-in
 * user's avatar and name, the product image, name and price, and a QR code of the product's share
 * link. initViewConfig fills the views and computes the link once. The save button renders the
 * poster layout into a PNG file, and the share button passes the name, the displayed price, the
 * image and the same link to ShareUtils. productLink and qrCode are static and need no activity
 * state.
 */
package com.valvitor.mjy.ui.activities.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.manager.persistent.UserDao;
import com.valvitor.mjy.model.Product;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.mjy.utils.Constants;
import com.valvitor.mjy.utils.FrescoUtil;
import com.valvitor.mjy.utils.ShareUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The poster of the product handed as "DATA_PRODUCT": the sharer, the product, its price and a QR
 * code of its link. 保存 writes the poster to the app's pictures folder; 分享 shares the link.
 */
public class ProductQrcodeShowActivity extends BasicActivity {
    /**
     * Butter Knife fills these views from the layout. They are used in initViewConfig and in the
     * click handlers.
     */
    @BindView(R.id.ivAvatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivImg)
    SimpleDraweeView mIvImg;
    @BindView(R.id.ivQrCode)
    ImageView mIvQrCode;
    @BindView(R.id.tvProductName)
    TextView mTvProductName;
    @BindView(R.id.tvProducePrice)
    TextView mTvProducePrice;
    @BindView(R.id.layoutQrCode)
    RelativeLayout mLayoutQrCode;
    /**
     * Set in initViewConfig. savePoster and the share handler depend on it, and it is non-null
     * whenever the screen stays open.
     */
    private Product mProduct;
    /**
     * Computed once so that the QR code and the share dialog carry the same link.
     */
    private String mLink;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_qrcode_show;
    }

    @Override
    protected void initViewConfig() {
        super.initViewConfig();
        ((TitleView) findViewById(R.id.titleView)).setTitle("商品海报");
        mProduct = (Product) getIntent().getSerializableExtra(ProductDetailActivity.DATA_PRODUCT);
        // Without a product the screen closes before any view is filled.
        if (mProduct == null) {
            showToast("商品不存在");
            finish();
            return;
        }
        User user = UserDao.getInstance().get();
        // With no logged-in user, the avatar and the recommendation line keep their layout
        // defaults.
        if (user != null) {
            FrescoUtil.setImage(mIvAvatar, user.headImage);
            mTvTitle.setText(user.nickName + " 为你推荐");
        }
        FrescoUtil.setImage(mIvImg, mProduct.getImage());
        mTvProductName.setText(mProduct.getSkuName());
        mTvProducePrice.setText(ProductDetailActivity.getPriceText(mProduct,
                getIntent().getBooleanExtra(Constants.KEY_IS_INTEGRAL, false)));
        mLink = productLink(this, mProduct);
        // The QR bitmap is 300×300 pixels. The ImageView scales it to its own size.
        mIvQrCode.setImageBitmap(qrCode(mLink, 300));
    }

    /** The product's page on the server the app is set to use. */
    public static String productLink(Context context, Product product) {
        // A base URL saved in ApiManager's preferences takes priority. Otherwise the api_base_url
        // string resource is used.
        String base = context.getSharedPreferences(ApiManager.SETTINGS, MODE_PRIVATE)
                .getString(ApiManager.KEY_BASE_URL, context.getString(R.string.api_base_url));
        // Plain concatenation, so the base must end with "/". Base "…/api/" and skuId 42 give
        // "…/api/product/share?skuId=42".
        return base + "product/share?skuId=" + product.skuId;
    }

    /**
     * Encodes the text as a size×size QR code with a one-module quiet zone and returns it as a
     * black-and-white ARGB_8888 bitmap.
     */
    public static Bitmap qrCode(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.MARGIN, 1));
            // Pixels go in row-major order. With size 300, the cell at x=5, y=2 is index 2*300+5 =
            // 605.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encoding failure, such as text too long for a QR code, surfaces as an unchecked
            // exception to the caller.
            throw new IllegalArgumentException(e);
        }
    }

    /** Draws the poster into a PNG in the app's pictures folder. */
    File savePoster() throws IOException {
        View poster = mLayoutQrCode;
        // If the poster has not been laid out yet, it is measured at screen width with unbounded
        // height, then laid out so it has a size to draw.
        if (poster.getWidth() == 0) {
            poster.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            poster.layout(0, 0, poster.getMeasuredWidth(), poster.getMeasuredHeight());
        }
        // createBitmap throws if either dimension is zero, so the poster needs a non-empty size
        // here.
        Bitmap bitmap = Bitmap.createBitmap(poster.getWidth(), poster.getHeight(), Bitmap.Config.ARGB_8888);
        poster.draw(new Canvas(bitmap));
        // This returns null when external storage is unavailable. The fallback is a Pictures
        // folder under internal files.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dir);
        }
        // One file per skuId. Saving the same product again overwrites the earlier poster.
        File file = new File(dir, "poster_" + mProduct.skuId + ".png");
        // try-with-resources closes the stream even if compress throws. An open or close failure
        // propagates as an IOException.
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @OnClick(R.id.tvSave)
    public void onMTvSaveClicked() {
        try {
            // A save failure shows the exception message instead of crashing.
            showToast("海报已保存到 " + savePoster().getAbsolutePath());
        } catch (IOException e) {
            showToast("保存失败：" + e.getMessage());
        }
    }

    @OnClick(R.id.tvShare)
    public void onMTvShareClicked() {
        // The shared price is the text on screen, so it matches whatever format initViewConfig
        // chose.
        ShareUtils.showShareDialog(this, mProduct.getSkuName(), mTvProducePrice.getText().toString(), mProduct.getImage(), mLink);
    }
}
