/*
 * Calls the blocking web-service wrappers on ApplicationUtil against the test service, which
 * reset() returns to seed data before every test so that counts and votes start fresh. Each test
 * reads seeded data and then changes it: a second check-in or vote in the same test returns "0",
 * and collecting twice takes the deal back out of the collect list. The last test stops the
 * service and shows how each call reports an unreachable host: a profile whose login flag is
 * false, a "timeout" result, a single list item flagged as timed out, or the plain string
 * "timeout".
 */
package com.miremex.quan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.model.MyCollectModel;
import com.miremex.quan.model.ReviewModel;
import com.miremex.quan.model.UserInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The blocking calls, made through ApplicationUtil's wrappers as the screens and threads make them. */
@RunWith(RobolectricTestRunner.class)
public class NetUtilTest {

    @Before
    public void seed() throws Exception {
        TestWebService.reset();
    }

    @Test
    public void loginGivesTheProfileAndNullForAWrongPassword() {
        UserInfoModel user = ApplicationUtil.login("tester", "test123");
        assertTrue(user.isLoginok());
        assertEquals("1", user.getUserID());
        assertEquals("测试用户", user.getNickname());
        // The head image URL is the service base URL with "WebService.asmx/" replaced by "img/",
        // so it follows whatever port the service got.
        assertTrue(user.getHeadImage().startsWith(TestWebService.get().baseUrl().replace("WebService.asmx/", "img/")));
        // A wrong password gives null, but an unreachable service gives a non-null profile (see
        // the last test), so callers must check both cases.
        assertNull(ApplicationUtil.login("tester", "wrong"));
    }

    @Test
    public void checkInCountsOncePerDay() {
        assertEquals("1", ApplicationUtil.checkIn("1", "tester").getCheckInCount());
        // A second check-in on the same day returns result "0" instead of a count.
        assertEquals("0", ApplicationUtil.checkIn("1", "tester").getResult());
    }

    @Test
    public void searchPagesByKeywordAndGivesNullPastTheEnd() {
        ArrayList<InfoListModel> found = ApplicationUtil.getListData(1, 20, 1, 0, 1, "", "", "白菜", 1);
        assertEquals(3, found.size());
        assertEquals("1023", found.get(0).getInfoID());
        // Page 1 of size 20 holds all three matches, the first with id 1023; page 2 is past the
        // end and returns null, not an empty list.
        assertNull(ApplicationUtil.getListData(2, 20, 1, 0, 1, "", "", "白菜", 1));
    }

    @Test
    public void detailVoteCollectAndReviewChangeTheDeal() {
        assertEquals("1", ApplicationUtil.vote("1002", "2", "xiaoming", "1"));
        assertEquals("0", ApplicationUtil.vote("1002", "2", "xiaoming", "1"));
        assertTrue(ApplicationUtil.getInfoDetail("1002").contains("\"IsGood\":13"));

        // setCollect toggles: it returns "0" when it adds the deal and "1" when it removes it,
        // after which the list call returns null for an empty list.
        assertEquals("0", ApplicationUtil.setCollect("1002", "2", "xiaoming"));
        ArrayList<MyCollectModel> collected = ApplicationUtil.getCollectInfoList(1, 20, "2", 0);
        assertEquals("1002", collected.get(0).getInfoID());
        assertEquals("1", ApplicationUtil.setCollect("1002", "2", "xiaoming"));
        assertNull(ApplicationUtil.getCollectInfoList(1, 20, "2", 0));

        assertEquals("1", ApplicationUtil.PostReview("1002", "2", "xiaoming", "小明", "1", "", "十个字以上的一条评论内容", "0", "0", "", ""));
        ArrayList<ReviewModel> reviews = ApplicationUtil.getInfoReviewList("1002", "1", "10");
        assertEquals("小明", reviews.get(0).getNickName());
        // The newly posted text comes first on page 1 and carries floor "2".
        assertEquals("2", reviews.get(0).getReviewFloor());
        assertTrue(ApplicationUtil.getUserReviewList("2", "1", "100").contains("十个字以上的一条评论内容"));
    }

    @Test
    public void messagesTipsAndPushTags() {
        assertTrue(ApplicationUtil.getMessageList("1", "100", "1", "2").contains("\"SendNickname\":\"莉莉\""));
        // An empty page of messages comes back as the literal "[{}]", not "[]".
        assertEquals("[{}]", ApplicationUtil.getMessageList("1", "100", "2", "2"));
        assertEquals("1", ApplicationUtil.PostInfo("1", "tester", "测试用户", "标题", "http://shop.example/1", "理由"));
        assertEquals("1", ApplicationUtil.updataUserTag("860000000000001", "国内_特色推荐,", "国内_特色推荐,", "2", "2", "", "1"));
    }

    @Test
    public void unreachableServiceGivesTimeout() {
        TestWebService.whileDown(() -> {
            assertFalse(ApplicationUtil.login("tester", "test123").isLoginok());
            assertEquals("timeout", ApplicationUtil.checkIn("1", "tester").getResult());
            assertTrue(ApplicationUtil.getListData(1, 20, 1, 0, 1, "", "", "", 1).get(0).isIstimeout());
            assertEquals("timeout", ApplicationUtil.getMessageList("1", "100", "1", "2"));
        });
    }
}
