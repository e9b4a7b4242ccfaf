package com.valvitor.mjy;

import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.ApiService;
import com.valvitor.mjy.model.PreSaveModule;
import com.valvitor.mjy.model.Prestore;
import com.valvitor.mjy.model.api.ListResult;
import com.valvitor.mjy.stub.ShopServer;
import com.valvitor.mjy.utils.MoneyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletRulesTest {
    private ShopServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login("13800000001");
        api = ApiManager.buildApi(TestSupport.context());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void moneyIsCentsAsYuan() {
        assertEquals("12.50", MoneyUtils.getMoney(1250));
        assertEquals("0.00", MoneyUtils.getMoney(0));
        assertEquals("-128.00", MoneyUtils.getMoney(-12800));
        assertEquals("¥19.90", MoneyUtils.centToYuan¥Str(1990));
    }

    @Test
    public void pagesEndAtTheLastPage() throws Exception {
        ListResult<?> first = api.getActivityList(1, 2).execute().body();
        assertEquals(20, first.getData().size());
        assertEquals(2, first.getTotalPage());
        ListResult<?> last = api.getActivityList(2, 2).execute().body();
        assertEquals(3, last.getData().size());
        assertEquals(last.getPage(), last.getTotalPage());
        assertEquals(3, api.getActivityList(1, 1).execute().body().getData().size());
        assertTrue(api.getActivityList(3, 2).execute().body().getData().isEmpty());
        assertEquals(1, api.getActivityProductList(1, "D02").execute().body().getData().size());
        assertTrue(!api.getActivityProductList(1, "nope").execute().body().isSuccess());
    }

    @Test
    public void recordsAreNewestFirstAndTopUpsOnly() throws Exception {
        ListResult<Prestore> all = api.getPrestoreList(1).execute().body();
        assertEquals(24, all.data.total);
        for (int i = 1; i < all.getData().size(); i++) {
            assertTrue(all.getData().get(i - 1).createDate.compareTo(all.getData().get(i).createDate) >= 0);
        }
        for (Prestore p : api.getTopUpRecordList(1).execute().body().getData()) {
            assertEquals(1, p.type);
        }
    }

    @Test
    public void searchRestartsFromPageOneWithMatchesOnly() throws Exception {
        ListResult<PreSaveModule> page2 = api.getNextMemberPrestore(15, 2, "").execute().body();
        assertEquals(2, page2.getData().size());
        ListResult<PreSaveModule> found = api.getNextMemberPrestore(15, 1, "小1").execute().body();
        assertEquals(1, found.getPage());
        for (PreSaveModule m : found.getData()) {
            assertTrue(m.nickName.contains("小1"));
        }
        assertEquals(7, found.getData().size());
        assertTrue(api.getNextMemberPrestore(15, 1, "没有这个人").execute().body().getData().isEmpty());
    }

    @Test
    public void onlyOwnSubordinatesRecordsAreShown() throws Exception {
        assertEquals(3, api.getMemberPrestoreList(1, "1002").execute().body().getData().size());
        ListResult<Prestore> other = api.getMemberPrestoreList(1, "1001").execute().body();
        assertEquals("不是你的下级", other.message);
        TestSupport.login("13800000002");
        assertTrue(api.getNextMemberPrestore(15, 1, "").execute().body().getData().isEmpty());
    }
}
