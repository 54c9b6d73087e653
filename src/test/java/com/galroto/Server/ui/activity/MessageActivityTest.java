/*
 * Tests MessageActivity, the message centre reached from the third bottom tab of MainActivity. Its
 * five tabs each hold a paged list with an unread badge, and tapping a message marks it read and
 * opens its order, sometimes after switching the saved role and department. messages signs in,
 * opens the centre and waits until every tab shows its expected count; tab, list, row and badge
 * then reach into one tab's views. Paging is driven by calling the refresh layout's private
 * listeners through reflection, and the server can be told to fail or be given orders first.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.ui.activity.auditor.AuditorDetailsActivity;
import com.galroto.Server.ui.adapter.FragmentOrderListAdapter;
import com.galroto.Server.util.SpUtil;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 16-18: the message centre's tabs, badges, tapping a message and marking all read. */
public class MessageActivityTest extends AppTest {

    /** Signs in and opens 消息中心 from the 我的 tab, once the five tabs have their lists. */
    private MessageActivity messages(String phone, final int... sizes) {
        MainActivity main = signIn(phone);
        // Child 2 of the bottom bar is the 我的 tab, and the first row of its list opens the message
        // centre.
        click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2));
        click(((RecyclerView) main.findViewById(R.id.mine_recycle)).getChildAt(0));
        final MessageActivity screen = waitForStart(MessageActivity.class);
        // The tab lists load separately, so all five counts are polled together; sizes needs one
        // count per tab, in tab order.
        waitFor("the lists", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < 5; i++) {
                    if (list(screen, i).getAdapter().getItemCount() != sizes[i]) {
                        return false;
                    }
                }
                return true;
            }
        });
        return screen;
    }

    private static View tab(MessageActivity screen, int i) {
        // The pager's adapter is a FragmentOrderListAdapter; getItem gives the tab's fragment,
        // whose view holds that tab's list and refresh layout.
        return ((FragmentOrderListAdapter) ((ViewPager) screen.findViewById(R.id.mViewPager)).getAdapter()).getItem(i).getView();
    }

    /** A field of the refresh layout: its pull listeners, as a pull would call them, or its "no more" state. */
    private static Object listener(SmartRefreshLayout refresh, String name) throws Exception {
        // These fields are private to SmartRefreshLayout, so they are read by name through
        // reflection, and a missing name throws NoSuchFieldException.
        Field field = SmartRefreshLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(refresh);
    }

    private static RecyclerView list(MessageActivity screen, int i) {
        return tab(screen, i).findViewById(R.id.mRecyclerView);
    }

    /** The row at this position, scrolled into view. */
    private static View row(final RecyclerView list, final int position) {
        // Scrolling first lets RecyclerView bind a holder for this position; the wait covers the
        // layout pass that follows.
        list.scrollToPosition(position);
        waitFor("row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView badge(MessageActivity screen, int i) {
        // Each tab has a custom view, and its red count text serves as the badge.
        return ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(i).getCustomView().findViewById(R.id.mTvRedNum);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsAndBadgesPerType() throws Exception {
        // For this account, tabs 0 and 2 hold three messages each and the other tabs none.
        final MessageActivity screen = messages("13800000001", 3, 0, 3, 0, 0);
        final TextView repairs = badge(screen, 2);
        waitFor("the 维修 badge", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return repairs.getVisibility() == View.VISIBLE;
            }
        });
        // Two of the three repair messages are unread, and every other tab hides its badge.
        assertEquals("2", repairs.getText().toString());
        assertEquals(View.GONE, badge(screen, 0).getVisibility());
        assertEquals(View.GONE, badge(screen, 1).getVisibility());
        assertEquals(View.GONE, badge(screen, 3).getVisibility());
        assertEquals(View.GONE, badge(screen, 4).getVisibility());
        View first = row(list(screen, 2), 0);
        assertEquals("【新工单】", text(first, R.id.tv_msgContent_title));
        assertEquals("您有一条新的维修工单待接单", text(first, R.id.tv_msgContent));
        // Row 0 has no unread dot while row 1 does, so read state is shown per message.
        assertEquals(View.GONE, first.findViewById(R.id.view_Cir).getVisibility());
        assertEquals(View.VISIBLE, row(list(screen, 2), 1).findViewById(R.id.view_Cir).getVisibility());

        // All three are loaded: loading more adds none and ends the list; refreshing starts again at page 1.
        final SmartRefreshLayout refresh = tab(screen, 2).findViewById(R.id.check_group_smart);
        ((OnLoadMoreListener) listener(refresh, "mLoadMoreListener")).onLoadMore(refresh);
        // mFooterNoMoreData turns true when the layout is told there is no more data; each poll
        // idles 300 ms so the page result can arrive.
        waitFor("the end of the list", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                return (Boolean) listener(refresh, "mFooterNoMoreData");
            }
        });
        assertEquals(3, list(screen, 2).getAdapter().getItemCount());
        ((OnRefreshListener) listener(refresh, "mRefreshListener")).onRefresh(refresh);
        waitFor("the refresh", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                // The refresh is seen through the footer flag going back to false.
                return !(Boolean) listener(refresh, "mFooterNoMoreData");
            }
        });
        assertEquals(3, list(screen, 2).getAdapter().getItemCount());
    }

    /** A failed page is told and asked for again by the next pull: 13800000002 has eleven messages once nine orders are entered. */
    @Test
    public void failedPageLoadsAgain() throws Exception {
        // Nine orders are entered straight into the back end before sign-in. Counting the
        // account's earlier messages, this makes eleven: ten fill the first page and one is left
        // for page two.
        for (int i = 0; i < 9; i++) {
            HttpURLConnection entry = (HttpURLConnection) new URL(server().url() + "water/water").openConnection();
            entry.setRequestMethod("POST");
            entry.setDoOutput(true);
            entry.setRequestProperty("Content-Type", "application/json");
            entry.getOutputStream().write(("{\"deptId\":11,\"reportType\":1,\"name\":\"王先生\","
                    + "\"busuness\":\"漏水\",\"detailedAddress\":\"东路1号\"}").getBytes("UTF-8"));
            assertEquals(200, entry.getResponseCode());
            entry.disconnect();
        }
        // Tabs 0 and 1 each show a first page of ten, with the eleventh message waiting for a
        // second page.
        MessageActivity screen = messages("13800000002", 10, 10, 0, 0, 0);
        SmartRefreshLayout refresh = tab(screen, 0).findViewById(R.id.check_group_smart);
        // Making the message-centre GET fail turns the next load-more into a timeout toast that
        // adds no rows.
        server().setUnavailable("GET message/center", true);
        ((OnLoadMoreListener) listener(refresh, "mLoadMoreListener")).onLoadMore(refresh);
        waitForToast("服务器超时了");
        server().setUnavailable("GET message/center", false);
        ((OnLoadMoreListener) listener(refresh, "mLoadMoreListener")).onLoadMore(refresh);
        final RecyclerView all = list(screen, 0);
        waitFor("the second page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return all.getAdapter().getItemCount() == 11;
            }
        });
    }

    @Test
    public void tapMarksReadAndOpensTheOrder() {
        final MessageActivity screen = messages("13800000001", 3, 0, 3, 0, 0);
        final TextView repairs = badge(screen, 2);
        waitFor("the 维修 badge", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(repairs.getText().toString());
            }
        });
        // Row 2 is the oldest repair message and one of the unread ones; the detail screen must
        // get its order id.
        final View oldest = row(list(screen, 2), 2);
        click(oldest);
        AdminOrderDetailActivity detail = waitForStart(AdminOrderDetailActivity.class);
        assertEquals("2025010004", detail.getIntent().getStringExtra("orderid"));
        // After the tap the badge drops from 2 to 1, so the unread count is taken again once the
        // message is marked read.
        waitFor("the badge recount", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(repairs.getText().toString());
            }
        });
        assertEquals(View.GONE, row(list(screen, 2), 2).findViewById(R.id.view_Cir).getVisibility());
    }

    @Test
    public void auditMessageOfTheOtherDepartmentSwitchesToIt() {
        // 13800000005 signs in as 城东维修所's Dispatcher; the newest message asks 城西维修所's Auditor.
        MessageActivity screen = messages("13800000005", 2, 1, 0, 1, 0);
        // Tapping the message stores the role and department it targets in SpUtil, opens the audit
        // detail and closes the centre.
        click(row(list(screen, 0), 0));
        AuditorDetailsActivity detail = waitForStart(AuditorDetailsActivity.class);
        assertEquals("2025010041", detail.getIntent().getStringExtra("id"));
        assertEquals("Auditor", SpUtil.getString("rolecode"));
        assertEquals(12, SpUtil.getInt("partmentId"));
        assertTrue(screen.isFinishing());
    }

    /** The system has reclaimed the main screen behind the message centre: the switch still opens the message. */
    @Test
    public void switchWithTheMainScreenGone() throws Exception {
        MessageActivity screen = messages("13800000005", 2, 1, 0, 1, 0);
        // The main screen and its tabs are destroyed, so they no longer take events.
        forgetSubscribers();
        // With no subscribers left, MainActivity is started again before the audit detail opens,
        // and both starts are awaited in that order.
        click(row(list(screen, 0), 0));
        waitForStart(MainActivity.class);
        AuditorDetailsActivity detail = waitForStart(AuditorDetailsActivity.class);
        assertEquals("2025010041", detail.getIntent().getStringExtra("id"));
        assertEquals("Auditor", SpUtil.getString("rolecode"));
    }

    @Test
    public void marksAllRead() {
        final MessageActivity screen = messages("13800000001", 3, 0, 3, 0, 0);
        waitFor("the 维修 badge", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge(screen, 2).getVisibility() == View.VISIBLE;
            }
        });
        // The title's right action asks for confirmation before marking every message read.
        click(screen.findViewById(R.id.tv_title_right));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定已读所有消息吗？", ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        click(confirm.findViewById(R.id.dialog_sure));
        waitFor("the badges to go", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge(screen, 2).getVisibility() == View.GONE;
            }
        });
        // Every badge must be hidden afterwards, not only the repair one.
        for (int i = 0; i < 5; i++) {
            assertEquals(View.GONE, badge(screen, i).getVisibility());
        }
        // The server keeps it: a new visit shows no unread dot.
        final MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // This new screen is built directly rather than through messages, so only tab 2's count is
        // awaited before its three rows are checked.
        waitFor("the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(again, 2).getAdapter().getItemCount() == 3;
            }
        });
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, row(list(again, 2), i).findViewById(R.id.view_Cir).getVisibility());
        }
    }

    @Test
    public void keeperMessagesOpenTheSlips() {
        // This account's four messages appear in tab 4 as well as in tab 0.
        MessageActivity screen = messages("13800000003", 4, 0, 0, 0, 4);
        // Oldest first: a return request (type 5) of warehouse 1, then its transfer request (type 6).
        click(row(list(screen, 4), 3));
        // The return slip receives the message's order id, and warehouse 1 is saved to SpUtil.
        RetrunDetailsActivity returned = waitForStart(RetrunDetailsActivity.class);
        assertEquals("504", returned.getIntent().getStringExtra("orderId"));
        assertEquals(1, SpUtil.getInt("wareHouseId"));
        // Row 2 is the next message, the transfer request, which opens the pile slip with the
        // warehouse passed as cangkuid.
        click(row(list(screen, 4), 2));
        PileDetailsActivity transfer = waitForStart(PileDetailsActivity.class);
        assertEquals("506", transfer.getIntent().getStringExtra("orderId"));
        assertEquals(1, transfer.getIntent().getIntExtra("cangkuid", 0));
    }

    @Test
    public void dispatchMessageSwitchesToTheOwnedRole() {
        // 13800000005 works as 城东维修所's Repairer; its dispatch message needs the Dispatcher role it also holds there.
        SpUtil.setString("rolecode", "Repairer");
        // Starting as Repairer makes the switch visible: after the tap, the saved role code, role
        // number and department must all match the Dispatcher role.
        MessageActivity screen = messages("13800000005", 2, 1, 0, 1, 0);
        click(row(list(screen, 1), 0));
        AdminOrderDetailActivity detail = waitForStart(AdminOrderDetailActivity.class);
        assertEquals("2025010001", detail.getIntent().getStringExtra("orderid"));
        assertEquals("Dispatcher", SpUtil.getString("rolecode"));
        assertEquals(1, SpUtil.getInt("role"));
        assertEquals(11, SpUtil.getInt("partmentId"));
        assertTrue(screen.isFinishing());
    }
}
