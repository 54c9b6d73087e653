/*
 * Signs in with each of four test phones and checks the session values saved in SpUtil and the
 * labels of MainActivity's bottom bar. Repairer and dispatcher share their first two labels,
 * keeper and auditor each get others, and the third label is the same for all four.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.util.SpUtil;

import java.util.List;

import org.junit.Test;

/** Jobs 5 and 7: sign in with the SMS code, the session is saved, and MainActivity shows the role's tabs. */
public class SignInTest extends AppTest {

    /**
     * Each role pairs a rolecode string with an int role, for example WarehouseKeeper with 3. The
     * bar's texts are read in child order, so indexes 0 to 2 are the three tabs.
     */
    private void assertTabs(String phone, String rolecode, int role, String firstTab, String secondTab) {
        MainActivity main = signIn(phone);
        assertTrue(SpUtil.getBoolean("isLogin"));
        assertEquals(phone, SpUtil.getString("staffPhone"));
        assertEquals(rolecode, SpUtil.getString("rolecode"));
        assertEquals(role, SpUtil.getInt("role"));
        List<String> texts = texts(main.findViewById(R.id.bottom_bar));
        assertEquals(firstTab, texts.get(0));
        assertEquals(secondTab, texts.get(1));
        assertEquals("我的", texts.get(2));
    }

    @Test
    public void repairer() {
        assertTabs("13800000001", "Repairer", 2, "首页", "订单");
    }

    @Test
    public void dispatcher() {
        assertTabs("13800000002", "Dispatcher", 1, "首页", "订单");
    }

    @Test
    public void warehouseKeeper() {
        assertTabs("13800000003", "WarehouseKeeper", 3, "主页", "仓库");
    }

    @Test
    public void auditor() {
        assertTabs("13800000004", "Auditor", 4, "主页", "工单");
    }
}
