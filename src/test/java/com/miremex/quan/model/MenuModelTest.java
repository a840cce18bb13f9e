/*
 * Parses each bundled menu string resource with fastjson into MenuModel lists and checks that each
 * list is non-empty and every entry has a name and a url.
 */
package com.miremex.quan.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.miremex.quan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuModelTest {

    @Test
    public void bundledMenuDataParsesIntoMenuModels() {
        // The side menus parse these strings as DisMenuFragment does.
        for (int id : new int[] {R.string.discategory_data, R.string.mall_data, R.string.reccategory_data}) {
            // fastjson maps the JSON keys onto MenuModel's properties, so a renamed key shows up
            // here as a null name or url.
            List<MenuModel> menu = JSON.parseArray(RuntimeEnvironment.getApplication().getString(id), MenuModel.class);
            assertFalse(menu.isEmpty());
            for (MenuModel m : menu) {
                assertNotNull(m.getName());
                assertNotNull(m.getUrl());
            }
        }
    }
}
