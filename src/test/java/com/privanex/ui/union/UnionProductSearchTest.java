/*
 * Checks the product search that the union tab's search button opens. setUp logs in, shows
 * fragment 2 (the union tab), clicks the search button and builds ProductSearchActivity from the
 * started intent, so each test begins on a fresh search screen. submit types a keyword and fires
 * the IME search action, as the keyboard's search key would. Tests then inspect the started
 * intent, the static results list and the remembered-keyword list.
 */
package com.privanex.ui.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.HomeActivity;
import com.privanex.ui.product.ProductSearchActivity;
import com.privanex.ui.product.ProductSearchInfosActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The union tab's search button opens the product search, which keeps the keyword as history. */
public class UnionProductSearchTest extends Screens {

	private ProductSearchActivity search;

	@Before
	public void setUp() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		logIn(home, "13800000002");
		home.showFragment(2);
		await();
		click(home.findViewById(R.id.union_title_search_ibtn));
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(ProductSearchActivity.class.getName(), intent.getComponent().getClassName());
		search = Robolectric.buildActivity(ProductSearchActivity.class, intent).setup().get();
	}

	/**
	 * onEditorAction with IME_ACTION_SEARCH triggers the field's editor listener. The await
	 * afterwards lets the search answer arrive before anything is checked.
	 */
	private void submit(String keyword) throws InterruptedException {
		EditText edit = (EditText) search.findViewById(R.id.product_search_search_edt);
		edit.setText(keyword);
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		await();
	}

	@Test
	public void keywordFindsFundsAndIsRemembered() throws Exception {
		submit("稳健");

		Intent results = shadowOf(search).getNextStartedActivity();
		assertEquals(ProductSearchInfosActivity.class.getName(), results.getComponent().getClassName());
		// The results are read from ProductSearchInfosActivity's static searchResults, so the test
		// checks the data without building that screen. The keyword matches exactly one fund,
		// 100001.
		assertEquals(1, ProductSearchInfosActivity.searchResults.size());
		assertEquals("100001", ProductSearchInfosActivity.searchResults.get(0).getFundCode());
		// The history list now holds one entry, the keyword just searched.
		assertEquals(1, ((ListView) search.findViewById(R.id.lvSearchRemember)).getAdapter().getCount());
	}

	@Test
	public void keywordWithoutMatchShowsServerMessage() throws Exception {
		submit("黄金");
		assertEquals("没有找到相关产品", toast());
		// When nothing matches, only the server's message is toasted and no results screen is
		// started.
		assertNull(shadowOf(search).getNextStartedActivity());
	}
}
