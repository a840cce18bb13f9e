/*
 * Calls AppDataHelper's asynchronous methods against the test web service, which is reset before
 * each test. reply hands each call a main-looper Handler, waits for its first message, and returns
 * a copy of it. The tests then assert on the message code and the parsed object, and for login and
 * exchange also on what UserDataUtil saved.
 */
package com.miremex.quan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.model.ApplyQuanModel;
import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.model.MenuModel;
import com.miremex.quan.model.PromotionModel;
import com.miremex.quan.model.QuanModel;
import com.miremex.quan.model.UserExChangeModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Consumer;

/** The asynchronous calls of the coupon, recommend and discover tabs, answered on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class AppDataHelperTest {

    /**
     * Shared by all calls in a test, so calls such as the login before the exchange query act on
     * the same saved profile.
     */
    private final AppDataHelper helper = new AppDataHelper(RuntimeEnvironment.getApplication());

    @Before
    public void seed() throws Exception {
        TestWebService.reset();
    }

    /** The message the call hands its handler. */
    private static Message reply(Consumer<Handler> call) {
        // An array, so that the anonymous Handler can write the message and the lambda below can
        // read it.
        Message[] got = new Message[1];
        call.accept(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Copied because the looper recycles the message once handleMessage returns, which
                // would clear its what and obj.
                got[0] = Message.obtain(message);
            }
        });
        // Only the first message is kept; any later one overwrites the slot but nothing reads it.
        TestWebService.await(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void loginSavesTheProfileOrFails() {
        // A right password, a wrong one, and the service down each give their own message code.
        assertEquals(13, reply(h -> helper.login("lily", "lily2024", h)).what);
        // The saved user id shows that a successful login also stores the profile.
        assertEquals("3", new UserDataUtil(RuntimeEnvironment.getApplication()).getUserID());
        assertEquals(14, reply(h -> helper.login("lily", "wrong", h)).what);
        TestWebService.whileDown(() -> assertEquals(15, reply(h -> helper.login("lily", "lily2024", h)).what));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void infoListPagesUntilEmpty() {
        // The first arguments are page 1 with 20 rows per page; the loading calls that follow only
        // change the page number.
        Message first = reply(h -> helper.getRefreshInfoListData(1, 20, 0, 1, 1, "", "", "", "", 0, h));
        assertEquals(11, first.what);
        assertEquals(2, ((List<InfoListModel>) first.obj).get(0).getIsTop());
        assertEquals(12, reply(h -> helper.getLoadMoreInfoListData(2, 20, 0, 1, 1, "", "", "", "", 0, h)).what);
        // Page 3 is expected to answer with a code other than page 2's, which marks the end of the
        // pages.
        assertEquals(5, reply(h -> helper.getLoadMoreInfoListData(3, 20, 0, 1, 1, "", "", "", "", 0, h)).what);
        // No 发现 deal is in the 母婴 category.
        assertEquals(1, reply(h -> helper.getRefreshInfoListData(1, 20, 2, 0, 1, "muying", "", "", "", 0, h)).what);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void couponTabBannerMallsAndPages() {
        // An empty mall name asks for the default banner.
        Message banner = reply(h -> helper.getPromotionData("", h));
        assertEquals(6, banner.what);
        assertTrue(((List<PromotionModel>) banner.obj).get(0).getProImage().endsWith(".png"));
        // Another mall's banner is asked for, not taken from the first one's cache.
        List<PromotionModel> ebay = (List<PromotionModel>) reply(h -> helper.getPromotionData("ebay", h)).obj;
        assertEquals("海淘 母婴低价", ebay.get(0).getProName());
        assertEquals(1, ebay.size());
        // The mall list is expected to begin with an all-merchants entry, with the real malls
        // after it.
        Message malls = reply(h -> helper.getCouponMallListData(1, "", 0, h));
        assertEquals("所有商家", ((List<MenuModel>) malls.obj).get(0).getName());
        assertEquals("jd", ((List<MenuModel>) malls.obj).get(1).getUrl());
        // Refresh, the second page and the third page each give their own code, the same pattern
        // as the info list.
        assertEquals(42, reply(h -> helper.getRefreshQuanListData(1, 20, 1, "", "", 0, h)).what);
        assertEquals(45, reply(h -> helper.getLoadMoreQuanListData(2, 20, 1, "", "", 0, h)).what);
        assertEquals(47, reply(h -> helper.getLoadMoreQuanListData(3, 20, 1, "", "", 0, h)).what);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void exchangeSpendsPointsAndListsTheCoupon() {
        // The gift's own fields are then passed into the exchange request, so the request matches
        // a real gift.
        QuanModel gift = (QuanModel) reply(h -> helper.getGiftDetail("2002", "", "1", h)).obj;
        assertEquals(1, gift.getGiftStatus());
        ApplyQuanModel applied = (ApplyQuanModel) reply(h -> helper.getUserExchangeApply("1", "tester", "测试用户", gift.getGiftID(),
                gift.getGiftName(), gift.getDiscounts(), gift.getStartTime(), gift.getRawEndTime(), gift.getGiftType(),
                gift.getReduceScore(), gift.getReduceGold(), gift.getMallUrl(), gift.getMallName(), h)).obj;
        assertEquals("0", applied.getStatusCode());
        assertEquals("True", applied.getResult());
        // The coupon password from the answer is expected to be 6 characters long.
        assertEquals(6, applied.getCouponPwd().length());
        // xiaoming has 40 points, too few for this one.
        assertEquals("False", ((ApplyQuanModel) reply(h -> helper.getUserExchangeApply("2", "xiaoming", "小明", "2004", "", "", "", "",
                "1", "50", "1", "tmall", "天猫", h)).obj).getResult());

        // Logging in again reloads the profile, so the saved score shows what the exchange spent.
        reply(h -> helper.login("tester", "test123", h));
        assertEquals("90", new UserDataUtil(RuntimeEnvironment.getApplication()).getScore());
        List<UserExChangeModel> mine = (List<UserExChangeModel>) reply(h -> helper.getRefreshUserExChangeListQuery(1, 20, "1", "0", "1", "1", h)).obj;
        assertEquals(applied.getCouponCode(), mine.get(0).getCouponCode());
        // The new coupon comes first, and tester's list holds two entries.
        assertEquals(2, mine.size());
        // A second page after a short first page is expected to give this code.
        assertEquals(60, reply(h -> helper.getLoadMoreUserExChangeListQuery(2, 20, "1", "0", "1", "1", h)).what);
    }
}
