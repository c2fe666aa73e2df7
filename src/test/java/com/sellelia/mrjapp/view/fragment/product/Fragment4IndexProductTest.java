/*
 * Puts the products fragment into MainAct directly with changeFragment, without using a bottom
 * tab. It then checks that the guest list fills, that the top button's salon list fills, and that
 * a salon row opens ProductDetailAct. That detail screen must show the product's name, price and
 * use text from the backend.
 */
package com.sellelia.mrjapp.view.fragment.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.MainAct;
import com.sellelia.mrjapp.act.product.ProductDetailAct;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Fragment4IndexProductTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	/** Guest and salon products are listed; a salon product opens its detail. */
	@Test
	public void productsListAndDetail() throws Exception {
		MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
		act.changeFragment(R.id.Main_frameLayout, new Fragment4IndexProduct(), null);
		// The fragment's views are only looked up once they are present, because the fragment
		// change and its inflation may finish after changeFragment returns.
		AppTestSupport.waitFor(() -> act.findViewById(R.id.Product_page0ListView) != null);
		ListView guest = act.findViewById(R.id.Product_page0ListView);
		ListView salon = act.findViewById(R.id.Product_page1ListView);
		AppTestSupport.waitFor(() -> guest.getCount() == 3);
		// The second top button switches to the salon page, whose list fills with 2 products.
		act.findViewById(R.id.Product_topBt1View).performClick();
		AppTestSupport.waitFor(() -> salon.getCount() == 2);

		// Clicks row 1, passing 1 as both the position and the id.
		salon.performItemClick(salon.getAdapter().getView(1, null, salon), 1, 1);
		// ProductDetailAct is built from the intent that the click recorded, so it loads the
		// chosen product.
		ProductDetailAct detail = Robolectric.buildActivity(ProductDetailAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
		TextView use = detail.findViewById(R.id.ProductDetail_productUseView);
		// Waits until the use text is non-empty, so the detail data have arrived before the name
		// and price are asserted.
		AppTestSupport.waitFor(() -> use.length() > 0);
		assertEquals("紧致塑形霜(院装)", detail.<TextView>findViewById(R.id.ProductDetail_nameView).getText().toString());
		// Prices are shown with the ￥ sign and two decimals, for example 560 as ￥560.00.
		assertEquals("￥560.00", detail.<TextView>findViewById(R.id.ProductDetail_price1View).getText().toString());
		assertEquals("配合仪器使用", use.getText().toString());
	}
}
