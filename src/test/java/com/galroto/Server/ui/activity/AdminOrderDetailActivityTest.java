/*
 * Exercises AdminOrderDetailActivity, and ServerOrderDetailsActivity in the last tests, against
 * the shared back end. Each test signs in, opens a fixed order through the orderid extra and waits
 * for its state text before acting. The screens load asynchronously, so checks go through waiting
 * helpers built on AppTest.until, and popups, dialogs, toasts and started activities are read from
 * Robolectric's shadows. The back end is read or changed either by reflection under the server's
 * lock (uploads, backendOrder) or by plain HTTP (customerConfirms). The detail field holds the
 * screen that the text helpers read.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 25-33: one order's detail screen and the repairer's steps on it, against the back end. */
public class AdminOrderDetailActivityTest extends AppTest {

    /**
     * The screen that text, waitState and waitButton read; set by open and by the tests that build
     * the activity themselves.
     */
    private AdminOrderDetailActivity detail;

    /** Signs in as the repairer and opens the order as the lists do, waiting for its state text. */
    private AdminOrderDetailActivity open(String orderId, String state) {
        // Signing in comes first so that the screen's first load is made with the repairer's
        // session.
        signIn("13800000001");
        detail = Robolectric.buildActivity(AdminOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdminOrderDetailActivity.class)
                        .putExtra("orderid", orderId)).setup().get();
        // setup only starts the load; the state text shows that the order has arrived.
        waitState(state);
        return detail;
    }

    private void waitState(final String state) {
        until("state " + state, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return state.equals(text(R.id.tv_details_states));
            }
        });
    }

    private void waitButton(final int id, final String label) {
        until("button " + label, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requires the label and VISIBLE together, so a matching label on a hidden button
                // does not end the wait.
                return label.equals(text(id)) && detail.findViewById(id).getVisibility() == View.VISIBLE;
            }
        });
    }

    private void waitToast(final String text) {
        until("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches only the latest toast, so a later toast hides an earlier match;
                // waitShown searches every toast shown instead.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits for a toast with this text, whatever came after it. */
    private static void waitShown(final String text) {
        until("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    private String text(int id) {
        // Reads from detail, so it can only be used after a screen has been opened or assigned.
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** The latest popup, its content laid out at screen width as the window would. */
    private static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // Measuring and laying out the content on each call lets RecyclerViews inside it create
        // child rows, which planRows counts and the tests click.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        return popup;
    }

    /** Taps a button of the latest DialogBuilder dialog ("是" or "否"). */
    private static void answer(String message, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message is asserted before the tap, so a tap never answers a different question than
        // the one the test expects.
        assertEquals(message, ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        click(dialog.findViewById(button));
    }

    /** What the customer's side does on the back end (there is no screen for it in this app). */
    private void customerConfirms(String orderId) throws Exception {
        // A PUT to customer/confirm with the order id must answer 200. The input stream is closed
        // so that the connection is released.
        HttpURLConnection c = (HttpURLConnection) new URL(server().url() + "customer/confirm?id=" + orderId).openConnection();
        c.setRequestMethod("PUT");
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** Waits until the plan popup shows the given number of stock rows. */
    private RecyclerView planRows(final int rows) {
        until(rows + " stock rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) popup().getContentView().findViewById(R.id.recycle_stocklist);
                // The adapter count and the laid-out child count must both match, because rowText
                // and rowView search the children.
                return list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
            }
        });
        return (RecyclerView) popup().getContentView().findViewById(R.id.recycle_stocklist);
    }

    private static String rowText(RecyclerView list, String name) {
        // Returns the texts of the first row that contains name, or throws AssertionError if no
        // child row does.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).toString().contains(name)) {
                return texts(list.getChildAt(i)).toString();
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static View rowView(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).toString().contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The next activity the app started with the given action, skipping others (null if none). */
    private static Intent started(String action) {
        Intent intent;
        // Each started activity is taken off the queue, so intents with other actions ahead of the
        // match are gone for later checks.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void customerOrderShownReloadedAndClosed() throws Exception {
        // Order 2025010020 is a customer order awaiting the customer's price confirmation, with
        // two parts and two photos.
        open("2025010020", "待服务");
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains("服务费估价："));
        assertEquals("订单来源：用户订单", text(R.id.tv_acceptance_source));
        assertEquals("客户确认价格中", text(R.id.btn_two));
        assertEquals("更改维修方案", text(R.id.btn_one));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recy_list)).getAdapter().getItemCount());
        RecyclerView photos = (RecyclerView) detail.findViewById(R.id.recy_ivlist);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Tapping the second photo opens a viewer dialog whose counter reads 2/2; it is dismissed
        // so later dialog checks start fresh.
        click(photos.getChildAt(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("2/2"));
        ShadowDialog.getLatestDialog().dismiss();

        // The confirmation happens only on the back end; the screen learns of it through the
        // pull-to-refresh below.
        customerConfirms("2025010020");
        pull((SmartRefreshLayout) detail.findViewById(R.id.check_group_smart), false);
        waitButton(R.id.btn_two, "开始服务");

        // A "finish" event on the bus makes the screen finish.
        EventBus.getDefault().post(new EventBusMsgEntity("finish"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void enteredOrderWithFailedAudit() {
        // Order 2025010031 was entered by staff and its audit failed, so the audit info and the
        // update-stock button are shown.
        open("2025010031", "已完成");
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains("订单来源：录入订单"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_audit_info).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_update_stock).getVisibility());
        assertEquals("维修结果", text(R.id.btn_two));
    }

    @Test
    public void copyCallAndMap() {
        open("2025010020", "待服务");
        click(detail.findViewById(R.id.rel_btn_copy));
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("2025010020", cm.getText().toString());

        click(detail.findViewById(R.id.rel_btn_phone));
        assertEquals("呼叫：13870000020", ((TextView) popup().getContentView().findViewById(R.id.tv_popw_phone)).getText().toString());
        // Tapping the call row asks for CALL_PHONE with request code 100, and the dial intent is
        // started as well.
        click(popup().getContentView().findViewById(R.id.rel_phone));
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // The dialer needs no permission: it opens whether the call permission is granted or not.
        assertEquals("tel://13870000020", started(Intent.ACTION_DIAL).getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(popup().getContentView().findViewById(R.id.rel_phone));
        Intent dial = started(Intent.ACTION_DIAL);
        assertEquals("tel://13870000020", dial.getDataString());
        popup().dismiss();
        // The staff phone button shows the assigned repairer's number, 13800000001.
        click(detail.findViewById(R.id.staff_btn_phone));
        assertEquals("呼叫：13800000001", ((TextView) popup().getContentView().findViewById(R.id.tv_popw_phone)).getText().toString());
        popup().dismiss();

        // With no map app installed the location tap only shows a toast. Installing the Gaode
        // package makes the next tap offer a list of maps.
        click(detail.findViewById(R.id.tv_location));
        assertEquals("手机上未安装地图", ShadowToast.getTextOfLatestToast());
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        click(detail.findViewById(R.id.tv_location));
        RecyclerView maps = (RecyclerView) popup().getContentView().findViewById(R.id.recy_map);
        // The list has two entries and the first is Gaode. Tapping it starts a VIEW intent bound
        // to that package, carrying the destination coordinates 30.28 and 120.17.
        assertEquals(2, maps.getAdapter().getItemCount());
        assertEquals("[高德地图]", texts(maps.getChildAt(0)).toString());
        click(maps.getChildAt(0));
        Intent map = started(Intent.ACTION_VIEW);
        assertEquals("com.autonavi.minimap", map.getPackage());
        assertTrue(map.getDataString(), map.getDataString().contains("dlat=30.28&dlon=120.17"));
    }

    @Test
    public void acceptOrder() {
        // Order 2025010004 waits to be accepted; accepting moves it to 待服务 and relabels the main
        // button for arrival.
        open("2025010004", "待接单");
        // Rejecting is wired to button one, which the screen hides at this state.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_one).getVisibility());
        assertEquals("接单", text(R.id.btn_two));
        click(detail.findViewById(R.id.btn_two));
        waitState("待服务");
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("确认到达现场", text(R.id.btn_two));
    }

    @Test
    public void acceptRefusedWhenTheOrderIsNotMine() {
        // Order 2025010016 is refused by the back end when accepted, and the state stays 待接单.
        open("2025010016", "待接单");
        click(detail.findViewById(R.id.btn_two));
        waitToast("该订单已被处理");
        waitState("待接单");
    }

    @Test
    public void startService() {
        // Starting service on 2025010022 moves it to 服务中 and relabels the main button to complete
        // the service.
        open("2025010022", "待服务");
        assertEquals("开始服务", text(R.id.btn_two));
        click(detail.findViewById(R.id.btn_two));
        waitState("服务中");
        assertEquals("已开始服务", ShadowToast.getTextOfLatestToast());
        assertEquals("完成服务", text(R.id.btn_two));
    }

    @Test
    public void confirmArrival() {
        open("2025010017", "待服务");
        assertEquals("确认到达现场", text(R.id.btn_two));
        click(detail.findViewById(R.id.btn_two));
        // Arrival is confirmed in a dialog first; the state only moves to 服务中 after the 是 button.
        answer("确认到达后及为开始服务，是否已到达目的地？", R.id.dialog_sure);
        waitState("服务中");
    }

    @Test
    public void firstRepairPlanSentToCustomer() {
        // The first plan for 2025010018: the popup's send button reads 发送给客户 and it lists five
        // stock rows.
        open("2025010018", "待服务");
        assertEquals("选择维修方案", text(R.id.btn_two));
        click(detail.findViewById(R.id.btn_two));
        assertEquals("发送给客户", ((Button) popup().getContentView().findViewById(R.id.btn_send)).getText().toString());
        RecyclerView rows = planRows(5);
        View stepper = rowView(rows, "QF-DN20");
        // Two taps raise QF-DN20 to a quantity of 2, and the popup then shows a total of ¥90.0 and
        // labour of ¥20.0.
        click(stepper.findViewById(R.id.amount_increase));
        click(stepper.findViewById(R.id.amount_increase));
        assertEquals("¥90.0", ((TextView) popup().getContentView().findViewById(R.id.tv_price)).getText().toString());
        assertEquals("¥20.0", ((TextView) popup().getContentView().findViewById(R.id.tv_rengong)).getText().toString());
        click(popup().getContentView().findViewById(R.id.btn_send));
        // Sent: the fee question comes up at the order's new state.
        until("fee question", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // After sending, the main button reads 其他价格 while the fee question is open. Answering 否
        // leaves the order waiting for the customer's price confirmation.
        assertEquals("其他价格", text(R.id.btn_two));
        answer("是否需要添加其他费用", R.id.dialog_cancel);
        waitButton(R.id.btn_two, "客户确认价格中");
        // The order now holds a single part line with quantity 2, and the total is ¥90.0.
        RecyclerView parts = (RecyclerView) detail.findViewById(R.id.recy_list);
        assertEquals(1, parts.getAdapter().getItemCount());
        assertTrue(texts(parts.getChildAt(0)).contains("数量：2"));
        assertEquals("¥90.0", text(R.id.tv_he_price));

        click(detail.findViewById(R.id.btn_one));
        // Earlier started activities are cleared first, so the wait below finds the start caused
        // by the 申请 button.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(popup().getContentView().findViewById(R.id.btn_shenqing));
        ApplyPartsActivity apply = waitForStart(ApplyPartsActivity.class);
        assertEquals("2025010018", apply.getIntent().getStringExtra("orderid"));
    }

    @Test
    public void changePlanDuringService() {
        // Changing the plan during service asks for confirmation first and then shows the stock
        // popup.
        open("2025010024", "服务中");
        assertEquals("更改维修方案", text(R.id.btn_one));
        click(detail.findViewById(R.id.btn_one));
        answer("确定更换维修方案吗？提交后需要用户再次确认。", R.id.dialog_sure);
        RecyclerView rows = planRows(5);
        // My stock of a part already on the order counts what the order holds.
        assertTrue(rowText(rows, "QF-DN20").contains("数量：8"));
        assertTrue(rowText(rows, "SLD-20").contains("数量：6"));
        // One tap on SLD-20 and sending gives an order with a single line, 生料带 with quantity 1.
        click(rowView(rows, "SLD-20").findViewById(R.id.amount_increase));
        click(popup().getContentView().findViewById(R.id.btn_send));
        until("fee question", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        answer("是否需要添加其他费用", R.id.dialog_cancel);
        until("new plan on the order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView parts = (RecyclerView) detail.findViewById(R.id.recy_list);
                // Waits on both the adapter count and the laid-out children, so that getChildAt(0)
                // below reads the new row.
                return parts.getAdapter().getItemCount() == 1 && parts.getChildCount() == 1;
            }
        });
        RecyclerView parts = (RecyclerView) detail.findViewById(R.id.recy_list);
        assertTrue(texts(parts.getChildAt(0)).contains("生料带"));
        assertTrue(texts(parts.getChildAt(0)).contains("数量：1"));
    }

    @Test
    public void otherFees() {
        open("2025010034", "待服务");
        // Opening 2025010034 brings up the fee question at once; answering 否 leaves it waiting for
        // the customer.
        answer("是否需要添加其他费用", R.id.dialog_cancel);
        waitButton(R.id.btn_two, "客户确认价格中");

        detail.finish();
        // A second screen for 2025010037 goes into the same field, so the helpers read the new
        // screen.
        detail = Robolectric.buildActivity(AdminOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdminOrderDetailActivity.class)
                        .putExtra("orderid", "2025010037")).setup().get();
        waitState("服务中");
        // Answering 是 opens the fee dialog. Entering 35 and a remark and confirming makes the
        // order show ¥35.0 and the remark.
        answer("是否需要添加其他费用", R.id.dialog_sure);
        Dialog fee = ShadowDialog.getLatestDialog();
        ((EditText) fee.findViewById(R.id.edit_price)).setText("35");
        ((EditText) fee.findViewById(R.id.edit_msg)).setText("夜间加班");
        click(fee.findViewById(R.id.tv_queding));
        until("fee on the order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "¥35.0".equals(text(R.id.tv_qita_price));
            }
        });
        assertEquals("备注：夜间加班", text(R.id.mTvRemark));
    }

    /** How many files the back end holds from uploads (the upload answers only the app's callback). */
    private int uploads() throws Exception {
        // Reads the back end's private files map by reflection and counts it while holding the
        // server's lock.
        java.lang.reflect.Field files = server().getClass().getDeclaredField("files");
        files.setAccessible(true);
        synchronized (server()) {
            return ((java.util.Map<?, ?>) files.get(server())).size();
        }
    }

    @Test
    public void completeServiceWithPhotos() throws Exception {
        open("2025010024", "服务中");
        assertEquals("完成服务", text(R.id.btn_two));
        // Completing needs photos and then a result text: the first tap shows 请上传图片, and after the
        // uploads it shows 请输入维修结果.
        click(detail.findViewById(R.id.btn_two));
        final Dialog end = ShadowDialog.getLatestDialog();
        click(end.findViewById(R.id.btn_determine));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = (RecyclerView) end.findViewById(R.id.iv_recycleview);
        click(grid.getChildAt(0));
        // Tapping the first grid cell starts the picture selector for CHOOSE_REQUEST; feeding back
        // two photos makes the grid count 3.
        ShadowActivity.IntentForResult gallery = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, gallery.requestCode);
        shadowOf(detail).receiveResult(gallery.intent, Activity.RESULT_OK, selection(picked("a.jpg"), picked("b.jpg")));
        assertEquals(3, grid.getAdapter().getItemCount());
        // The test cannot see the upload answers, so it polls the back end's file count until both
        // photos are stored.
        until("photos uploaded", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return uploads() == 2;
            }
        });
        click(end.findViewById(R.id.btn_determine));
        assertEquals("请输入维修结果", ShadowToast.getTextOfLatestToast());
        ((EditText) end.findViewById(R.id.tv_msg)).setText("更换阀门，已恢复供水");
        click(end.findViewById(R.id.btn_determine));
        waitState("已完成");
        assertEquals("订单已完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dispatcherCallsTheAssignedStaff() {
        // Dispatcher 13800000002 opens the same order, and the staff phone popup still shows the
        // repairer's number.
        signIn("13800000002");
        detail = Robolectric.buildActivity(AdminOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdminOrderDetailActivity.class)
                        .putExtra("orderid", "2025010020")).setup().get();
        waitState("待服务");
        click(detail.findViewById(R.id.staff_btn_phone));
        assertEquals("呼叫：13800000001", ((TextView) popup().getContentView().findViewById(R.id.tv_popw_phone)).getText().toString());
    }

    @Test
    public void unknownOrderShowsTheServerMessage() {
        signIn("13800000001");
        // The unknown id 2025019999 makes the screen toast the back end's message 工单不存在.
        detail = Robolectric.buildActivity(AdminOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdminOrderDetailActivity.class)
                        .putExtra("orderid", "2025019999")).setup().get();
        waitToast("工单不存在");
    }

    /**
     * Changes an order on the back end as its own side would, by calling one method of the order's
     * JsonObject there (the back end runs outside the sandbox, so it is reached by reflection), and
     * returns the order as JSON text; "toString" only reads it.
     */
    private String backendOrder(String id, String method, Object... args) throws Exception {
        // Looks up the back end's private find method with three String parameters and calls it
        // with "orders", "id" and the order id.
        Method find = server().getClass().getDeclaredMethod("find", String.class, String.class, String.class);
        find.setAccessible(true);
        synchronized (server()) {
            Object order = find.invoke(server(), "orders", "id", id);
            // Invokes every public method with this name and argument count. With two arguments,
            // the second parameter type must accept the second argument: for ("progress", 6) the
            // boxed Integer selects addProperty(String, Number).
            for (Method m : order.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterTypes().length == args.length
                        && (args.length < 2 || m.getParameterTypes()[1].isInstance(args[1]))) {
                    m.invoke(order, args);
                }
            }
            // The JSON text is taken while the lock is still held, so it includes the change just
            // made.
            return order.toString();
        }
    }

    @Test
    public void orderWithoutATypeIsShown() throws Exception {
        // Removing orderType from 2025010030 on the back end, before the screen opens, checks that
        // the screen still loads and shows the order number.
        backendOrder("2025010030", "remove", "orderType");
        open("2025010030", "已完成");
        until("the order number", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "订单号：2025010030".equals(text(R.id.tv_details_orderid));
            }
        });
    }

    private void waitLoaded(final int uploads) {
        until(uploads + " uploads and no loading", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Waits until the back end holds this many uploaded files and the loading
                // indicator has ended.
                return uploads() == uploads && !loading();
            }
        });
    }

    @Test
    public void skippedOrRefusedPhotosEndTheLoading() throws Exception {
        open("2025010024", "服务中");
        click(detail.findViewById(R.id.btn_two));
        RecyclerView grid = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_recycleview);
        // The last photo has no compressed file: it is skipped, and the loading ends.
        detail.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, selection(picked("a.jpg"), uncompressed("b.jpg")));
        waitLoaded(1);
        // The back end no longer knows the session: the upload is refused, and the app says so.
        server().reset();
        detail.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, selection(picked("c.jpg")));
        waitShown("上传失败");
        assertFalse(loading());
        // The refused photo is not added, so the grid keeps a single cell.
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    /** The older detail screen of the same order, opened for the repairer as the lists open the newer one. */
    private ServerOrderDetailsActivity older(String orderId) {
        signIn("13800000001");
        final ServerOrderDetailsActivity older = Robolectric.buildActivity(ServerOrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServerOrderDetailsActivity.class)
                        .putExtra("orderid", orderId)).setup().get();
        until("the older detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Uses AppTest.text with the activity passed explicitly, because detail is not
                // this screen.
                return "服务中".equals(AppTest.text(older, R.id.tv_details_states));
            }
        });
        return older;
    }

    @Test
    public void olderDetailEndsItsUploadsAndWantsPhotos() throws Exception {
        ServerOrderDetailsActivity older = older("2025010024");
        click(older.findViewById(R.id.btn_two));
        Dialog end = ShadowDialog.getLatestDialog();
        // The same two stages run on the older screen: one photo without a compressed file, then
        // an upload refused after the reset.
        older.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, selection(picked("a.jpg"), uncompressed("b.jpg")));
        waitLoaded(1);
        server().reset();
        older.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, selection(picked("c.jpg")));
        waitShown("上传失败");
        assertFalse(loading());
        // The failed upload dropped the photos: the order is not completed without them.
        ((EditText) end.findViewById(R.id.tv_msg)).setText("更换阀门");
        click(end.findViewById(R.id.btn_determine));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderDetailRetriesCompletionWithThePhotoOnce() throws Exception {
        ServerOrderDetailsActivity older = older("2025010024");
        click(older.findViewById(R.id.btn_two));
        Dialog end = ShadowDialog.getLatestDialog();
        older.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, selection(picked("a.jpg")));
        waitLoaded(1);
        // Meanwhile the order has left the service state on the back end: completing is refused.
        backendOrder("2025010024", "addProperty", "progress", 6);
        ((EditText) end.findViewById(R.id.tv_msg)).setText("更换阀门");
        click(end.findViewById(R.id.btn_determine));
        waitToast("当前状态不能完成服务");
        // Back in service, the repairer completes it again with the same photo.
        backendOrder("2025010024", "addProperty", "progress", 7);
        click(older.findViewById(R.id.btn_two));
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.tv_msg)).setText("更换阀门");
        click(again.findViewById(R.id.btn_determine));
        waitToast("订单已完成");
        // endImg holds the photo names joined by commas; a single entry means the retry sent the
        // photo once, not twice.
        String endImg = JsonParser.parseString(backendOrder("2025010024", "toString")).getAsJsonObject().get("endImg").getAsString();
        assertEquals(1, endImg.split(",").length);
    }
}
